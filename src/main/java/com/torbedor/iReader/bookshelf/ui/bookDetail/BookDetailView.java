/*
 * Shows one shelf book as a card with its cover, title, author, format and file size, all loaded
 * from the database by id while the view is being constructed. Each constructor inflates the
 * layout before calling bindBook, so the child views exist by the time they are filled. When the
 * book has a positive mBookID, the card and its text fields send taps to BookDetailClickListener.
 * That listener reads the listener set through setListener only at click time, so setting it after
 * construction still works.
 */
package com.torbedor.iReader.bookshelf.ui.bookDetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SelectedView;

import java.io.File;

import unnamed.BookshelfSyncManager;

@SuppressLint("ViewConstructor")
public class BookDetailView extends FrameLayout {

	public TextView nameView, authorView, typeView, sizeView;
	public ImageView arrowView;
	public BookItem bookItem;
	/**
	 * This placeholder for missing values is read from resources in initViews, before bindBook
	 * uses it.
	 */
	public String unknowInfo;
	public OnDetailClickListener listener;
	/**
	 * One instance, bound to this card, serves the card and all four text fields.
	 */
	public View.OnClickListener clickListener = new BookDetailClickListener(this);
	public SelectedView coverView;
	/**
	 * This is set in bindBook to the directory that contains the book file.
	 */
	public String parentPath;
	public View contentView;

	public BookDetailView(Context context, Long bookId) {
		super(context);
		initViews(context);
		bindBook(bookId);

	}

	public static OnDetailClickListener getListener(BookDetailView view) {
		return view.listener;
	}

	public BookDetailView(Context context, AttributeSet attrs, Long bookId) {
		super(context, attrs);
		initViews(context);
		bindBook(bookId);
	}

	public BookDetailView(Context context, AttributeSet attrs, int defStyle, Long bookId) {
		super(context, attrs, defStyle);
		initViews(context);
		bindBook(bookId);
	}

