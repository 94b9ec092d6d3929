/*
 * Backs a RecyclerView of downloaded ChapterBean or CartoonChapter items, with an edit mode in
 * which rows are checked for batch work. Each row is bound with an action listener that calls back
 * through the static helpers below, and the checked count and the all-checked flag are reported to
 * a DownloadDetailPresenter. Check state lives on the items, and status 1 means checked. Within
 * this class, checkedCount is written only by setAllChecked, setEditMode and resetCheckedCount,
 * while countChecked recounts the list on each call.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.batch.model.VoiceAlbumInfo;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.voice.entity.ChapterBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadDetailPresenter;

public class ChapterDownloadAdapter<T extends DownloadData> extends RecyclerView.Adapter {

	public static final int TYPE_CHAPTER = 0x0001;
	public static final int TYPE_CARTOON = 0x0002;

	public List<T> items;
	public DownloadDetailPresenter listener;
	public Context context;

	public boolean editMode = false;

	public int checkedCount;


	public ChapterDownloadAdapter(Context context, DownloadDetailPresenter listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return null != items ? items.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Only CartoonChapter maps to the cartoon type; every other item, including ChapterBean,
		// falls back to TYPE_CHAPTER.
		if (items.get(position) instanceof VoiceAlbumInfo) {
			return TYPE_CHAPTER;
		} else if (items.get(position) instanceof CartoonChapter) {
			return TYPE_CARTOON;
		}
		return TYPE_CHAPTER;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((BaseDownloadViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	private void dispatchAllChecked() {
		// Any item at status 0 clears the flag and any other status counts as checked here, so an
		// empty list reports true; items must already be set.
		boolean allChecked = true;
		for (T item : items) {
			if (item.getCheckedStatus() == 0) {
				allChecked = false;
				break;
			}
		}
		listener.setLoadingVisible(allChecked);
	}

	private void dispatchSelectedCount() {
		listener.showProgress(countChecked());
	}


	public void setItems(List<T> mItems, boolean allChecked) {
		// While nothing is shown yet, the new list is taken as it is and no check states are
		// carried over.
		if (null == items || items.isEmpty()) {
			this.items = mItems;
			return;
		}
		// carry the check state of the items already shown over to the new list
		if (allChecked) {
			for (T item : mItems) {
				item.setCheckStatus(1);
			}
		} else {
			// Each new item takes the status of the first old item it checkEquals, and unmatched
			// new items keep their own status; the adapter is not notified here.
			for (T item : mItems) {
				for (T oldItem : items) {
					if (item.checkEquals(oldItem)) {
						item.setCheckStatus(oldItem.getCheckedStatus());
						break;
					}
				}
			}
		}
		this.items = mItems;
	}

	public void resetCheckedCount() {
		checkedCount = 0;
	}

	public List<DownloadData> getCheckedItems() {
		List<DownloadData> list = new ArrayList<>();
		for (T item : items) {
			if (item.getCheckedStatus() != 1) {
				continue;
			}
			list.add(item);
		}
		return list;
	}

	public void setAllChecked(boolean checked) {
		// The count is rebuilt from zero: checking 5 items ends with checkedCount 5 and
		// showProgress(5), while unchecking ends with 0.
		checkedCount = 0;
		for (T item : items) {
			item.setCheckStatus(checked ? 1 : 0);
			if (checked) {
				checkedCount++;
			}
		}
		listener.showProgress(checkedCount);
	}

	public BaseDownloadViewHolder createItemHolder(ViewGroup viewHolder, int viewType) {
		// Each holder gets its own new DownloadItemLayout, and the parent argument is not used.
		DownloadItemLayout container = new DownloadItemLayout(context);
		switch (viewType) {
			case TYPE_CHAPTER:
				return new ChapterDownloadBinder(context, container);
			case TYPE_CARTOON:
				return new CartoonDownloadBinder(context, container);
			default:
				return new ChapterDownloadBinder(context, container);
		}

	}

	public void bindItem(BaseDownloadViewHolder holder, int position) {
		DownloadData data = items.get(position);
		// A new listener is attached on every bind; items that are neither ChapterBean nor
		// CartoonChapter get no data and no listener.
		if (data instanceof ChapterBean) {
			holder.bind(holder, (ChapterBean) data, editMode);
			holder.setListener(new ChapterActionListener(ChapterDownloadAdapter.this));
		} else if (data instanceof CartoonChapter) {
			holder.bind(holder, (CartoonChapter) data, editMode);
			holder.setListener(new CartoonActionListener(ChapterDownloadAdapter.this));
		}
	}

	/**
	 * These static helpers let the listener classes reach the presenter, the edit flag, the items
	 * and the private dispatch methods.
	 */
	public static DownloadDetailPresenter getListener(ChapterDownloadAdapter adapter) {
		return adapter.listener;
	}

	public static boolean isEditMode(ChapterDownloadAdapter adapter) {
		return adapter.editMode;
	}

	public static List getItems(ChapterDownloadAdapter adapter) {
		return adapter.items;
	}

	public static void dispatchSelectedCountOf(ChapterDownloadAdapter adapter) {
		adapter.dispatchSelectedCount();
	}

	public static void dispatchAllCheckedOf(ChapterDownloadAdapter adapter) {
		adapter.dispatchAllChecked();
	}

	public int countChecked() {
		int count = 0;
		for (T item : items) {
			if (item.getCheckedStatus() != 1) {
				continue;
			}
			count++;
		}
		return count;
	}

	public void setEditMode(boolean edit) {
		// With no items the call does nothing, and editMode is not changed either.
		if (null == items) {
			return;
		}
		editMode = edit;
		// Leaving edit mode unchecks every item and reports 0; entering it keeps the current
		// checks.
		if (!edit) {
			for (T item : items) {
				item.setCheckStatus(0);
			}
			checkedCount = 0;
			listener.showProgress(0);

		}
		// Rebinding every row is what hands the new editMode to the holders.
		notifyDataSetChanged();
	}

}
