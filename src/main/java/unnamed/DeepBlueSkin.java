/*
 * Supplies the deep blue skin's colors, theme styles and shape drawables by returning fixed
 * resource ids for each ThemeDrawables hook. Methods that take isNight choose between night and
 * day style variants. The background is the only value that also depends on the current night
 * mode, which it reads through isNightMode.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

import com.oppo.news.R;

public class DeepBlueSkin extends ThemeDrawables {

    @ColorInt
    @Override
    public int getPrimaryColor() {
        return ResourceUtil.getColor(R.color.skin_primary_deepblue);
    }

    @Override
    public Drawable getBackgroundDrawable() {
        // At night the inherited panel background is used instead of the skin color; by day the
        // primary color resource is loaded as a drawable.
        return isNightMode() ? panelBackground() : ResourceUtil.getDrawable(R.color.skin_primary_deepblue);
    }

    @ColorInt
    @Override
    public int getSecondaryColor() {
        return ResourceUtil.getColor(R.color.skin_secondary_deepblue);
    }

    @Override
    public int getThemeRes(boolean isNight) {
        return isNight ? R.style.theme_night_deepblue : R.style.theme_day_deepblue;
    }

    @Override
    public int getTransparentDialogTheme(boolean isNight) {
        return isNight ? R.style.WellatroTheme_Transparent_Night_DeepBlue : R.style.WellatroTheme_Transparent_Day_DeepBlue;
    }

    @Override
    public int getTransparentThemeRes(boolean isNight) {
        // Returns the same styles as getTransparentDialogTheme, so both transparent hooks give the
        // same theme for a given isNight.
        return isNight ? R.style.WellatroTheme_Transparent_Night_DeepBlue : R.style.WellatroTheme_Transparent_Day_DeepBlue;
    }

    @Override
    public int getNoExitAnimationTheme(boolean isNight) {
        return isNight ? R.style.WellatroTheme_NoExitAnimation_Night_DeepBlue : R.style.WellatroTheme_NoExitAnimation_Day_DeepBlue;
    }

    @Override
    public int getSecondaryRadiusDrawable() {
        return R.drawable.shape_solid_radius12_skin_secondary_deepblue;
    }

    @Override
    public int getStrokeDrawable() {
        return R.drawable.shape_stroke1_radius100_skin_primary_deepblue;
    }

    @Override
    public int getSolidRadius100Drawable() {
        return R.drawable.shape_solid_radius100_skin_secondary_deepblue;
    }

    @Override
    public int getThirdRadiusDrawable() {
        // The same third-color radius-12 shape is also returned by getNormalResId and
        // getPressedResId.
        return R.drawable.shape_solid_radius12_skin_third_deepblue;
    }

    @Override
    public int getSelectorDrawable() {
        return R.drawable.selector_solid_radius12_skin_secondary_third_deepblue;
    }

    @Override
    public String getSkinName() {
        return "deep_blue";
    }

    /**
     * Normal and pressed states share one drawable, so pressing shows no change. The disabled
     * state uses the same shape as getSecondaryRadiusDrawable.
     */
    @Override
    public int getNormalResId() {
        return R.drawable.shape_solid_radius12_skin_third_deepblue;
    }

    @Override
    public int getDisabledResId() {
        return R.drawable.shape_solid_radius12_skin_secondary_deepblue;
    }

    @Override
    public int getPressedResId() {
        return R.drawable.shape_solid_radius12_skin_third_deepblue;
    }
}
