/*
 * Tests DataBaseModel's sticker rows three ways: as loaded from stickers.sql, as rebuilt by
 * walking the assets when that file is missing, and after an upgrade. A shadow of AssetManager
 * makes listing return direct children, so the walk sees folders. rows flattens the table into
 * comparable strings in _id order. The second test switches the static FILE_DB and must restore
 * it, because other tests read the same field.
 */
package drarorel.palmeralabs.com.temaplatestickers.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DataBaseModelTest.AndroidAssetList.class)
public class DataBaseModelTest {
    /**
     * Base that every stored uri column begins with.
     */
    private static final String URI = BuildConfig.CONTENT_PROVIDER_URI;

    /**
     * Robolectric's AssetManager.list gives every file below a path; Android gives its direct
     * children, folders by name. This keeps Android's contract for the assets walk.
     */
    @Implements(value = AssetManager.class, minSdk = 34)
    public static class AndroidAssetList extends ShadowArscAssetManager14 {
        /**
         * Keeps the first segment of each name and drops repeats, keeping first-seen order. For
         * example, circles/red.png, circles/blue.png and squares/x.png give circles, squares.
         */
        @Implementation
        protected static String[] nativeList(long ptr, String path) throws IOException {
            LinkedHashSet<String> children = new LinkedHashSet<String>();
            for (String name : ShadowArscAssetManager10.nativeList(ptr, path)) {
                children.add(name.split("/")[0]);
            }
            return children.toArray(new String[0]);
        }
    }

    private static List<String> rows(SQLiteDatabase db) {
        // The column order fixes each string's name|parent|type|uri format; a null column prints
        // as null.
        Cursor c = db.rawQuery("SELECT file_name, parent, type, uri FROM files ORDER BY _id", null);
        List<String> rows = new ArrayList<String>();
        while (c.moveToNext()) {
            rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
        }
        c.close();
        return rows;
    }

    @Test
    public void rowsComeFromStickersSql() {
        List<String> rows = rows(DataBaseModel.newInstance(RuntimeEnvironment.getApplication()).getReadableDatabase());

        // stickers.sql yields eight rows. Index 2 is a folder and index 4 a file inside it, each
        // with a uri under the base; the folder's uri ends in a slash.
        assertEquals(8, rows.size());
        assertEquals("circles|stickers|folder|" + URI + "stickers/circles/", rows.get(2));
        assertEquals("red.png|circles|file|" + URI + "stickers/circles/red.png", rows.get(4));
    }

    @Test
    public void withoutStickersSqlTheAssetsAreWalkedToTheSameRows() {
        DataBaseModel model = DataBaseModel.newInstance(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = model.getWritableDatabase();
        List<String> fromSql = rows(db);
        // A missing file name sends onCreate to the assets walk. The finally restores the name
        // even if onCreate throws, so later tests load stickers.sql.
        DataBaseModel.FILE_DB = "missing.sql";
        try {
            model.onCreate(db);
        } finally {
            DataBaseModel.FILE_DB = "stickers.sql";
        }
        List<String> walked = rows(db);

        assertEquals(fromSql.get(0), walked.get(0));
        // Beside the framework's own assets, the walk gives the stickers' rows in stickers.sql's order.
        assertTrue(Collections.indexOfSubList(walked, fromSql.subList(1, 8)) > 0);
    }

    @Test
    public void anUpgradeReloadsTheRowsOnce() {
        DataBaseModel model = DataBaseModel.newInstance(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = model.getWritableDatabase();
        List<String> before = rows(db);

        // Raises the version by one on the database that was already created.
        model.onUpgrade(db, BuildConfig.DATABASE_VERSION, BuildConfig.DATABASE_VERSION + 1);

        // Equal lists mean the upgrade left exactly one copy of each row.
        assertEquals(before, rows(db));
    }
}
