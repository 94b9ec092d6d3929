package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.ui.view.widget.dialog.OnZYItemClickListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

/**
 * The export dialog of the catalog's notes: id 5 writes the notes into a text file on the phone,
 * id 6 hands the same text to another app, with the book's name as subject.
 */
public class ExportNoteItemClickListener implements OnZYItemClickListener {

    public final BookmarkDialogHost host;

    public ExportNoteItemClickListener(BookmarkDialogHost host) {
        this.host = host;
    }

    @Override
    public void onItemClick(ZYDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (id == 5) {
            host.saveNoteFile(host.buildNotesText());
        } else if (id == 6) {
            String title = host.mBook == null || host.mBook.getBookItem() == null ? null : host.mBook.getBookItem().mName;
            host.shareText(title, host.buildNotesText());
        }
    }
}
