/*
 * Turns a launcher shortcut intent into the bottom tab to open and, for the today action, a
 * channel id, and reports a shortcutClick event for each known action. Actions are compared
 * ignoring case; an unknown or missing action leaves the tab NONE, for which hasTab is false.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

/**
 * 动态桌面快捷菜单点击事件
 */
public class ShortcutIntentParser {
    public BottomTabType tab = BottomTabType.NONE;
    public String channelId;

    public static ShortcutIntentParser parse(Intent intent) {
        // A null intent gives null rather than a result with tab NONE, so callers must check for
        // both.
        if (intent == null) {
            return null;
        }
        final ShortcutIntentParser result = new ShortcutIntentParser();
        BottomTabType tab = BottomTabType.NONE;
        final String action = intent.getAction();
        if ("wellatro.shortcut.action_hot".equalsIgnoreCase(action)) {
            // The hot action opens the theme tab when one exists, else the REBOOT tab.
            tab = BottomTabManager.getInstance().hasThemeTab() ?
                    BottomTabType.THEME : BottomTabType.REBOOT;
            AnalyticsReporter.reportNamedEvent(null, "shortcutClick", "thirdTab");
        } else if ("wellatro.shortcut.action_hot_v".equalsIgnoreCase(action)) {
            tab = BottomTabType.SHORT_VIDEO;
            AnalyticsReporter.reportNamedEvent(null, "shortcutClick", "shortVideo");
        } else if ("wellatro.shortcut.action_today".equalsIgnoreCase(action)) {
            tab = BottomTabType.HOME_PAGE;
            result.channelId = "-998";
            AnalyticsReporter.reportNamedEvent(null, "shortcutClick", "hotChannel");
        }
        result.tab = tab;
        return result;
    }


    public String getChannelId() {
        return channelId;
    }

    public boolean hasTab() {
        return tab != BottomTabType.NONE;
    }

    public BottomTabType getTab() {
        return tab;
    }
}
