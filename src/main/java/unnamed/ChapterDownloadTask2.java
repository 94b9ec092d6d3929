/*
 * Holds the state of one chapter or book download request and routes it to the matching downloader
 * according to an integer task type. start records the URL, chapter path and type, cancels any
 * earlier NetRequest and issues a GET with a BookLoadListener bound to the chapter path.
 * handleResponse, also reachable through dispatchResponse, parses the JSON charging and download
 * info and may call start again with an order URL and a new type. setOrder stores a pending book
 * order that executeAction consumes, and both executeAction and cancel clear it. Each call
 * overwrites fields that the next step reads.
 */
package unnamed;

import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.AppGlobals;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonChargeInfo;
import com.torbedor.iReader.online.CloudBookManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.NetRequest;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ChapterDownloadTask2 {
    public String bookPath;
    public String bookFilePath;
    public String chapterName;
    /**
     * Only the latest request is kept here; start cancels the previous one before replacing the
     * reference.
     */
    public NetRequest httpTask;
    public String requestUrl;
    public String downloadUrl;
    /**
     * Passed through to downloadBook when executeAction fulfils a pending order.
     */
    public String orderParam;
    /**
     * Book id of a pending order; zero means none, which is what hasPendingOrder tests and what
     * reset, cancel and executeAction restore.
     */
    public int orderId;
    public String chapterPath;
    /**
     * Selects the branch in cancel, executeAction and handleResponse; handleResponse may change
     * it, to 8 for an auto-buy or, through start, to 5 or 9 for an order request.
     */
    public int taskType;
    /**
     * Accumulates across putExtras calls and is handed to downloadBook; executeAction overwrites
     * getDRMAuth and bookVersion in it before each order download.
     */
    public HashMap<String, Object> extraParams = new HashMap<String, Object>();
    /**
     * Value 0; used to reset orderId, as the count argument of downloadBook, as the lower bound
     * for chapter ids before setLimit, and as the concurrency set after a failed type 7 response.
     */
    private static final int MAX_ORDER_COUNT = 0;

    public int getType() {
        return taskType;
    }
    public String getExtra() {
        return orderParam;
    }

    public void reset() {
        orderId = 0;
    }

    public void setDownloadUrl(String url) {
        downloadUrl = url;
    }

    /**
     * The earlier NetRequest is cancelled before the field is overwritten, so its reference is
     * never lost while it may still be running.
     */
    public void start(String requestUrl, String chapterPath, int taskType) {
        if (httpTask != null) {
            httpTask.cancel();
        }
        this.chapterPath = chapterPath;
        this.taskType = taskType;
        this.requestUrl = requestUrl;
        httpTask = new NetRequest();
        // The listener is bound to chapterPath as it is at this call, not to later changes of the
        // field.
        httpTask.setListener(new BookLoadListener(this, chapterPath));
        httpTask.get3(requestUrl);
    }

    public String getChapterPath() {
        return chapterPath;
    }

    /**
     * The first argument becomes orderId, so passing 0 leaves no pending order even though the
     * path and param are stored.
     */
    public void setOrder(int bookId, String bookFilePath, String orderParam) {
        orderId = bookId;
        this.bookFilePath = bookFilePath;
        this.orderParam = orderParam;
    }

    public boolean hasPendingOrder() {
        return orderId != 0;
    }

    /**
     * Cancels the request and drops a pending order; types 9, 10 and 11 also cancel the cartoon
     * head entry for the chapter path. taskType and the URLs keep their values.
     */
    public void cancel() {
        if (httpTask != null) {
            httpTask.cancel();
        }

        orderId = 0;

        switch (taskType) {
            case 9:
            case 11:
            case 10:
                CartoonHeadManager.getInstance().cancelHead(chapterPath);
                break;
        }
    }

    /**
     * Performs the step chosen by taskType; type 3 neither hides the progress dialog nor, in the
     * chapter branch, shows one. Every branch ends with orderId at zero, so a second call takes
     * the non-order path.
     */
    public void executeAction() {
        if (taskType != 3) {
            APP.hideProgressDialog();
        }

        switch (taskType) {
            case 1:
                // Cancelling first means the task for this path restarts with the current
                // downloadUrl instead of an older task staying in place.
                BookDownloadManager.getInstance().cancelTask(chapterPath);
                BookDownloadManager.getInstance().startTaskWithUrl(chapterPath, downloadUrl);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                // A pending order replaces the chapter download: the book file and its cache file
                // are deleted and the whole book is downloaded again under orderId.
                if (orderId != 0) {
                    FILE.delete(bookFilePath);
                    FILE.delete(PATH.getBookCachePathNamePostfix(bookFilePath));
                    extraParams.put("getDRMAuth", false);
                    extraParams.put("bookVersion", 0);
                    BookDownloadManager.getInstance().downloadBook(orderId, bookFilePath, MAX_ORDER_COUNT, null, orderParam, extraParams);
                    orderId = MAX_ORDER_COUNT;
                } else {
                    ChapterDownloadQueue.getInstance().cancelTask(chapterPath);
                    ChapterDownloadQueue.getInstance().startTaskWithUrl(chapterPath, downloadUrl);

                    if (taskType != 3) {
                        ChapterDownloadQueue.showProgressDialog(APP.getString(R.string.chap_download_ing), chapterPath);
                    }
                }
                break;
            case 6:
                BookDownloader.getInstance().showProgressDialog(APP.getString(R.string.chap_download_ing), chapterPath);
                BookDownloader.getInstance().startTask(chapterPath);
                break;
            case 7:
                ChapterDownloader.getInstance().startTaskWithUrl(chapterPath, downloadUrl);
                break;
            case 8:
                AutoBuyManager.getInstance().startAutoBuy(orderId);
                break;
        }

        // Reached after every case, including type values that match none of them.
        orderId = MAX_ORDER_COUNT;
    }

    /**
     * Handles responses for types 10 and 11. Fee type -1, or fee type 2 on an auto-ordered book,
     * finishes the head successfully with the appended download URL. Otherwise only type 11 goes
     * on, storing the charge info and restarting this task with OrderUrl as type 9; type 10, a
     * missing key or an empty OrderUrl end in the catch, which finishes the head as failed with an
     * empty URL.
     */
    public final void parseOrderResponse(String response) {
        try {
            JSONObject data = new JSONObject(response).getJSONObject("Data");
            JSONObject charging = data.getJSONObject("Charging");
            JSONObject download = data.getJSONObject("DownloadInfo");
            int feeType = charging.getInt("FeeType");
            int bookId = download.getInt("FileId");
            // Concurrency changes only when the key is present; case 7 of handleResponse sets it
            // to 0 when the key is absent.
            if (charging.has("NextCacheMaxNum")) {
                int concurrency = charging.getInt("NextCacheMaxNum");
                ChapterDownloader.getInstance().setConcurrency(concurrency);
            }
            String downloadUrl = URL.appendURLParam(download.getString("DownloadUrl"));
            if (feeType == 2) {
                CartoonHeadManager.getInstance().recordPageCount(chapterPath);
            }

            boolean autoOrdered = ReadingSessionManager.isAutoOrderBook(bookId);
            // Example: fee type 2 on a book that is not auto-ordered, with task type 11, passes
            // this test and leads to the order request; the same response with type 10 throws and
            // is reported as failed.
            if (feeType != -1 && (!autoOrdered || feeType != 2)) {
                if (taskType != 11) {
                    throw new JSONException("");
                }

                String orderUrl = charging.getString("OrderUrl");
                CartoonHeadManager.getInstance().recordPageCount(chapterPath);

                if (TextUtils.isEmpty(orderUrl) || feeType == -1) {
                    throw new JSONException("");
                }

                CartoonChargeInfo info = new CartoonChargeInfo(response);
                ReadingSessionManager.getInstance().putCartoon(chapterPath, info);

                start(orderUrl, chapterPath, 9);
            } else {
                ReadingSessionManager.getInstance().pauseSession(chapterPath);
                CartoonHeadManager.getInstance().finishHead(downloadUrl, chapterPath, true);
            }
        } catch (Exception e) {
            CartoonHeadManager.getInstance().finishHead("", chapterPath, false);
        }
    }

    /**
     * Dispatches a raw response by taskType; types 1, 2, 5 and 9 only forward it as message 600,
     * types 10 and 11 go to parseOrderResponse, and unlisted types do nothing.
     */
    public final void handleResponse(String response) {
        switch (taskType) {
            case 1:
            case 2:
            case 5:
            case 9:
                APP.hideProgressDialog();
                APP.sendMessage(600, response);
                break;
            case 4:
            case 3:
                try {
                    JSONObject node = (JSONObject) new JSONTokener(response).nextValue();
                    JSONObject data = node.getJSONObject("Data");
                    JSONObject charging = data.getJSONObject("Charging");
                    JSONObject download = data.getJSONObject("DownloadInfo");
                    int bookId = download.getInt("FileId");
                    int feeType = charging.getInt("FeeType");

                    // An epub chapter skips the fee checks and requests its order URL directly as
                    // type 5.
                    if (chapterPath.endsWith(".epub")) {
                        String orderUrl = URL.appendURLParam(charging.getString("OrderUrl"));
                        start(orderUrl, chapterPath, 5);
                        break;
                    }

                    String url = URL.appendURLParam(download.getString("DownloadUrl"));
                    // Stored so a later executeAction starts the chapter queue with this URL.
                    downloadUrl = url;

                    if (charging.has("NextCacheMaxNum")) {
                        int maxChapters = charging.getInt("NextCacheMaxNum");
                        ChapterDownloader.getInstance().setConcurrency(maxChapters);
                    }

                    // Cloud books, and fee type 4 when the task is type 4, only pause the session.
                    if (CloudBookManager.getInstance().isCloudBook(bookId)) {
                        ReadingSessionManager.getInstance().pauseSession(chapterPath);
                    } else if (feeType == 4 && taskType == 4) {
                        ReadingSessionManager.getInstance().pauseSession(chapterPath);
                    } else {
                        int chapterId = PATH.getChapIDByChapPathName(chapterPath);
                        // True for fee type -1, and for fee type 2 on an auto-ordered book.
                        boolean notAutoOrdered = feeType == -1 || (feeType == 2 && ReadingSessionManager.isAutoOrderBook(bookId));
                        if (notAutoOrdered) {
                            if (feeType == 2) {
                                // Example: fee type 2 with a limit of 0 removes the book's queued
                                // tasks; a type 3 task stops there without pausing the session,
                                // while a type 4 task goes on to set the limit, post 607, append
                                // ao=1 to the URL and pause.
                                if (ChapterDownloadQueue.getInstance().getLimit(bookId) == 0) {
                                    ChapterDownloadQueue.getInstance().removeBookTasks(bookId, 1);
                                    if (taskType != 4) {
                                        break;
                                    }
                                }
                                // Chapter ids of 0 or less leave the limit unchanged.
                                if (chapterId > MAX_ORDER_COUNT) {
                                    ChapterDownloadQueue.getInstance().setLimit(bookId, chapterId);
                                }
                                APP.sendEmptyMessage(607);
                                String url2 = downloadUrl + "&ao=1";
                                downloadUrl = url2;
                            }
                            ReadingSessionManager.getInstance().pauseSession(chapterPath);
                            break;
                        }
                        if (chapterId > MAX_ORDER_COUNT) {
                            ChapterDownloadQueue.getInstance().setLimit(bookId, chapterId);
                        }
                        // For other fee types, a type 4 task requests the order URL as type 5,
                        // while a type 3 task pauses the chapter, removes the book's queued tasks
                        // and posts 117.
                        if (taskType == 4) {
                            String orderUrl = URL.appendURLParam(charging.getString("OrderUrl"));
                            start(orderUrl, chapterPath, 5);
                            break;
                        } else {
                            ChapterDownloadQueue.getInstance().pauseTask(chapterPath);
                            ChapterDownloadQueue.getInstance().removeBookTasks(bookId, 1);
                            APP.sendEmptyMessage(117);
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure pauses the queued chapter and posts 112 with its path.
                    LOG.E("json", "FEE_TPYE_CHAP_BACKGROUND");
                    if (taskType == 3 || taskType == 4) {
                        ChapterDownloadQueue.getInstance().pauseTask(chapterPath);
                        APP.sendMessage(112, chapterPath);
                    }
                }
                break;
            case 6:
                try {
                    // Only a Result of chapPackDownload with status 0 or -1 is accepted: status 0
                    // shows the chapter pack message, marks the downloader cancelled and posts
                    // 601, status -1 proceeds through executeAction, and anything else cancels and
                    // removes the task and posts 119.
                    JSONObject root = new JSONObject(response);
                    String result = root.getString("Result");
                    if (!result.equals("chapPackDownload")) {
                        throw new Exception();
                    }
                    JSONObject data = root.getJSONObject("Data");
                    JSONObject charging = data.getJSONObject("Charging");
                    int status = charging.getInt("status");

                    if (status == 0) {
                        APP.showToast(AppGlobals.chapterPackMessage);
                        BookDownloader.getInstance().setCancelled(true);
                        APP.sendEmptyMessage(601);
                    } else if (status == -1) {
                        executeAction();
                    } else {
                        throw new Exception();
                    }
                } catch (Exception e2) {
                    BookDownloader.getInstance().cancelAndRemoveTask(chapterPath);
                    APP.sendMessage(119, chapterPath);
                }
                break;
            case 7:
                try {
                    // Concurrency is set on every successful parse, to 0 when NextCacheMaxNum is
                    // absent.
                    JSONObject data = ((JSONObject) new JSONTokener(response).nextValue()).getJSONObject("Data");
                    JSONObject charging = data.getJSONObject("Charging");
                    JSONObject download = data.getJSONObject("DownloadInfo");
                    String downloadUrl = URL.appendURLParam(download.getString("DownloadUrl"));
                    this.downloadUrl = downloadUrl;
                    JSONObject batch = data.optJSONObject("Banch");
                    int bookId = download.getInt("FileId");
                    int feeType = charging.getInt("FeeType");
                    int concurrency = 0;
                    if (charging.has("NextCacheMaxNum")) {
                        concurrency = charging.getInt("NextCacheMaxNum");
                    }
                    ChapterDownloader.getInstance().setConcurrency(concurrency);

                    // The fee type 2 path also requires the downloader's concurrency field to be
                    // nonzero after the call above.
                    if (feeType == -1 || (feeType == 2 && ReadingSessionManager.isAutoOrderBook(bookId) && ChapterDownloader.getInstance().concurrency != 0)) {
                        // A non-empty Url in the Banch object turns this task into an auto-buy:
                        // type 8 and orderId are recorded, the chapter task is removed and
                        // AutoBuyManager starts with that URL.
                        if (batch != null) {
                            String autoOrderUrl = batch.optString("Url", "");
                            if (autoOrderUrl != null && !autoOrderUrl.equals("")) {
                                this.downloadUrl = autoOrderUrl;
                                taskType = 8;
                                orderId = bookId;
                                ChapterDownloader.getInstance().cancelAndRemoveTask(chapterPath);
                                AutoBuyManager.getInstance().startAutoBuy(bookId, this.downloadUrl);
                                ReadingSessionManager.getInstance().pauseSession(chapterPath);
                                break;
                            }
                        }

                        // Without a batch URL, ao=1 is appended to the download URL and the
                        // session is paused.
                        this.downloadUrl = this.downloadUrl + "&ao=1";
                        ReadingSessionManager.getInstance().pauseSession(chapterPath);
                    } else {
                        throw new Exception();
                    }
                } catch (Exception e3) {
                    // Other fee types end here as well as parse errors: concurrency goes back to
                    // zero and the chapter task is removed.
                    ChapterDownloader.getInstance().setConcurrency(MAX_ORDER_COUNT);
                    ChapterDownloader.getInstance().cancelAndRemoveTask(chapterPath);
                    break;
                }
                break;
            case 10:
            case 11:
                parseOrderResponse(response);
                break;
        }
    }

    /**
     * These static helpers read or write single fields of a task; the setters return the value
     * they stored.
     */
    public static String setChapterName(ChapterDownloadTask2 task, String chapterName) {
        task.chapterName = chapterName;
        return chapterName;
    }

    public static void dispatchResponse(ChapterDownloadTask2 task, String response) {
        task.handleResponse(response);
    }

    public static int taskTypeOf(ChapterDownloadTask2 task) {
        return task.taskType;
    }

    public static String chapterPathOf(ChapterDownloadTask2 task) {
        return task.chapterPath;
    }

    public static String setBookPath(ChapterDownloadTask2 task, String bookPath) {
        task.bookPath = bookPath;
        return bookPath;
    }

    public static NetRequest httpTaskOf(ChapterDownloadTask2 task) {
        return task.httpTask;
    }

    public static String bookPathOf(ChapterDownloadTask2 task) {
        return task.bookPath;
    }

    /**
     * Copies every entry into extraParams, replacing values of keys already there and keeping keys
     * that datas lacks.
     */
    public void putExtras(HashMap<String, Object> datas) {
        Iterator<String> iterator = datas.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = datas.get(key);
            extraParams.put(key, value);
        }
    }
    public String getRequestUrl() {
        return requestUrl;

    }

    public String getBookPath() {
        return bookPath;
    }

    public String getBookFilePath() {
        return bookFilePath;
    }
}
