/*
 * Shows one list fed by two loaders, LoadStickers and LoadContentStickers. Each delivers a map,
 * and the names under its folder key are appended to a shared adapter. onCreate builds the adapter
 * before starting the loaders, and registers this activity as listener with ids 0 and 1. onDestroy
 * resets both loaders before the activity is torn down.
 */
package drarorel.palmeralabs.com.temaplatestickers.View;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.loader.content.Loader;

import drarorel.palmeralabs.com.temaplatestickers.R;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadContentStickers;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadStickers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the names of this app's sticker sources and those of the other installed template apps.
 */
public class StickerActivity extends Activity
        implements Loader.OnLoadCompleteListener<HashMap<String, ArrayList<String>>> {

    private ArrayAdapter<String> adapter;
    private LoadStickers loadStickers;
    private LoadContentStickers loadContentStickers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        // Created empty; rows arrive only through onLoadComplete.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list_stickers)).setAdapter(adapter);
        loadStickers = new LoadStickers(this);
        loadContentStickers = new LoadContentStickers(this);
        start(loadStickers, 0);
        start(loadContentStickers, 1);
    }

    private void start(Loader<HashMap<String, ArrayList<String>>> loader, int id) {
        // Registering before starting means a result is never delivered without a listener.
        loader.registerListener(id, this);
        loader.startLoading();
        // These loaders do not load on startLoading() alone.
        loader.forceLoad();
    }

    @Override
    public void onLoadComplete(Loader<HashMap<String, ArrayList<String>>> loader, HashMap<String, ArrayList<String>> data) {
        // This appends rather than replaces, so the list holds both loaders' names in the order
        // their results arrive. The map's uri entries are not shown.
        adapter.addAll(data.get("folder"));
    }

    @Override
    protected void onDestroy() {
        // Both loaders are reset before super.onDestroy, while this activity still exists.
        loadStickers.reset();
        loadContentStickers.reset();
        super.onDestroy();
    }
}
