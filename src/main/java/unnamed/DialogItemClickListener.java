/*
 * Handles a choice in a bookmark dialog: id 1 deletes the given item, id 2 asks for confirmation
 * to clear all marks, and the dialog then closes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.view.widget.dialog.OnZYItemClickListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

public class DialogItemClickListener implements OnZYItemClickListener {
    public final BookmarkDialogHost panel;
	public final Object item;

	public DialogItemClickListener(BookmarkDialogHost panel, Object item) {
		this.panel = panel;
		this.item = item;
	}

	@Override
	public void onItemClick(ZYDialog dialog, AdapterView<?> parent, View view, int position, long id) {
		// Runs for every click, before the switch, even for ids that trigger no action.
		panel.mDialogHelper.updateView(position);
		// Any id other than 1 or 2 falls through with no action, but the dialog is still dismissed
		// below.
		switch ((int) id) {
		case 1:
			panel.deleteItem(item, 0);
			break;
		case 2:
			panel.showConfirmDialog(APP.getString(R.string.mark_clear), item, APP.getString(R.string.tanks_tip_all_delete_mark));
			break;
		}

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
