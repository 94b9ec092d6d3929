package unnamed;

import android.view.View;

/**
 * Told when a row of a menu (e.g. the shelf's more menu) is tapped; the row's tag holds the
 * menu item's id.
 */
public interface OnMenuItemClickListener {

    void onMenuItemClick(View view);
}
