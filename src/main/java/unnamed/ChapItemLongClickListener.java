package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a chapter row: the chapter, its adapter and its position go to the panel
 * callback's long-press path (onPairRemoved), as for bookmark rows. Always consumed.
 */
public class ChapItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public final BookmarkDialogHost host;

    public ChapItemLongClickListener(BookmarkDialogHost host) {
        this.host = host;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (host.getPanelCallbackField() != null) {
            host.getPanelCallbackField().onPairRemoved(host.mChapterListAdapter.getItem(position),
                    host.mChapterListAdapter, position);
        }
        return true;
    }
}
