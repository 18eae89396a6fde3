/*
 * Holds process-wide static state: the application context captured in onCreate, which the static
 * helpers depend on, and public fields that other classes write and read.
 */
package drarorel.palmeralabs.com.temaplatestickers;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * The app's Application: holds the values that App copies in and the sticker sources that the
 * loaders collect.
 */
public class PLApplication extends Application {
    public static String in_app_no_ads_sku;
    public static String pk_r_p;
    public static ArrayList<String> folders_list = new ArrayList<String>();
    public static ArrayList<String> uri_content_list = new ArrayList<String>();
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before any activity starts; getAppContext, save_string and getStringPL all
        // read it, so calling them before this point would meet a null context.
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }

    public static void save_string(String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getStringPL(int id) {
        return context.getString(id);
    }
}
