/*
 * Binds reserved books into list rows and deletes the selected ones on the server. bindView fills
 * each CloudBookViewHolder and attaches the listeners from this package, switching layout between
 * normal and editing mode. In editing mode, taps toggle each item's mSelect flag. onDataChanged
 * then gathers the selected items into a DeleteReserveTask and keeps it in deleteRequest so
 * DeleteCancelListener can cancel it, and DeleteResultListener reports the outcome and posts
 * RefreshRunnable. The presenter set by setPresenter is what the click listeners and the refresh
 * step act through.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cloud3.vo.reserve.CloudBookItem;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.ui.presenter.AlbumPresenter;
import com.torbedor.iReader.ui.view.DrawableCover;

import unnamed.DeleteReserveTask;

public class CloudBookAdapter extends CloudBookAdapter2<CloudBookItem> {
	/**
	 * Read by the click listeners for the activity to launch from, and by RefreshRunnable to
	 * remove deleted items; while null, row taps only change selection.
	 */
	public AlbumPresenter presenter;
	/**
	 * The latest delete task, kept so the progress dialog's cancel callback can reach it; replaced
	 * on each delete.
	 */
	public DeleteReserveTask deleteRequest;

    public CloudBookAdapter(Context context) {
		super(context);
    }

	public void setPresenter(AlbumPresenter presenter) {
		this.presenter = presenter;
	}

	// 删除选中的预订书籍
	@Override
	public void onDataChanged() {
		// Three comma-joined lists built in the same loop, so the n-th entry of each belongs to
		// the same selected item.
		StringBuilder bookId = new StringBuilder();
		StringBuilder channelId = new StringBuilder();
		StringBuilder position = new StringBuilder();
		// A net type of -1 shows the network-error toast and stops before the selection is read or
		// any request is made.
		if (Device.getNetType() == -1) {
			APP.showToast(R.string.tip_net_error);
			return;
		}
		if (items != null && items.size() > 0) {
			int size = items.size();
			for (int i = 0; i < size; i++) {
				CloudBookItem item = items.get(i);
				if (item.mSelect) {
					bookId.append(String.valueOf(item.id));// 书籍ID
					bookId.append(",");
					channelId.append(String.valueOf(item.channelId));
					channelId.append(",");
					position.append(String.valueOf(i));
					position.append(",");
				}
			}
			// The trailing comma is trimmed only when something was selected; for example,
			// selecting items 0 and 2 gives position "0,2".
			if (bookId.length() > 0) {
				bookId = bookId.deleteCharAt(bookId.length() - 1);
				position = position.deleteCharAt(position.length() - 1);
				channelId = channelId.deleteCharAt(channelId.length() - 1);
			}
		}
		// With nothing selected, no dialog is shown and no request is sent.
		if (bookId.length() > 0) {
			// The cancel listener reads deleteRequest at cancel time, so it sees the task assigned
			// just below.
			APP.showProgressDialog(APP.getString(R.string.cloud_book_delete),
					new DeleteCancelListener(this), null);
			deleteRequest = new DeleteReserveTask(bookId.toString(),
					channelId.toString(), position.toString());
			deleteRequest.delete(new DeleteResultListener(this));
		}
	}

	@Override
	public void bindView(CloudBookAdapter2<CloudBookItem>.CloudBookViewHolder holder, final CloudBookItem item) {
		holder.statusView.setBackgroundResource(R.drawable.shape_cloud_button_red_selector);
		holder.statusView.setTextColor(APP.getResources().getColor(R.color.color_common_text_accent));
		holder.setAuthor(item.author, AlbumPresenter.keyword);
		holder.setName(item.name, AlbumPresenter.keyword);
		// The key derived from the cover URL is stored on the holder so CoverImageListener can
		// drop bitmaps that arrive after the row was rebound to another book.
		holder.cacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(item.coverUrl);
		Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(holder.cacheKey);
		Drawable drawable = holder.coverView.getDrawable();
		// Only a DrawableCover is updated; any other drawable is left unchanged.
		if (drawable != null && drawable instanceof DrawableCover) {
			DrawableCover cover = (DrawableCover) drawable;
			// A missing or invalid cached bitmap restarts the placeholder animation and starts an
			// async load; otherwise the cached cover is drawn at once.
			if (BitmapUtil.isInvalid(bitmap)) {
				cover.resetAnim(holder.coverView);
				VolleyLoader.getInstance().get(item.coverUrl, holder.cacheKey, new CoverImageListener(this, holder, cover));
			} else {
				cover.setCover(bitmap);
				cover.invalidateSelf();
			}
		}
		
		holder.statusView.setVisibility(View.GONE);
        // Outside editing, an on-shelf book shows a buy button when both buyText and buyUrl are
        // non-empty, and a plain on-shelf label otherwise.
        if (!editing && item.onShelf) {
            holder.discountView.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(item.buyText) && !TextUtils.isEmpty(item.buyUrl)) {
				holder.discountView.setBackgroundResource(R.drawable.shape_cloud_button_orange_selector);
				holder.discountView.setTextColor(0xFFFCFCFC);
				holder.discountView.setText(item.buyText);
				holder.discountView.setOnClickListener(new BuyClickListener(this, item));
			} else {
				holder.discountView.setBackgroundColor(0x00000000);
				holder.discountView.setTextColor(APP.getResources().getColor(R.color.color_common_text_accent));
				holder.discountView.setText("已上架");
			}
        } else {
			// The click listener is cleared so a recycled row does not keep a buy action from an
			// earlier item.
			holder.discountView.setOnClickListener(null);
			holder.discountView.setVisibility(View.GONE);
        }
		if (editing) {
			holder.timeView.setText(item.reserveTime);
			holder.selectBox.setChecked(item.mSelect);
			holder.selectBox.setVisibility(View.VISIBLE);
			holder.selectBox.setOnClickListener(new SelectClickListener(this, item));
			holder.arrowView.setVisibility(View.INVISIBLE);
		} else {
			String time = String.format("预订时间：" + item.reserveTime);
			// Screens narrower than 720 pixels show only the reserve time, without the label
			// prefix.
			if (metrics.widthPixels < 720) {
				time = item.reserveTime;
			}
			holder.timeView.setText(time);
			holder.arrowView.setVisibility(View.VISIBLE);
			holder.selectBox.setVisibility(View.INVISIBLE);// 使View不显示，但不影响布局。
			holder.selectBox.setChecked(false);
		}
		// This one listener either toggles selection or opens the details page; it checks editing
		// at click time.
		holder.rootView.setOnClickListener(new ItemClickListener(this, item, holder));
	}
}
