/*
 * Drives the real screen through StartApp. It launches the screen as App does and pumps the main
 * looper until the list holds three rows. It then checks those rows are this app's own sources, in
 * order.
 */
package drarorel.palmeralabs.com.temaplatestickers.View;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import drarorel.palmeralabs.com.flavorstickers.StartApp;
import drarorel.palmeralabs.com.temaplatestickers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    @Test
    public void theScreenListsTheNamesFromTheLoaders() {
        ListView list = StartApp.launch().findViewById(R.id.list_stickers);

        // The wait ends as soon as three rows exist, so names delivered after that moment are not
        // checked.
        StartApp.waitFor(() -> list.getCount() == 3);

        List<Object> names = new ArrayList<Object>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(list.getItemAtPosition(i));
        }
        assertEquals(Arrays.asList("Sticker Collection", "circles", "squares"), names);
    }
}
