/*
 * Background loader that finds sticker content published by other installed apps. It scans the
 * content providers of every installed package and keeps those whose authority contains the shared
 * AssetsProvider prefix but not this build's own authority. For each one it queries three URIs.
 * Each URI that returns rows is added to uri_content_list along with a display name in
 * folders_list, so the two lists stay index-aligned. The result is cached in the loader and added
 * to PLApplication's static lists on the first load that finds anything.
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadContentStickers
        extends AsyncTaskLoader<HashMap<String, ArrayList<String>>> {

    /**
     * Parallel lists: entry i of folders_list is the label shown for entry i of uri_content_list.
     */
    private ArrayList<String> folders_list = new ArrayList<String>();
    private ArrayList<String> uri_content_list = new ArrayList<String>();
    private HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
    Context mContext;

    public LoadContentStickers(final Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public HashMap<String, ArrayList<String>> loadInBackground() {
        // A non-empty folders_list means a scan already ran, so the cached map is returned and the
        // static lists are not appended to twice; a scan that found nothing leaves this open, so a
        // later load scans again.
        if (folders_list.size() > 0) {
            return map;
        }

        getContentProviders();
        // addAll appends rather than replaces, because LoadStickers also adds to these same static
        // lists.
        PLApplication.folders_list.addAll(folders_list);
        PLApplication.uri_content_list.addAll(uri_content_list);

        // Callers read the two lists under the keys "folder" and "uri".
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

    public void getContentProviders() {
        try {
            PackageManager pm = PLApplication.getAppContext().getPackageManager();
            //get a list of installed apps.
            List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PROVIDERS);
            for (PackageInfo packageInfo : packages) {
                ProviderInfo[] providers = packageInfo.providers;


                if (providers != null) {
                    for (ProviderInfo provider : providers) {
                        try {
                            if (provider.authority != null) {
                                // Sticker providers of other apps only; this app's own authority is skipped
                                if (provider.authority.contains("palmeralabs.template.com.ContentProvider.AssetsProvider") && !provider.authority.contains(BuildConfig.CONTENT_PROVIDER_URI.substring("content://".length(), BuildConfig.CONTENT_PROVIDER_URI.length() - 1))) {
                                    // The root "files" URI is labelled with the owning app's name.
                                    String build = "content://" + provider.authority + "/files";
                                    Cursor ca = PLApplication.getAppContext().getContentResolver().query(Uri.parse(build), null, null, null, null);
                                    if (ca != null && ca.getCount() > 0) {
                                        uri_content_list.add(build);
                                        folders_list.add(pm.getApplicationLabel(packageInfo.applicationInfo).toString());
                                    }
                                    if (ca != null) {
                                        ca.close();
                                    }
                                    // A second root under "stickers/files" gets the same app
                                    // label, so one app can appear twice in folders_list.
                                    String build_stickers_files = "content://" + provider.authority + "/stickers/files";
                                    Cursor c_files = PLApplication.getAppContext().getContentResolver().query(Uri.parse(build_stickers_files), null, null, null, null);
                                    if (c_files != null && c_files.getCount() > 0) {
                                        uri_content_list.add(build_stickers_files);
                                        folders_list.add(pm.getApplicationLabel(packageInfo.applicationInfo).toString());
                                    }
                                    if (c_files != null) {
                                        c_files.close();
                                    }
                                    // Each row of "stickers/folders" names a folder, added as
                                    // "<authority>/<title>/files" without checking that this URI
                                    // has rows, unlike LoadStickers.
                                    String build_stickers = "content://" + provider.authority + "/stickers/folders";
                                    Cursor c = PLApplication.getAppContext().getContentResolver().query(Uri.parse(build_stickers), null, null, null, null);
                                    if (c != null && c.getCount() > 0) {

                                        int index = c.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE);
                                        // A fresh cursor sits before its first row, so moveToNext
                                        // visits every row, the first included; entries added
                                        // before an exception here stay in the lists.
                                        while (c.moveToNext()) {
                                            String title = c.getString(index);
                                            String content = "content://" + provider.authority + "/" + title + "/files";
                                            uri_content_list.add(content);
                                            folders_list.add(title);

                                        }
                                    }
                                    if (c != null) {
                                        c.close();
                                    }

                                }
                            }
                        } catch (Exception e) {
                            // A provider that refuses a query or lacks the name column is skipped; the scan goes on.
                            System.out.println("EXCEPTIO LEYENDO PAQUETES");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure reading the installed packages ends the scan. Entries collected before it
            // are kept.
            System.out.println("EXCEPTIO LEYENDO PAQUETES");

        } finally {
            System.out.println("FINLY LEYENDO PAQUETES");
        }
    }
}
