/*
 * Installs bundled books, theme files and template pages into storage and records which shelf
 * books came from that bundle. initInternalBooks must run before insertInternalBooks: it restores
 * the saved book-ID set, reloads the book list from the raw XML resource, and sets needsUpdate by
 * comparing the stored list version with booksVersion. insertInternalBooks then copies listed
 * books out of assets where needed, registers them in the database, and saves the comma-joined ID
 * set. It also stores the new version, but only when every item got through. containsBookId and
 * appendInternalSrc read that ID set to tag URLs of bundled books.
 */
package unnamed;

import android.text.TextUtils;

import app.localfile.LocalFile;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookShelfStatus;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StorageUtil;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public final class FileInternalManager {
	/**
	 * Set by getInstance on first use and returned unchanged afterwards.
	 */
	public static FileInternalManager instance = null;
	/**
	 * Book entries from the last loadBookList call; insertInternalBooks walks them, and clears
	 * them when no update is needed.
	 */
	public List<InternalBook> items = new ArrayList<InternalBook>();
	/**
	 * IDs of books that insertInternalBooks actually added to the database; created on the first
	 * insert run and never cleared here.
	 */
	public List<Integer> bookIds;
	/**
	 * String book IDs checked by containsPresetId; emptied at the start of each loadBookList.
	 */
	public List<String> presetIds = new ArrayList<String>();
	/**
	 * Version of the bundled list, compared with the stored file_internal_books_ver to decide
	 * needsUpdate, and stored once every item is processed.
	 */
	public int booksVersion;
	/**
	 * Set by initInternalBooks; while false, insertInternalBooks only clears items and returns.
	 */
	public boolean needsUpdate = false;
	/**
	 * Non-zero bundled book IDs as strings, saved comma-joined under file_internal_books in
	 * SPHelperTemp and restored from there by initInternalBooks.
	 */
	public HashSet<String> bookIdSet = new HashSet<String>();

	public static FileInternalManager getInstance() {

		if (instance == null) {
			synchronized (FileInternalManager.class) {
				instance = new FileInternalManager();
			}
		}
		return instance;
	}

	/**
	 * Static accessors that take the manager as an argument; setBooksVersion returns the value it
	 * stored.
	 */
	public static int setBooksVersion(FileInternalManager manager, int version) {
		manager.booksVersion = version;
		return version;
	}

	public static List getItems(FileInternalManager manager) {
		return manager.items;
	}

	/**
	 * Empties items and presetIds, then parses the raw internal_books resource with a SAX handler
	 * given this manager. A parse error is logged, leaving the lists as the handler left them, and
	 * the stream is closed either way.
	 */
	public final void loadBookList() {
		items.clear();
		presetIds.clear();
		InputStream is = null;
		try {
			is = APP.getAppContext().getResources().openRawResource(R.raw.internal_books);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			parser.parse(is, new InternalBooksHandler(this));
		} catch (Exception ex) {
			LOG.E("log", ex.getMessage());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					LOG.E("log", e.getMessage());
				}
			}
		}
	}

	public static List getPresetIds(FileInternalManager manager) {
		return manager.presetIds;
	}

	/**
	 * Does nothing but clear items unless needsUpdate was set by initInternalBooks.
	 */
	public synchronized void insertInternalBooks() {
		if (!needsUpdate) {
			items.clear();
			return;
		}
		// Loop bound fixed before the loop; count is compared with it at the end to tell whether
		// every item got through.
		int soLuong = (items == null ? 0 : items.size());
		if (bookIds == null) {
			bookIds = new ArrayList<Integer>();
		}
		int count = 0;

		try {
			for (int iLoop = 0; iLoop < soLuong; iLoop++) {

				InternalBook item = items.get(iLoop);
				// A null entry ends the loop early, so count stays below soLuong and the version
				// is not saved.
				if (item == null) {
					break;
				}
				// Only an internalFlag of exactly "1" marks an internal-storage book; any other
				// value, null included, needs writable external storage, and such items are
				// skipped and not counted when it is missing.
				boolean forVip = item.internalFlag != null && item.internalFlag.equals("1");
				if (!forVip && (!StorageUtil.isAvailable() || !StorageUtil.isWritable())) {
					continue;
				}

				String dir = null;
				// Type 4 books go to a per-book directory keyed by the parsed bookId, which must
				// be numeric; an internal-flagged type 4 item is skipped.
				if (item.resourceType == 4) {
					if (forVip) {
						continue;
					}
					int id = Integer.parseInt(item.bookId);
					dir = PATH.getSerializedEpubBookDir(id);
				} else {
					if (forVip) {
						dir = PATH.getBookDirInternal();
					} else {
						dir = PATH.getBookDir();
					}
				}

				final String coverRootDir = forVip ? PATH.getCoverDirInternal(): PATH.getCoverDir();
				File bookFile = new File(dir);
				// If the target directory cannot be made, the whole run stops here, so neither the
				// ID set nor the version is saved.
				if (!bookFile.exists() && !bookFile.mkdirs()) {
					// 创建文件夹失败
					return;
				}
				String filePath = dir + item.fileName;
				BookItem book = new BookItem(filePath);
				// fileName must contain a dot; the name is everything before the last one, e.g.
				// "abc.v2.epub" gives "abc.v2".
				String bookName = item.fileName.substring(0, item.fileName.lastIndexOf("."));
				book.mName = Util.getClearBookName(bookName);
				book.mAuthor = "";
				book.mCharset = "UTF-16LE";

				book.mType = LocalFile.getTypeFromPath(item.fileName);
				book.mResourceType = item.resourceType;
				book.mShelfHide = item.hidden == 1;
				String coverPath;
				// An empty bookId becomes 0, which keeps the item out of bookIdSet.
				book.mBookID = TextUtils.isEmpty(item.bookId) ? 0 : Integer.parseInt(item.bookId);
				book.mResourceId = item.resourceId;
				book.mResourceName = item.resourceName;
				// Types 26 and 27 name the cover after the hash of the ID string, e.g. ID 5 gives
				// "5".hashCode() = 53, so coverRootDir + "53.jpg"; cartoons use the asset name and
				// others the book file name, each with .jpg.
				if (book.mType == 26 || book.mType == 27) {
					coverPath = coverRootDir + String.valueOf(book.mBookID).hashCode() + ".jpg";
				} else {
					coverPath = coverRootDir + (CartoonBookParser.isCartoon(item.resourceType) ? FILE.getNameNoPostfix(item.assetPath) + ".jpg" : FILE.getNameNoPostfix(filePath) + ".jpg");
				}
				book.mCoverPath = coverPath;
				book.mBookSrc = 3;

				File file = new File(filePath);
				// The asset is copied only when the target file is absent and the book is neither
				// a cartoon nor type 26/27; type 4 assets are zip archives unpacked by
				// unzipEpubBook.
				if (!file.exists() && !CartoonBookParser.isCartoon(item.resourceType) && book.mType != 26 && book.mType != 27) {
					InputStream is = APP.getAppContext().getAssets().open(item.assetPath);
					if (item.resourceType == 4) {
						unzipEpubBook(is, book);
					} else {
						FILE.writeFile(is, filePath);
					}
					if (is != null) {
						is.close();
					}
				}

				file = new File(coverPath);
				boolean coverExist = file.exists();

				DBAdapter mgr = DBAdapter.getInstance();
				int maxOrder = mgr.queryFirstOrder();
				long id = -1;

				// Rows are written only while the iReader_version preference is empty; otherwise
				// id stays -1 and the book is not added to bookIds. A new row gets one less than
				// the value queryFirstOrder returns, and a non-null cartoon insert result maps to
				// 1.
				if (TextUtils.isEmpty(SPHelper.getInstance().getString("iReader_version", ""))) {
					if (!CartoonBookParser.isCartoon(item.resourceType)) {
						id = mgr.insertBookFirst(book, maxOrder - 1, 1);
					} else {
						id = CartoonBookParser.insertBook(String.valueOf(book.mBookID), 1, 1,
								book.mName, book.mAuthor, book.mBookSrc) != null ? 1 : -1;
					}
				}

				if (id != -1) {
					bookIds.add(book.mBookID);
				}
				// count rises for each item that reaches the end of the loop body, whether or not
				// it was inserted.
				count++;
				if (book.mBookID != 0) {
					bookIdSet.add(item.bookId);
				}
			}

			// Joins the IDs with commas and drops the trailing one, e.g. {12, 34} gives "12,34,"
			// then "12,34"; the order follows the HashSet and is not fixed.
			if (bookIdSet != null && bookIdSet.size() > 0) {
				StringBuilder sb = new StringBuilder();
				Iterator<String> it = bookIdSet.iterator();
				while (it.hasNext()) {
					sb.append(it.next()).append(",");
				}
				sb.deleteCharAt(sb.length() - 1);
				SPHelperTemp.getInstance().setString("file_internal_books", sb.toString());
			}

			// The version is saved only when no item was skipped or cut off, so a partial run is
			// repeated on the next start.
			if (count == soLuong) {
				SPHelper.getInstance().setInt("file_internal_books_ver", booksVersion);
			}
		} catch (Throwable e) {
			// Any failure, a non-numeric bookId included, is logged and ends the run without
			// saving the version.
			LOG.E("log", e.getMessage());
		}
	}

	/**
	 * Copies theme assets matching the screen size into the shared-prefs directory once for theme
	 * version 6. The version is stored only after every file is handled, so an exception leaves it
	 * unset and the next call tries again.
	 */
	public void installThemeFiles() {

		try {
			int ver = SPHelper.getInstance().getInt("file_internal_theme_ver", 0);
			if (ver == 6) {
				return;
			}

			File file = new File(PATH.getSharePrefsDir());
			if (file.exists()) {
				// The returned names are discarded; any effect comes from ThemeFileFilter's accept
				// calls, one per directory entry.
				file.list(new ThemeFileFilter(this));
			}

			// theme_list3 is the fallback for any screen size not listed below.
			int list = R.array.theme_list3;
			switch (DeviceInfor.getScreenInch()) {
				case THREE:
				case FOUR:
				case FIVE:
				case SIX:
					list = R.array.theme_list3;
					break;
				case SEVEN:
					list = R.array.theme_list7;
					break;
				case TEN:
					list = R.array.theme_list10;
					break;
			}
			String[] resArray = APP.getResources().getStringArray(list);
			int size = resArray.length;
			for (int i = 0; i < size; i++) {
				InputStream is = APP.getAppContext().getAssets().open(resArray[i]);
				String filePath = PATH.getSharePrefsDir() + resArray[i];
				// Existing files are kept; only missing ones are written from the asset.
				if (!FILE.isExist(filePath)) {
					FILE.writeFile(is, filePath);
				}
			}

			SPHelper.getInstance().setInt("file_internal_theme_ver", 6);
		} catch (Exception e) {
			LOG.E("log", e.getMessage());
		}
	}

	/**
	 * Zero never matches. Each stored string is compared with the decimal form of bookId, so 123
	 * matches "123" but not "0123".
	 */
	public synchronized boolean containsBookId(int bookId) {
		if (bookId == 0) {
			return false;
		}
		int size = bookIdSet == null ? 0 : bookIdSet.size();
		if (size == 0) {
			return false;
		}
		Iterator<String> it = bookIdSet.iterator();
		while (it.hasNext()) {
			if (it.next().equals(String.valueOf(bookId))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same rule as containsBookId, applied to the presetIds list in order.
	 */
	public synchronized boolean containsPresetId(int bookId) {
		if (bookId == 0) {
			return false;
		}
		int size = presetIds == null ? 0 : presetIds.size();

		for (int iLoop = 0; iLoop < size; iLoop++) {
			String id = presetIds.get(iLoop);
			if (id.equals(String.valueOf(bookId))) {
				return true;
			}
		}
		return false;
	}

	public synchronized String appendInternalSrc(String url, int bookId) {
		boolean hasBookId = getInstance().containsBookId(bookId);
		StringBuffer sbSrc = new StringBuffer();
		if (hasBookId) {
			sbSrc.append("src=IS");
			if (url.indexOf("?") > 0) {
				url = url + "&" + sbSrc.toString();
			} else {
				url = url + "?" + sbSrc.toString();
			}
		}
		return url;
	}

	/**
	 * Copies fixed raw resources into the cover directory: on the first run (stored flag below 1)
	 * every file is overwritten, and afterwards only missing files are copied.
	 */
	public synchronized void copyTemplateFiles() {
		try {
			int ver = SPHelperTemp.getInstance().getInt("ManagerFileInternal_insertTemplate", 0);
			boolean forceCopy = 1 > ver;
			// The flag is written before any copy, so if the first run fails midway, later runs
			// only fill in missing files; any exception stops the remaining copies.
			if (forceCopy) {
				SPHelperTemp.getInstance().setInt("ManagerFileInternal_insertTemplate", 1);
			}
			{
				// copyright
				String targetPath = PATH.getCoverDir() + "copyright.xhtml";
				if (forceCopy || !FILE.isExist(targetPath)) {
					InputStream resFile = APP.getAppContext().getResources().openRawResource(R.raw.copyright);
					FILE.copy(resFile, targetPath);
				}
			}
			{
				// totalbookdown
				String targetPath = PATH.getCoverDir() + "totalbookdown.xhtml";
				if (forceCopy || !FILE.isExist(targetPath)) {
					InputStream resFile = APP.getAppContext().getResources().openRawResource(R.raw.totalbookdown);
					FILE.copy(resFile, targetPath);
				}
			}
			{
				// totalbookdown
				String targetPath = PATH.getCoverDir() + "totalbookdown_bg.png";
				if (forceCopy || !FILE.isExist(targetPath)) {
					InputStream resFile = APP.getAppContext().getResources().openRawResource(R.raw.totalbookdown_bg);
					FILE.copy(resFile, targetPath);
				}
			}
			{
				// totalbookdown
				String targetPath = PATH.getCoverDir() + "totalbookdown_button.png";
				if (forceCopy || !FILE.isExist(targetPath)) {
					InputStream resFile = APP.getAppContext().getResources().openRawResource(R.raw.totalbookdown_button);
					FILE.copy(resFile, targetPath);
				}
			}
			{
				//order_711
				String targetPath = PATH.getCoverDir() + "order_711.xhtml";
				if (forceCopy || !FILE.isExist(targetPath)) {
					InputStream resFile = APP.getAppContext().getResources().openRawResource(R.raw.order_711);
					FILE.copy(resFile, targetPath);
				}
			}
			{
				String targetPath = PATH.getCoverDir() + "order_h.xhtml";
				if (forceCopy || !FILE.isExist(targetPath)) {
					InputStream resFile = APP.getAppContext().getResources().openRawResource(R.raw.order_h);
					FILE.copy(resFile, targetPath);
				}
			}
			{
				String targetPath = PATH.getCoverDir() + "order_v_h.xhtml";
				if (forceCopy || !FILE.isExist(targetPath)) {
					InputStream resFile = APP.getAppContext().getResources().openRawResource(R.raw.order_v_h);
					FILE.copy(resFile, targetPath);
				}
			}
			{
				String targetPath = PATH.getCoverDir() + "order_content.xhtml";
				if (forceCopy || !FILE.isExist(targetPath)) {
					InputStream resFile = APP.getAppContext().getResources().openRawResource(R.raw.order_content);
					FILE.copy(resFile, targetPath);
				}
			}
			{
				String targetPath = PATH.getCoverDir() + "order_btn_bg.png";
				if (forceCopy || !FILE.isExist(targetPath)) {
					InputStream resFile = APP.getAppContext().getResources().openRawResource(R.raw.order_btn_bg);
					FILE.copy(resFile, targetPath);
				}
			}
			{
				String targetPath = PATH.getCoverDir() + "order_btn_bg_v.png";
				if (forceCopy || !FILE.isExist(targetPath)) {
					InputStream resFile = APP.getAppContext().getResources().openRawResource(R.raw.order_btn_bg_v);
					FILE.copy(resFile, targetPath);
				}
			}
			{
				String targetPath = PATH.getCoverDir() + "discount.png";
				if (forceCopy || !FILE.isExist(targetPath)) {
					InputStream resFile = APP.getAppContext().getResources().openRawResource(R.raw.discount);
					FILE.copy(resFile, targetPath);
				}
			}
			{
				String targetPath = PATH.getCoverDir() + "discount_v.png";
				if (forceCopy || !FILE.isExist(targetPath)) {
					InputStream resFile = APP.getAppContext().getResources().openRawResource(R.raw.discount_v);
					FILE.copy(resFile, targetPath);
				}
			}
			{
				String targetPath = PATH.getCoverDir() + "read_fee_auto_buy1.png";
				if (forceCopy || !FILE.isExist(targetPath)) {
					InputStream resFile = APP.getAppContext().getResources().openRawResource(R.raw.read_fee_auto_buy1);
					FILE.copy(resFile, targetPath);
				}
			}
			{
				String targetPath = PATH.getCoverDir() + "read_fee_auto_buy2.png";
				if (forceCopy || !FILE.isExist(targetPath)) {
					InputStream resFile = APP.getAppContext().getResources().openRawResource(R.raw.read_fee_auto_buy2);
					FILE.copy(resFile, targetPath);
				}
			}

		} catch (Exception e) {
			LOG.E("log", e.getMessage());
		}
	}

	/**
	 * Must run before insertInternalBooks. bookIdSet is replaced only when a saved string exists;
	 * an empty saved value leaves the in-memory set as it was.
	 */
	public synchronized void initInternalBooks() {
		BookShelfStatus.setChanged(false);
		String savedIds = SPHelperTemp.getInstance().getString("file_internal_books", "");
		if (!TextUtils.isEmpty(savedIds)) {
			if (bookIdSet != null) {
				bookIdSet.clear();
			} else {
				bookIdSet = new HashSet<String>();
			}
			String[] ids = savedIds.split(",");
			for (int i = 0; i < ids.length; i++) {
				bookIdSet.add(ids[i]);
			}
		}
		loadBookList();
		// needsUpdate is true when the stored version differs from booksVersion; with nothing
		// stored the stored side reads as 0.
		needsUpdate = SPHelper.getInstance().getInt("file_internal_books_ver", 0) != booksVersion;
		if (!needsUpdate) {
			return;
		}
		// make sure the Net_Book_Path entry exists on the shelf
		BookItem netBook = new BookItem();
		netBook.mFile = "Net_Book_Path";
		netBook.mType = 13;
		netBook.mShelfOrderWeight = -1000;
		netBook.mShelfHide = false;
		// Keeps a visible Net_Book_Path row with weight -1000: a missing row is inserted after
		// rows with a null path are deleted, and a row with an empty path or another weight is
		// rewritten.
		BookItem stored = DBAdapter.getInstance().queryBook(netBook.mFile);
		if (stored == null) {
			DBAdapter.getInstance().execSQL("delete from booklist where path is null");
			DBAdapter.getInstance().insertBookFirst(netBook, 100000000, 5);
		} else if (TextUtils.isEmpty(stored.mFile) || stored.mShelfOrderWeight != -1000) {
			stored.mShelfOrderWeight = -1000;
			stored.mShelfHide = false;
			stored.mFile = netBook.mFile;
			DBAdapter.getInstance().updateBook(stored);
		}
	}

	/**
	 * Extracts each zip entry under the serialized EPUB root and skips files that already exist;
	 * entries whose names end in "ix" go to the chapter-list path for the book's ID instead.
	 * Closing the ZipInputStream at the end also closes the stream passed in.
	 */
	public final void unzipEpubBook(InputStream in, BookItem item) throws IOException {
		String rootDir = PATH.getSerializedEpubRootDir();
		File file = new File(rootDir);
		if(!file.exists()){
			file.mkdirs();
		}
        ZipInputStream zInputStream = new ZipInputStream(in);
        ZipEntry zipEntry = zInputStream.getNextEntry();
        // One 1 MiB buffer is reused for every entry; read returns the current entry's bytes until
        // that entry ends.
        byte[] data = new byte[1048576];
        while (zipEntry != null) {	// 如果zipEntry不为空，则说明没有遍历完ZIP包的条目
        	if (zipEntry.isDirectory()) {
        		// 此条目为目录，创建子目录
            	File fileFolder = new File(rootDir + File.separator + zipEntry.getName());
            	fileFolder.setReadable(true);
            	fileFolder.setWritable(true);
            	// mkdir creates only the last level, so a directory entry whose parent is absent
            	// is not made here; file entries below create their parents with mkdirs.
            	if (!fileFolder.exists())
        			fileFolder.mkdir();
            } else {
            	String filePath = rootDir;
            	if(zipEntry.getName().endsWith("ix")){
            		filePath = PATH.getChapListPathName_New(item.mBookID);
            	}else{
            		filePath = rootDir + zipEntry.getName();
            	}
            	// 此条目为文件
            	File file2 = new File(filePath);
            	if(!file2.exists()){
            		if(!FILE.isDirExist(file2.getParent())) {
            			File parentDir = new File(file2.getParent());
                		parentDir.mkdirs();
            		}
        			file2.createNewFile();
        			file2.setReadable(true);
        			file2.setWritable(true);
                	FileOutputStream fos = new FileOutputStream(file2);
	                int length;
                    while ((length = zInputStream.read(data)) > 0) {
                		fos.write(data, 0, length);
            		}
                    fos.close();
            	}
            }
            // 读取下一个ZIP包条目
            zipEntry = zInputStream.getNextEntry();
        }
    	zInputStream.close();
	}
}
