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
        BookmarkDialogHost.getChapList(this.host).close();
        if (BookmarkDialogHost.getPanelCallback(this.host) != null) {
            BookmarkDialogHost.getPanelCallback(this.host).onItemSelected(BookmarkDialogHost.getListAdapter(this.host).getItem(position), BookmarkDialogHost.getListAdapter(this.host), position);
        }
    }
}
