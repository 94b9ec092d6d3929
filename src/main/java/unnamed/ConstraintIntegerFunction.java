package unnamed;

import android.text.TextUtils;

/**
 * Converter of the layout engine for the ConstraintLayout edge constraints ("topToTop", ...):
 * "parent" is the parent (id 0, ConstraintLayout.LayoutParams.PARENT_ID), any other value names
 * the sibling view whose id the constraint takes.
 */
public class ConstraintIntegerFunction implements StringConverter<Integer> {

    public ParentNodeFilter parentFilter = new ParentNodeFilter();
    public ContextStringFilter idFilter = new ContextStringFilter();

    /** The name ConstraintLayoutParamsParser uses for canApply. */
    public boolean accepts(String value) {
        return canApply(value);
    }

    @Override
    public boolean canApply(String value) {
        return !TextUtils.isEmpty(value);
    }

    @Override
    public Integer apply(String value) {
        if (parentFilter.canApply(value)) {
            return parentFilter.apply(value);
        }
        return idFilter.apply(value);
    }
}
