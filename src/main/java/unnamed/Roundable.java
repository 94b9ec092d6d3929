package unnamed;

import android.content.res.Resources;

/**
 * Something that clips its view to a circle or rounded rect with an optional border (RoundHelper).
 * The setters return the object itself so calls can be chained; refresh applies them to the view.
 */
public interface Roundable {
    Roundable setHideSide(int side);

    Roundable setCornerRadius(int cornerRadius);

    Roundable setCornerRadiusAndSide(int cornerRadius, int hideSide);

    Roundable setCircle(boolean circle);

    Roundable setElevation(int elevation);

    Roundable setBorderColor(int color);

    Roundable setBorderWidth(int width);

    Roundable setAlpha(float alpha);

    Roundable refresh();

    /** Re-reads the themed border colour for the given theme and night mode. */
    void applyTheme(Resources.Theme theme, boolean isNightMode);
}
