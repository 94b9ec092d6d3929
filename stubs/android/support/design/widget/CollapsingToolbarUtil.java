package android.support.design.widget;

import android.util.TypedValue;

/*
 * Sets the title sizes of a CollapsingToolbarLayout through its text helper, which the design
 * library keeps package-private (hence this class in its package). Not part of the design
 * library: the app had it here.
 */
public final class CollapsingToolbarUtil {
    private CollapsingToolbarUtil() {
    }

    /** Sets the expanded and the collapsed title size, in sp. */
    public static void setTextHelperTextSize(CollapsingToolbarLayout layout, float expandedSp, float collapsedSp) {
        if (layout == null || layout.collapsingTextHelper == null) {
            return;
        }
        android.util.DisplayMetrics dm = layout.getResources().getDisplayMetrics();
        layout.collapsingTextHelper.setExpandedTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, expandedSp, dm));
        layout.collapsingTextHelper.setCollapsedTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, collapsedSp, dm));
    }
}
