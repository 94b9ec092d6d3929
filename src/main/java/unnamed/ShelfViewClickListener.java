package unnamed;

import android.view.View;

/** Click on one of the book shelf's overlay views (the drag view or the secondary menu view). */
public interface ShelfViewClickListener {
    void onViewClick(View view);
}
