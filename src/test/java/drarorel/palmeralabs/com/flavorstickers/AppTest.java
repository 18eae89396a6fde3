/*
 * Checks under Robolectric that launching App starts StickerActivity and finishes App. setup()
 * drives App through create, start and resume. App must also copy the SKU and pk_r_p values into
 * PLApplication's static fields and into the default SharedPreferences, under keys of the same
 * names.
 */
package drarorel.palmeralabs.com.flavorstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launchStoresTheValuesOpensTheStickerScreenAndFinishes() {
        App app = Robolectric.buildActivity(App.class).setup().get();

        // getNextStartedActivity returns the Intent that App started, so its component names the
        // screen that App opened.
        assertEquals(StickerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.isFinishing());
        assertEquals("no_ads", PLApplication.in_app_no_ads_sku);
        // The expected value comes from this flavor's BuildConfig, so the test follows whatever
        // the build defines.
        assertEquals(BuildConfig.pk_r_p, PLApplication.pk_r_p);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // Read from the same default preferences that PLApplication.save_string writes to.
        assertEquals("no_ads", preferences.getString("in_app_no_ads_sku", null));
        assertEquals(BuildConfig.pk_r_p, preferences.getString("pk_r_p", null));
    }
}
