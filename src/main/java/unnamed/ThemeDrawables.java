package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;

import com.oppo.news.R;
import com.wellatro.news.HipuApplication;

/**
 * Base of the built-in skins. A skin gives its primary and secondary colours, its styles and its
 * button shapes; the bar, text and icon colours follow from those and from night mode here: in
 * day mode the top bar and channel strip are the primary colour with white text, at night they
 * are the night panel with grey text and primary highlights. What the picker shows comes from
 * SkinRepository.getTheme for the skin's id.
 */
public abstract class ThemeDrawables implements ThemeSkin {
    /**
     * An empty state set matches every state, so it only works as the last, fallback entry of a
     * StateListDrawable.
     */
    public static final int[] EMPTY_STATE_SET = new int[0];

    public static Drawable panelBackground() {
        if (NightModePrefs.getInstance().isNightMode()) {
            return ResourceUtil.getDrawable(R.color.panel_bg_nt);
        }
        return ResourceUtil.getDrawable(R.color.panel_bg);
    }

    public Drawable getRoundedDrawable(int radius) {
        int resId = getDefaultDrawableRes();
        Drawable drawable = ContextCompat.getDrawable(HipuApplication.getInstance().getApplicationContext(), resId);

        drawable = applyCornerRadius(drawable, radius);

        return drawable;
    }

    @Override
    public SkinStyle createSkinStyle() {
        return new SkinStyle();
    }

    @Override
    public boolean isEnabled() {
        return SkinManager.getInstance().isEnabled();
    }

    @Override
    public SkinFlags createFlags() {
        boolean enabled = isEnabled();
        SkinFlags flags = new SkinFlags();
        // Both flags always follow isEnabled together.
        if (enabled) {
            flags.setPrimaryEnabled(true);
            flags.setSecondaryEnabled(true);
        } else {
            flags.setPrimaryEnabled(false);
            flags.setSecondaryEnabled(false);
        }
        return flags;
    }

    /**
     * Same as getRoundedDrawable, but built from the alternate resource.
     */
    public Drawable getRoundedDrawableAlt(int radius) {
        int resId = getAltDrawableRes();
        Drawable drawable = ContextCompat.getDrawable(HipuApplication.getInstance().getApplicationContext(), resId);

        drawable = applyCornerRadius(drawable, radius);

        return drawable;
    }

    /**
     * Negative radii are clamped to 0. Drawables that are neither GradientDrawable nor
     * StateListDrawable are returned unchanged.
     */
    public final Drawable applyCornerRadius(Drawable drawable, int radius) {
        if (drawable instanceof GradientDrawable) {
            // mutate() keeps the new radius from changing the constant state shared with other
            // drawables loaded from the same resource.
            drawable.mutate();
            ((GradientDrawable) drawable).setCornerRadius(radius < 0 ? 0 : radius);
        } else if (drawable instanceof StateListDrawable) {
            // The list's children are not reached here, so each state is reloaded from its own
            // resource and the list is rebuilt.
            final Context ctx = HipuApplication.getInstance().getApplicationContext();
            final Drawable disabled = ContextCompat.getDrawable(ctx, getDisabledResId());
            final Drawable pressed = ContextCompat.getDrawable(ctx, getPressedResId());
            final Drawable normal = ContextCompat.getDrawable(ctx, getNormalResId());
            if (!(disabled instanceof GradientDrawable) || !(pressed instanceof GradientDrawable) ||
                    !(normal instanceof GradientDrawable)) {
                //Not applicable. Keep the state list
                return drawable;
            }

            // Each reloaded state is mutated before rounding, for the same shared-state reason as
            // above.
            disabled.mutate();
            pressed.mutate();
            normal.mutate();
            ((GradientDrawable) disabled).setCornerRadius(radius < 0 ? 0 : radius);
            ((GradientDrawable) pressed).setCornerRadius(radius < 0 ? 0 : radius);
            ((GradientDrawable) normal).setCornerRadius(radius < 0 ? 0 : radius);

            // The first matching entry wins, so disabled is added before pressed and the catch-all
            // normal entry goes last.
            StateListDrawable stateList = new StateListDrawable();
            stateList.addState(new int[]{-android.R.attr.state_enabled}, disabled);
            stateList.addState(new int[]{android.R.attr.state_pressed}, pressed);
            stateList.addState(EMPTY_STATE_SET, normal);

            return stateList;
        }

        return drawable;
    }

