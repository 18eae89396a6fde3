/*
 * Calls both loaders' loadInBackground directly and checks each map's two parallel lists: names
 * under folder and content URIs under uri, index for index. Own sources come from this app's
 * database. Another template app is faked by installing a package whose provider is
 * KeepingProvider, so LoadContentStickers queries it through a real content URI. The test then
 * checks that every cursor handed out was closed.
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.ContentProvider.AssetsProvider;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LoadersTest {
    private static final String URI = BuildConfig.CONTENT_PROVIDER_URI;
    private final Application app = RuntimeEnvironment.getApplication();

    /** The other app's provider, keeping each cursor it hands out. */
    public static class KeepingProvider extends AssetsProvider {
        /**
         * Static, so the test can read the cursors given by the instance that the framework
         * created.
         */
        static final ArrayList<Cursor> given = new ArrayList<Cursor>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor c = super.query(uri, projection, selection, selectionArgs, sortOrder);
            // Kept even when null, so the size counts every query made.
            given.add(c);
            return c;
        }
    }

    @Test
    public void ownSourcesAreTheWholeAppAndEachFolder() {
        // Called synchronously on the test thread, so no looper is involved.
        HashMap<String, ArrayList<String>> map = new LoadStickers(app).loadInBackground();

        // The whole-app entry comes first with the bare files path, which AssetsProvider answers
        // with all named file rows. Then comes one entry per folder, whose path circles/files
        // names circles as the parent.
        assertEquals(Arrays.asList("Sticker Collection", "circles", "squares"), map.get("folder"));
        assertEquals(Arrays.asList(URI + "files", URI + "circles/files", URI + "squares/files"), map.get("uri"));
    }

    @Test
    public void filesInStickersAddTheSecondLabelAndEmptyFoldersAreLeftOut() {
        SQLiteDatabase db = DataBaseModel.newInstance(app).getWritableDatabase();
        String insert = "INSERT INTO files (file_name, parent, type) VALUES (?, ?, ?)";
        // Adds a file directly under stickers and a folder with no files, on top of the rows that
        // stickers.sql loaded.
        db.execSQL(insert, new Object[]{"loose.png", "stickers", "file"});
        db.execSQL(insert, new Object[]{"empty", "stickers", "folder"});

        HashMap<String, ArrayList<String>> map = new LoadStickers(app).loadInBackground();

        // The loose file adds Loose Stickers, whose uri is stickers/files, and stickers itself now
        // appears as well; empty is left out.
        assertEquals(Arrays.asList("Sticker Collection", "Loose Stickers", "stickers", "circles", "squares"), map.get("folder"));
        assertEquals(URI + "stickers/files", map.get("uri").get(1));
    }

    @Test
    public void otherTemplateAppsAreListedAndThisOneIsNotAndTheirCursorsAreClosed() {
        // Used both as the fake provider's authority and as the host of the expected uris.
        String other = "palmeralabs.template.com.ContentProvider.AssetsProvider.app_other";
        PackageInfo info = new PackageInfo();
        info.packageName = "com.palmeralabs.other";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Other Stickers";
        ProviderInfo provider = new ProviderInfo();
        provider.authority = other;
        provider.name = KeepingProvider.class.getName();
        provider.packageName = info.packageName;
        provider.applicationInfo = info.applicationInfo;
        info.providers = new ProviderInfo[]{provider};
        // The package manager now reports this package together with its provider.
        shadowOf(app.getPackageManager()).installPackage(info);
        // Registers a KeepingProvider under that authority, so content resolver queries for it
        // reach the query override above.
        Robolectric.buildContentProvider(KeepingProvider.class).create(provider);

        HashMap<String, ArrayList<String>> map = new LoadContentStickers(app).loadInBackground();

        // The label comes from nonLocalizedLabel, and this app's own provider contributes no
        // entry.
        assertEquals(Arrays.asList("Other Stickers", "circles", "squares"), map.get("folder"));
        String base = "content://" + other + "/";
        assertEquals(Arrays.asList(base + "files", base + "circles/files", base + "squares/files"), map.get("uri"));
        // Three queries, one per listed entry, and the loader must have closed each cursor.
        assertEquals(3, KeepingProvider.given.size());
        for (Cursor c : KeepingProvider.given) {
            assertTrue(c.isClosed());
        }
    }
}
