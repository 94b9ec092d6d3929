package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIHtmlItem;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.module.idriver.ad.IAdView;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.read.Book.BaseBookReader;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.read.Book.OnlineBookReader;
import com.torbedor.iReader.read.Book.PatchedBookReader;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.FeePreReadPresenter;

import java.lang.ref.WeakReference;

import unnamed.BookmarkDialogHost;
import unnamed.PairChangeListener;

/**
 * The reading screen. It opens the book named in its arguments through the book readers
 * ({@link BaseBook#createBook}) on a new {@link LayoutCore}, goes to the position it was given
 * (or the stored one), and shows the page the core is at, with the chapter name above and the
 * progress below. A tap on the left third (or volume up) turns back, elsewhere (or volume down)
 * on. Serialized store books get their fee pages from {@link FeePreReadPresenter}: a chapter that
 * is not there yet shows the order page instead of text. The position is stored when the screen
 * goes to the background. The menu key opens the catalog window ({@link BookmarkDialogHost}):
 * contents, bookmarks and ideas (the reader's own and other readers'), each row a way into the book.
 */
public class BookBrowserFragment extends BaseFragment<FeePreReadPresenter> {

    private static WeakReference<BookBrowserFragment> sReading;

    public BaseBookReader mBook;
    public LayoutCore mCore;
    public RenderHolder mRenderHolder = new RenderHolder();
    /** The ad that the ad module put into this screen, if any (chapter footers). */
    public IAdView mAdView;

    private String mFilePath;
    private boolean mIsLocalBook;
    private boolean mOpened;
    private int mLastChapter = -1;

    private LinearLayout mRoot;
    private TextView mTitleView;
    private TextView mPageView;
    private TextView mInfoView;
    private TextView mOrderTipView;
    /** The catalog window (contents, bookmarks, ideas), made on first use. */
    private BookmarkDialogHost mCatalog;

    /** The reading screen that is open now, or null. */
    public static BookBrowserFragment getReading() {
        return sReading == null ? null : sReading.get();
    }

    /** Keeps the page colours; rebuilt from the settings whenever the page is shown anew. */
    public static class RenderHolder {
        private RenderConfig mRenderConfig;

        public RenderConfig getRenderConfig() {
            if (mRenderConfig == null) {
                mRenderConfig = RenderConfig.fromSettings();
            }
            return mRenderConfig;
        }

        public void reload() {
            mRenderConfig = RenderConfig.fromSettings();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        new FeePreReadPresenter(this);
        super.onCreate(savedInstanceState);
        sReading = new WeakReference<>(this);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mFilePath = args.getString(Activity_BookBrowser_TXT.KEY_FILE_PATH);
        mIsLocalBook = args.getBoolean(Activity_BookBrowser_TXT.KEY_LOCAL_BOOK, false);
        openBook(args);
    }

    /** Creates the book and its core, opens the file and goes to where the reader asked. */
    private void openBook(Bundle args) {
        BaseBook book = BaseBook.createBook(mFilePath);
        if (!(book instanceof BaseBookReader)) {
            return;
        }
        mBook = (BaseBookReader) book;
        mCore = new LayoutCore();
        mBook.setLayoutCore(mCore);
        if (mBook instanceof PatchedBookReader) {
            ((PatchedBookReader) mBook).setBrowserFragment(this);
        }
        String startPosition = positionArg(args, Activity_BookBrowser_TXT.KEY_START_POSITION);
        if (startPosition == null) {
            startPosition = positionArg(args, Activity_BookBrowser_TXT.KEY_READ_POSITION);
        }
        if (startPosition != null) {
            mBook.setReadPosition(startPosition);
            mBook.getBookItem().mReadPosition = startPosition;
        }
        if (mBook.openBook() != 0) {
            LOG.E("BookBrowser", "open failed: " + mFilePath + " " + mCore.getLastError());
            return;
        }
        mBook.isLoading();
        int chapter = chapterArg(args, Activity_BookBrowser_TXT.KEY_START_POSITION);
        if (chapter < 0) {
            chapter = chapterArg(args, Activity_BookBrowser_TXT.KEY_POSITION);
        }
        if (chapter > 0) {
            gotoChapter(chapter);
        }
        int bookId = getBookId();
        if (bookId > 0 && AutoOrderState.getInstance().has(bookId)) {
            mBook.getBookItem().mAutoOrder = AutoOrderState.getInstance().isAutoOrder(bookId) ? 1 : 0;
        }
        mOpened = true;
        mLastChapter = mBook.getChapterIndex();
    }

    /** A stored position passed as text, or null. */
    private static String positionArg(Bundle args, String key) {
        Object value = args.get(key);
        return value instanceof String && !TextUtils.isEmpty((String) value) ? (String) value : null;
    }

