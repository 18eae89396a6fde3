/*
 * Start-up activity that copies in_app_no_ads_sku and pk_r_p from this build's BuildConfig into
 * PLApplication's static fields and into saved preferences, then opens StickerActivity.
 */
package drarorel.palmeralabs.com.flavorstickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

public class App extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        PLApplication.in_app_no_ads_sku = BuildConfig.in_app_no_ads_sku;
        PLApplication.pk_r_p = BuildConfig.pk_r_p;

        /**DATOS DE TUS SHARE preferences*/
        PLApplication.save_string("in_app_no_ads_sku", BuildConfig.in_app_no_ads_sku);
        PLApplication.save_string("pk_r_p", BuildConfig.pk_r_p);
        // finish() right after startActivity takes this activity off the back stack, so Back from
        // StickerActivity does not come back here.
        startActivity(new Intent(this, StickerActivity.class));
        finish();
    }


}