    @Override
    public void onSkinChanged(String skinName) {}

    /** A built-in skin keeps its values whatever theme is applied. */
    @Override
    public void applyTheme(String themeName) {
        onSkinChanged(themeName);
    }

    /** The resource getRoundedDrawable rounds: the skin's button selector. */
    public int getDefaultDrawableRes() {
        return getSelectorDrawable();
    }

    /** The resource getRoundedDrawableAlt rounds: the skin's outlined shape. */
    public int getAltDrawableRes() {
        return getStrokeDrawable();
    }

    @Override
    public boolean isNightMode() {
        return NightModePrefs.getInstance().isNightMode();
    }

    @Override
    public String getName() {
        return getTitle();
    }

    @Override
    public String getTitle() {
        return SkinRepository.getTheme(getSkinName()).getTitle();
    }

    @Override
    public String getSubtitle() {
        return SkinRepository.getTheme(getSkinName()).getSubtitle();
    }

    @Override
    public int getTextColor() {
        return SkinRepository.getTheme(getSkinName()).getTextColor();
    }

    @Override
    public int getAccentColor() {
        return getSecondaryColor();
    }

    @Override
    public int getTextColor(boolean isChannel) {
        if (isChannel) {
            return ResourceUtil.getColor(isNightMode() ? R.color.text_grey : R.color.white_7fffffff);
        }
        return ResourceUtil.getColor(isNightMode() ? R.color.title_text_nt : R.color.title_text);
    }

    @Override
    public int getSelectedTextColor(boolean isChannel) {
        return isChannel && !isNightMode() ? ResourceUtil.getColor(R.color.white) : getPrimaryColor();
    }

    @Override
    public int getBackgroundColor(boolean isChannel) {
        if (isChannel) {
            return getTitleBarColor();
        }
        return ResourceUtil.getColor(isNightMode() ? R.color.panel_bg_nt : R.color.panel_bg);
    }

    @Override
    public int getIconColor(boolean isChannel) {
        if (isChannel) {
            return ResourceUtil.getColor(isNightMode() ? R.color.text_grey : R.color.white);
        }
        return getPrimaryColor();
    }

    @Override
    public int getTitleBarColor() {
        return isNightMode() ? ResourceUtil.getColor(R.color.navi_bar_bg_nt) : getPrimaryColor();
    }

    @Override
    public int getTabBarColor() {
        return getTitleBarColor();
    }

    @Override
    public int getDividerColor() {
        return ResourceUtil.getColor(isNightMode() ? R.color.divider_bg_nt : R.color.divider_bg);
    }

    @Override
    public boolean isLightStatusBar() {
        return ColorUtils.calculateLuminance(getTitleBarColor()) > 0.5;
    }

    @Override
    public int getLogoResId() {
        return R.drawable.logo;
    }

    /** The built-in skins show the plain search bar. */
    @Override
    public SearchBarStyle getSearchBarStyle() {
        return new SearchBarStyle();
    }

    /** The built-in skins use the default bottom tab icons. */
    @Override
    public BottomTabConfig2 getBottomTabRes() {
        return new BottomTabConfig2();
    }

    /** The skin's outlined button shape with the given corner radius (px). */
    @Override
    public Drawable getDrawableByRes(int radius) {
        return getRoundedDrawableAlt(radius);
    }

    /** The skin's filled button with the given corner radius (px). */
    @Override
    public Drawable getDrawableByResId(int radius) {
        return getRoundedDrawable(radius);
    }

    abstract public int getDisabledResId();

    abstract public int getNormalResId();

    abstract public int getPressedResId();

}
