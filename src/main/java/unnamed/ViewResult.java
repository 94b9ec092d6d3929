package unnamed;

import android.view.View;

/**
 * The view tree DynamicViewBuilder built from a template (buildView), handed back when the
 * template is bound (applyAction). {@link #EMPTY} stands for "nothing built" and is compared by
 * identity.
 */
public class ViewResult {
    public static final ViewResult EMPTY = new ViewResult(null);

    public final View view;

    public ViewResult(View view) {
        this.view = view;
    }
}
