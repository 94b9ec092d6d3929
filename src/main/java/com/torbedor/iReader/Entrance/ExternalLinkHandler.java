package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.account.LoginEntrySource;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.core.serializedEpub.bean.BookCatalog;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.Ebk3BookReader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StorageUtil;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.NetRequest;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ChapterDownloadQueue;
import unnamed.BookDownloadManager;

/**
 * 外部 Scheme / 外链调用：分为微信
 * Scheme：下载、阅读、在线阅读
 * WebView内的
 * 作者活动
 */
public class ExternalLinkHandler {
    /**
     * Set by the addBookShelf action and reset to 0 by reportShareJoin after one matching report,
     * so a shared book is counted at most once per share.
     */
    public static int shareBookId = 0;
    /**
     * Set to true just before the author login screen opens from a hybrid link; here only the
     * accessors below read or reset it.
     */
    public static boolean authorLoginPending = false;

    public static boolean isAuthorLoginPending() {
        return authorLoginPending;
    }

    public static void setAuthorLoginPending(boolean pending) {
        authorLoginPending = pending;
    }

    public static final String androidScheme = "androidzhangyueireader";
    public static final String torbedorScheme = "zhangyueireader";
    public static final String hybridHost = "hybrid";

    /**
     * Carries one parsed download request from parseDownloadJson through downloadBook, the
     * existing-book dialog and ChapPackDownloadTask. parseDownloadJson decides chapterPack and
     * needsDownload, and catalog stays null when the JSON has no bookCatalog.
     */
    public static class DownloadInfo2 {
        public int fileId;
        public String fileName;
        public String downloadUrl;
        public int chapterId;
        public int version;
        public BookCatalog catalog;
        public boolean chapterPack;
        public boolean needsDownload;
        public boolean drmAuth;
    }

