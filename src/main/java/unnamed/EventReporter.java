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

    /**
     * The app's statistics event (StatisticsEvent's builder) under the name that the search and
     * QR-code screens use; setTab records the result tab.
     */
    public static class EventBuilder extends StatisticsEvent.EventBuilder {
        public EventBuilder(int action) {
            super(action);
        }

        public EventBuilder setTab(String tab) {
            setTabName(tab);
            return this;
        }
    }

    /**
     * The same statistics event under the name the password-reset screen uses; setResult records
     * the outcome code (1 sent, 3 failed) as the "result" parameter.
     */
    public static class Builder extends StatisticsEvent.EventBuilder {
        public Builder(int action) {
            super(action);
        }

        public Builder setResult(int result) {
            addParam("result", String.valueOf(result));
            return this;
        }
    }
}
