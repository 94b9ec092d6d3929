/*
 * Handles row callbacks for downloaded cartoon books in a VoiceAlbumDownloadAdapter. Outside edit
 * mode a click reports itself and opens the book's detail page. In edit mode a click refreshes the
 * selection totals. A stop callback asks the presenter to confirm a delete.
 */
package com.torbedor.iReader.batch.adapter;

import com.torbedor.iReader.cartoon.CartoonDownloadBook;

import unnamed.DownloadReporter;

public class CartoonAlbumActionListener implements BaseDownloadViewHolder.ItemActionListener {
	public final VoiceAlbumDownloadAdapter adapter;

	public CartoonAlbumActionListener(VoiceAlbumDownloadAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClicked(Object o) {
		onCartoonClicked((CartoonDownloadBook) o);
	}

	@Override
	public void onItemStopped(Object o) {
		onCartoonSelected((CartoonDownloadBook) o);
	}

	public void onCartoonSelected(CartoonDownloadBook book) {
		if (book == null) return;
		if (VoiceAlbumDownloadAdapter.getListener(adapter) != null) {
			VoiceAlbumDownloadAdapter.getListener(adapter).confirmDelete(book);
		}
		// The delete report is sent for any non-null book, even when the adapter has no presenter.
		DownloadReporter.reportDownloadedDelete();
	}

	public void onCartoonClicked(CartoonDownloadBook book) {
		if (!VoiceAlbumDownloadAdapter.isEditMode(adapter)) {
			if (book == null) return;
			DownloadReporter.reportBookmarkClick(book.bookId, book.bookName);
			// The detail page gets the book id and name with the fixed type 28 and false; the
			// click is reported before this presenter check, so it is counted even with no
			// presenter.
			if (VoiceAlbumDownloadAdapter.getListener(adapter) != null)
				VoiceAlbumDownloadAdapter.getListener(adapter).openDetailFragment(
						book.bookId, book.bookName, 28, false);
		} else {
			VoiceAlbumDownloadAdapter.dispatchSelectedCountOf(adapter);
			VoiceAlbumDownloadAdapter.dispatchAllCheckedOf(adapter);
		}
	}

	@Override
	public void onAllChecked() {
		VoiceAlbumDownloadAdapter.dispatchSelectedCountOf(adapter);
		VoiceAlbumDownloadAdapter.dispatchAllCheckedOf(adapter);
	}
}
