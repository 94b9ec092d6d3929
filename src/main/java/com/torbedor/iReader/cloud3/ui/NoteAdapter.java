/*
 * Binds cloud book rows and runs the list's batch actions. bindView marks books found in the local
 * database as on the shelf and shows the date. It sets up either the selection controls or the
 * status button. The cover is loaded from a local cover path or from the network. onTextClick
 * picks the button's label and style from the book's kind, download status and shelf state.
 * onDataChanged deletes the selected books with BookDeleteTask, and onFragmentEvent adds the items
 * to the shelf with BookImportThread behind a progress dialog.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cloud3.vo.CloudBookInfo;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.ui.presenter.AlbumPresenter;
import com.torbedor.iReader.ui.view.DrawableCover;

import java.util.List;

import clouddownload.DownloadInfo2;
import unnamed.BookDeleteTask;
import unnamed.BookDownloadManager;
import unnamed.BookImportThread;
import unnamed.BookOpener2;
import unnamed.BookshelfSyncManager;

/**
 * 云书籍的适配器
 */
public class NoteAdapter extends CloudBookAdapter2<CloudBookInfo> {

	/** 删除的任务 */
	public BookDeleteTask deleteTask;
	/** 加入书架的任务 */
	public BookImportThread downloadTask;
	/** 删除回调 */
	public BookDeleteTask.DeleteCallback deleteCallback = new DeleteResultListener2(this);
	
	/**
	 * The delete callback field is created with this adapter, so every delete task started here
	 * reports to the same DeleteResultListener2.
	 */
	public NoteAdapter(Context context) {
		super(context);
	}

	public static BookDeleteTask getDeleteTask(NoteAdapter adapter) {
		return adapter.deleteTask;
	}

	public static BookImportThread getDownloadTask(NoteAdapter adapter) {
		return adapter.downloadTask;
	}

	@Override
	public void onDataChanged() {
		// A net type of -1 stops the delete before any item is examined, with only a network-error
		// toast.
		if (Device.getNetType() == -1) {
			APP.showToast(R.string.tip_net_error);
			return ;
		}
		// Used as a flag: it becomes 1 when at least one selected book is skipped.
		int deleteCount = 0;
		StringBuilder buildDel = new StringBuilder();
        StringBuilder buildDelPosition = new StringBuilder();
		List<CloudBookInfo> list = items;
		if(list != null && list.size()>0){
			for(int i=0, N=items.size();i<N;i++){
				CloudBookInfo e = items.get(i);
				if(e.mSelect){
					// A selected book is skipped while its file has a download entry or
					// BookOpener2 reports it busy.
					if(BookDownloadManager.getInstance().getDownloadInfo(e.getFilePath()) != null || BookOpener2.isBusy(e.bookId)){
						deleteCount = 1;
					} else {
						// Ids and positions are joined in parallel: selected rows 0 and 2 with ids
						// 11 and 13 give "11,13" and "0,2".
						buildDel.append(String.valueOf(e.bookId)).append(",");
                        buildDelPosition.append(String.valueOf(i)).append(",");
					}
				}
			}
			if(buildDel.length()>0) {
			    // Both builders gain one comma per kept book, so trimming the last character of
			    // each is only done when at least one book was kept.
			    buildDel.deleteCharAt(buildDel.length()-1);
			    buildDelPosition.deleteCharAt(buildDelPosition.length()-1);
			}
		}
		// Deleting and warning are independent: a mix of free and busy selected books both starts
		// the task and shows the tip.
		if(buildDel.length()>0){
			APP.showProgressDialog(APP.getString(R.string.cloud_book_delete), new DownloadCancelListener(this), null);
			deleteTask = new BookDeleteTask(buildDel.toString(), buildDelPosition.toString());
			deleteTask.deleteBooks(deleteCallback);
        }
		if(deleteCount == 1){
			APP.showToast(R.string.cloud_book_delete_tips);
		}
	}

