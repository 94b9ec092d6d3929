/*
 * Turns "wrapContent" or "auto", in any letter case, into WRAP_CONTENT. apply ignores its
 * argument, so canApply must be checked first.
 */
package unnamed;

import android.view.ViewGroup;

public class WrapContentSizeResolver implements StringConverter<Integer> {
    @Override
    public boolean canApply(String data) {
        return "wrapContent".equalsIgnoreCase(data) || "auto".equalsIgnoreCase(data);
    }

    @Override
    public Integer apply(String s) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
