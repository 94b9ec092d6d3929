/*
 * Handles a click on an item of the owner's mark list. It always closes the owner's chapter list
 * first, then, only if a panel callback is set, reports the clicked adapter item, the adapter and
 * the position to that callback's onPairInserted.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public class DropdownItemClickListener implements AdapterView.OnItemClickListener {

    public final BookmarkDialogHost owner;

    public DropdownItemClickListener(BookmarkDialogHost owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.getChapList().close();
        if (owner.getPanelCallbackField() != null) {
            owner.getPanelCallbackField().onPairInserted(owner.mMarkListAdapter.getItem(position), owner.mMarkListAdapter, position);
        }
    }
}
