/*
 * Click listener for a four-item cloud book sort menu. It maps the clicked view's id to the
 * matching item callback on the menu's listener; any other id does nothing.
 */
package unnamed;

import android.view.View;

import com.chaozh.iReaderFree.R;

public class CloudBookMenuClickListener implements View.OnClickListener {
    public final CloudBookSortMenu presenter;

    public CloudBookMenuClickListener(CloudBookSortMenu cloudBookSortMenu) {
        this.presenter = cloudBookSortMenu;
    }

    @Override
    public void onClick(View cloudBookSortMenu) {
        int id = cloudBookSortMenu.getId();
        if (id == R.id.cloud_book_menu_1) {
            // The listener is fetched from the menu anew on each click rather than held here.
            CloudBookSortMenu.getListener(this.presenter).onItem1Selected();
        } else if (id == R.id.cloud_book_menu_2) {
            CloudBookSortMenu.getListener(this.presenter).onItem2Selected();
        } else if (id == R.id.cloud_book_menu_3) {
            CloudBookSortMenu.getListener(this.presenter).onItem3Selected();
        } else if (id == R.id.cloud_book_menu_4) {
            CloudBookSortMenu.getListener(this.presenter).onItem4Selected();
        }
    }
}