	private void initViews(Context context) {
		unknowInfo = context.getResources().getString(R.string.book_detail_unknow_info);
		ViewGroup v = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.book_detail_view, this, true);
		nameView = (TextView) v.findViewById(R.id.bookdetaild_name);
		authorView = (TextView) v.findViewById(R.id.bookdetaild_author);
		typeView = (TextView) v.findViewById(R.id.bookdetaild_type);
		sizeView = (TextView) v.findViewById(R.id.bookdetaild_filelength);
		arrowView = (ImageView) v.findViewById(R.id.icon_right);
		coverView = (SelectedView) v.findViewById(R.id.Cover_detail_image);
	}

	/**
	 * Loads the book with the given id and fills in the detail views.
	 *
	 * @param bookId book id
	 */
	@SuppressLint({ "DefaultLocale", "SdCardPath", "RtlHardcoded" })
	public void bindBook(Long bookId) {
		// A null bookId throws when it is unboxed. If no book is found, the card stays blank and
		// gets no click handling.
		bookItem = DBAdapter.getInstance().queryBook(bookId.longValue());
		if (bookItem == null) {
			return;
		}

		// Only a positive mBookID gets the ripple background, the click handlers and a visible
		// arrow; any other id clears the background and hides the arrow.
		if (bookItem != null && bookItem.mBookID > 0) {
			setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_water_wave_rectangle));
			setOnClickListener(clickListener);
			nameView.setOnClickListener(clickListener);
			authorView.setOnClickListener(clickListener);
			typeView.setOnClickListener(clickListener);
			sizeView.setOnClickListener(clickListener);
			arrowView.setVisibility(VISIBLE);
		} else {
			setBackgroundDrawable(null);
			arrowView.setVisibility(GONE);
		}

		if (bookItem == null) {
			return;
		}
		File f = new File(bookItem.mFile);
		parentPath = f.getParent();
		// The cover file stored for the book path is preferred. If that file is missing, the code
		// falls back to a download cache path derived from the cover URL for the book's type and
		// id.
		String coverpath = PATH.getBookCoverPath(bookItem.mFile);
		if (!FILE.isExist(coverpath)) {
			coverpath = FileDownloadConfig.getDownloadFullIconPathHashCode(BookshelfSyncManager.getCoverUrl(bookItem.mType, bookItem.mBookID));
		}
		// A non-blank stored mCoverPath is kept, and the computed path is written back onto
		// bookItem only when the stored one is blank.
		if (StringUtils2.isBlank(bookItem.mCoverPath)) {
			bookItem.mCoverPath = coverpath;
		}
		Bitmap bmp = null;
		if (bookItem != null && !TextUtils.isEmpty(bookItem.mCoverPath)) {
			bmp = VolleyLoader.getInstance().get(bookItem.mCoverPath, BookImageView.bf, BookImageView.bg);
		}
		// When no bitmap comes back from the cache, the cover draws the book name instead of an
		// image.
		if (BitmapUtil.isEmpty(bmp)) {
			coverView.setFont(bookItem.mName, 0);
		}

		coverView.setNameTopPadding(Util.dipToPixel(getContext(), 8));
		coverView.setSrcBitmap(bmp);
		coverView.setSelectedGravity(Gravity.RIGHT | Gravity.TOP);
		coverView.changeSelectedStatus(true);

		nameView.setText(formatTitle(bookItem.mName));
		String author = String.format(APP.getString(R.string.bookshelf__detial_view__author), valueOrUnknown(bookItem.mAuthor));
		authorView.setText(Html.fromHtml(author));
		String typeString = formatFileType(bookItem.mType);
		String format = String.format(APP.getString(R.string.bookshelf__detial_view__format), valueOrUnknown(typeString));
		typeView.setText(Html.fromHtml(format));

		if (bookItem.mFile != null && bookItem.mFile.startsWith("/data/data/")) {
			APP.getString(R.string.phone_memory);
		}

		if (bookItem.mLastPageTitle == null) {
			bookItem.mLastPageTitle = unknowInfo;
		}
		int resCoding = R.array.charset_array;
		int resResource = R.array.charset_value;
		String str = bookItem.mCharset;
		int k = Util.getResArrayIndex(getContext(), resResource, str);
		if (k >= 0) {
			Util.getResArrayValue(getContext(), resCoding, k);
		}
		String fileLength = "";
		// Sizes under 1024 KB are shown in KB and larger ones in MB, both with two decimals. For
		// example, 3,145,728 bytes is 3072.0 KB, which shows as 3.00MB. A file that does not exist
		// shows the placeholder.
		if (f.exists()) {
			double fileL = f.length() / 1024.0;
			if (fileL < 1024) {
				fileLength += String.format("%.2fKB", fileL);
			} else {
				fileLength += String.format("%.2fMB", fileL / 1024);
			}
		} else {
			fileLength += getContext().getResources().getString(R.string.book_detail_unknow_info);
		}

		String size = String.format(APP.getString(R.string.bookshelf__detial_view__size), fileLength);
		sizeView.setText(Html.fromHtml(size));
	}

	/**
	 * Both null and the empty string become the placeholder.
	 */
	private String valueOrUnknown(String value) {
		return value == null || value.equals("") ? unknowInfo : value;
	}

	/**
	 * Maps mType codes to a format label. Type 1 takes the file extension in upper case, or TXT
	 * when the file has none, and any code not listed gives the placeholder.
	 */
	private String formatFileType(int type) {
		String result = unknowInfo;
		switch (type) {
		case 1:
			String ext = FILE.getExt(bookItem.mFile);
			if (TextUtils.isEmpty(ext)) {
				result = "TXT";
			} else {
				result = ext.toUpperCase();
			}
			break;
		case 2:
			result = "UMD";
			break;
		case 5:
		case 24:
			result = "EPUB";
			break;
		case 6:
			result = "IMG";
			break;
		case 7:
			result = "PDB";
			break;
		case 8:
			result = "EBK2";
			break;
		case 9:
		case 10:
			result = "EBK3";
			break;
		case 25:
			result = "MOBI";
			break;
		default:
			break;
		}
		return result;
	}

	private String formatTitle(String name) {
		// An empty name shows the placeholder, and a name that already starts with 《 is not
		// wrapped a second time.
		if (StringUtils2.isEmpty(name)) {
			return unknowInfo;
		}
		// Types 26 and 27 show the name in title brackets
		return (bookItem.mType == 26 || bookItem.mType == 27) && !name.startsWith("《") ? "《" + name + "》"
				: name;
	}

	public void setListener(OnDetailClickListener listener) {
		this.listener = listener;
	}

	public interface OnDetailClickListener {
		void onDetailClick();
	}
}
