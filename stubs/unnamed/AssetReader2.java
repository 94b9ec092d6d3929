package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/*
 * Stand-in for the RePlugin host library's asset helper (the library is not served).
 * PluginHostFactory.openAssetStream uses it to open a host asset for the library.
 */
public final class AssetReader2 {
    private AssetReader2() {
    }

    /** Opens the named asset of the context; null (and a log line) when it cannot be opened. */
    public static InputStream openAsset(Context context, String name) {
        try {
            return context.getAssets().open(name);
        } catch (IOException e) {
            Log.w("AssetReader2", "cannot open asset " + name, e);
            return null;
        }
    }
}