    /** A chapter index passed as a number, or -1. */
    private static int chapterArg(Bundle args, String key) {
        Object value = args.get(key);
        return value instanceof Integer ? (Integer) value : -1;
    }

    private void gotoChapter(int chapter) {
        java.util.ArrayList<com.torbedor.iReader.JNI.parser.ChapterItem> chapters = mBook.getChapterList(false);
        if (chapters != null && chapter < chapters.size() && chapters.get(chapter) != null) {
            mBook.gotoPosition(chapters.get(chapter).mPosition);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        int pad = Util.dipToPixel(context, 16);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setPadding(pad, pad, pad, pad);

        mTitleView = new TextView(context);
        mTitleView.setTextSize(12);
        mTitleView.setSingleLine(true);
        mRoot.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mOrderTipView = new TextView(context);
        mOrderTipView.setTextSize(13);
        mOrderTipView.setGravity(Gravity.CENTER);
        mOrderTipView.setVisibility(View.GONE);
        mRoot.addView(mOrderTipView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout pageFrame = new FrameLayout(context);
        mPageView = new TextView(context);
        mPageView.setTextSize(18);
        pageFrame.addView(mPageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        pageFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getX() < v.getWidth() / 3f) {
                        prevPage((int) event.getX(), (int) event.getY());
                    } else {
                        nextPage((int) event.getX(), (int) event.getY());
                    }
                }
                return true;
            }
        });
        mRoot.addView(pageFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mInfoView = new TextView(context);
        mInfoView.setTextSize(12);
        mInfoView.setGravity(Gravity.END);
        mRoot.addView(mInfoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The page lies in a frame, so that the windows (the catalog) can lie over it.
        FrameLayout screen = new FrameLayout(context);
        screen.addView(mRoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return screen;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!mOpened) {
            APP.showToast("Can't open " + (mFilePath == null ? "" : mFilePath));
            finish();
            return;
        }
        if (isOnlineBook() && mPresenter != null) {
            mPresenter.loadOrder();
        }
        render();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mOpened && !ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar && getActivity() != null) {
            com.torbedor.iReader.app.SystemBarUtil.closeNavigationBar(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        savePosition();
        if (mCatalog != null) {
            mCatalog.onPause();
        }
    }

    /** The menu key opens the book's catalog: its contents, bookmarks and ideas. */
    @Override
    public boolean onMenuOpened() {
        if (!mOpened || getActivity() == null || getWindowControl() == null) {
            return false;
        }
        if (mCatalog == null) {
            mCatalog = new BookmarkDialogHost(getActivity());
            mCatalog.setPanelCallback(new CatalogCallback());
        }
        mCatalog.showCatalogWindow(getWindowControl(), mBook, mCore, mRenderHolder.getRenderConfig(), 0, 0);
        return true;
    }

    /** Back closes a window (the catalog) over the page first. */
    @Override
    public boolean onBackPress() {
        if (getWindowControl() != null && getWindowControl().hasShowWindow()) {
            getWindowControl().dispathKey(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return true;
        }
        return super.onBackPress();
    }

    /**
     * What the catalog's rows do: a tap on a chapter, bookmark or idea goes there in the book; a
     * long press on a bookmark or idea offers its menu (delete, clear, edit).
     */
    private class CatalogCallback implements PairChangeListener {
        @Override
        public void onPairInserted(Object item, Object adapter, int position) {
            String target = null;
            if (item instanceof ChapterItem) {
                target = ((ChapterItem) item).mPosition;
            } else if (item instanceof BookMark) {
                target = ((BookMark) item).mPositon;
            } else if (item instanceof BaseIdea) {
                target = ((BaseIdea) item).positionS;
            }
            if (mOpened && !TextUtils.isEmpty(target) && mBook.gotoPosition(target)) {
                afterMove();
            }
        }

        @Override
        public void onPairRemoved(Object item, Object adapter, int position) {
            if (getActivity() == null) {
                return;
            }
            if (item instanceof BookMark) {
                mCatalog.showBookmarkMenu(getActivity(), item);
            } else if (item instanceof BaseIdea) {
                mCatalog.showNoteMenu(getActivity(), item, position);
            }
        }
    }

    @Override
    public void onDestroy() {
        savePosition();
        if (getReading() == this) {
            sReading = null;
        }
        super.onDestroy();
    }

    /** Stores where the reader is (position, percent, time) and what the core dropped. */
    private void savePosition() {
        if (!mOpened || mBook == null) {
            return;
        }
        mBook.save();
        mBook.scrollBy(0, 0);
    }

    public boolean nextPage(int x, int y) {
        if (!mOpened) {
            return false;
        }
        boolean moved = mCore.onNextPage(x, y);
        afterMove();
        return moved;
    }

    public boolean prevPage(int x, int y) {
        if (!mOpened) {
            return false;
        }
        boolean moved = mCore.onPrevPage(x, y);
        afterMove();
        return moved;
    }

    private void afterMove() {
        int chapter = mBook.getChapterIndex();
        if (chapter != mLastChapter) {
            mLastChapter = chapter;
            mBook.onChapterChanged(chapter);
        }
        render();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mOpened && ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                nextPage(0, 0);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                prevPage(0, 0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mOpened && ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey
                && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /** Shows the page the core is at: text, or the order page of a chapter not there yet. */
    private void render() {
        if (mPageView == null || !mOpened) {
            return;
        }
        mRenderHolder.reload();
        RenderConfig config = mRenderHolder.getRenderConfig();
        mRoot.setBackgroundColor(config.getBgColor());
        mPageView.setTextColor(config.getFontColor());
        mTitleView.setTextColor(config.getFontColor());
        mInfoView.setTextColor(config.getFontColor());
        mOrderTipView.setTextColor(config.getFontColor());

        int chapter = mCore.getChapIndexCur();
        String chapterName = mCore.getChapterNameCur();
        mTitleView.setText(chapterName == null ? mBook.getBookName() : chapterName);
        CharSequence feePage = isChapterMissing(chapter) ? feePageText(chapter) : null;
        mPageView.setText(feePage != null ? feePage : mCore.getPositionContent());
        mInfoView.setText(String.format(java.util.Locale.US, "%.1f%%", mCore.getPositionPercent() * 100f));
    }

    private boolean isOnlineBook() {
        return mBook instanceof OnlineBookReader && getBookId() > 0;
    }

    private boolean isChapterMissing(int chapter) {
        return isOnlineBook() && ((OnlineBookReader) mBook).isChapterMissing(chapter);
    }

    /** The order page of the chapter as text, or null when the presenter has none. */
    private CharSequence feePageText(int chapter) {
        if (mPresenter == null) {
            return null;
        }
        try {
            JNIHtmlItem item = mPresenter.buildHtmlItem(getPageKey(), chapter, true);
            if (item == null || item.htmlData == null) {
                return null;
            }
            return Html.fromHtml(new String(item.htmlData, "utf-8"));
        } catch (Exception e) {
            LOG.e(e);
            return null;
        }
    }

    /** Orders are kept per book: the key is the store's book id. */
    public String getPageKey() {
        return String.valueOf(getBookId());
    }

    public String getPageName() {
        return mBook == null ? "" : mBook.getBookName();
    }

    /** The store's id of the book; 0 for a book of the phone's own. */
    public int getBookId() {
        return mBook == null || mBook.getBookItem() == null ? 0 : mBook.getBookItem().mBookID;
    }

    public String getBookIdText() {
        return String.valueOf(getBookId());
    }

    /** The fee page of a chapter (1-based, as the order cache counts) changed. */
    public void refreshFeePage(int index) {
        if (mOpened && mCore.getChapIndexCur() + 1 == index) {
            render();
        }
    }

    /** A chapter (0-based) was bought or downloaded: show it anew if it is the current one. */
    public void reloadChapter(int index) {
        if (mOpened && mCore.getChapIndexCur() == index) {
            render();
        }
    }

    /** The pre-read text of a chapter (1-based id) arrived. */
    public void onPreReadLoaded(int chapterId) {
        refreshFeePage(chapterId);
    }

    /** Shows the server's note about the book (a block or an offer) above the page. */
    public void showOrderTip(boolean isBlock, String value, String extra) {
        if (mOrderTipView == null) {
            return;
        }
        String text = TextUtils.isEmpty(extra) ? value : (TextUtils.isEmpty(value) ? extra : value + " " + extra);
        if (TextUtils.isEmpty(text)) {
            hideOrderTip(0);
            return;
        }
        mOrderTipView.setText(text);
        mOrderTipView.setTypeface(null, isBlock ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        mOrderTipView.setVisibility(View.VISIBLE);
    }

    /** Hides the note, at once or after the given delay in milliseconds. */
    public void hideOrderTip(int delayMillis) {
        if (mOrderTipView == null) {
            return;
        }
        if (delayMillis <= 0) {
            mOrderTipView.setVisibility(View.GONE);
        } else {
            mOrderTipView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mOrderTipView != null) {
                        mOrderTipView.setVisibility(View.GONE);
                    }
                }
            }, delayMillis);
        }
    }

    public IAdView getAdView() {
        return mAdView;
    }

    /** Ads go only into store books, not into the reader's own files. */
    public boolean canShowAd() {
        return mOpened && !mIsLocalBook && getBookId() > 0;
    }
}
