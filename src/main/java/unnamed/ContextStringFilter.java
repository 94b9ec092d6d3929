/*
 * Converts resource names into view ids using the context current at construction. canApply
 * accepts every string, so apply handles all input.
 */
package unnamed;

import android.content.Context;

public class ContextStringFilter implements StringConverter<Integer> {
    public Context context;

    public ContextStringFilter() {
        this.context = ContextHolder4.getCurrentContext();
    }

    @Override
    public boolean canApply(String str) {
        return true;
    }

    @Override
    public Integer apply(String resourceName) {
        return ResourceIdHelper.getViewId(context, resourceName);
    }
}
