/*
 * Holds how the home bottom navigation bar draws its tabs: the app size and red-dot margin read
 * from dimension resources, show-text and show-icon flags, and a normal and a selected drawable
 * for each tab type. The constructor loads each tab's pair of icons once through loadIcon and
 * fills the two EnumMaps. The getters read those maps later and fall back to the home tab's icons
 * for any tab type left without one. Setters return this so calls can be chained.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.oppo.news.R;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

import java.util.EnumMap;
import java.util.Map;

public class BottomTabConfig2 {
    public int appSize;
    public int redDotLeftMargin;
    public boolean showText = true;
    public boolean showIcon = true;
    public final Map<BottomTabType, Drawable> normalIcons = new EnumMap<>(BottomTabType.class);
    public final Map<BottomTabType, Drawable> selectedIcons = new EnumMap<>(BottomTabType.class);
    public Drawable refreshIcon;

    public BottomTabConfig2() {
        // The context comes from the AppConfig singleton, so it must already hold a context before
        // this object is built; the same context is passed to every icon load below.
        Context context = AppConfig.getInstance().getContext();
        setAppSize(ScreenUtil.getDimensionPixelSize(R.dimen.bottom_app_size));
        setRedDotLeftMargin(ScreenUtil.getDimensionPixelSize(R.dimen.home_bottom_red_dot_left_margin));
        setShowText(true);
        setShowIcon(true);
        // Only the home tab carries a refresh icon, and loading it here also fills refreshIcon.
        putTabIconsWithRefresh(context, BottomTabType.HOME_PAGE, R.drawable.tab_home, R.drawable.tab_home_h, R.drawable.tab_refresh_h);
        putTabIcons(context, BottomTabType.VIDEO, R.drawable.tab_video_without_circle, R.drawable.tab_video_without_circle_h);
        putTabIcons(context, BottomTabType.FOLLOW, R.drawable.tab_follow, R.drawable.tab_follow_h);
        putTabIcons(context, BottomTabType.PROFILE, R.drawable.tab_profile, R.drawable.tab_profile_h);
        putTabIcons(context, BottomTabType.THEME, R.drawable.tab_theme, R.drawable.tab_theme_h);
        // REBOOT reuses the theme tab's drawables, so both tabs look the same.
        putTabIcons(context, BottomTabType.REBOOT, R.drawable.tab_theme, R.drawable.tab_theme_h);

        putTabIcons(context, BottomTabType.NOVEL, R.drawable.tab_novel, R.drawable.tab_novel_h);
        putTabIcons(context, BottomTabType.SHORT_VIDEO, R.drawable.tab_short_video, R.drawable.tab_short_video_h);
        putTabIcons(context, BottomTabType.FM, R.drawable.tab_fm, R.drawable.tab_fm_h);
        putTabIcons(context, BottomTabType.TV, R.drawable.tab_tv, R.drawable.tab_tv_h);
        putTabIcons(context, BottomTabType.BOIL_POINT, R.drawable.tab_boil, R.drawable.tab_boil_h);
        putTabIcons(context, BottomTabType.NEW_HEAT, R.drawable.tab_newheat, R.drawable.tab_newheat_h);
    }

    public int getAppSize() {
        return appSize;
    }

    public int getRedDotLeftMargin() {
        return redDotLeftMargin;
    }

    public Drawable getRefreshIcon() {
        // When the constructor's load left this null, for example after loadIcon caught an
        // exception, it is loaded again here without a context. A successful load is then kept and
        // returned on later calls.
        if (refreshIcon == null) {
            refreshIcon = ResourceUtil.getDrawable(R.drawable.tab_refresh_h);
        }
        return refreshIcon;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public boolean isShowText() {
        return showText;
    }

    public BottomTabConfig2 setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        return this;
    }

    public BottomTabConfig2 setShowText(boolean showText) {
        this.showText = showText;
        return this;
    }

    public BottomTabConfig2 setAppSize(int appSize) {
        this.appSize = appSize;
        return this;
    }

    public BottomTabConfig2 setRedDotLeftMargin(int redDotLeftMargin) {
        this.redDotLeftMargin = redDotLeftMargin;
        return this;
    }

    /**
     * Any exception from the resource lookup is printed and turned into a null result, so one
     * missing drawable does not stop the constructor; that null is then stored in the map as the
     * tab's icon.
     */
    public final Drawable loadIcon(Context context, int id) {
        try {
            return ResourceUtil.getDrawable(context, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public BottomTabConfig2 putTabIcons(Context context, BottomTabType tabType, int normalIconId, int selectedIconId) {
        normalIcons.put(tabType, loadIcon(context, normalIconId));
        selectedIcons.put(tabType, loadIcon(context, selectedIconId));
        return this;
    }

    public BottomTabConfig2 putTabIconsWithRefresh(Context context, BottomTabType tabType, int normalIconId, int selectedIconId, int refreshIconId) {
        normalIcons.put(tabType, loadIcon(context, normalIconId));
        selectedIcons.put(tabType, loadIcon(context, selectedIconId));
        // Each call overwrites any earlier refresh icon, so the last call wins.
        refreshIcon = loadIcon(context, refreshIconId);
        return this;
    }

    public Drawable getNormalIcon(BottomTabType bottomTab) {
        Drawable normal = normalIcons.get(bottomTab);
        // A tab with no entry, or whose load failed and stored null, gets the home tab's normal
        // icon instead of the map's null.
        return normal == null ? ResourceUtil.getDrawable(R.drawable.tab_home) : normal;
    }

    public Drawable getSelectedIcon(BottomTabType bottomTab) {
        Drawable selected = selectedIcons.get(bottomTab);
        // Uses the same fallback as getNormalIcon, but with the home tab's selected icon.
        return selected == null ? ResourceUtil.getDrawable(R.drawable.tab_home_h) : selected;
    }
}
