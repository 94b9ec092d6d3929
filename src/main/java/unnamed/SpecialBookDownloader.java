/*
 * Singleton that turns read-order and chapter-pack requests into download tasks run by
 * ReadOrderTaskManager. handleJsonAction parses an Action/Data JSON event into a ReadOrder and
 * posts it to the application handler. dispatchSingleDownload decides whether a paid chapter first
 * needs its order URL fetched or can go straight to handleReadOrder. handleReadOrder then chooses
 * between queueing, a foreground task and opening the chapter, based on the current activity and
 * the action. Chapter packs go through dispatchChapPackDownload and startChapPackTask. The
 * dispatch and fee-request entry points reject calls made off the main thread.
 */
package unnamed;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.AppStrings;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.core.serializedEpub.bean.BookCatalog;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;
import com.torbedor.iReader.core.serializedEpub.bean.DownloadInfo;
import com.torbedor.iReader.core.serializedEpub.bean.ReadOrder;
import com.torbedor.iReader.crashcollect.CrashHandler;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StorageUtil;
import com.torbedor.iReader.tools.StringUtils2;

import org.json.JSONObject;

/**
 * 负责处理特殊书籍（付费章节）的下载与购买流程，管理各类任务的调度与分发
 */
public final class SpecialBookDownloader extends ChapterOrderDispatcher {

    /**
     * Set by setEnabled; the calls inside this class pass only true, from dispatchSingleDownload
     * and startChapPackTask.
     */
    public boolean enabled;

    /**
     * These three fields are set together by the "order" branch of handleReadOrder and cleared
     * together by reset(). showPendingOrderProgress acts only while orderPending is true.
     */
    public boolean orderPending;
    public String pendingFilePath;
    public int pendingChapterId;

    /**
     * 下载进度对话框的取消监听器，取消时停止所有下载任务
     */
    public static class CancelProgressListener implements APP.CancelCallback {

        /**
         * Hides the dialog and calls cancelAll on the task manager, not only on the task that
         * opened the dialog.
         */
        @Override
        public void onCancel(Object arg0) {
            APP.hideProgressDialog();
            ReadOrderTaskManager.getInstance().cancelAll();
        }
    }

    /**
     * 单例持有类
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which the JVM does once and on first use,
         * so getInstance needs no locking.
         */
        public static final SpecialBookDownloader INSTANCE = new SpecialBookDownloader();

