/*
 * Handles row callbacks for voice chapters in a ChapterDownloadAdapter. Outside edit mode a click
 * opens the player on the clicked chapter, passing the ids of the whole list. In edit mode a click
 * refreshes the selection totals. A stop callback asks the presenter to show the chapter.
 */
package com.torbedor.iReader.batch.adapter;

import com.alibaba.fastjson.JSONArray;
import com.torbedor.iReader.voice.entity.ChapterBean;

import java.util.List;

public class ChapterActionListener implements BaseDownloadViewHolder.ItemActionListener {
	public final ChapterDownloadAdapter adapter;

	public ChapterActionListener(ChapterDownloadAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClicked(Object o) {
		onChapterClicked((ChapterBean) o);
	}

	@Override
	public void onItemStopped(Object o) {
		onChapterSelected((ChapterBean) o);
	}

	public void onChapterSelected(ChapterBean chapter) {
		if (chapter != null) {
			ChapterDownloadAdapter.getListener(adapter).showChapter(chapter);
		}
	}

	public void onChapterClicked(ChapterBean chapter) {
		if (!ChapterDownloadAdapter.isEditMode(adapter)) {
			if (chapter == null) {
				return;
			}
			// Ids are added in adapter order, so items with ids 11, 12 and 13 give the string
			// [11,12,13]; every item is read as a ChapterBean.
			JSONArray array = new JSONArray();
			for (ChapterBean bean : (List<ChapterBean>) ChapterDownloadAdapter.getItems(adapter)) {
				array.add(bean.mChapterId);
			}
			String chapterIds = array.toString();
			ChapterDownloadAdapter.getListener(adapter).openPlayer(chapter.mChapterId, chapterIds);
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
