/*
 * Backs a RecyclerView of downloaded voice albums and cartoon books, with an edit mode for
 * checking rows. It creates a holder per item type and binds rows with action listeners that call
 * back through the static helpers. The checked count and the all-checked flag are sent to a
 * DownloadPresenter2. Check state is stored on the items, and status 1 means checked. The counting
 * and edit-mode methods return early while items is null.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.batch.model.VoiceAlbumInfo;
import com.torbedor.iReader.cartoon.CartoonDownloadBook;

import java.util.List;

import unnamed.DownloadPresenter2;

public class VoiceAlbumDownloadAdapter<T extends DownloadData> extends RecyclerView.Adapter {

	public static final int TYPE_VOICE_ALBUM = 0x0001;
	public static final int TYPE_CARTOON = 0x0002;

	public List<T> items;
	public DownloadPresenter2 listener;
	public Context context;

	public boolean editMode = false;

	public int checkedCount;

	public VoiceAlbumDownloadAdapter(Context context, DownloadPresenter2 listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return null != items ? items.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// VoiceAlbumInfo and any unknown type share TYPE_VOICE_ALBUM; only CartoonDownloadBook
		// gets TYPE_CARTOON.
		if (items.get(position) instanceof VoiceAlbumInfo) {
			return TYPE_VOICE_ALBUM;
		} else if (items.get(position) instanceof CartoonDownloadBook) {
			return TYPE_CARTOON;
		}
		return TYPE_VOICE_ALBUM;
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
		if (items == null) return;
		boolean allChecked = true;
		for (T item : items) {
			if (item.getCheckedStatus() == 0) {
				allChecked = false;
				break;
			}
		}
		// A missing presenter skips the callback, and an empty list reports all checked.
		if (listener != null)
			listener.setLoading(allChecked);
	}

	private void dispatchSelectedCount() {
		if (listener != null)
			listener.updateProgress(countChecked());
	}


	public void setItems(List<T> mItems, boolean allChecked) {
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

	public int countChecked() {
		if (items == null) return 0;
		int count = 0;
		for (T item : items) {
			if (item.getCheckedStatus() == 1) {
				count++;
			}
		}
		return count;
	}

	public void setAllChecked(boolean checked) {
		checkedCount = 0;
		// checkedCount is cleared before the null check, so a call with no items still leaves it
		// at 0.
		if (items == null) return;
		for (T item : items) {
			item.setCheckStatus(checked ? 1 : 0);
			if (checked) {
				checkedCount++;
			}
		}
		listener.updateProgress(checkedCount);
	}

	public BaseDownloadViewHolder createItemHolder(ViewGroup viewHolder, int viewType) {
		// The parent argument is ignored, and each holder gets a fresh DownloadItemLayout.
		DownloadItemLayout container = new DownloadItemLayout(context);
		switch (viewType) {
			case TYPE_VOICE_ALBUM:
				return new VoiceAlbumAdapter(context, container);
			case TYPE_CARTOON:
				return new CartoonChapterAdapter(context, container);
			default:
				return new VoiceAlbumAdapter(context, container);
		}

	}

	/**
	 * Only VoiceAlbumInfo and CartoonDownloadBook rows get data and a listener, and each bind
	 * creates a new listener.
	 */
	public void bindItem(BaseDownloadViewHolder holder, int position) {
		DownloadData data = items.get(position);
		if (data instanceof VoiceAlbumInfo) {
			holder.bind(holder, (VoiceAlbumInfo) data, editMode);
			holder.setListener(new VoiceAlbumActionListener(VoiceAlbumDownloadAdapter.this));
		} else if (data instanceof CartoonDownloadBook) {
			holder.bind(holder, (CartoonDownloadBook) data, editMode);
			holder.setListener(new CartoonAlbumActionListener(VoiceAlbumDownloadAdapter.this));
		}
	}

	public static DownloadPresenter2 getListener(VoiceAlbumDownloadAdapter adapter) {
		return adapter.listener;
	}

	public static boolean isEditMode(VoiceAlbumDownloadAdapter adapter) {
		return adapter.editMode;
	}

	public static void dispatchSelectedCountOf(VoiceAlbumDownloadAdapter adapter) {
		adapter.dispatchSelectedCount();
	}

	public static void dispatchAllCheckedOf(VoiceAlbumDownloadAdapter adapter) {
		adapter.dispatchAllChecked();
	}

	/**
	 * Returns the list field itself, not a copy.
	 */
	public List<T> getItems() {
		return items;
	}

	public void setEditMode(boolean edit) {
		if (null == items) {
			return;
		}
		editMode = edit;
		// Turning edit mode off clears every check and reports 0 to the presenter; turning it on
		// keeps the existing checks.
		if (!edit) {
			for (T item : items) {
				item.setCheckStatus(0);
			}
			checkedCount = 0;
			listener.updateProgress(0);
		}
		// notifyDataSetChanged rebinds all rows so each holder picks up editMode.
		notifyDataSetChanged();
	}

}
