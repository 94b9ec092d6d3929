package unnamed;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.Platform.Collection.behavior.repair.EventConfig;
import com.torbedor.iReader.plugin.PluginRely;

/**
 * Static pass-throughs to PluginRely. The params map, cache flag and config reach showEvent and
 * clickEvent unchanged.
 */
public class EventReporter {

    public static void reportShow(ArrayMap<String, String> showParams, boolean isCache, EventConfig eventConfig) {
        PluginRely.showEvent(showParams, isCache, eventConfig);
    }

    public static void reportClick(ArrayMap<String, String> clickParams, boolean isCache, EventConfig eventConfig) {
        PluginRely.clickEvent(clickParams, isCache, eventConfig);
    }
}
