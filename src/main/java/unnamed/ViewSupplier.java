/*
 * A refresh-state listener that can also hand out its backing View.
 */
package unnamed;

import android.view.View;

public interface ViewSupplier extends RefreshStateListener {
    View getView();
}