	/**
	 * Linear search over the shown items; returns the first book whose file path equals path, or
	 * null when none matches.
	 */
	public CloudBookInfo findByFilePath(String path) {
		int count = getCount();
		for (int i = 0; i < count; i++) {
			CloudBookInfo c = itemAt(i);
			if (c.getFilePath().equals(path)) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Puts a book into the shown list (once) and redraws it; the cloud screen calls it when a
	 * tapped book joins the shelf while the list shows that kind of book.
	 */
	public void addBook(CloudBookInfo book) {
		// Creates the list when no data has been set yet, so the first added book has somewhere to
		// go.
		if (items == null) {
			items = new java.util.ArrayList<CloudBookInfo>();
		}
		// Duplicates are detected with contains, so an equal book already listed is not added
		// again, but the list is still redrawn.
		if (!items.contains(book)) {
			// New books go to the top of the list.
			items.add(0, book);
			if (selectionListener != null) {
				// Tells the listener the list is no longer empty.
				selectionListener.onListEmptyChanged(false);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Counts every listed book whose shelf flag is false, selected or not; returns 0 when there is
	 * no list.
	 */
	public int countNotInBookshelf() {
		if(items == null){
			return 0;
		}
		int selected = 0;
		for(int i=0, N=items.size();i<N;i++){
			CloudBookInfo e = items.get(i);
			if(!e.mIsInBookShelf ){
				selected++;
			}
		}
		return selected;
	}
	
	@Override
	public void bindView(CloudBookAdapter2<CloudBookInfo>.CloudBookViewHolder holder, CloudBookInfo data) {
		if(data.mIsInBookShelf == false){
			// The lookup is by book id only. When it finds a shelf record, the book is marked as
			// on the shelf and takes that record's file path if the path contains a dot.
			BookItem bkItem = DBAdapter.getInstance().queryBookID(data.bookId);
			if(bkItem != null){
				data.mIsInBookShelf = true;
				if (bkItem.mFile != null && bkItem.mFile.contains(".")) {
					data.setFilePath(bkItem.mFile);
				}
			}else{
				data.mIsInBookShelf = false;
			}
		}
		holder.setAuthor(data.author, AlbumPresenter.keyword);
		holder.setName(PATH.getBookNameNoQuotation(data.getBookName()), AlbumPresenter.keyword);
		// updateTime is used directly as milliseconds, unlike the album's seconds field.
		date.setTime(data.updateTime);
		String dateTime = dateFormat.format(date);
		if(editing){
			holder.timeView.setText(dateTime);
			if (data.mIsInBookShelf) {
				holder.includeView.setVisibility(View.VISIBLE);
			} else {
				holder.includeView.setVisibility(View.INVISIBLE);
			}
			holder.selectBox.setChecked(data.mSelect);
			holder.selectBox.setVisibility(View.VISIBLE);
			
			holder.selectBox.setOnClickListener(new NoteAddClickListener(this, data));
			holder.statusView.setVisibility(View.GONE);
			holder.rootView.setOnClickListener(new NoteSelectClickListener(this, data, holder));
		}else{
			// The format string comes from resources and receives the formatted date.
			String text = String.format(context.getResources().getString(R.string.cloud_buyBookTime), dateTime);
			if(metrics.widthPixels < 720){
				text = dateTime;
			}
			holder.timeView.setText(text);
			holder.statusView.setVisibility(View.VISIBLE);
			// The status button's label and style are set by onTextClick for this book.
			onTextClick(holder.statusView, data);
			holder.includeView.setVisibility(View.INVISIBLE);
			holder.selectBox.setVisibility(View.INVISIBLE);
			holder.selectBox.setChecked(false);
			holder.statusView.setTag(data);
			// The shared click listener handles the status button; it can read the book from the
			// tag set just above.
			holder.statusView.setOnClickListener(itemClickListener);
			holder.rootView.setOnClickListener(new NoteItemClickForwarder(this));
		}
		// A book whose file exists uses its local cover path as the key; otherwise the key is the
		// cover URL built for type 9 and the book id.
		if(FILE.isExist(data.getFilePath())){
			holder.cacheKey = PATH.getBookCoverPath(data.getFilePath());
		}else{
			holder.cacheKey = BookshelfSyncManager.getCoverUrl(9, data.bookId);
		}
		Bitmap cache = VolleyLoader.getInstance().getCachedBitmap(holder.cacheKey);
		Drawable temp = holder.coverView.getDrawable();
		if (temp != null && temp instanceof DrawableCover){
			DrawableCover d = (DrawableCover)temp;
			if(BitmapUtil.isInvalid(cache)){
				d.resetAnim(holder.coverView);
				String id = String.valueOf(data.bookId);
				if (!StringUtils2.isEmpty(id)) {
					// The request uses the cover download URL plus common parameters, while
					// results are matched by holder.cacheKey rather than by this URL.
					String url = URL.URL_COVER_DOWNLOAD + id;
					url = URL.appendURLParam(url);
					VolleyLoader.getInstance().get(url, holder.cacheKey, new CoverImageListener3(this, holder, d));
				}
			}else{
				d.setCover(cache);
				d.invalidateSelf();
			}
		}
	}

	@Override
	public void onTextClick(TextView textView, CloudBookInfo data) {
		// A status of 0 is resolved here. It becomes 4 when the file exists, or takes the status
		// of a pending download. If neither applies, it stays 0 and is checked again on the next
		// bind.
		if(data.downloadStatus == 0){
			// 初始化下载状态
			String filePath = data.getFilePath();
			if(FILE.isExist(filePath)) {
				data.downloadStatus = 4;
			} else {
				DownloadInfo2 temDownloadInfo = BookDownloadManager.getInstance().getDownloadInfo(filePath);
				if (temDownloadInfo != null) {
					data.downloadStatus = temDownloadInfo.status;
				}
			}
		}
		String text;
		int textColor;
		int backgroundRes;
		// Cartoons ignore download status and only show open or add.
		if (CartoonHelper.isCartoon(data.bookType)){
			if (data.mIsInBookShelf) {
				text = APP.getString(R.string.plugin_open);
				textColor = context.getResources().getColor(R.color.colorOther4);
				backgroundRes = R.drawable.shape_cloud_button_blue_selector;
			} else {
				text = APP.getString(R.string.add_to_bookshelf);
				textColor = context.getResources().getColor(R.color.color_common_text_accent);
				backgroundRes = R.drawable.shape_cloud_button_red_selector;
			}
		}else{
			int status = data.downloadStatus;
			if (status == 1 || status == 3) {
				// 下载中或等待中
				text = context.getString(R.string.cloud_down_ing);
				textColor = context.getResources().getColor(R.color.color_common_text_accent);
				backgroundRes = R.color.transparent;
			} else if (status == 4) {
				if (data.mIsInBookShelf) {
					text = APP.getString(R.string.plugin_open);
					textColor = context.getResources().getColor(R.color.colorOther4);
					backgroundRes = R.drawable.shape_cloud_button_blue_selector;
				} else {
					text = context.getString(R.string.add_to_bookshelf);
					textColor = context.getResources().getColor(R.color.color_common_text_accent);
					backgroundRes = R.drawable.shape_cloud_button_red_selector;
				}
			} else {
				// For any other status, an on-shelf book shows the download label.
				if (data.mIsInBookShelf) {
					text = APP.getString(R.string.plugin_down);
					textColor = context.getResources().getColor(R.color.colorOther4);
					backgroundRes = R.drawable.shape_cloud_button_blue_selector;
				} else {
					text = context.getString(R.string.add_to_bookshelf);
					textColor = context.getResources().getColor(R.color.color_common_text_accent);
					backgroundRes = R.drawable.shape_cloud_button_red_selector;
				}
			}
		}
		textView.setBackgroundResource(backgroundRes);
		textView.setText(text);
		textView.setTextColor(textColor);
	}

	@Override
	public void onFragmentEvent(CloudFragment.FragmentEvent event) {
		APP.showProgressDialog(APP.getString(R.string.cloud_book_add_bookshelf), new ProgressCancelListener2(this), null);
		// The task is kept in the field so the dialog's cancel callback can reach it through
		// getDownloadTask.
		downloadTask = new BookImportThread(event, items);
		downloadTask.start();
	}
	
}