        public static SpecialBookDownloader get() {
            return INSTANCE;
        }
    }

    public static SpecialBookDownloader getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 处理单章下载/订购结果，按当前页面与动作类型分发下载任务
     */
    public final void handleReadOrder(ReadOrder readOrder, ResultCallback23 callback,
 boolean inQueue) {

        String errorReason;

        // Orders without a catalog or download info are dropped silently, and the callback is not
        // invoked.
        if (readOrder == null
                || readOrder.bookCatalog == null
                || readOrder.downloadInfo == null) {

            return;
        }

        // The storage checks run before any task is built, so a failure only shows a toast and
        // never calls the callback.
        if (!StorageUtil.isSdcardAvailable()) {
            String sdCardError = APP.getAppContext().getResources().getString(R.string.tip_sdcard_error);
            APP.showToast(sdCardError);
            return;
        }

        if (!StorageUtil.hasMinFreeSpace()) {
            String noSpace = APP.getAppContext().getResources().getString(R.string.storage_not_min_freeSpcae);
            APP.showToast(noSpace);
            return;
        }
        ChapDownloadTask downloadTask = new ChapDownloadTask(readOrder.bookCatalog, readOrder.downloadInfo);
        // Queued mode attaches the callback to the task itself and skips every activity-specific
        // branch below.
        if (inQueue) {
            downloadTask.setCallback(callback);
            ReadOrderTaskManager.getInstance().enqueueTask(downloadTask);
        } else {
            // When a "download" arrives while a fee screen in fee mode 1 is showing, message 601
            // is sent and the book-detail refresh flag is set for fee unit 10. The task is then
            // queued without a progress dialog.
            if (readOrder.action.equalsIgnoreCase("download")
                    && APP.getCurrActivity() != null
                    && APP.getCurrActivity() instanceof ActivityFee
                    && ((ActivityFee) APP.getCurrActivity()).getFeeMode() == 1) {
                APP.sendEmptyMessage(601);
                if (readOrder.downloadInfo != null
                        && readOrder.downloadInfo.feeUnit == 10) {
                    PluginRely.mRefreshBookDetail = true;
                }
                ReadOrderTaskManager.getInstance().enqueueTask(downloadTask);
                errorReason = APP.getString(R.string.buy_sucess);
                APP.showToast(errorReason);
                return;
            }
            // Avoids stacking dialogs: if the current ActivityBase already shows a progress dialog
            // whose listener is a CancelProgressListener, no new one is opened.
            boolean showProgress = true;
            if (APP.getCurrActivity() != null
                    && APP.getCurrActivity() instanceof ActivityBase
                    && ((ActivityBase) APP.getCurrActivity()).isDialogProgressShown()) {
                APP.CancelCallback listener = ((ActivityBase) APP.getCurrActivity()).getDialogProgressListener();
                if (listener != null
                        && listener instanceof CancelProgressListener) {
                    showProgress = false;
                }
            }
            if (showProgress) {
                APP.showProgressDialog(AppStrings.progressTip, new CancelProgressListener());
            }
            // Only the text-reader branch passes the callback on, through addTask; the order and
            // open branches below do not use it.
            if (APP.getCurrActivity() != null
                    && APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
                ReadOrderTaskManager.getInstance().addTask(downloadTask, callback);
            } else if (readOrder.action.equalsIgnoreCase("order")) {
                // Order actions put the task at the front of the queue and remember the chapter
                // and file path, so showPendingOrderProgress can wait on it later.
                ReadOrderTaskManager.getInstance().queueFrontTask(downloadTask);
                this.orderPending = true;
                this.pendingChapterId = readOrder.downloadInfo.chapterId;
                this.pendingFilePath = downloadTask.getFilePath();
                APP.sendEmptyMessage(601);
                if (readOrder.downloadInfo != null
                        && readOrder.downloadInfo.feeUnit == 10) {
                    PluginRely.mRefreshBookDetail = true;
                }
            } else {
                // When tryOpenBook returns true, nothing is downloaded or queued.
                if (BookOpener2.tryOpenBook(
                        -1, readOrder.downloadInfo.chapterId,
                        readOrder.downloadInfo.bookName,
                        readOrder.downloadInfo.bookId)) {
                    return;
                }
                // For "download", a chapter already present at both the task path and the
                // serialized-epub chapter path is opened directly instead of downloaded again.
                if (readOrder.action.equalsIgnoreCase("download")) {
                    String bookFilePath = PATH.getSerializedEpubChapPathName(
                            readOrder.downloadInfo.bookId,
                            readOrder.downloadInfo.chapterId);

                    if (FILE.isExist(downloadTask.getFilePath())
                            && FILE.isExist(bookFilePath)) {
                        ChapterDownloadQueue.sendOpenChapterMessage(downloadTask.getFilePath(), readOrder.downloadInfo.chapterId, false);
                        return;
                    }
                }

                // For "onlineReader", an existing file is opened with the last flag true, and only
                // when BookOpener2 reports the book as openable.
                if (FILE.isExist(downloadTask.getFilePath())
                        && readOrder.action.equalsIgnoreCase("onlineReader")
                        && BookOpener2.isBookOpenable(readOrder.downloadInfo.bookId)) {
                    ChapterDownloadQueue.sendOpenChapterMessage(downloadTask.getFilePath(),
                            readOrder.downloadInfo.chapterId,
                            true);
                    return;
                }

                // In the remaining cases the task goes to the front of the queue and the
                // open-chapter message is sent right away. For the online reader the task is also
                // flagged to notify when done.
                if (readOrder.action.equalsIgnoreCase("onlineReader")) {
                    downloadTask.setNotifyWhenDone(true);
                }
                ReadOrderTaskManager.getInstance().queueFrontTask(downloadTask);
                ChapterDownloadQueue.sendOpenChapterMessage(downloadTask.getFilePath(),
                        readOrder.downloadInfo.chapterId,
                        false);
            }
        }
    }


    public boolean isEnabled() {
        return this.enabled;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 处理JSON动作
     *
     * @param event
     */
    
    public final void handleJsonAction(JSONObject event) {

        if (event == null) {
            return;
        }

        // Any parse error is reported to CrashHandler and logged, and nothing is posted. This
        // includes a missing Charging or DownloadInfo object, since org.json's getJSONObject
        // throws in that case.
        try {
            String actionType = event.optString("Action");
            String dataString = event.optString("Data");
            // Action and Data must both be non-empty. Data is itself a JSON string: it is read
            // with org.json for single fields and parsed again with fastjson into bean classes.
            if (StringUtils2.isEmpty(actionType)
                    || StringUtils2.isEmpty(dataString)) {
                return;
            }
            JSONObject dataObj = new JSONObject(dataString);

            ReadOrder readOrder = null;
            // chapPackDownload maps the whole Data object onto ChapPackFeeInfo and parses its
            // bookCatalog field separately; no DownloadInfo is built here.
            if (actionType.equalsIgnoreCase("chapPackDownload")) {
                // 包章订购（章节订购的卷打包下载）

                String bookCatalogStr = dataObj.optString("bookCatalog");

                ChapPackFeeInfo downloadInfo = JSON.parseObject(dataString, ChapPackFeeInfo.class);
                BookCatalog bookCatalog = JSON.parseObject(bookCatalogStr, BookCatalog.class);

                readOrder = new ReadOrder();
                readOrder.mChapPackInfo = downloadInfo;
                readOrder.bookCatalog = bookCatalog;
            } else if (actionType.equalsIgnoreCase("QRDownload")) {
                // 扫码下载

                int bookId = dataObj.optInt("BookId", 0);
                String fileName = dataObj.optString("FileName", "");
                int downloadType = dataObj.optInt("Type", 0);
                String downloadUrl = dataObj.optString("DownloadURL", "");

                // QRDownload builds the DownloadInfo by hand from BookId, FileName, Type and
                // DownloadURL. Missing fields default to 0 or empty, and the chapter id is always
                // 0.
                DownloadInfo downloadInfo = new DownloadInfo();
                downloadInfo.bookId = bookId;
                downloadInfo.bookName = fileName;
                downloadInfo.type = downloadType;
                downloadInfo.downloadUrl = downloadUrl;
                downloadInfo.chapterId = 0;
                String bookCatalogStr = dataObj.optString("bookCatalog");
                BookCatalog bookCatalog = JSON.parseObject(bookCatalogStr, BookCatalog.class);

                readOrder = new ReadOrder();
                readOrder.downloadInfo = downloadInfo;
                readOrder.bookCatalog = bookCatalog;
            } else {
                // Other actions require a Charging object. A purchase (isBuy 1) made while a fee
                // screen in fee mode 1 shows, with FeeUnit 10, only sends message 601 and returns
                // without posting an order.
                JSONObject chargingObj = dataObj.getJSONObject("Charging");
                boolean isBuy = chargingObj.optInt("isBuy", 0) == 1;
                if (isBuy
                        && APP.getCurrActivity() != null
                        && APP.getCurrActivity() instanceof ActivityFee) {
                    JSONObject downloadInfoObj = dataObj.getJSONObject("DownloadInfo");
                    int feeUnit = 0;
                    if (downloadInfoObj != null) {
                        feeUnit = downloadInfoObj.optInt("FeeUnit", 0);
                    }
                    ActivityFee activityFee = (ActivityFee) APP.getCurrActivity();
                    if (feeUnit == 10 && activityFee.getFeeMode() == 1) {
                        APP.sendEmptyMessage(601);
                        return;
                    }
                }
                readOrder = JSON.parseObject(dataString, ReadOrder.class);

                // When Charging carries IsWarn, the book's auto-order setting is recorded both as
                // pending on the session manager and through the static updateAutoOrder.
                if (chargingObj.has("IsWarn")) {
                    boolean isWarn = chargingObj.getBoolean("IsWarn");
                    ReadingSessionManager.getInstance().setPendingAutoOrder(readOrder.downloadInfo.bookId, isWarn);
                    ReadingSessionManager.getInstance();
                    ReadingSessionManager.updateAutoOrder(readOrder.downloadInfo.bookId, isWarn);
                }
            }

            if (readOrder == null) {
                return;
            }

            // The action is set from the event's Action string, which the later branches compare
            // case-insensitively.
            readOrder.action = actionType;

            // The order is handled later on the application handler through ReadOrderRunnable, not
            // inside this call.
            postReadOrder(readOrder);

        } catch (Exception error) {
            CrashHandler.throwCustomCrash(error);
            LOG.e(error);
        }
    }

    /**
     * 访问订购URL获取订单信息
     */
    public final void fetchOrderUrl(ReadOrder readOrder) {
        // The dialog's cancel listener cancels all manager tasks. The order URL gets the common
        // parameters appended, and its response goes to FeeActivityLauncher together with this
        // order.
        APP.showProgressDialog(APP.getString(R.string.loading_order), new CancelProgressListener());
        String orderUrl = URL.appendURLParam(readOrder.chargingInfo.orderUrl);
        UrlRequestTask requestTask = new UrlRequestTask(orderUrl);
        ReadOrderTaskManager.getInstance().addTask(requestTask, new FeeActivityLauncher(this, readOrder));
    }

    /**
     * This and the next three post helpers only hand the work to IreaderApplication.post; the
     * runnables receive this downloader and do the dispatching later.
     */
    public final void postReadOrder(ReadOrder readOrder) {
        IreaderApplication.getInstance().post(new ReadOrderRunnable(this, readOrder));
    }

    public void postChapPackDownload(BookCatalog bookCatalog, int bookId, ChapPackFeeInfo feeInfo) {
        IreaderApplication.getInstance().post(new ChapterDownloadTask(this, bookCatalog, bookId, feeInfo, null, null));
    }

    public void postChapPackDownloadWithCallback(BookCatalog bookCatalog, int bookId, ChapPackFeeInfo feeInfo, ResultCallback23 callback, ChapPackDownloadTask.ProgressListener progressListener) {
        IreaderApplication.getInstance().post(new ChapterDownloadTask(this, bookCatalog, bookId, feeInfo, callback, progressListener));
    }

    public void postChapPackDownloadByPath(int bookId, String catalogPath, ChapPackFeeInfo feeInfo, ResultCallback23 callback, ChapPackDownloadTask.ProgressListener progressListener) {
        IreaderApplication.getInstance().post(new ChapterPurchaseTask(this, bookId, catalogPath, feeInfo, callback, progressListener));
    }

    /**
     * 章节包下载订购总入口，负责参数校验与分发
     *
     * @param bookCatalog      书籍目录
     * @param catalogPath      不为空时先请求章节包计费信息，为空时直接启动下载任务
     * @param feeInfo          付费信息
     * @param callback         结果回调
     * @param progressListener 进度监听器
     */
    public final void dispatchChapPackDownload(BookCatalog bookCatalog, int bookId, String catalogPath, ChapPackFeeInfo feeInfo, ResultCallback23 callback, ChapPackDownloadTask.ProgressListener progressListener) {
        // Off the main thread the error is reported to CrashHandler and then thrown, so background
        // callers must post to the main thread first.
        if (!this.isMainThread()) {
            RuntimeException ex = new RuntimeException("dispatchChapPackDownload method should call in MainThread");
            CrashHandler.throwCustomCrash(ex);
            throw ex;
        }

        // A non-positive book id or missing fee info ends the call without invoking the callback.
        if (bookId <= 0 || feeInfo == null) {
            return;
        }

        // If the book can be opened locally, the pack download is skipped, unless the catalog is
        // marked for cloud sync.
        if (BookOpener2.tryOpenBook(bookId, 1, feeInfo.bookName, feeInfo.bookId)
                && (bookCatalog == null || !bookCatalog.isCloudSync)) {
            return;
        }

        if (!StringUtils2.isEmpty(catalogPath)) {
            // 先请求章节包计费信息
            ChapPackFeeTask packTask = new ChapPackFeeTask(catalogPath, bookId, feeInfo);
            APP.showProgressDialog(AppStrings.chapPackProgressTip, new CancelProgressListener());
            ReadOrderTaskManager.getInstance().addTask(packTask, new ChapterPackPurchaseCallback(this, bookId, bookCatalog, callback, progressListener));
        } else {
            // 直接启动章节包下载
            startChapPackTask(bookCatalog, feeInfo, bookId, callback, progressListener);
        }
    }

    /**
     * 为已存在的下载任务添加进度监听
     */
    
    public boolean addDownloadListener(String bookId, ChapPackDownloadTask.ProgressListener listener) {
        // Looks up tasks under both key forms of the book id and attaches the listener to each one
        // found, returning true if at least one exists. Found tasks are cast to
        // ChapPackDownloadTask, so these keys must name only pack tasks.
        boolean result = false;
        String taskKey = BookOpener2.toTaskKey(bookId);
        BaseDownloadTask task = ReadOrderTaskManager.getInstance().getTask(taskKey);
        if (task != null) {
            ((ChapPackDownloadTask) task).setProgressListener(listener);
            result = true;
        }

        String taskKeyAlt = BookOpener2.toAltTaskKey(bookId);
        BaseDownloadTask taskAlt = ReadOrderTaskManager.getInstance().getTask(taskKeyAlt);
        if (taskAlt != null) {
            ((ChapPackDownloadTask) taskAlt).setProgressListener(listener);
            result = true;
        }
        return result;
    }

    /**
     * 章节消费信息查询
     */
    
    public void requestChapFee(int bookId, int chapterId, ResultCallback23 callback, boolean inQueue) {
        if (!this.isMainThread()) {
            RuntimeException ex = new RuntimeException("chapFee method should call in MainThread");
            CrashHandler.throwCustomCrash(ex);
            throw ex;
        }
        // Example: book 123 and chapter 4 give the preview URL followed by "123&cp=4&rt=3", then
        // the common parameters. The URL ends with save_assets=1 for an auto-order book and
        // save_assets=0 otherwise.
        String requestUrl = URL.URL_CHAP_FEE_PREVIEW + bookId + "&cp=" + chapterId + "&rt=3";
        requestUrl = URL.appendURLParam(requestUrl);
        if (ReadingSessionManager.isAutoOrderBook(bookId)) {
            requestUrl = requestUrl + "&save_assets=1";
        } else {
            requestUrl = requestUrl + "&save_assets=0";
        }

        String finalUrl = requestUrl;
        UrlRequestTask task = new UrlRequestTask(requestUrl);
        // The callback keeps the final URL, both ids and inQueue to act on the response; inQueue
        // also chooses enqueueTask over startTask.
        task.setCallback(new FeeTaskCallback(this, inQueue, finalUrl, bookId, chapterId, callback));
        if (inQueue) {
            ReadOrderTaskManager.getInstance().enqueueTask(task);
        } else {
            ReadOrderTaskManager.getInstance().startTask(task);
        }
    }

    /**
     * 单次订购分发入口，需付费的章节先获取订单，其余直接分发给下载任务
     *
     * @param readOrder     订购信息
     * @param callback      结果回调
     * @param fetchUrlFirst 为true时不获取订单，下载任务以队列方式加入
     */
    public final void dispatchSingleDownload(ReadOrder readOrder, ResultCallback23 callback, boolean fetchUrlFirst) {
        if (!this.isMainThread()) {
            throw new RuntimeException("dispatchSingleDownload method should call in MainThread");
        }

        if (readOrder == null || readOrder.chargingInfo == null) {
            return;
        }

        // An order must be fetched first when the price is nonzero, the action is not "order",
        // feeType is not -1, and at least one of these holds: the action is "download", feeType is
        // not 2, or the book is not on auto-order. Example: price 0.5, action "onlineReader" and
        // feeType 2 on an auto-order book fails that last condition, so it goes straight to
        // handleReadOrder.
        if (readOrder.chargingInfo.price != 0.0f
                && !readOrder.action.equalsIgnoreCase("order")
                && readOrder.chargingInfo.feeType != -1
                && (readOrder.action.equalsIgnoreCase("download")
                || readOrder.chargingInfo.feeType != 2
                || !ReadingSessionManager.isAutoOrderBook(readOrder.downloadInfo.bookId))) {
            // With fetchUrlFirst true, a paid chapter gets neither an order fetch nor a download
            // here; only the concurrency limit below is applied.
            if (!fetchUrlFirst) {
                fetchOrderUrl(readOrder);
            }
        } else {
            // 其余情况直接交给下载处理
            if (readOrder.chargingInfo.feeType != 0 && readOrder.chargingInfo.feeType != -1) {
                SpecialBookDownloader.getInstance().setEnabled(true);
                APP.sendEmptyMessage(607);
            }
            // fetchUrlFirst becomes handleReadOrder's inQueue flag, so when it is true the task is
            // queued with the callback attached.
            handleReadOrder(readOrder, callback, fetchUrlFirst);
        }
        // The limit comes from chargingInfo.nextCacheMaxNum and is applied on every path past the
        // null checks.
        ReadOrderTaskManager.getInstance().setMaxConcurrent(readOrder.chargingInfo.nextCacheMaxNum);
    }

    /**
     * 启动章节包下载任务，按指定类型分发执行策略
     *
     * @param bookCatalog 书籍目录
     * @param feeInfo     章节包付费信息
     * @param callback    结果回调
     * @param listener    进度监听器
     */
    public final void startChapPackTask(BookCatalog bookCatalog, ChapPackFeeInfo feeInfo, int bookId, ResultCallback23 callback, ChapPackDownloadTask.ProgressListener listener) {
        ChapPackDownloadTask task = new ChapPackDownloadTask(bookCatalog, feeInfo, bookId);
        if (callback != null) {
            task.setCallback(callback);
        }
        if (listener != null) {
            task.setProgressListener(listener);
        }

        // The bookId argument selects how the task runs. 2 starts it at once and 1 queues it. 3
        // runs it behind a cancellable progress dialog, with PackAcceptCallback2 as its callback.
        // 4, 5 and 6 call start() directly, and any other value builds the task without running
        // it. The enabled flag and message 607 follow in every case.
        if (bookId == 2) {
            ReadOrderTaskManager.getInstance().startTask(task);
        } else if (bookId == 1) {
            ReadOrderTaskManager.getInstance().enqueueTask(task);
        } else if (bookId == 3) {
            APP.showProgressDialog(AppStrings.progressTip, new CancelProgressListener());
            ReadOrderTaskManager.getInstance().addTask(task, new PackAcceptCallback2(this));
        } else if (bookId == 5 || bookId == 4 || bookId == 6) {
            task.start();
        }
        SpecialBookDownloader.getInstance().setEnabled(true);
        APP.sendEmptyMessage(607);
    }

    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public final boolean isOrderPending() {
        return this.orderPending;
    }

    public SpecialBookDownloader() {
    }

    /**
     * Clears the pending-order state that the "order" branch of handleReadOrder sets.
     */
    public final void reset() {
        this.orderPending = false;
        this.pendingFilePath = null;
        this.pendingChapterId = 0;
    }

    /**
     * Acts only while an order is pending: it shows a progress dialog whose cancel is handled by
     * PendingOrderCancelListener, then starts PendingOrderTask with this downloader.
     */
    public final void showPendingOrderProgress() {
        if (this.orderPending) {
            APP.showProgressDialog(AppStrings.progressTip, new PendingOrderCancelListener(this), null);
            ReadOrderTaskManager.getInstance().startTask(new PendingOrderTask(this));
        }
    }
}
