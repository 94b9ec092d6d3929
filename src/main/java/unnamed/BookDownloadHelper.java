/*
 * Turns JSON commands into book and chapter downloads, reader launches and bookshelf entries, and
 * reports download status back to a web view. Each command's Data object carries DownloadInfo
 * (Type, FileName, FileId, DownloadUrl) and Charging (Price, OrderUrl). The downloadBook overloads
 * route on these fields: a catalog with bookType 1 sends chapter types to ChapterOrderDispatcher,
 * catalog type 2 goes to cartoon or bookshelf handling, and any other command is reopened,
 * re-offered through tryOpenExistingBook, or queued on BookDownloadManager or
 * ChapterDownloadQueue. Every FileName first passes getBookFilePath, so a name with a directory
 * part aborts the command. Outcomes reach other code as messages from sendDownloadResult, and
 * progress reaches pages through notifyDownloadStatus, throttled by the static lastNotifyTime.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import app.localfile.LocalFile;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.BookshelfTip;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.online.CloudBookManager;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.Ebk3BookReader;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StorageUtil;
import com.torbedor.iReader.tools.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no instance state apart from the shared static timestamp; each entry point reads all it
 * needs from its JSON argument, so one instance can serve any number of commands.
 */
public class BookDownloadHelper {

    /** When the last download progress reached a page (uptime ms), shared by every helper. */
    public static long lastNotifyTime;
    
    public BookDownloadHelper() {}
    
    /**
     * Accepts only a bare file name: null, ".", "..", or any name whose File.getName() differs
     * from itself throws IllegalArgumentException. For example, "books/a.epub" yields "a.epub" and
     * is rejected. Every caller calls this inside its try block, so a rejected name ends up in
     * that method's catch and nothing is downloaded.
     */
    private static String getBookFilePath(String fileName) {
        if (fileName == null || ".".equals(fileName) || "..".equals(fileName)
            || !new File(fileName).getName().equals(fileName)) {
            throw new IllegalArgumentException("invalid file name: " + fileName);
        }
        return PATH.getBookPath(fileName);
    }
    
    /**
     * While the paid-chapter downloader is active (SpecialBookDownloader.isEnabled) it takes the
     * command, and nothing is downloaded here.
     */
    public void download(JSONObject path) {
        if (SpecialBookDownloader.getInstance().isEnabled()) {
            SpecialBookDownloader.getInstance().handleJsonAction(path);
        } else {
            // Both flags are false here, so an existing file is not opened directly; for Type 1 it
            // is re-offered through the re-download dialog in tryOpenExistingBook.
            downloadBook(path, false, false);
        }
    }
    
    /**
     * isNoToast is true, so downloadBook opens a file that is already present straight at its
     * chapter, resumes a cartoon already on the shelf at its saved position, and leaves
     * PluginRely.mRefreshBookDetail untouched.
     */
    public void downloadAndOpen(JSONObject path) {
        downloadBook(path, true, false);
    }
    
    /**
     * BookId is required: getString throws when it is missing, and the catch only logs. The start
     * index is 0 when the book has no local record or a blank read position; otherwise it is the
     * first element of the parsed position.
     */
    public void openCartoon(JSONObject json) {
        try {
            String bookId = json.getString("BookId");
            String descriptor = json.optString("BookName", "");
            BookItem localBookItem = CartoonBookParser.queryBookItem(bookId);
            CartoonBookParser.launchCartoon(bookId,
                localBookItem == null || StringUtils2.isBlank(localBookItem.mReadPosition) ? 0 : CartoonBookParser.parseReadPosition(localBookItem.mReadPosition)[0],
                descriptor);
        } catch (Exception e) {
            LOG.e(e);
            LOG.E("json", "download error");
        }
    }
    
    /**
     * Charging, its OrderUrl and BookId are all required; a missing one throws JSONException,
     * which is logged, and no chapter list opens.
     */
    public void orderCartoon(JSONObject json) {
        try {
            JSONObject charging = json.getJSONObject("Charging");
            CartoonBookParser.openChapterList(json.getString("BookId"), charging.getString("OrderUrl"), 0);
        } catch (Exception e) {
            LOG.e(e);
            LOG.E("json", "download error");
        }
    }
    
    /**
     * A missing commands array makes optJSONArray return null, so length() throws and the catch
     * logs it. A null entry or one without Data or DownloadInfo throws here, outside
     * downloadBook's own catch, and stops the loop for every later command.
     */
    public void downloadOtherBooks(JSONObject json) {
        try {
            JSONArray commands = json.optJSONArray("commands");
            String currentBookId = json.optString("currentBookId");
           for (int i = 0; i < commands.length(); i++) {
                JSONObject command = commands.optJSONObject(i);
                // Compares as strings: optString turns a numeric FileId 123 into "123", which
                // matches a currentBookId of "123". A missing currentBookId gives "", which only
                // matches a FileId that is empty or absent.
                if (currentBookId.equals(command.optJSONObject("Data").optJSONObject("DownloadInfo").optString("FileId"))) {
                    continue;
                }
                // Each command is downloaded by this helper.
                // isNeedToastMessage is true, so existing non-trial files are skipped.
                downloadBook(command, false, true);
            }
        } catch (Exception e) {
            LOG.e(e);
            LOG.E("json", "download error");
        }
    }
    
