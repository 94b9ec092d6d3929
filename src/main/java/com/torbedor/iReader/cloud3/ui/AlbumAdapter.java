/*
 * Binds album rows of the cloud list and starts the batch add to the bookshelf. bindView sets the
 * status button from the album's shelf state and loads the cover from the bitmap cache or the
 * network. It then wires the row for one of two modes. In edit mode, the check box and the row
 * toggle selection. Otherwise, the status button opens or adds the album and a row tap is
 * forwarded to the selection listener. onFragmentEvent runs the add task behind a progress dialog,
 * and ProgressCancelListener can stop that task through downloadTask.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cloud3.vo.Album;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.ui.presenter.AlbumPresenter;
import com.torbedor.iReader.ui.view.DrawableCover;

import unnamed.AlbumStatisticsThread;
import unnamed.BookshelfSyncManager;

/**
 * 节目的适配器
 */
public class AlbumAdapter extends CloudBookAdapter2<Album> {
	
	/** 加入书架的任务 */
	public AlbumStatisticsThread downloadTask;

	/** 专辑的业务层 */
	public AlbumPresenter presenter;

	public AlbumAdapter(Context context) {
		super(context);
	}

	/**
	 * Static accessor used by ProgressCancelListener to reach the running task; it returns null
	 * until onFragmentEvent has run once.
	 */
	public static AlbumStatisticsThread getDownloadTask(AlbumAdapter adapter) {
		return adapter.downloadTask;
	}

	/**
	 * Used by AlbumOpenClickListener to open albums, so setPresenter must have been called before
	 * any status button is clicked.
	 */
	public static AlbumPresenter getPresenter(AlbumAdapter adapter) {
		return adapter.presenter;
	}

	/**
	 * 设置专辑页面的业务层
	 */
	public void setPresenter(AlbumPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void bindView(CloudBookAdapter2<Album>.CloudBookViewHolder holder, Album data) {
		// The database is only queried while the flag is false; once an album is marked as on the
		// shelf it keeps that state for later binds without another lookup.
		if (data.mIsInBookShelf == false) {
			if (DBAdapter.getInstance().queryBookID(data.id, data.type) != null) {
				data.mIsInBookShelf = true;
				holder.statusView.setText(APP.getString(R.string.plugin_open));
				holder.statusView.setBackgroundResource(R.drawable.shape_cloud_button_blue_selector);
				holder.statusView.setTextColor(APP.getResources().getColor(R.color.colorOther4));
			} else {
				data.mIsInBookShelf = false;
				holder.statusView.setText(APP.getString(R.string.add_to_bookshelf));
				holder.statusView.setBackgroundResource(R.drawable.shape_cloud_button_red_selector);
				holder.statusView.setTextColor(APP.getResources().getColor(R.color.color_common_text_accent));
			}
		} else {
			holder.statusView.setText(APP.getString(R.string.plugin_open));
			holder.statusView.setBackgroundResource(R.drawable.shape_cloud_button_blue_selector);
			holder.statusView.setTextColor(APP.getResources().getColor(R.color.colorOther4));
		}

        holder.setAuthor(data.author, AlbumPresenter.keyword);
		holder.setName(PATH.getBookNameNoQuotation(data.name), AlbumPresenter.keyword);
		holder.voiceIcon.setVisibility(View.VISIBLE);

		// The key is a hash of the cover URL built from type and id; it is stored on the holder so
		// CoverImageListener2 can drop responses meant for a row that has since been rebound.
		holder.cacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(BookshelfSyncManager.getCoverUrl(data.type, data.id));
		Bitmap cache = VolleyLoader.getInstance().getCachedBitmap(holder.cacheKey);
		Drawable temp = holder.coverView.getDrawable();
		// Only a DrawableCover is updated; any other drawable leaves the cover untouched and no
		// load is started.
		if (temp != null && temp instanceof DrawableCover){
			DrawableCover d = (DrawableCover)temp;
			if(BitmapUtil.isInvalid(cache)){
				d.resetAnim(holder.coverView);
				VolleyLoader.getInstance().get(BookshelfSyncManager.getCoverUrl(data.type, data.id), holder.cacheKey, new CoverImageListener2(this, holder, d));
			}else{
				d.setCover(cache);
				d.invalidateSelf();
			}
		}
		
		// assetsTime is in seconds while Date expects milliseconds, so 90 becomes 90000.
		date.setTime(data.assetsTime * 1000L);
		String dateTime = dateFormat.format(date);
		if (editing) {
			holder.timeView.setText(dateTime);
			if (data.mIsInBookShelf) {
				holder.includeView.setVisibility(View.VISIBLE);
			} else {
				holder.includeView.setVisibility(View.INVISIBLE);
			}
			holder.selectBox.setChecked(data.mSelect);
			holder.selectBox.setVisibility(View.VISIBLE);
			// A new listener is made on each bind so it holds the album now shown, since holders
			// are reused across rows.
			holder.selectBox.setOnClickListener(new AddToBookshelfClickListener(this, data));
			holder.statusView.setVisibility(View.GONE);
			holder.rootView.setOnClickListener(new AlbumSelectClickListener(this, data, holder));
		} else {
			String text = String.format("购买时间：%s", dateTime);
			// On screens narrower than 720 pixels the purchase-time prefix is dropped and only the
			// date text is shown.
			if (metrics.widthPixels < 720) {
				text = dateTime;
			}
			holder.timeView.setText(text);
			holder.includeView.setVisibility(View.INVISIBLE);
			holder.selectBox.setVisibility(View.INVISIBLE);
			holder.selectBox.setChecked(false);
			holder.statusView.setVisibility(View.VISIBLE);
			holder.statusView.setTag(data);
			holder.statusView.setOnClickListener(new AlbumOpenClickListener(this, data, holder));
			// In normal mode a row tap does not toggle selection; it is only forwarded.
			holder.rootView.setOnClickListener(new AlbumItemClickForwarder(this));
		}
	}

	/**
	 * 批量加入书架
	 */
	@Override
	public void onFragmentEvent(CloudFragment.FragmentEvent event) {
		APP.showProgressDialog(APP.getString(R.string.cloud_book_add_bookshelf), new ProgressCancelListener(this), null);
		// The task is stored in the field so the dialog's cancel callback can find it and stop it.
		downloadTask = new AlbumStatisticsThread(event, items);
		downloadTask.start();
	}
	
}
