/*
 * Holds the resources and alignment for one navigation item, built through two static factories
 * that both set style to 0. create takes every resource id from the caller. createNoIcon sets all
 * three icon ids to -1 and picks one of two no-icon layouts from the flag, so createNoIcon(true)
 * gets the align-bottom layout and createNoIcon(false) gets the plain one. All fields are public
 * and can be changed after creation.
 */
package unnamed;

import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;

import com.oppo.news.R;

public class NaviItemConfig {
    @DrawableRes
    public int iconRes;
    public boolean alignBottom;
    @LayoutRes
    public int layoutRes;
    @DrawableRes
    public int pressedIconRes;
    @DrawableRes
    public int selectedIconRes;
    public int style;

    public static NaviItemConfig create(int icon, int selectedIcon, int pressedIcon, int layout, boolean bottomAligned) {
        NaviItemConfig naviItemConfig = new NaviItemConfig();
        naviItemConfig.style = 0;
        naviItemConfig.iconRes = icon;
        naviItemConfig.selectedIconRes = selectedIcon;
        naviItemConfig.pressedIconRes = pressedIcon;
        naviItemConfig.layoutRes = layout;
        naviItemConfig.alignBottom = bottomAligned;
        return naviItemConfig;
    }

    public static NaviItemConfig createNoIcon(boolean bottomAligned) {
        NaviItemConfig naviItemConfig = new NaviItemConfig();
        naviItemConfig.style = 0;
        naviItemConfig.iconRes = -1;
        naviItemConfig.pressedIconRes = -1;
        naviItemConfig.selectedIconRes = -1;
        naviItemConfig.layoutRes = bottomAligned ? R.layout.navi_item_channel_no_icon_no_red_point_align_bottom : R.layout.navi_item_channel_no_icon_no_red_point;
        naviItemConfig.alignBottom = bottomAligned;
        return naviItemConfig;
    }
}
