package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

/**
 * One built-in skin (RedTheme, GreenTheme, DeepBlueSkin, all on ThemeDrawables): its colours and
 * drawables (SkinSource), its activity styles for day and night, its button shapes, and what the
 * skin picker shows of it (ThemeProvider: title, preview image, colour). SkinRepository hands
 * them out by skin id.
 */
public interface ThemeSkin extends SkinSource, SkinAware, ThemeProvider {
    /** Name shown for the skin (the picker's title). */
    String getName();

    boolean isNightMode();

    @ColorInt
    int getSecondaryColor();

    /**
     * The skin's button backgrounds with a corner radius in px (DrawableProvider2, for
     * ThemeResources): the outlined shape, and the filled button.
     */
    Drawable getDrawableByRes(int radius);

    Drawable getDrawableByResId(int radius);

    /** Activity theme (style) for day or night. */
    int getThemeRes(boolean isNight);

    int getTransparentThemeRes(boolean isNight);

    int getTransparentDialogTheme(boolean isNight);

    int getNoExitAnimationTheme(boolean isNight);

    /** Solid secondary shape, radius 12. */
    int getSecondaryRadiusDrawable();

    /** Primary stroke shape, radius 100 (outlined pill button). */
    int getStrokeDrawable();

    /** Solid secondary shape, radius 100 (filled pill button). */
    int getSolidRadius100Drawable();

    /** Solid third shade, radius 12. */
    int getThirdRadiusDrawable();

    /** Selector of the radius-12 button (secondary, pressed third). */
    int getSelectorDrawable();

    int getNormalResId();

    int getPressedResId();

    int getDisabledResId();
}
