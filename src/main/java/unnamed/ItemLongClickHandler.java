package unnamed;

import android.view.View;
import android.widget.AdapterView;

public class ItemLongClickHandler implements AdapterView.OnItemLongClickListener {
    public final BookmarkDialogHost host;

    public ItemLongClickHandler(BookmarkDialogHost host) {
        this.host = host;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The bookmark adapter's item at this position is passed along with the adapter and the
        // position.
        if (host.getPanelCallbackField() != null) {
            host.getPanelCallbackField().onPairRemoved(host.mMarkListAdapter.getItem(position), host.mMarkListAdapter, position);
        }
        // Returns true even with no listener, so the long click is always consumed.
        return true;
    }
}