    /**
     * Unlike downloadOtherBooks, nothing is read from a command here, so a null or malformed entry
     * fails inside downloadBook's own try block and the loop goes on with the next command. Only a
     * missing commands array stops it.
     */
    public void downloadAll(JSONObject json) {
        try {
            JSONArray commands = json.optJSONArray("commands");
           for (int i = 0; i < commands.length(); i++) {
                JSONObject command = commands.optJSONObject(i);
                downloadBook(command, false, true);
            }
        } catch (Exception e) {
            LOG.e(e);
            LOG.E("json", "download error");
        }
    }
    
    /**
     * Handles a whole-book command. A paused task is resumed, a file already on disk is opened at
     * once without any dialog, and only then are storage and existing shelf copies checked before
     * the download is queued. Exceptions are only printed here.
     */
    public void downloadWholeBook(JSONObject json) {
        try {
            JSONObject data = json.getJSONObject("Data");
            // Runs once Data is present and before any other field is read, so it stays in effect
            // even when a later required field is missing.
            BookDownloadManager.getInstance().setEnabled(false);
            JSONObject downloadInfo = data.getJSONObject("DownloadInfo");
            JSONObject charing = data.getJSONObject("Charging");
            JSONObject bookCatalog = data.optJSONObject("bookCatalog");
            
            int orderVersion;
            String genreName;
            int genreId;
            int downInt21 = 0;
            int downId = downloadInfo.getInt("Type");
             if (bookCatalog != null) {
                // Only Type 5 is handed to the dispatcher here; the same catalog with Type 2 goes
                // on to the whole-book download below.
                if (bookCatalog.optInt("bookType") == 1 && 5 == downId) {
                    ChapterOrderDispatcher.getInstance().handleJsonAction(json);
                    return;
                }
                // The catalog's optional data object supplies genreName, genreId and orderId.
                // Without it they default to "", 0 and 0, and they travel to the manager as
                // resourceName, resourceId and resourceVersion.
                JSONObject jsonObj = bookCatalog.optJSONObject("data");
                downInt21 = bookCatalog.optInt("type");
               if (jsonObj != null) {
                    genreName = jsonObj.optString("genreName");
                    genreId = jsonObj.optInt("genreId");
                    orderVersion = jsonObj.optInt("orderId");
                } else {
                    genreName = "";
                    orderVersion = 0;
                    genreId = 0;
                }
            } else {
                genreName = "";
                orderVersion = 0;
                genreId = 0;
            }
            
            int bookVersion = downloadInfo.optInt("Version");
            // getDrmAuth defaults to true when DownloadInfo lacks it.
            boolean getDrm = downloadInfo.optBoolean("getDrmAuth", true);
            
            int bookId = downloadInfo.getInt("FileId");
            String filePath = getBookFilePath(downloadInfo.getString("FileName"));
            String baseurl = downloadInfo.getString("DownloadUrl");
            int chapterId = downId == 2 && downloadInfo.has("ChapterId") ? downloadInfo.getInt("ChapterId"): -1;
            // Only a Price equal to the exact string "0" clears the fee URL, and OrderUrl is read
            // only otherwise. So Price "0" needs no OrderUrl, while Price "2" throws if OrderUrl
            // is missing.
            String feeUrl = charing.getString("Price").equals("0") ? "" : charing.getString("OrderUrl");
           // Only a task that is both downloading and paused returns here, after being toggled
           // back on. A running, unpaused task falls through to the checks below.
           if (BookDownloadManager.getInstance().isDownloading(filePath) && BookDownloadManager.getInstance().isPaused(filePath)) {
                BookDownloadManager.getInstance().toggleTaskStatus(filePath);
                return;
            }
            
            // Because this returns whenever the file exists, tryOpenExistingBook further down can
            // only find a shelf record stored under another path or a serialized epub copy.
            if (FILE.isExist(filePath)) {
                if (!APP.canBookOpen(filePath)) {
                    return;
                }
                APP.setCurrBook(filePath, 3);
                ChapterDownloadQueue.sendOpenBookMessage(filePath);
                return;
            }
           if (!StorageUtil.isSdcardAvailable()) {
                APP.showToast(APP.getAppContext().getResources().getString(R.string.tip_sdcard_error));
                return;
            }
           if (!StorageUtil.hasMinFreeSpace()) {
                APP.showToast(APP.getAppContext().getResources().getString(R.string.storage_not_min_freeSpcae));
                return;
            }
           // Built in the shape tryOpenExistingBook and the dialog callbacks read. bookName is the
           // raw FileName, whose extension is used to build the serialized epub path.
           JSONObject bookJsonInfo = new JSONObject();
            bookJsonInfo.put("bookId", bookId);
            bookJsonInfo.put("filePathName", filePath);
            bookJsonInfo.put("feeURL", feeUrl);
            bookJsonInfo.put("downloadURL", baseurl);
            bookJsonInfo.put("Version", bookVersion);
            bookJsonInfo.put("getDrmAuth", getDrm);
            bookJsonInfo.put("bookCatalog", bookCatalog);
            bookJsonInfo.put("bookName", downloadInfo.optString("FileName"));
           // isNeedToastMessage is false, so any existing plain file found through the shelf
           // record counts as present and triggers the re-download dialog.
           if (tryOpenExistingBook(false, bookId, bookJsonInfo)) {
                return;
            }
           HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("getDRMAuth", getDrm);
            param.put("bookVersion", bookVersion);
            param.put("resourceName", genreName);
            param.put("resourceId", genreId);
            param.put("resourceType", downInt21);
            param.put("resourceVersion", orderVersion);
            BookDownloadManager.getInstance().downloadBook(bookId, filePath, 0, feeUrl, baseurl, param);
            
           // Checked after queueing, so the opening-tip progress dialog appears only when the
           // manager reports the path as neither waiting nor downloading.
           if (!BookDownloadManager.getInstance().isWaiting(filePath) && !BookDownloadManager.getInstance().isDownloading(filePath)) {
                BookDownloadManager.showProgress(
                                                 APP.getAppContext().getResources().getString(R.string.opening_tip), filePath);
            }
               
           // Whole-book downloads are logged with cag "0" and cid "0"; the chapter path in
           // downloadBook sends cag "1" and the chapter index instead.
           HashMap<String, String> param2 = new HashMap<String, String>();
            param2.put("bid", "" + bookId);
            param2.put("cag", "0");
            param2.put("cid", "0");
            BEvent.event("down", param2);
                
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns true when the command is handed to the dispatcher or the chapter range download
     * starts, and false on any exception, such as a missing field, an invalid FileName or an
     * unparsable catalog string.
     */
    public boolean downloadChapterPack(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("Data");
           // Read with optString and parsed again, so a catalog given either as a nested object
           // (optString yields its JSON text) or as a JSON string is accepted.
           String bookCatalog = data.optString("bookCatalog");
            if (!StringUtils2.isBlank(bookCatalog) && new JSONObject(bookCatalog).optInt("bookType") == 1) {
                    ChapterOrderDispatcher.getInstance().handleJsonAction(jsonObject);
                return true;
            }
           int startIndex = data.getInt("StartIndex");
           int endIndex = data.getInt("EndIndex");
           String price = data.getString("Price");
           int bookId = data.getInt("BookId");
           String mPayUrl = data.getString("PayURL");
           String downloadUrl = data.getString("DownloadURL");
            String filePath = getBookFilePath(data.getString("FileName"));
           // A book that previously failed to open leaves a marker file. When that marker exists
           // and the net type is not -1, the cache and the book file are deleted so the pack is
           // fetched fresh.
           if (FILE.isExist(PATH.getBookNameCheckOpenFail(filePath)) && Device.getNetType() != -1) {
                FILE.delete(PATH.getBookCachePathNamePostfix(filePath));
                FILE.delete(filePath);
            }
               
               // The download URL is resolved with the book id before BookDownloader receives it
               // together with the StartIndex to EndIndex range.
               String finalUrl = DownloadUrlResolver.getInstance().resolveUrl(downloadUrl, bookId);
               BookDownloader.getInstance().downloadChapter(bookId, price, startIndex, endIndex, mPayUrl, finalUrl, filePath);
        } catch (Exception  e) {
            LOG.e(e);
            return false;
        }
        return true;
    }
    
    /**
     * isNoToast opens a file that is already present directly; isNeedToastMessage makes an
     * existing plain file count as absent in tryOpenExistingBook and keeps existing non-trial
     * files. Type 1 downloads the whole book and Type 2 one chapter. Any other type, unless the
     * dispatcher takes it, passes the checks and then starts nothing.
     */
    public void downloadBook(JSONObject json, boolean isNoToast, boolean isNeedToastMessage) {
        try {
            JSONObject data = json.getJSONObject("Data");
            BookDownloadManager.getInstance().setEnabled(false);
            
            JSONObject downloadInfo = data.getJSONObject("DownloadInfo");
            JSONObject charing = data.getJSONObject("Charging");
            JSONObject bookCatalog = data.optJSONObject("bookCatalog");
            
            String filePath;
            int fileId;
            String baseurl;
            int chapterId;
            String feeUrl;
            int downId = downloadInfo.getInt("Type");
             int orderVersion;
            String genreName;
            int genreId;
            int downInt21 = 0;
            // NoToast is written into the catalog, which is the same object held inside json. So
            // the flag travels both to the dispatcher and, through bookJsonInfo, to
            // tryOpenExistingBook's dialogs.
            boolean isTure = isNoToast(downloadInfo);
            if (bookCatalog != null) {
                bookCatalog.put("notToast", isTure);
            
                // Dispatched before FileName is validated, so these commands need no valid file
                // name.
                if (bookCatalog.optInt("bookType") == 1 && (2 == downId || 5 == downId)) {
                    ChapterOrderDispatcher.getInstance().handleJsonAction(json);
                    return;
                }
                
                JSONObject jsonObj = bookCatalog.optJSONObject("data");
                downInt21 = bookCatalog.optInt("type");
                if (jsonObj != null) {
                    genreName = jsonObj.optString("genreName");
                    genreId = jsonObj.optInt("genreId");
                    orderVersion = jsonObj.optInt("orderId");
                } else {
                    genreName = "";
                    orderVersion = 0;
                    genreId = 0;
                }
            } else {
                genreName = "";
                orderVersion = 0;
                genreId = 0;
            }
            int bookVersion = downloadInfo.optInt("Version");
            
            boolean getDrm = downloadInfo.optBoolean("getDrmAuth", true);
            
                
            // Validated before the cartoon branch, so an invalid FileName aborts cartoon commands
            // too, even though they never use filePath.
            filePath = getBookFilePath(downloadInfo.getString("FileName"));
            fileId = downloadInfo.getInt("FileId");
            baseurl = downloadInfo.getString("DownloadUrl");
            // The payload's ChapterId is decremented, so ChapterId 5 becomes 4. When Type is not 2
            // or ChapterId is absent the value is -1, which the open messages below then receive.
            chapterId =  downId == 2 && downloadInfo.has("ChapterId") ? downloadInfo.getInt("ChapterId") - 1: -1;
            // The fee URL is chosen as in downloadWholeBook: it is empty only for Price "0".
            feeUrl = !charing.getString("Price").equals("0") ? charing.getString("OrderUrl"): "";
            
            // Catalog type 2 is handled entirely here; every path through this block returns, so
            // none of the book-file logic below runs for it.
            if (downInt21 == 2) {
                if (!isNoToast) {
                    PluginRely.mRefreshBookDetail = true;
                }
                
                // A batch turns each entry's id and downloadURL into a task keyed by the file id.
                // An empty batchChapters array falls through to single-chapter handling.
                if (data.has("batchData")) {
                    JSONObject batchData = data.getJSONObject("batchData");
                    JSONArray dataArray = batchData.getJSONArray("batchChapters");
                    boolean toManager = batchData.optBoolean("toManager", true);
                    int count = dataArray.length();
                    if (count > 0) {
                        int i = 0;
                        
                        ArrayList<PaintDownload.PaintTask> list = null;
                        list = new ArrayList<PaintDownload.PaintTask>();
                        while (i < count) {
                            JSONObject chapJson = dataArray.getJSONObject(i);
                            int chapterIndex = chapJson.getInt("id");
                            String downloadUrl = chapJson.getString("downloadURL");
                            PaintDownload.PaintTask task = DownloadTaskManager.getInstance().createTaskInfo(String.valueOf(fileId),
                                                                                 chapterIndex,
                                                                                 "",
                                                                                 URL.appendURLParam(downloadUrl));
                            // Only the first task auto-starts; the rest are only queued.
                            if (i == 0) {
                                task.setAutoStart(true);
                            }
                            list.add(task);
                            i++;
                        }
                        DownloadTaskManager.getInstance().addTasks(String.valueOf(fileId), list);
                        APP.showToast(R.string.response_download_task_added);
                        APP.sendEmptyMessage(603);
                        
                        // toManager defaults to true, so the chapter list opens unless the batch
                        // sets it to false.
                        if (toManager) {
                            CartoonBookParser.openChapterList(String.valueOf(fileId), "", 1);
                        }
                        // Uses the undecremented ChapterId, defaulting to 1, not the decremented
                        // chapterId computed above.
                        CartoonBookParser.requestChapter(fileId + "", downloadInfo.optInt("ChapterId", 1), 1);
                        return;
                    }
                }
                // Also undecremented: a payload ChapterId of 5 opens chapter 5 here, while
                // chapterId above holds 4.
                int chapter = downloadInfo.optInt("ChapterId", 1);
                
                // With isNoToast, a book already on the shelf opens at its stored read position,
                // ignoring the requested chapter.
                if (isNoToast) {
                    BookItem localBookItem = DBAdapter.getInstance().queryBookID(fileId);
                    if (localBookItem != null) {
                        int[] i = CartoonBookParser.parseReadPosition(localBookItem.mReadPosition);
                        CartoonBookParser.openReader(fileId, i[0], i[1]);
                        return;
                    }
                } else {
                    // optString gives "" for a missing FeeType, which is not "0", so a missing
                    // FeeType together with FeeUnit 10 also enables chapter fee mode.
                    String source = charing.optString("FeeType");
                    int fee = downloadInfo.optInt("FeeUnit");
                    if (!source.equals("0") && fee == 10) {
                        CartoonHelper.setChapterFeeMode(true);
                    }
                }
                
                // A chapter already saved under the paint path opens without any download.
                if (FILE.isExist(PATH.getPaintPath(String.valueOf(fileId),
                                                   String.valueOf(chapter)))) {
                    CartoonBookParser.openReader(fileId,
                                        chapter, 1);
                                        return;
                }
                
                if (data != null) {
                    // A command flagged isNewReceiveFromBookstore only requests the chapter and
                    // does not open the reader.
                    boolean   isctsuccess = data.optBoolean("isNewReceiveFromBookstore", false);
                        if (isctsuccess) {
                            CartoonBookParser.requestChapter(String.valueOf(fileId), chapter, 1);
                            return;
                        }
                }
                
                // Set before openReader so the reader is opened with the from-download flag
                // already on.
                CartoonHelper.setOpenFromDownload(true);
                
                CartoonBookParser.openReader(fileId, chapter, 1);
                return;
            }
            
            // Any active task for this path ends the request: a paused one is resumed first, and
            // either way the toast shows, so a repeated command never queues a second task.
            if (BookDownloadManager.getInstance().isDownloading(filePath)) {
                   if (BookDownloadManager.getInstance().isPaused(filePath)) {
                    BookDownloadManager.getInstance().toggleTaskStatus(filePath);
                }
                APP.showToast(APP.getAppContext().getResources().getString(R.string.book_download_complete_tip));
                return;
            }
            
            // Runs before the isNoToast open below, so a file that failed to open before is
            // deleted rather than reopened while the network is available.
            if (FILE.isExist(filePath)) {
                if (FILE.isExist(PATH.getBookNameCheckOpenFail(filePath)) && Device.getNetType() != -1) {
                    FILE.delete(PATH.getBookCachePathNamePostfix(filePath));
                    FILE.delete(filePath);
                }
            }
            
            // Only with isNoToast is a file already on disk opened directly, at chapterId, which
            // is -1 for whole-book commands.
            if (isNoToast && FILE.isExist(filePath)) {
                if (!APP.canBookOpen(filePath)) {
                    return;
                }
                APP.setCurrBook(filePath, 3);
                ChapterDownloadQueue.sendOpenChapterMessage(filePath, chapterId, true);
                return;
            }
           if (!StorageUtil.isSdcardAvailable()) {
                APP.showToast(APP.getAppContext().getResources().getString(R.string.tip_sdcard_error));
                return;
            }
           if (!StorageUtil.hasMinFreeSpace()) {
                APP.showToast(APP.getAppContext().getResources().getString(R.string.storage_not_min_freeSpcae));
                return;
            }
            
                
                
           if (downId == 1) {
                JSONObject bookJsonInfo = new JSONObject();
                bookJsonInfo.put("bookId", fileId);
                bookJsonInfo.put("filePathName", filePath);
                bookJsonInfo.put("feeURL", feeUrl);
                bookJsonInfo.put("downloadURL", baseurl);
                bookJsonInfo.put("Version", bookVersion);
                bookJsonInfo.put("getDrmAuth", getDrm);
                bookJsonInfo.put("bookCatalog", bookCatalog);
                bookJsonInfo.put("bookName", downloadInfo.optString("FileName"));
                // When this shows the re-download dialog or adds the book to the shelf, it returns
                // true and no download starts.
                if (tryOpenExistingBook(isNeedToastMessage, fileId, bookJsonInfo)) {
                    return;
                }
                
                // An existing file is kept when its properties load and it is not a trial epub. A
                // trial file, or one whose properties come back null, is downloaded again.
                if (FILE.isExist(filePath) && isNeedToastMessage) {
                    Book_Property bp = LayoutCore.getFileBookProperty(filePath);
                    if (bp != null && !bp.isZYEpubTrail()) {
                        return;
                    }
                }
                
                HashMap<String, Object> param = new HashMap<String, Object>();
                param.put("getDRMAuth", getDrm);
                param.put("bookVersion", bookVersion);
                param.put("resourceName", genreName);
                param.put("resourceId", genreId);
                param.put("resourceType", downInt21);
                param.put("resourceVersion", orderVersion);
                // notShowToast is added only when DownloadInfo's NoToast is 1; otherwise the key
                // is absent from the map.
                if (isTure) {
                    param.put("notShowToast", true);
                }
                BookDownloadManager.getInstance().downloadBook(fileId, filePath, 0, feeUrl, baseurl, param);
                
                if (!BookDownloadManager.getInstance().isWaiting(filePath) && !BookDownloadManager.getInstance().isDownloading(filePath)) {
                    BookDownloadManager.showProgress(
                                                     APP.getAppContext().getResources().getString(R.string.opening_tip), filePath);
                }
                
                
                HashMap<String, String> param2 = new HashMap<String, String>();
                param2.put("bid", "" + fileId);
                param2.put("cag", "0");
                param2.put("cid", "0");
                BEvent.event("down", param2);
            } else  if (downId == 2) {
                // Concurrency changes only when Charging carries NextCacheMaxNum; otherwise
                // ChapterDownloader keeps its current setting.
                int nextCacheMaxNum = 0;
                if (charing.has("NextCacheMaxNum")) {
                    nextCacheMaxNum = charing.getInt("NextCacheMaxNum");
                    ChapterDownloader.getInstance().setConcurrency(nextCacheMaxNum);
                }
                
               // A chapter that needs no download is opened at once, unless canBookOpen refuses.
               if (!Ebk3BookReader.needsDownload(filePath, chapterId)) {
                    if (!APP.canBookOpen(filePath)) {
                        return;
                    }
                    APP.setCurrBook(filePath, 3);
                    ChapterDownloadQueue.sendOpenChapterMessage(filePath, chapterId, false);
                    return;
                }
                // The chapter path name is the key for deduplication, so a second request for a
                // queued chapter only shows the toast.
                String mChapPathName = PATH.getChapPathName(fileId, chapterId);
                
                if (ChapterDownloadQueue.getInstance().containsTask(mChapPathName)) {
                    LOG.I("ireader2", "do_download chap return");
                    APP.showToast(R.string.book_download_complete_tip);
                    return;
                }
                // Cloud books are fetched without the order URL, even when the price is not "0".
                if (CloudBookManager.getInstance().isCloudBook(fileId)) {
                    feeUrl = "";
                }
                // The progress dialog is keyed by the chapter path and shown before the download
                // starts.
                ChapterDownloadQueue.showProgressDialog(APP.getAppContext().getResources().getString(R.string.opening_tip), mChapPathName);
                ChapterDownloadQueue.getInstance().startChapterDownload(fileId, chapterId, filePath, feeUrl, baseurl);
                HashMap<String, String> param2 = new HashMap<String, String>();
                param2.put("bid", "" + fileId);
                param2.put("cid", "" + chapterId);
                param2.put("cag", "1");
                BEvent.event("down", param2);
            }
        } catch (Exception e) {
            // This overload never calls sendDownloadResult, so a failure here is only logged.
            LOG.e(e);
            LOG.E("json", "download error");
            return;
        }
    }
    
    /**
     * Adds isForceOverwrite and reports outcomes through sendDownloadResult. Catalog type 2 adds
     * the book to the shelf or asks to re-download instead of opening a reader. Only Type 1 starts
     * a download; Type 2 without the dispatcher passes the checks and does nothing more.
     */
    public void downloadBook(JSONObject json, boolean isNoToast, boolean isNeedToastMessage,
       
        boolean isForceOverwrite) {
        try {
            // Unlike the other overload, this runs before Data is read, so it takes effect even
            // when Data is missing.
            BookDownloadManager.getInstance().setEnabled(false);
            JSONObject data = json.getJSONObject("Data");
            JSONObject downloadInfo = data.getJSONObject("DownloadInfo");
            JSONObject charing = data.getJSONObject("Charging");
            JSONObject bookCatalog = data.optJSONObject("bookCatalog");
            
            int downId = downloadInfo.getInt("Type");
            String genreName;
            int genreId;
            int orderVersion;
            int downInt21 = 0;
            boolean isTure = isNoToast(downloadInfo);
            if (bookCatalog != null) {
                bookCatalog.put("notToast", isTure);
            
                if (bookCatalog.optInt("bookType") == 1 && (2 == downId || 5 == downId)) {
                    ChapterOrderDispatcher.getInstance().handleJsonAction(json);
                    return;
                }
                
                JSONObject jsonObj = bookCatalog.optJSONObject("data");
                downInt21 = bookCatalog.optInt("type");
                if (jsonObj != null) {
                    genreName = jsonObj.optString("genreName");
                    genreId = jsonObj.optInt("genreId");
                    orderVersion = jsonObj.optInt("orderId");
                } else {
                    genreName = "";
                    orderVersion = 0;
                    genreId = 0;
                }
            }  else {
                genreName = "";
                orderVersion = 0;
                genreId = 0;
            
            }
            
            int bookVersion = downloadInfo.optInt("Version");
           boolean getDrm = downloadInfo.optBoolean("getDrmAuth", true);
                
                
            String filePath = getBookFilePath(downloadInfo.getString("FileName"));
            int fileId = downloadInfo.getInt("FileId");
            String baseurl = downloadInfo.getString("DownloadUrl");
            int chapterId =  downId == 2 && downloadInfo.has("ChapterId") ? downloadInfo.getInt("ChapterId") - 1: -1;
            String feeUrl = !charing.getString("Price").equals("0") ? charing.getString("OrderUrl"): "";
          
                
            // A book already on the shelf and not marked isCloudSync gets the re-download dialog.
            // Otherwise a BookshelfAddTask is posted to the application's handler and runs later
            // on that handler's thread. isCloudSync counts as false when the catalog lacks it.
            if (downInt21 == 2) {
                boolean mIsCloudSync = true;
                BookItem localBookItem = DBAdapter.getInstance().queryBookID(fileId);
                String bookName = FILE.getNameNoPostfix(downloadInfo.getString("FileName"));
                if (bookCatalog == null || !bookCatalog.optBoolean("isCloudSync")) {
                    mIsCloudSync = false;
                }
                
                if (localBookItem != null && !mIsCloudSync) {
                    APP.showDialog(APP.getString(R.string.re_download), APP.getString(R.string.redown_exist_book),
                                   new RedownloadDialogCallback(this, fileId, chapterId, bookName), "");
                } else {
                    IreaderApplication.getInstance().getHandler().post(new BookshelfAddTask(this, fileId, chapterId, bookName, mIsCloudSync, json));
                }
                return;
            }
            
            // Cancelling first and skipping the active-task check below lets a forced request
            // replace a running or paused task for the same path.
            if (isForceOverwrite) {
                BookDownloadManager.getInstance().cancelAndRemoveTask(filePath);
            }
            
            if (BookDownloadManager.getInstance().isDownloading(filePath) && !isForceOverwrite) {
                   if (BookDownloadManager.getInstance().isPaused(filePath)) {
                    BookDownloadManager.getInstance().toggleTaskStatus(filePath);
                }
                APP.showToast(APP.getAppContext().getResources().getString(R.string.book_download_complete_tip));
                // A task that is already running or just resumed is reported as success.
                sendDownloadResult(fileId, true);
                return;
            }
            
            if (FILE.isExist(filePath)) {
                if (FILE.isExist(PATH.getBookNameCheckOpenFail(filePath)) && Device.getNetType() != -1) {
                    FILE.delete(PATH.getBookCachePathNamePostfix(filePath));
                    FILE.delete(filePath);
                }
            }
            
            // Returns without a sendDownloadResult message, as does a refusal from canBookOpen.
            if (isNoToast && FILE.isExist(filePath)) {
                if (!APP.canBookOpen(filePath)) {
                    return;
                }
                APP.setCurrBook(filePath, 3);
                ChapterDownloadQueue.sendOpenChapterMessage(filePath, chapterId, true);
                return;
            }
           if (!StorageUtil.isSdcardAvailable()) {
                APP.showToast(APP.getAppContext().getResources().getString(R.string.tip_sdcard_error));
                sendDownloadResult(fileId, false);
                return;
            }
           if (!StorageUtil.hasMinFreeSpace()) {
                APP.showToast(APP.getAppContext().getResources().getString(R.string.storage_not_min_freeSpcae));
                sendDownloadResult(fileId, false);
                return;
            }
            
                
                
           if (downId == 1) {
                JSONObject bookJsonInfo = new JSONObject();
                bookJsonInfo.put("bookId", fileId);
                bookJsonInfo.put("filePathName", filePath);
                bookJsonInfo.put("feeURL", feeUrl);
                bookJsonInfo.put("downloadURL", baseurl);
                bookJsonInfo.put("Version", bookVersion);
                bookJsonInfo.put("getDrmAuth", getDrm);
                bookJsonInfo.put("bookCatalog", bookCatalog);
                bookJsonInfo.put("bookName", downloadInfo.optString("FileName"));
                // Copied from the top-level command, defaulting to false. When true,
                // tryOpenExistingBook adds an existing copy straight to the shelf instead of
                // showing a dialog.
                bookJsonInfo.put("jsonClientAddToBookshelfOnly", json.optBoolean("jsonClientAddToBookshelfOnly", false));
                if (tryOpenExistingBook(isNeedToastMessage, fileId, bookJsonInfo)) {
                    return;
                }
                
                if (FILE.isExist(filePath) && isNeedToastMessage) {
                    Book_Property bp = LayoutCore.getFileBookProperty(filePath);
                    if (bp != null && !bp.isZYEpubTrail()) {
                        return;
                    }
                }
                
                HashMap<String, Object> param = new HashMap<String, Object>();
                param.put("getDRMAuth", getDrm);
                   param.put("bookVersion", bookVersion);
                   param.put("resourceName", genreName);
                   param.put("resourceId", genreId);
                   param.put("resourceType", downInt21);
                   param.put("resourceVersion", orderVersion);
                   if (isTure) {
                    param.put("notShowToast", true);
                }
                boolean bTensentCloud = (Device.getNetType() == 3);
                // Unlike downloadBook's Type 1 path, the full download also gets isForceOverwrite
                // and cloudBookPathTmp ("" when absent), and no progress dialog is shown.
                BookDownloadManager.getInstance().downloadBookFull(fileId, filePath, 0, baseurl, bTensentCloud, param, isForceOverwrite, json.optString("cloudBookPathTmp"));
                
                
                HashMap<String, String> param2 = new HashMap<String, String>();
                param2.put("bid", "" + fileId);
                param2.put("cag", "0");
                param2.put("cid", "0");
                BEvent.event("down", param2);
            }
        } catch (Exception e) {
            LOG.e(e);
            LOG.E("json", "download error");
        }
    }
    
    /**
     * True only when NoToast is present and optInt reads 1. optInt parses the string "1" as 1, but
     * turns true into 0, so {"NoToast":true} gives false, and so does a null downloadInfo.
     */
    public static boolean isNoToast(JSONObject downloadInfo) {
        return downloadInfo != null &&  downloadInfo.opt("NoToast") != null && downloadInfo.optInt("NoToast") == 1
        ;
    }
    
    /**
     * Success and failure use two different what codes, and arg1 carries the book id so receivers
     * can tell which book the result is for.
     */
    public static void sendDownloadResult(int bookId, boolean result) {
        Message msg = Message.obtain();
        if (result) {
            msg.what = 920006;
        } else {
            msg.what = 920007;
        }
        
        msg.arg1 = bookId;
        APP.sendMessage(msg);
    }
    
    /**
     * extra must be non-null, since it is read before any check. A missing or zero bookid, an
     * empty action, a null web view or a view with download JS disabled all return without calling
     * the page. Unknown actions are ignored.
     */
    public void notifyDownloadStatus(CustomWebView webview, String action, Bundle extra) {
    
        final int bookId = extra.getInt("bookid", 0);
        if (bookId == 0) {
            return;
        }
        
        
        if (StringUtils2.isEmpty(action)) {
            return;
        }
        
        if (webview != null && webview.isEnableDownloadBookJS()) {
            if (action.equals("com.torbedor.iReader.download.Cancel")) {
                // Each status becomes a call to the page's download_book_status function. For book
                // 42 and the Pause action the URL is
                // javascript:download_book_status(42,'{"status":"download_pause"}').
                if (null != webview) {webview.loadUrl("javascript:download_book_status(" + bookId + ",'{\"status\":\"download_cancel\"}')");
                }
                
            } else if (action.equals("com.torbedor.iReader.download.Wait")) {
                if (null != webview) {webview.loadUrl("javascript:download_book_status(" + bookId + ",'{\"status\":\"download_wait\"}')");
                }
                
            } else if (action.equals("com.torbedor.iReader.download.Start")) {
                if (null != webview) {webview.loadUrl("javascript:download_book_status(" + bookId + ",'{\"status\":\"download_start\"}')");
                }
                
            } else if (action.equals("com.torbedor.iReader.download.Pause")) {
                if (null != webview) {webview.loadUrl("javascript:download_book_status(" + bookId + ",'{\"status\":\"download_pause\"}')");
                }
                
            } else if (action.equals("com.torbedor.iReader.download.Error")) {
                webview.loadUrl("javascript:download_book_status(" + bookId + ",'{\"status\":\"download_error\"}')");
                
            } else if (action.equals("com.torbedor.iReader.download.Finish")) {
                if (null != webview) {webview.loadUrl("javascript:download_book_status(" + bookId + ",'{\"status\":\"download_finish\"}')");
                }
                
            } else if (action.equals("com.torbedor.iReader.download.Change")) {
                // The percent defaults to 0 and is sent as a string: 37.5 becomes
                // {"status":"download_change","data":"37.5"}, wrapped in single quotes in the
                // script call.
                float percent = extra.getFloat("percent", 0f);
                JSONObject json = new JSONObject();
                try {
                    json.put("status", "download_change");
                    json.put("data", String.valueOf(percent));
                } catch (Exception e) {
                    return;
                }
                // Progress updates reach the page at most once every 500 ms
                long currTime = SystemClock.uptimeMillis();
                // Strictly greater than, so an update exactly 500 ms later is dropped. Example:
                // with lastNotifyTime at 10,000, an update at 10,300 or 10,500 is skipped and one
                // at 10,501 is sent. The timestamp is static, so every book
                // and web view shares one window. Status actions other than Change are never
                // throttled.
                if (currTime > lastNotifyTime + 500) {
                    lastNotifyTime = currTime;
                    if (null != webview) {webview.loadUrl("javascript:download_book_status(" + bookId + ",'" + json.toString() + "')");
                    }
                    
                }
            }
        }
    }
    
    /**
     * A blank feeURL while an ActivityFee is in front offers the pack download through
     * FeeDialogCallback; every other case shows the re-download dialog, whose listener gets
     * filePath. From tryOpenExistingBook that is the serialized epub path, which is "" when the
     * book name has no extension.
     */
    public final void showRedownloadDialog(final JSONObject json, final String filePath) {
        String feeUrl = json.optString("feeURL", "");
        if (StringUtils2.isBlank(feeUrl) && APP.getCurrActivity() instanceof ActivityFee) {
            APP.showDialog(APP.getString(R.string.download_book),
                           APP.getString(R.string.down_chap2Pack), new FeeDialogCallback(this), json);
        } else {
            APP.showDialog(APP.getString(R.string.re_download), APP.getString(R.string.redown_exist_book),
                           new AddBookToShelfListener(this, filePath, json), json);
        }
    }
    
    /**
     * Returns true when it handled the request, by adding the book to the shelf or showing a
     * dialog; false tells the caller to download. It needs a non-null json, a bookId above 0 and a
     * non-empty bookName, and returns false otherwise.
     */
    public final boolean tryOpenExistingBook(boolean isNeedToastMessage, int bookId, JSONObject json) {
        if (json != null && bookId > 0) {
            String bookPathNade = json.optString("bookName");
            if (StringUtils2.isEmpty(bookPathNade)) {
                return false;
            }
            String ext = FILE.getExt(bookPathNade);
            String serializedEpubBookPath = "";
            boolean isHasSerializedEpubBook = false;
            if (!StringUtils2.isEmpty(ext)) {
                // String.replace swaps every occurrence of the extension text in the name, not
                // only the suffix, before the serialized epub directory for the book id is
                // prefixed.
                serializedEpubBookPath = bookPathNade.replace(ext, "zyepub");
                serializedEpubBookPath = PATH.getSerializedEpubBookDir(bookId) + serializedEpubBookPath;
                // A serialized copy also counts as present when the read-order task config already
                // lists its path, even before the file exists.
                isHasSerializedEpubBook = ReadOrderTaskManager.getInstance().getConfig().containsTask(serializedEpubBookPath);
            }
            
            String filePath = json.optString("filePathName");
            // Looked up by path, else by book id (the stored path may differ).
            BookItem book = DBAdapter.getInstance().queryBook(filePath);
            if (book == null) {
                book = DBAdapter.getInstance().queryBookID(bookId);
            }
            if (book != null) {
                // Except for records of type 24, a shelf record under another path redirects the
                // check to the stored path. filePathName in json is rewritten so the dialog
                // listeners see that path too.
                if (book.mType != 24 && !TextUtils.equals(filePath, book.mFile)) {
                    filePath = book.mFile;
                    try {
                        json.put("filePathName", filePath);
                    } catch (Exception e) {
                        LOG.e(e);
                    }
                }
            }
            
            // A plain file counts only when isNeedToastMessage is false; a serialized epub copy,
            // on disk or queued, always counts.
            if ((FILE.isExist(filePath) && !isNeedToastMessage) || FILE.isExist(serializedEpubBookPath) || isHasSerializedEpubBook) {
                try {
                    if (json.optBoolean("jsonClientAddToBookshelfOnly", false)) {
                        // The plain file is used when it counted above; otherwise the serialized
                        // path is used.
                        String tmpPath = FILE.isExist(filePath) && !isNeedToastMessage ? filePath : serializedEpubBookPath;
                        addBookToShelf(bookId, tmpPath, json.optString("downloadURL", ""), 0);
                    } else {
                        if (FILE.isExist(serializedEpubBookPath) || isHasSerializedEpubBook) {
                            json.put("serializedEpubBookPath", serializedEpubBookPath);
                            json.put("isSerializedEpubBook", true);
                        }
                        showRedownloadDialog(json, serializedEpubBookPath);
                    }
                } catch (Exception e) {
                    LOG.e(e);
                    // A failure while adding or preparing the dialog returns false, so the caller
                    // goes on to download.
                    return false;
                }
                return true;
            }
        }
        return false;
    }
    
    /**
     * A book id already in the database is reported as success without a new insert. Otherwise a
     * record is built from the file path: name without extension, cover path, current time as read
     * time, type from the extension, the shelf's current class and total size 0. An insert result
     * of 0 or more shows the added toast and reports success; a negative result reports failure.
     */
    public final void addBookToShelf(int mBookID, String mFile, String mDownUrl, int mDownStatus) {
        boolean isExist = DBAdapter.getInstance().queryBookIDIsExist(mBookID);
        if (isExist) {
            sendDownloadResult(mBookID, true);
            return;
        }
        
        BookItem book = new BookItem();
        book.mName = FILE.getNameNoPostfix(mFile);
        book.mCoverPath = PATH.getCoverPathName(mFile);
        book.mBookID = mBookID;
        book.mFile = mFile;
        book.mDownUrl = mDownUrl;
        book.mReadTime = System.currentTimeMillis();
        book.mType = LocalFile.getTypeByExtension(FILE.getExt(mFile));
        book.mDownStatus = mDownStatus;
        book.mDownTotalSize = 0;
        book.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
        
        if (DBAdapter.getInstance().insertBook(book) >= 0) {
            APP.showToast(FILE.getNameNoPostfix(mFile) + BookshelfTip.addedSuffix);
            sendDownloadResult(mBookID, true);
        } else {
            sendDownloadResult(mBookID, false);
        }
    }
    
    
}
