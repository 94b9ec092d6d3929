package unnamed;

import android.view.View;
import android.widget.AdapterView;

public class DropdownItemClickListener implements AdapterView.OnItemClickListener {

    public final ReadCatalogNotePanel owner;

    public DropdownItemClickListener(ReadCatalogNotePanel owner) {
        this.owner = owner;
    }

    /**
     * Closes the chapter list first, then forwards the clicked mark item, its adapter and its
     * position. Without a panel callback, the click only closes the list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReadCatalogNotePanel.getChapList(owner).close();
        if (ReadCatalogNotePanel.getPanelCallback(owner) != null) {
            ReadCatalogNotePanel.getPanelCallback(owner).onItemClick(ReadCatalogNotePanel.getMarkAdapter(owner).getItem(position), ReadCatalogNotePanel.getMarkAdapter(owner), position);
        }
    }
}
