/*
 * Supplies the red skin: the colours, background, theme styles and shape drawables that
 * ThemeDrawables subclasses override. Night variants are chosen by the boolean passed in or, for
 * the background, by isNightMode. Each method returns a fixed resource reference or a value loaded
 * from one, so the class holds no state.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

import com.oppo.news.R;

public class RedTheme extends ThemeDrawables {
    @Override
    @ColorInt
    public int getPrimaryColor() {
        return ResourceUtil.getColor(R.color.skin_primary_red);
    }

    @Override
    @ColorInt
    public int getSecondaryColor() {
        return ResourceUtil.getColor(R.color.skin_secondary_red);
    }

    @Override
    public Drawable getBackgroundDrawable() {
        // At night a shared panel background from ThemeDrawables replaces the red colour; by day
        // the primary red colour resource is loaded as a drawable.
        return isNightMode() ? ThemeDrawables.panelBackground() :
                ResourceUtil.getDrawable(R.color.skin_primary_red);
    }

    @Override
    public int getThemeRes(boolean isNight) {
        return isNight ? R.style.theme_night_red : R.style.theme_day_red;
    }

    @Override
    public int getTransparentThemeRes(boolean isNight) {
        return isNight ? R.style.WellatroTheme_Transparent_Night_Red : R.style.WellatroTheme_Transparent_Day_Red;
    }

    /**
     * Dialogs reuse the same transparent styles that getTransparentThemeRes returns.
     */
    @Override
    public int getTransparentDialogTheme(boolean isNight) {
        return isNight ? R.style.WellatroTheme_Transparent_Night_Red : R.style.WellatroTheme_Transparent_Day_Red;
    }

    @Override
    public int getNoExitAnimationTheme(boolean isNight) {
        return isNight ? R.style.WellatroTheme_NoExitAnimation_Night_Red : R.style.WellatroTheme_NoExitAnimation_Day_Red;
    }

    @Override
    public int getSecondaryRadiusDrawable() {
        return R.drawable.shape_solid_radius12_skin_secondary_red;
    }

    @Override
    public int getStrokeDrawable() {
        return R.drawable.shape_stroke1_radius100_skin_primary_red;
    }

    @Override
    public int getSolidRadius100Drawable() {
        return R.drawable.shape_solid_radius100_skin_secondary_red;
    }

    @Override
    public int getThirdRadiusDrawable() {
        return R.drawable.shape_solid_radius12_skin_third_red;
    }

    @Override
    public int getSelectorDrawable() {
        return R.drawable.selector_solid_radius12_skin_secondary_third_red;
    }

    @Override
    public int getNormalResId() {
        // Normal and pressed map to the same third-shade shape, while disabled uses the secondary
        // shade.
        return R.drawable.shape_solid_radius12_skin_third_red;
    }

    @Override
    public int getPressedResId() {
        return R.drawable.shape_solid_radius12_skin_third_red;
    }

    @Override
    public int getDisabledResId() {
        return R.drawable.shape_solid_radius12_skin_secondary_red;
    }

    @Override
    public String getSkinName() {
        return "red";
    }
}
