/*
 * Gives a console run of the whole app. launch reproduces App's hand-off to StickerActivity, and
 * waitFor pumps the main looper. start waits until the list stops changing and then prints it.
 * Both helpers are public and static because StickerActivityTest reuses them.
 */
package drarorel.palmeralabs.com.flavorstickers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * The start (not a test): does the device's part under Robolectric. It launches App as the
 * launcher would, follows the Intent that App starts to StickerActivity, lets the loaders finish
 * and prints each name that the screen lists, one a line.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        ListView list = launch().findViewById(drarorel.palmeralabs.com.temaplatestickers.R.id.list_stickers);
        // One-element arrays let the lambda keep state across calls. -1 differs from any count, so
        // the first call always records a time.
        int[] seen = {-1};
        long[] since = {0};
        // Both loaders have delivered once the list has not changed for a while.
        waitFor(() -> {
            if (list.getCount() != seen[0]) {
                seen[0] = list.getCount();
                since[0] = System.currentTimeMillis();
            }
            // The wait is done once the count has held for over a second. For example: the count
            // is 0, then 3 at time t, then still 3 at t+1001 ms. A list that stays empty for a
            // second also ends the wait.
            return System.currentTimeMillis() - since[0] > 1000;
        });
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(list.getItemAtPosition(i));
        }
    }

    /** Launches App and starts the screen it opens, with the Intent it opens it with. */
    public static StickerActivity launch() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        // The screen is built from the very Intent that App started it with.
        return Robolectric.buildActivity(StickerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Runs the main looper, where the loaders post their results, until done or 10 s pass. */
    public static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // idle runs every task already posted to the main looper, which is where loader
            // results are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The pause gives background threads time to progress before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait at once, whatever done reports.
                return;
            }
        }
    }
}
