/*
 * Fragment page that reloads the user id and token from AppConfig on each resume. On visibility
 * changes it notifies an optional listener and starts or ends PageStayTracker timing for itself.
 * getTabPageName maps the inherited tabKey to a page name.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public class TabPageFragment extends ChildFragmentHostFragment {
    public String userId;
    public String userToken;

    public VisibleListener visibilityListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so values changed while the page was paused are picked up.
        userId = AppConfig.getInstance().userId;
        userToken = AppConfig.getInstance().userToken;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();

        // The listener is optional; when it is null only the tracker is called.
        if (visibilityListener != null) {
            visibilityListener.onVisible();
        }

        // Paired with onPageEnd in onInVisibleToUser, so each visible period is timed from start
        // to end.
        PageStayTracker.getInstance().onPageStart(this);
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();

        if (visibilityListener != null) {
            visibilityListener.onInvisible();
        }

        PageStayTracker.getInstance().onPageEnd(this);
    }

    /**
     * Maps the tab key to its page name.
     */
    public String getTabPageName() {
        // A null or empty tabKey gives an empty string rather than null.
        if (TextUtils.isEmpty(tabKey)) {
            return "";
        }

        switch (tabKey) {
            case "shouye":
                return "main";
            case "shipin":
                return "Video";
            case "guanzhu":
                return "NavibarWemedia";
            case "wode":
                return "profile";
            case "zhuti":
                return "Discovery";
            case "xiaoshipin":
                return "shortVideo";
            case "youliao":
                return "youliao";
            case "reboot":
                return "reboot";
            case "diantai":
                return "fm";
            case "novel":
                return "novel";
            case "boiling":
                return "boilpoint";
            case "hot_news":
                return "hot_news";
            default:
                // Unknown keys are returned unchanged; e.g. "sports" stays "sports".
                return tabKey;
        }
    }
}
