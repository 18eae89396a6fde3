/*
 * Background loader that lists this app's own sticker collections from its content provider at
 * BuildConfig.CONTENT_PROVIDER_URI. It checks the root "files" and "stickers/files" URIs, labelled
 * with the app_name and gccl_app_name strings. It then asks "folders" for folder names and keeps
 * each folder whose "<title>/files" URI returns rows. Results go into parallel label and URI
 * lists, cached in the loader and added once to PLApplication's static lists.
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LoadStickers extends AsyncTaskLoader<HashMap<String, ArrayList<String>>> {

    private ArrayList<String> folders_list = new ArrayList<String>();
    private ArrayList<String> uri_content_list = new ArrayList<String>();
    private HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
    Context mContext;

    public LoadStickers(final Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public HashMap<String, ArrayList<String>> loadInBackground() {
        // The same guard as in LoadContentStickers: a cached, non-empty result is returned without
        // querying again or adding to the static lists a second time.
        if (folders_list.size() > 0) {
            return map;
        }

        load_folders();
        PLApplication.folders_list.addAll(folders_list);
        PLApplication.uri_content_list.addAll(uri_content_list);
        map.put("folder", folders_list);
        map.put("uri", uri_content_list);

        return map;
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Ensure the loader is stopped
        onStopLoading();
    }

    public void load_folders() {

        System.out.println("BuildConfig.CONTENT_PROVIDER_URI________________________---" + BuildConfig.CONTENT_PROVIDER_URI);
        String files = "files";
        String build_files = BuildConfig.CONTENT_PROVIDER_URI + files;

        Cursor c_files = PLApplication.getAppContext().getContentResolver().query(Uri.parse(build_files), null, null, null, null);
        // A collection is kept only when its query returns at least one row, so empty collections
        // are never listed.
        if (c_files.getCount() > 0) {
            folders_list.add(PLApplication.getStringPL(R.string.app_name));
            uri_content_list.add(build_files);
        }
        c_files.close();

        build_files = BuildConfig.CONTENT_PROVIDER_URI + "stickers/" + files;

        c_files = PLApplication.getAppContext().getContentResolver().query(Uri.parse(build_files), null, null, null, null);
        if (c_files != null && c_files.getCount() > 0) {

            folders_list.add(PLApplication.getStringPL(R.string.gccl_app_name));
            uri_content_list.add(build_files);
        }
        if (c_files != null) {
            c_files.close();
        }

        // "folders" returns one row per folder, whose file_name column gives the folder title.
        String build_folders = BuildConfig.CONTENT_PROVIDER_URI + "folders";
        Cursor c = PLApplication.getAppContext().getContentResolver().query(Uri.parse(build_folders), null, null, null, null);
        if (c != null && c.getCount() > 0) {


            int index = c.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE);
            // getCount() > 0 means a first row exists, so do-while reads it after moveToFirst
            // before moveToNext moves on.
            c.moveToFirst();
            do {
                String title = c.getString(index);
                // files is reused here, e.g. a title "cats" gives CONTENT_PROVIDER_URI +
                // "cats/files".
                files = title + "/files";
                build_files = BuildConfig.CONTENT_PROVIDER_URI + files;
                Cursor ca = PLApplication.getAppContext().getContentResolver().query(Uri.parse(build_files), null, null, null, null);
                if (ca != null && ca.getCount() > 0) {
                    folders_list.add(title);
                    uri_content_list.add(build_files);
                }
                if (ca != null) {
                    ca.close();
                }
            } while (c.moveToNext());

        }
        if (c != null) {
            c.close();
        }
    }
}
