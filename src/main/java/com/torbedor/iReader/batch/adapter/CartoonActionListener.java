/*
 * Turns row callbacks for cartoon chapters into calls on the presenter held by a
 * ChapterDownloadAdapter. Outside edit mode a click asks for an ad and reports a bookmark click.
 * In edit mode a click pushes the selected count and then the all-checked flag. A stop callback
 * shows the chapter and reports a chapter delete.
 */
package com.torbedor.iReader.batch.adapter;

import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.tools.StringUtils2;

import unnamed.DownloadReporter;

public class CartoonActionListener implements BaseDownloadViewHolder.ItemActionListener {
	public final ChapterDownloadAdapter adapter;

	public CartoonActionListener(ChapterDownloadAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClicked(Object o) {
		onItemClicked((CartoonChapter) o);
	}

	@Override
	public void onItemStopped(Object o) {
		onItemSelected((CartoonChapter) o);
	}

	public void onItemSelected(CartoonChapter chapter) {
		if (chapter != null) {
			ChapterDownloadAdapter.getListener(adapter).showChapter(chapter);
			DownloadReporter.reportChapterDelete(chapter.getBookId());
		}
	}

	public void onItemClicked(CartoonChapter chapter) {
		if (!ChapterDownloadAdapter.isEditMode(adapter)) {
			if (chapter == null) {
				return;
			}
			if (!StringUtils2.isEmpty(chapter.bookId)) {
				// The empty check above keeps Integer.parseInt from being handed an empty bookId;
				// the chapter id and a fixed 1 are passed to the presenter along with the parsed
				// id.
				ChapterDownloadAdapter.getListener(adapter).showAdIfNeeded(Integer.parseInt(chapter.bookId), chapter.chapterId, 1);
				DownloadReporter.reportBookmarkClick(chapter.bookId, String.valueOf(chapter.chapterId));
			}
		} else {
			ChapterDownloadAdapter.dispatchSelectedCountOf(adapter);
			ChapterDownloadAdapter.dispatchAllCheckedOf(adapter);
		}
	}

	@Override
	public void onAllChecked() {
		ChapterDownloadAdapter.dispatchSelectedCountOf(adapter);
		ChapterDownloadAdapter.dispatchAllCheckedOf(adapter);
	}
}