    /**
     * Ignores intents whose scheme is not androidScheme (compared case-insensitively). Any decode
     * or parse failure is logged and swallowed, so a malformed link does nothing.
     */
    public static void handleAndroidScheme(Intent intent) {
        try {
            Uri uri = intent.getData();
            String scheme = intent.getScheme();
            if (TextUtils.isEmpty(scheme) || !scheme.equalsIgnoreCase(androidScheme)) {
                return;
            }
            int start = 3 + scheme.length();
            String dstStr = uri.toString().substring(start);
            byte[] bytes = Base64.decode(dstStr, Base64.DEFAULT);
            dstStr = new String(bytes);
            if (!TextUtils.isEmpty(dstStr)) {
                JSONObject jsonObject = new JSONObject(dstStr);
                String action = jsonObject.optString("Action", "");
                JSONObject data = jsonObject.optJSONObject("Data");
                // Action names are compared case-insensitively, and any other action falls through
                // with no effect.
                if (action.equalsIgnoreCase("weixin_read")) {
                    APP.isWeixinOpen = true;
                    downloadWeixinBook(data);
                } else if (action.equalsIgnoreCase("weixin_download")) {
                    handleCommand(data);
                } else if (action.equalsIgnoreCase("weixin_online")) {
                    openUrl(data);
                }
            }
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    // 处理 zhangyueireader scheme 以及 hybrid 作者登录链接
    public static void handleTorbedorScheme(final CustomWebView webView, Intent intent, Object... objects) {
        try {
            Uri uri = intent.getData();
            String scheme = intent.getScheme();
            String strUrl = uri.toString();
            // Links with another scheme are acted on only when they contain "hybrid" and the text
            // between "hybrid/" and the first "?" is exactly "author/login". Every other such link
            // returns with no action.
            if (TextUtils.isEmpty(scheme) || !scheme.equalsIgnoreCase(torbedorScheme)) {// 不是zhangyueireader开头，判断是否包含hybrid，然后比较
                if (strUrl.toLowerCase().contains(hybridHost) && TextUtils.equals(
                        strUrl.substring(strUrl.indexOf(hybridHost) + hybridHost.length() + 1, strUrl.indexOf("?")), "author/login")) {
                    // Raised before the login screen starts, and it stays true until
                    // setAuthorLoginPending resets it.
                    authorLoginPending = true;
                    openLoginActivity(webView, strUrl, objects);
                }
                return;
            }
            int start = 3 + scheme.length();
            String dstStr = uri.toString().substring(start);
            byte[] bytes = Base64.decode(dstStr, Base64.DEFAULT);
            dstStr = new String(bytes);
            if (!StringUtils2.isEmpty(dstStr)) {
                JSONObject jsonObject = new JSONObject(dstStr);
                String dataStr = jsonObject.optString("Data");
                // The outer JSON is only an envelope. Without a WebView, its Data string is parsed
                // again as an Action/Data command; with a WebView, the whole Data string goes to
                // that WebView's JavascriptAction.
                if (webView == null) {
                    jsonObject = new JSONObject(dataStr);
                    String action = jsonObject.optString("Action", "");
                    JSONObject data = jsonObject.optJSONObject("Data");
                    if (action.equalsIgnoreCase("weixin_read")) {
                        APP.isWeixinOpen = true;
                        downloadWeixinBook(data);
                    } else if (action.equalsIgnoreCase("weixin_download")) {
                        handleCommand(data);
                    } else if (action.equalsIgnoreCase("weixin_online")) {
                        data.optString("url", "");
                        openUrl(data);
                    } else if ("addBookShelf".equalsIgnoreCase(action)) {
                        // Only a positive BookId is added; a missing BookId defaults to 0 and is
                        // ignored.
                        int bookId = data.optInt("BookId", 0);
                        int bookType = data.optInt("BookType");
                        String bookName = data.optString("BookName");
                        if (bookId > 0) {
                            // Types 26 and 27 are added through a map of type, albumId and
                            // albumName, with BookId used as the album id. All other types are
                            // added by id alone.
                            if (bookType == 27 || bookType == 26) {
                                HashMap<String, String> book = new HashMap<>();
                                book.put("type", String.valueOf(bookType));
                                book.put("albumId", String.valueOf(bookId));//图集id 书籍id
                                book.put("albumName", bookName);
                                PluginRely.add2Bookshelf(book);
                            } else {
                                PluginRely.addToBookShelf(bookId);
                            }
                            // Remembered so that a later reportShareJoin for the same id logs the
                            // share-join event.
                            shareBookId = bookId;
                        }
                    } else {
                        // An unrecognised action is passed as the full Data string to a new
                        // JavascriptAction, the same command path the WebView branch uses.
                        new JavascriptAction().do_command(dataStr);
                    }
                } else {
                    webView.getJavascriptAction().do_command(dataStr);
                }
            }
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    /**
     * Starts LoginActivity from the WebView's own Activity when its context is one, otherwise from
     * the current Activity, and passes the link as the "data" extra.
     */
    public static void openLoginActivity(CustomWebView webView, String data,
                                         Object... objects) {
        Activity cactivity;
        if (webView != null && webView.getContext() instanceof Activity) {
            cactivity = (Activity) webView.getContext();
        } else {
            cactivity = APP.getCurrActivity();
        }

        // An embedded Activity is replaced by its parent, which then starts the login screen and
        // receives its result.
        if (cactivity.getParent() != null) {
            cactivity = cactivity.getParent();
        }

        Intent intent = new Intent(cactivity, LoginActivity.class);
        intent.putExtra("data", data);
        // With no extra arguments the launch is marked JSAuthor, and a first argument of ORDER
        // marks it ORDER. Any other first argument leaves LauncherBy unset.
        if (objects == null || objects.length < 1) {
            intent.putExtra("LauncherBy", LoginEntrySource.JSAuthor);
        } else {
            if (objects[0] == LoginEntrySource.ORDER) {
                intent.putExtra("LauncherBy", LoginEntrySource.ORDER);
            }
        }
        // The result returns to cactivity under request code 8451.
        cactivity.startActivityForResult(intent, 8451);
        Util.overridePendingTransition(cactivity,
                R.anim.push_bottom_in,
                R.anim.options_panel_out);
    }

    /**
     * Opens or downloads a book described directly in the link JSON. Type 1 downloads the whole
     * file, and Type 2, the default, opens one chapter after downloading it if needed. Any other
     * type does nothing once the checks pass, and every exception is only logged.
     */
    public static void downloadWeixinBook(JSONObject jsonObject) {
        String bookName = "";
        try {
            bookName = jsonObject.optString("FileName", "");
            // The sanitised name is also the file name under the book directory, so the same
            // FileName always maps to the same path for the checks below.
            bookName = Util.getLegalFileName(bookName);
            String bookFilePath = PATH.getBookDir() + bookName;
            int fileId = jsonObject.optInt("FileId");
            String downUrl = jsonObject.optString("DownloadURL");
            int version = jsonObject.optInt("Version");
            boolean getDrmAuth = jsonObject.optBoolean("getDrmAuth", true);
            int openType = jsonObject.optInt("Type", 2);
            int chapId = -1;
            if (openType == 2) {
                // Only Type 2 reads a chapter. ChapterId 5 gives chapId 4, and a missing ChapterId
                // gives -1, the same value every other type keeps.
                chapId = jsonObject.optInt("ChapterId", 0) - 1;
            }
            JSONObject objBookCatalog = jsonObject.optJSONObject("bookCatalog");
            String resourceName = "";
            int resourceId = 0;
            int resourceType = 0;
            int resourceVersion = 0;
            // The resource values stay empty or 0 when bookCatalog or its data object is missing,
            // and only the Type 1 download map uses them.
            if (objBookCatalog != null) {
                JSONObject jObj = objBookCatalog.optJSONObject("data");

                resourceType = objBookCatalog.optInt("type");
                if (jObj != null) {
                    resourceName = jObj.optString("genreName");
                    resourceId = jObj.optInt("genreId");
                    resourceVersion = jObj.optInt("orderId");
                }
            }
            // A task already queued or running for the same path stops here with a toast, before
            // any file checks.
            if (BookDownloadManager.getInstance().containsTask(bookFilePath)) {// 任务内已经包含该链接
                APP.showToast(APP.getString(R.string.book_download_complete_tip));// 提示该书已经下载
                return;
            } else {
                // A file left behind with its open-failure marker is deleted together with its
                // cache. The existence check below then sends it to a fresh download instead of
                // reopening it.
                if (FILE.isExist(bookFilePath) && FILE.isExist(PATH.getBookNameCheckOpenFail(bookFilePath))) {// 上次打开失败，删除缓存和文件，重新下载
                    FILE.delete(PATH.getBookCachePathNamePostfix(bookFilePath));
                    FILE.delete(bookFilePath);
                }
            }
            // An intact local file is opened directly at chapId, skipping the storage checks and
            // the download.
            if (FILE.isExist(bookFilePath)) {
                ChapterDownloadQueue.sendOpenChapterMessage(bookFilePath, chapId, true);
                return;
            }
            if (!StorageUtil.isSdcardReady()) {
                APP.showToast(APP.getString(R.string.tip_sdcard_error));
                return;
            }
            if (!StorageUtil.hasEnoughFreeSpace()) {
                APP.showToast(APP.getString(R.string.storage_not_min_freeSpcae));
                return;
            }
            switch (openType) {
                case 1:
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("getDRMAuth", getDrmAuth);
                    map.put("bookVersion", version);
                    map.put("resourceName", resourceName);
                    map.put("resourceId", resourceId);
                    map.put("resourceType", resourceType);
                    map.put("resourceVersion", resourceVersion);
                    BookDownloadManager.getInstance().downloadBook(fileId, bookFilePath, 0, "", downUrl, map);
                    // Checked after downloadBook: the opening prompt appears only when the manager
                    // reports the path as neither downloading nor waiting.
                    if (!BookDownloadManager.getInstance().isDownloading(bookFilePath)
                            && !BookDownloadManager.getInstance().isWaiting(bookFilePath)
                    ) {
                        BookDownloadManager.showProgress(APP.getString(R.string.opening_tip), bookFilePath);
                    }
                    break;
                case 2:
                    // The chapter file is fetched through ChapterDownloadQueue only when
                    // Ebk3BookReader reports that this chapter still needs downloading. A chapter
                    // already queued only gets a toast.
                    if (Ebk3BookReader.needsDownload(bookFilePath, chapId)) {
                        String chapFilePath = PATH.getChapPathName(fileId, chapId);
                        if (ChapterDownloadQueue.getInstance().containsTask(chapFilePath)) {// 任务内已经包含该链接
                            APP.showToast(R.string.book_download_complete_tip);// 提示该书已经下载
                            return;
                        }
                        String path = ChapterDownloadQueue.getInstance().startChapterDownload(fileId, chapId, bookFilePath, "", downUrl);
                        ChapterDownloadQueue.showProgressDialog(APP.getString(R.string.opening_tip), path);
                        return;
                    }
                    // The chapter is already available, so it opens with the last flag false,
                    // whereas the local-file path above passes true.
                    ChapterDownloadQueue.sendOpenChapterMessage(bookFilePath, chapId, false);
                    break;
                default:
                    return;
            }
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    /**
     * 分享书籍加入书架的统计
     *
     * @param bookId
     */
    public static void reportShareJoin(int bookId, String bookName) {

        // Logs a bookshelf share_join click only when bookId matches the id remembered by
        // addBookShelf, then clears that id so later adds of the same book are not counted. While
        // shareBookId is 0, nothing is logged.
        if (shareBookId > 0 && bookId == shareBookId) {
            EventMapData data = new EventMapData();
            data.page_type = "bookshelf";
            data.page_name = "书架";
            data.cli_res_type = "share_join";
            data.cli_res_id = String.valueOf(shareBookId);
            data.cli_res_name = bookName;
            Util.clickEvent(data);

            shareBookId = 0;
        }
    }

    /**
     * When containsData is true, the download fields sit under a top-level Data object, as in the
     * HTTP response that DownloadCallback handles.
     */
    public static void downloadFromJson(String json, boolean containsData) {
        parseDownloadJson(json, containsData);
    }

    public static void showDownloadFailed() {
        // Hides the progress dialog before the failure toast, which also ends the wait that
        // handleCommand started.
        APP.hideProgressDialog();
        APP.showToast(APP.getString(R.string.download_fail));
    }

    public static void onDownloadFailed() {
        showDownloadFailed();
    }

    /**
     * needDelete chooses the bookshelf message over the local-file message, and bookId is -1 when
     * the book has no database entry. Confirming the dialog runs DeleteBookListener, which removes
     * the old copy and restarts downloadBook with the same info.
     */
    public static void showExistingBookDialog(boolean needDelete, long bookId,
                                              DownloadInfo2 download) {
        APP.hideProgressDialog();
        String msg = APP.getString(needDelete ? R.string.weixin_has_in_bookshelf_tip : R.string.weixin_has_in_local_tip);
        APP.showDialog(APP.getString(R.string.add_book), msg,
                R.array.alert_btn_d, new DeleteBookListener(bookId, download), null);
    }

    public static void downloadBookInfo(DownloadInfo2 info) {
        downloadBook(info);
    }

    public static void downloadBook(DownloadInfo2 download) {
        String bookName = download.fileName;
        // Drops the last extension for display, so "Book.epub" becomes "Book".
        bookName = bookName.substring(0, bookName.lastIndexOf("."));
        // Chapter packs skip the whole-file path and are posted to the application as a
        // ChapPackDownloadTask that starts at chapterId.
        if (download.chapterPack) {
            ChapPackFeeInfo info = new ChapPackFeeInfo();
            info.bookName = download.fileName;
            info.bookId = download.fileId;
            info.startIndex = download.chapterId;
            info.downloadURL = download.downloadUrl;
            IreaderApplication.getInstance().post(new ChapPackDownloadTask(download, info, bookName));
        } else {
            APP.hideProgressDialog();
            String filePath = PATH.getBookDir() + download.fileName;
            // An existing task for the path is restarted only if it is not already downloading. No
            // new task and no 8005 message are created for it.
            if (BookDownloadManager.getInstance().containsTask(filePath)) {// 任务内已经包含该链接
                if (!BookDownloadManager.getInstance().isDownloading(filePath))
                    BookDownloadManager.getInstance().startTask(filePath);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("getDRMAuth", download.drmAuth);
                map.put("bookVersion", download.version);
                // Resource fields are sent only when both the catalog and its catalogResInfo are
                // present.
                if (download.catalog != null && download.catalog.catalogResInfo != null) {
                    map.put("resourceName", download.catalog.catalogResInfo.resourceName);
                    map.put("resourceId", download.catalog.catalogResInfo.resourceId);
                    map.put("resourceType", download.catalog.type);
                    map.put("resourceVersion", download.catalog.catalogResInfo.resourceVersion);
                }
                BookDownloadManager.getInstance().downloadBook(download.fileId, filePath, 0, "", URL.appendURLParam(download.downloadUrl), map);
                // needsDownload is true only when parseDownloadJson found neither a database entry
                // nor a file, so message 8005 goes out only for new books.
                if (download.needsDownload) {
                    Message msg = new Message();
                    msg.what = 8005;
                    APP.sendMessage(msg);
                }
            }
            // This toast, with the name minus its extension, appears for both new and resumed
            // whole-file tasks.
            APP.showToast(bookName + APP.getString(R.string.book_download_complete_tip));
        }
    }

    /**
     * A JSON with Command.Data.URL points to the real download JSON. A NetRequest with a
     * DownloadCallback is prepared, and a progress dialog is shown whose cancel stops that
     * request. A JSON without Command is itself the download description. A Command lacking Data
     * or URL does nothing, and any exception shows the download failure.
     */
    public static void handleCommand(JSONObject jsonObject) {
        try {
            JSONObject command = jsonObject.optJSONObject("Command");
            if (command != null) {
                JSONObject data = command.optJSONObject("Data");
                if (data != null) {
                    String url = data.optString("URL");
                    if (!StringUtils2.isEmpty(url)) {
                        NetRequest downloadTask = new NetRequest();
                        downloadTask.setListener(new DownloadCallback());
                        downloadTask.setUrl(URL.appendURLParamNoSign(url));
                        APP.showProgressDialog(APP.getString(R.string.dealing_tip), new DownloadCancelListener(downloadTask));
                    }
                }
            } else {
                String s = jsonObject.toString();
                parseDownloadJson(s, false);
            }
        } catch (Exception e) {
            showDownloadFailed();
        }
    }

    public static void parseDownloadJson(String json, boolean containsData) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = containsData ? jsonObject.optJSONObject("Data") : jsonObject;
            DownloadInfo2 download = new DownloadInfo2();
            // FileId is read as a string and then converted, so a missing or non-numeric FileId
            // throws and ends in the catch with the failure toast.
            download.fileId = Integer.valueOf(data.optString("FileId"));
            download.fileName = Util.getLegalFileName(data.optString("FileName"));
            download.downloadUrl = data.optString("DownloadURL");
            download.chapterId = data.optInt("ChapterId");
            download.version = data.optInt("Version");
            download.drmAuth = data.optBoolean("getDrmAuth", true);
            // An empty DownloadURL fails before any catalog or file check.
            if (StringUtils2.isEmpty(download.downloadUrl)) {
                showDownloadFailed();
                return;
            }
            download.chapterPack = false;
            int openType = data.optInt("Type");
            // fastjson maps the bookCatalog string to a BookCatalog. When that string is missing
            // the result is null, and the book stays a plain whole-file download.
            BookCatalog objectCatalog = JSON.parseObject(data.optString("bookCatalog"), BookCatalog.class);
            if (objectCatalog != null) {
                download.catalog = objectCatalog;
                // Cartoon catalogs never reach downloadBook. Instead, their state is updated, the
                // progress dialog is closed and message 10110 is sent.
                if (CartoonBookParser.isCartoonType(download.catalog.type)) {
                    CartoonBookParser.updateCartoonState(String.valueOf(download.fileId), 1, 1);
                    APP.hideProgressDialog();
                    APP.sendEmptyMessage(10110);
                    return;
                }
                // A chapter pack needs catalog bookType 1 together with Type 2 or 5. For example,
                // bookType 1 with Type 1 stays a whole-file download.
                download.chapterPack = download.catalog.bookType == 1 && (openType == 2 || openType == 5);
            }
            download.needsDownload = false;
            // Chapter packs go straight to downloadBook and skip the database and file checks
            // below.
            if (download.chapterPack) {
                downloadBook(download);
                return;
            }
            String filePath = PATH.getBookDir() + download.fileName;
            // Decision order: a database entry with mDownStatus 0 opens the dialog with the
            // bookshelf message, and any other status resumes the download. A file with no entry
            // opens the dialog with bookId -1, and when neither exists, needsDownload is set and
            // the download starts.
            BookItem item = DBAdapter.getInstance().queryBook(filePath);
            if (item != null) {
                boolean chapPackBook = (item.mDownStatus == 0);
                if (chapPackBook) {
                    showExistingBookDialog(true, item.mID, download);
                } else {
                    downloadBook(download);
                }
            } else if (FILE.isExist(filePath)) {
                showExistingBookDialog(false, -1, download);
            } else {
                download.needsDownload = true;
                downloadBook(download);
            }
        } catch (Exception e) {
            LOG.e(e);
            showDownloadFailed();
        }
    }

    public static void openUrl(JSONObject data) {
        // Only a non-empty url is opened. It gets app parameters without a signature and goes to
        // OnlineNavigator with an empty second argument.
        String url = data.optString("url", "");
        if (!TextUtils.isEmpty(url)) {
            url = URL.appendURLParamNoSign(url);
            OnlineNavigator.openOnlineWithRight(url, "");
        }
    }
}
