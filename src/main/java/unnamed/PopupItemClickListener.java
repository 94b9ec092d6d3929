/*
 * On any item click, closes the host's chapter list. If the host has a panel callback, it then
 * passes that callback the clicked adapter item, the adapter and the position through
 * onPairInserted.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public class PopupItemClickListener implements AdapterView.OnItemClickListener {

    public final BookmarkDialogHost host;

    public PopupItemClickListener(BookmarkDialogHost host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.host.getChapList().close();
        if (this.host.getPanelCallbackField() != null) {
            this.host.getPanelCallbackField().onPairInserted(this.host.mChapterListAdapter.getItem(position), this.host.mChapterListAdapter, position);
        }
    }
}
