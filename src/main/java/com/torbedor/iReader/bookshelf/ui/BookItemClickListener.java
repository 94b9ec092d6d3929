/*
 * Moves the selected books into the tapped shelf class. A busy flag blocks repeat taps, an
 * analytics event records the shelf size and class name, and a processing dialog is shown before
 * moveBookToClass runs with a ShelfSelectTask as its callback. That callback returns the shelf to
 * Normal mode, and ShelfScrollToTopTask clears the busy flag at the end of the chain.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;

public class BookItemClickListener implements AdapterView.OnItemClickListener {

	public final BookShelfFragment shelfFragment;

	public BookItemClickListener(BookShelfFragment fragment) {
		shelfFragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
		// Busy is set here and is not cleared by this method, so every later tap returns at once
		// until the callback chain resets it.
		if (BookShelfFragment.isBusy(shelfFragment)) return;
		BookShelfFragment.setBusy(shelfFragment, true);
		BookShelfFragment.setMoving(shelfFragment, false);

		BookImageView bt = (BookImageView) view;
		String className = bt.getClassName();
		BookShelfFragment.setProcessing(shelfFragment, true);
		final Runnable callback = new ShelfSelectTask(this);

		ArrayMap<String, String> map = new ArrayMap<>();
		map.put("set", "" + BookShelfManager.getInstance().getShelfSize());
		map.put("cag", "" + className);
		BEvent.event("mu0202", map);
		BookShelfFragment.showProcessingDialog(shelfFragment, APP.getString(R.string.bksh_dialog_processing));
		BookShelfFragment.moveBookToClass(shelfFragment, bt, className, callback);
	}
}
