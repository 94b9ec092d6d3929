package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.view.widget.dialog.OnZYItemClickListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

/**
 * The menu of a note in the catalog's idea tab: id 3 edits the note (only where it may be
 * edited), id 1 deletes it, id 2 asks before deleting all notes of the book.
 */
public class NoteMenuClickListener implements OnZYItemClickListener {

    public final BookmarkDialogHost host;
    public final boolean editable;
    public final Activity activity;
    public final Object note;

    public NoteMenuClickListener(BookmarkDialogHost host, boolean editable, Activity activity, Object note) {
        this.host = host;
        this.editable = editable;
        this.activity = activity;
        this.note = note;
    }

    @Override
    public void onItemClick(ZYDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        host.mDialogHelper.updateView(position);
        switch ((int) id) {
            case 3:
                if (editable) {
                    host.showNoteDetail(activity, note);
                }
                break;
            case 1:
                host.deleteItem(note, notePosition());
                break;
            case 2:
                host.showConfirmDialog(APP.getString(R.string.notes_clear), note,
                        APP.getString(R.string.notes_clear));
                break;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Where the note stands in the idea tab's list (0 when the list is not there). */
    private int notePosition() {
        if (host.mNoteMgr == null || host.mNoteMgr.adapter == null || host.mNoteMgr.adapter.items == null) {
            return 0;
        }
        return Math.max(0, host.mNoteMgr.adapter.items.indexOf(note));
    }
}
