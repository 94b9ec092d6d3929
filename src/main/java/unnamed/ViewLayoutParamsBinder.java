/*
 * Contract for applying layout params from a LayoutParamsRegistry to a view, and for applying them
 * again later.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ViewLayoutParamsBinder<LayoutParams extends ViewGroup.MarginLayoutParams> {
    void setLayoutParams(View v, LayoutParamsRegistry registry);

    void rebindLayoutParams(View v, LayoutParamsRegistry registry);
}
