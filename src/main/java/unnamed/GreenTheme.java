/*
 * Supplies the green skin: the background drawable, the primary and secondary colours, theme and
 * dialog styles, and shaped drawable resources, each chosen by resource id. Methods with a night
 * flag pick the night or day variant of a style.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

import com.oppo.news.R;

public class GreenTheme extends ThemeDrawables {
    @Override
    public Drawable getBackgroundDrawable() {
        return isNightMode() ? panelBackground()
                : ResourceUtil.getDrawable(R.color.skin_primary_green);
    }

    @Override
    @ColorInt
    public int getPrimaryColor() {
        return ResourceUtil.getColor(R.color.skin_primary_green);
    }

    @Override
    @ColorInt
    public int getSecondaryColor() {
        return ResourceUtil.getColor(R.color.skin_secondary_green);
    }

    @Override
    public int getThemeRes(boolean night) {
        // The night flag selects between the two green theme styles.
        return night ? R.style.theme_night_green : R.style.theme_day_green;
    }

    @Override
    public int getTransparentDialogTheme(boolean night) {
        // Returns the same styles as getTransparentThemeRes for either flag.
        return night ? R.style.WellatroTheme_Transparent_Night_Green : R.style.WellatroTheme_Transparent_Day_Green;
    }

    @Override
    public int getTransparentThemeRes(boolean night) {
        return night ? R.style.WellatroTheme_Transparent_Night_Green : R.style.WellatroTheme_Transparent_Day_Green;
    }

    @Override
    public int getNoExitAnimationTheme(boolean night) {
        return night ? R.style.WellatroTheme_NoExitAnimation_Night_Green : R.style.WellatroTheme_NoExitAnimation_Day_Green;
    }

    @Override
    public int getSecondaryRadiusDrawable() {
        return R.drawable.shape_solid_radius12_skin_secondary_green;
    }

    @Override
    public int getThirdRadiusDrawable() {
        return R.drawable.shape_solid_radius12_skin_third_green;
    }

    @Override
    public int getSolidRadius100Drawable() {
        return R.drawable.shape_solid_radius100_skin_secondary_green;
    }

    @Override
    public int getStrokeDrawable() {
        return R.drawable.shape_stroke1_radius100_skin_primary_green;
    }

    @Override
    public int getSelectorDrawable() {
        return R.drawable.selector_solid_radius12_skin_secondary_third_green;
    }

    @Override
    public String getSkinName() {
        // The name identifying this skin.
        return "green";
    }

    @Override
    public int getNormalResId() {
        // Normal and pressed states share the third-green shape, and only the disabled state uses
        // the secondary-green shape.
        return R.drawable.shape_solid_radius12_skin_third_green;
    }

    @Override
    public int getPressedResId() {
        return R.drawable.shape_solid_radius12_skin_third_green;
    }

    @Override
    public int getDisabledResId() {
        return R.drawable.shape_solid_radius12_skin_secondary_green;
    }
}
