/*
 * Builds the bottom navigation tab view for a BottomTabConfig, and offers small helpers for
 * joining tab type values, keeping per-key integers in the "bottom_file" preferences and returning
 * theme attribute ids. createTab checks the link type first: a "group" or "channel" link with a
 * non-empty url wins over the tab type. Only when neither applies does the tab type choose the
 * view. The two preference helpers go through the context held by ContextHolder4, so a value saved
 * under a key is read back with the same key.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.homebottom.view.ArbitraryBottomTabViewV2;
import com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.ChannelBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.FollowBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.GroupBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.PopularBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.ProfileBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.RebootBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.ThemeBottomTabView;

import java.util.List;

/**
 * 普通Tab使用{@link BottomTabType}定义的类型<br>
 * 其它类型根据linkType、link两个字段进行区分
 */

public class BottomTabFactory {

    /**
     * 创建一个Tab
     */
    public static BaseBottomTabView createTab(@NonNull Context context,
                                              BottomTabConfig config) {
        // Stays null when the tab type reaches the default branch and the config is not a URL
        // link, so callers get null in that case.
        BaseBottomTabView ret = null;
        BottomTabType tabType = config.tabType;
        String linkType = config.linkType;
        // The link type is compared ignoring case, so "GROUP" also matches. A null or empty url
        // skips this branch and the channel branch and goes to the tab-type switch.
        if ("group".equalsIgnoreCase(linkType) && !TextUtils.isEmpty(config.url)) {

            // Only the exact, case-sensitive url "g181" gets the PopularBottomTabView; every other
            // non-empty group url gets the generic group tab.
            if ("g181".equals(config.url)) {

                ret = new PopularBottomTabView(context);
            } else {
                ret = new GroupBottomTabView(context);
            }
        } else if ("channel".equalsIgnoreCase(linkType) && !TextUtils.isEmpty(config.url)) {
            ret = new ChannelBottomTabView(context);

        } else {
            // Reached for any config that is not a group or channel link with a url. FOLLOW,
            // PROFILE, THEME and REBOOT map to their own views; any other type gets a view only
            // when isUrlLink() is true.
            switch (tabType) {
                case FOLLOW:
                    ret = new FollowBottomTabView(context);
                    break;
                case PROFILE:
                    ret = new ProfileBottomTabView(context);
                    break;
                case THEME:
                    ret = new ThemeBottomTabView(context);
                    break;
                case REBOOT:
                    ret = new RebootBottomTabView(context);
                    break;
                default:
                    if (config.isUrlLink()) {
                        ret = new ArbitraryBottomTabViewV2(context);
                    } else {
                        ret = null;
                    }
            }
        }
        return ret;
    }


    /**
     * 将传入的列表中的Tab Type用","拼接起来
     */
    public static String joinTypes(List<BottomTabConfig> tabConfigs) {
        // A null or empty list gives an empty string, not null.
        String ret = "";
        if (tabConfigs != null && !tabConfigs.isEmpty()) {
            StringBuilder result = new StringBuilder();
            // isFirst keeps the comma off the front. For three configs whose type values are X, Y
            // and Z, the result is "X,Y,Z".
            boolean isFirst = true;

            for (int i = 0, size = tabConfigs.size(); i < size; i++) {
                if (isFirst) {
                    isFirst = false;
                    result.append(tabConfigs.get(i).tabType.getValue());
                } else {
                    result.append(',').append(tabConfigs.get(i).tabType.getValue());
                }
            }
            ret = result.toString();
        }
        return ret;
    }


    /**
     * Writes under prefKey in the "bottom_file" preference file, which is the same file loadTabInt
     * reads.
     */
    public static void saveTabInt(String prefKey, int value) {
        SharedPrefUtil.putPrefValue("bottom_file", ContextHolder4.getCurrentContext(), prefKey, value);
    }

    /**
     * Returns 0 for a key that was never saved, so a missing key looks the same as a stored 0.
     */
    public static int loadTabInt(String prefKey) {
        return SharedPrefUtil.getInt("bottom_file", ContextHolder4.getCurrentContext(), prefKey, 0);
    }


    /**
     * Returns the attribute id itself, not a color; the caller resolves it against the current
     * theme.
     */
    public static int getPrimaryColorAttr() {
        return R.attr.skin_primary_color;
    }

    public static int getBottomTextAttr() {
        return R.attr.bottom_app_text;
    }

}
