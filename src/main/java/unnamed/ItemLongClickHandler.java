package unnamed;

import android.view.View;
import android.widget.AdapterView;

public class ItemLongClickHandler implements AdapterView.OnItemLongClickListener {
    public final ReadCatalogNotePanel host;

    public ItemLongClickHandler(ReadCatalogNotePanel host) {
        this.host = host;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The note adapter's item at this position is passed along with the adapter and the
        // position.
        if (ReadCatalogNotePanel.getNoteListener(host) != null) {
            ReadCatalogNotePanel.getNoteListener(host).onNoteLongClick(ReadCatalogNotePanel.getNoteAdapter(host).getItem(position), ReadCatalogNotePanel.getNoteAdapter(host), position);
        }
        // Returns true even with no listener, so the long click is always consumed.
        return true;
    }
}
