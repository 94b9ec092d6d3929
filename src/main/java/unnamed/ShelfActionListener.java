package unnamed;

import android.view.View;

/** Click on a book shelf toolbar action; the view's tag holds the action code. */
public interface ShelfActionListener {
    void onActionClick(View actionView);
}
