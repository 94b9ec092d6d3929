package unnamed;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.batch.model.DownloadDataManager;
import com.torbedor.iReader.batch.ui.SelectionsFragment;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.cartoon.CartoonDownloadBook;
import com.torbedor.iReader.cartoon.CartoonLoader;
import com.torbedor.iReader.core.download.logic.BatchDownloaderManager;
import com.torbedor.iReader.core.download.logic.ChapterDownloadItem;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.core.download.logic.DownloadTask;
import com.torbedor.iReader.idea.ActionManager;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.ui.presenter.FragmentPresenter;
import com.torbedor.iReader.voice.entity.ChapterBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the chapter picker {@link SelectionsFragment} (opened as page://main/SelectionsFragment
 * with the arguments albumId, reqType and bookName). It loads the chapters of the audio album
 * (reqType 26/27: the album's programme list and info from the kind's {@link DownloadTask}) or of the comic
 * (reqType 28: {@link CartoonLoader}, then the bought chapters from the store's asset query), keeps
 * them in a {@link DownloadDataManager}, and on submit hands the ticked chapters to the downloaders:
 * audio chapters to the {@link BatchDownloaderManager} queue, comic chapters to the page download
 * queue ({@link CartoonCacheTask}). It listens to the audio queue and to the ActionManager broadcasts
 * of the rows ({@link BatchActionReceiver}) while the screen is there.
 */
public class BatchDownloadPresenter extends FragmentPresenter<SelectionsFragment> {

    public static final String TAG = "BatchDownloadPresenter";

    /** Hears of the first chapter of the loaded list, with the chapter being read (0 if none). */
    public interface ChapterCallback {
        void onFirstChapterLoaded(int chapterId, int readingChapterId);
    }

    /** Puts albums on the bookshelf (the "add to bookshelf" broadcast of the picker). */
    public interface Downloader {
        void startDownload(String bookIds, String sourceIds, String categoryIds, int fromType);
    }

    private int mReqType;
    private int mAlbumId;
    private String mBookName;
    private String mAuthor;
    private int mReadingChapterId;
    private DownloadDataManager mDataManager;
    private ChapterCallback mChapterCallback;
    private final Downloader mDownloader = new ShelfAdder();
    private final BatchActionReceiver mActionReceiver = new BatchActionReceiver(this);
    private final SelectionsDownloadCallback mQueueListener = new SelectionsDownloadCallback(this);
    private final DownloadStateListener mStateListener = new DownloadStateListener(this);

    public BatchDownloadPresenter(SelectionsFragment view) {
        super(view);
        mChapterCallback = view;
    }

    // ---- what the helpers of the screen reach ----------------------------------------------

    public static DownloadDataManager getModel(BatchDownloadPresenter presenter) {
        return presenter.mDataManager;
    }

    public static void setDownloadDataManager(BatchDownloadPresenter presenter, DownloadDataManager manager) {
        presenter.mDataManager = manager;
    }

    public static String getBookName(BatchDownloadPresenter presenter) {
        return presenter.mBookName;
    }

    public static void setAuthor(BatchDownloadPresenter presenter, String author) {
        presenter.mAuthor = author;
        if (presenter.isViewAttached()) {
            presenter.getView().setAuthor(author);
        }
    }

    public static ChapterCallback getChapterCallback(BatchDownloadPresenter presenter) {
        return presenter.mChapterCallback;
    }

    public static int getCallbackExtra(BatchDownloadPresenter presenter) {
        return presenter.mReadingChapterId;
    }

    public static int getCartoonId(BatchDownloadPresenter presenter) {
        return presenter.mAlbumId;
    }

    public static int getBookId(BatchDownloadPresenter presenter) {
        return presenter.mAlbumId;
    }

    /** The list is in: the store is asked which chapters are bought (comics). */
    public static void onChapterListReady(BatchDownloadPresenter presenter) {
        if (presenter.mReqType == CartoonBookParser.DOWNLOAD_TYPE_CARTOON) {
            presenter.queryAssets();
        }
    }

    /** The audio queue reported: the chapters' downloaded / queued state is looked up again. */
    public static void refreshDownloadState(BatchDownloadPresenter presenter) {
        if (presenter.mDataManager != null) {
            presenter.mDataManager.refreshStatus();
        }
    }

    /** The comic's chapter list came (from the server or the kept copy). */
    public static void onBookStatusChanged(BatchDownloadPresenter presenter, CartoonDownloadBook book) {
        if (book == null) {
            return;
        }
        List<CartoonChapter> chapters = book.getChapters();
        for (CartoonChapter chapter : chapters) {
            if (TextUtils.isEmpty(chapter.bookName)) {
                chapter.bookName = presenter.mBookName;
            }
        }
        presenter.mDataManager = new DownloadDataManager(chapters);
        presenter.mDataManager.refreshStatus();
        onChapterListReady(presenter);
    }

    /** The comic chapters were handed to the page download queue. */
    public static void dismiss(BatchDownloadPresenter presenter) {
        APP.hideProgressDialog();
        APP.showToast(R.string.response_download_task_added);
        refreshDownloadState(presenter);
        if (presenter.isViewAttached()) {
            presenter.getView().refreshSelection();
        }
    }

    // ---- lifecycle ---------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getView() == null ? null : getView().getArguments();
        if (args != null) {
            mAlbumId = args.getInt("albumId");
            mReqType = args.getInt("reqType", 26);
            mBookName = args.getString(CartoonBookParser.EXTRA_BOOK_NAME);
            mReadingChapterId = args.getInt("readingChapterId");
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_batch_download_check");
        filter.addAction("action_cartoon_check");
        filter.addAction("action_batch_download_query_asset");
        filter.addAction("action_batch_download_add_bookshelf");
        ActionManager.registerBroadcastReceiver(mActionReceiver, filter);
        BatchDownloaderManager.instance().addListener(mQueueListener);
        BatchDownloaderManager.instance().addStateListener(mStateListener);
    }

    @Override
    public void onDestroy() {
        ActionManager.unregisterBroadcastReceiver(mActionReceiver);
        BatchDownloaderManager.instance().removeListener(mQueueListener);
        BatchDownloaderManager.instance().removeStateListener(mStateListener);
        super.onDestroy();
    }

    /** Loads the chapter list (and, for an album, its info). */
    public void loadChapters() {
        if (isViewAttached()) {
            getView().showLoadState(true, false);
        }
        if (mReqType == CartoonBookParser.DOWNLOAD_TYPE_CARTOON) {
            CartoonLoader loader = new CartoonLoader(
                    new CartoonLoader.ChapterDownloadParams(true, true, String.valueOf(mAlbumId)));
            loader.setListener(new SelectionBookStatusListener(this));
            loader.start();
        } else {
            // The album kind's downloader asks the store; a kind without one can't list chapters.
            DownloadTask downloader = DownloadManager.getInstance().getDownloader(mReqType);
            if (downloader == null) {
                LOG.E(TAG, "no downloader for type " + mReqType);
                if (isViewAttached()) {
                    getView().showLoadState(false, true);
                }
                return;
            }
            downloader.loadBookInfo(mAlbumId, new BookInfoLoadListener(this));
            downloader.loadChapters(mAlbumId, new ChapterLoadCallback(this));
        }
    }

    // ---- what the screen and its receiver call ----------------------------------------------

    public int getReqType() {
        return mReqType;
    }

    public String getAuthor() {
        return mAuthor;
    }

    /** The content id the download report carries: the album (comic) id. */
    public String getReportValue() {
        return String.valueOf(mAlbumId);
    }

    public Downloader getDownloader() {
        return mDownloader;
    }

    public String getBookIds() {
        return String.valueOf(mAlbumId);
    }

    /** The album's source: the store's type of it. */
    public String getSourceIds() {
        return String.valueOf(mReqType);
    }

    /** The album's category: audio or comic, as the shelf files it. */
    public String getCategoryIds() {
        return mReqType == CartoonBookParser.DOWNLOAD_TYPE_CARTOON
                ? String.valueOf(CartoonBookParser.CARTOON_BOOK_TYPE) : String.valueOf(mReqType);
    }

    public int getFromType() {
        return mReqType;
    }

    /** Asks the store which chapters of the comic are bought (URL_CARTOON_ASSET). */
    public void queryAssets() {
        if (mDataManager == null || mDataManager.getData().isEmpty()) {
            return;
        }
        List<DownloadData> data = mDataManager.getData();
        int first = Integer.MAX_VALUE;
        int last = 0;
        for (DownloadData item : data) {
            first = Math.min(first, item.getChapterId());
            last = Math.max(last, item.getChapterId());
        }
        CartoonChapterAssetTask task = new CartoonChapterAssetTask(CartoonBookParser.DOWNLOAD_TYPE_CARTOON, mAlbumId);
        task.setChapterRange(first, last);
        task.loadChapterIds(new BatchActionCallback(this));
    }

    /** Ticks or unticks every chapter that may be ticked. */
    public void selectAll(boolean checked) {
        if (mDataManager != null) {
            mDataManager.setAllChecked(checked);
        }
    }

    /** Hands the ticked chapters to the downloaders. */
    public void submit() {
        if (mDataManager == null) {
            return;
        }
        List<DownloadData> checked = mDataManager.getCheckedItems();
        if (checked.isEmpty()) {
            return;
        }
        if (mReqType == CartoonBookParser.DOWNLOAD_TYPE_CARTOON) {
            submitCartoon(checked);
        } else {
            List<ChapterDownloadItem> items = new ArrayList<>();
            for (DownloadData data : checked) {
                if (data instanceof ChapterBean) {
                    ChapterBean bean = (ChapterBean) data;
                    String name = TextUtils.isEmpty(bean.mBookName) ? mBookName : bean.mBookName;
                    items.add(new ChapterDownloadItem(bean.mBookId, name, bean.mChapterId, bean.mChapterName, bean.mType));
                }
            }
            BatchDownloaderManager.instance().startDownloadListWithCheckNetwork(items);
        }
    }

    /**
     * Comic chapters go to the page download queue: the chapter's download address from the list
     * is kept in the page cache where there is none yet, then {@link CartoonCacheTask} queues every
     * ticked chapter that has one.
     */
    private void submitCartoon(List<DownloadData> checked) {
        final CartoonDownloadBook book = new CartoonDownloadBook();
        book.bookId = String.valueOf(mAlbumId);
        book.bookName = mBookName;
        String cartoonId = String.valueOf(mAlbumId);
        PaintCache.getInstance().load(cartoonId);
        for (DownloadData data : checked) {
            if (!(data instanceof CartoonChapter)) {
                continue;
            }
            CartoonChapter chapter = (CartoonChapter) data;
            if (StringUtils2.isEmpty(PaintCache.getInstance().getEntry(cartoonId, chapter.chapterId))
                    && !TextUtils.isEmpty(chapter.remotePath)) {
                PaintCache.getInstance().putEntry(cartoonId, chapter.chapterId, URL.appendURLParam(chapter.remotePath));
            }
            book.chapters.add(chapter);
        }
        PaintCache.getInstance().save(cartoonId);
        APP.showProgressDialog(APP.getString(R.string.dealing_tip));
        final CartoonCacheTask task = new CartoonCacheTask(this, book);
        new Thread(new Runnable() {
            @Override
            public void run() {
                task.run();
                IreaderApplication.getInstance().getHandler().post(new DismissTask(BatchDownloadPresenter.this));
            }
        }).start();
    }

    /** The "add to bookshelf" action: each album id goes onto the shelf with its type and name. */
    private class ShelfAdder implements Downloader {
        @Override
        public void startDownload(String bookIds, String sourceIds, String categoryIds, int fromType) {
            if (TextUtils.isEmpty(bookIds)) {
                return;
            }
            for (String id : bookIds.split(",")) {
                Map<String, String> params = new HashMap<>();
                params.put("albumId", id.trim());
                params.put("type", String.valueOf(fromType));
                params.put("albumName", mBookName);
                PluginRely.add2Bookshelf(params);
            }
        }
    }
}
