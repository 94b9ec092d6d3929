/*
 * Creates a folder from the name a dialog returns with command 11. A null name, or a name that
 * isFolderExists already reports, does nothing. Otherwise a processing dialog is shown and
 * ShelfCreateFolderTask runs on a new thread.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class ShelfCreateFolderListener implements IDefaultFooterListener {

	public final BookShelfFragment shelfFragment;

	public ShelfCreateFolderListener(BookShelfFragment fragment) {
		shelfFragment = fragment;
	}

	@Override
	public void onEvent(int command, Object m) {
		if (command == 11) {
			if (m != null) {
				String str = (String) m;
				if (!BookShelfFragment.isFolderExists(shelfFragment, str)) {
					BookShelfFragment.showProcessingDialog(shelfFragment, APP.getString(R.string.bksh_dialog_processing));
					Thread t = new Thread(new ShelfCreateFolderTask(this, str));
					t.start();
					// The feature task is recorded as soon as the thread starts, not when the
					// folder is finished.
					TaskMgr.getInstance().addFeatureTask(2);
				}
			}
		}
	}
}
