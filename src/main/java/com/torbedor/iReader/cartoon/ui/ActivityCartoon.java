package com.torbedor.iReader.cartoon.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.AppEventReporter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cartoon.CartoonBookPages;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.cartoon.SerialBook;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.cloud3.vo.CloudBookmark;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditText;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorView;
import com.torbedor.iReader.ui.window.WindowBase;
import com.torbedor.iReader.ui.window.WindowCartoonRead;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowMenu_Bar;
import com.torbedor.iReader.ui.window.WindowPdfReadMore;
import com.torbedor.iReader.ui.window.WindowReadBrightNew;

import java.util.ArrayList;
import java.util.List;

import unnamed.CartoonHeadManager;
import unnamed.CloudSyncManager;

/**
 * The comic reader. It opens the comic named by the intent ({@link CartoonBookParser#EXTRA_CARTOON_ID},
 * chapter and page), shows the pages of the loaded chapters as one vertical list, keeps the read
 * position in the comic's {@link SerialBook}, and shows the reader's windows (menu bar, brightness,
 * more) through a {@link WindowControl}. The listeners of this package reach its state through the
 * static accessors below.
 */
public class ActivityCartoon extends ActivityBase {

    /** Window ids: the menu bar, the reading window, brightness, more. */
    public static final int ID_MENU = 900000000;
    public static final int ID_READ_WINDOW = 900000001;
    public static final int ID_BRIGHT = 900000002;
    public static final int ID_MORE = 900000003;

    /** When the "last chapter" tip was last shown (all comic screens share it). */
    private static long sLastChapterTipTime;

    private SerialBook mPresenter;
    private WindowControl mControl;
    private View mContentView;
    private ListView mPageListView;
    private CartoonPageAdapter mPageAdapter;
    private View mNavPaddingView;
    private View mReadTipView;
    private View mDanmakuEditView;
    private WindowMenu_Bar mReadMenuWindow;
    private WindowBase mCartoonReadWindow;
    private WindowBase mBrightnessWindow;
    private Bitmap mUgcBitmap;
    private CartoonOrientationListener mOrientationListener;
    private final PageTracker mPageTracker = new PageTracker();
    /** Chapters whose page lists are loaded, by chapter id. */
    private final SparseArray<CartoonBookPages> mLoadedChapters = new SparseArray<>();
    /** The chapter that is being fetched and shown once its page list arrives (0: none). */
    private int mPendingChapter;
    private int mPendingPage = 1;

    /** Orientation the sensor last chose: 1 landscape, 2 reverse landscape, -1 not yet known. */
    private int mLandscapeState = -1;
    /** Requested orientation: 1 landscape, 3 reverse landscape, 0 portrait. */
    private int mScreenState;
    private boolean mPageTurnMode;
    private int mReadMode = 1;
    private boolean mReadWindowShowing;
    private boolean mBrightnessChanged;
    private boolean mDialogShowing;
    private boolean mVipPageOpened;
    private boolean mNoticeOnly;
    private boolean mAddedToShelf;
    private boolean mPlayTrendsExposed;
    private boolean mSwitchingChapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartoon_read_layout);
        Intent intent = getIntent();
        String bookId = intent.getStringExtra(CartoonBookParser.EXTRA_CARTOON_ID);
        if (StringUtils2.isEmpty(bookId)) {
            finish();
            return;
        }
        int chapterId = intent.getIntExtra(CartoonBookParser.EXTRA_CHAPTER_ID, 0);
        int pageIndex = intent.getIntExtra(CartoonBookParser.EXTRA_PAGE_INDEX, 1);
        mPresenter = new SerialBook(bookId, chapterId, pageIndex);
        if (chapterId <= 0) {
            chapterId = Math.max(1, mPresenter.getReadChapter());
            pageIndex = Math.max(1, mPresenter.getReadPage());
        }
        mControl = new WindowControl(this);

        mContentView = findViewById(R.id.cartoon_content);
        mNavPaddingView = findViewById(R.id.cartoon_nav_padding);
        mReadTipView = findViewById(R.id.cartoon_read_tip);
        mReadTipView.setVisibility(ConfigMgr.getInstance().getReadConfig().mEnableReadTip ? View.VISIBLE : View.GONE);
        mDanmakuEditView = findViewById(R.id.cartoon_danmaku_edit);
        ((ZyEditorView) findViewById(R.id.cartoon_danmaku_editor)).initControlBar(3,
                (ZyEditText) findViewById(R.id.cartoon_danmaku_text), 30, null, new CartoonEditorListener(this), false);
        findViewById(R.id.cartoon_danmaku_button).setOnClickListener(new DanmakuClickListener(this));
        mPageListView = (ListView) findViewById(R.id.cartoon_page_list);
        mPageAdapter = new CartoonPageAdapter(this, mPresenter, new CartoonPageListener(this));
        mPageListView.setAdapter(mPageAdapter);
        mPageListView.setOnTouchListener(new TouchScrollStateListener(this));
        mPageListView.setOnScrollListener(new PageScrollListener());
        mContentView.setOnClickListener(new MenuToggleClick());
        mPageListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                toggleMenu();
            }
        });

        mOrientationListener = new CartoonOrientationListener(this, this, SensorManager.SENSOR_DELAY_NORMAL);
        getHandler().post(new CartoonPaddingUpdater(this));
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            SystemBarUtil.setSystemBarEnabled(this, false);
        }
        setBrightnessToConfig();
        mPresenter.startUpdate();
        if (Account.getInstance().hasToken()) {
            CloudSyncManager.getInstance().loadItemData(bookId, new BookmarkSyncCallback(this));
        }
        showPage(this, 1, chapterId, pageIndex, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mOrientationListener != null && mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.release();
        }
        if (mUgcBitmap != null && !mUgcBitmap.isRecycled()) {
            mUgcBitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (mPresenter != null && mAddedToShelf) {
            CartoonBookParser.addBook(mPresenter.getBookId(), mPresenter.getBookItem() == null ? ""
                    : mPresenter.getBookItem().mName, mPresenter.getReadChapter());
        }
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mControl != null && mControl.dispathKey(event)) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
            new ToggleMenuRunnable(this).run();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getHandler().post(new CartoonPaddingUpdater(this));
        mPageAdapter.notifyDataSetChanged();
    }

    /** A chapter's page list arrived (message 910017 of CartoonHeadManager): show the waiting one. */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 910017 && mPendingChapter > 0) {
            int chapter = mPendingChapter;
            CartoonBookPages pages = readChapterPages(chapter);
            if (pages != null) {
                mPendingChapter = 0;
                showPage(this, 1, chapter, mPendingPage, 0);
            }
            return true;
        }
        if (msg.what == 910019) {
            new ActivityChapterEdgeListener(this).onReachedLastChapter();
            return true;
        }
        if (msg.what == 910020) {
            new ActivityChapterEdgeListener(this).onReachedFirstChapter();
            return true;
        }
        return super.handleMessage(msg);
    }

    /** The chapter's page list from its downloaded header, or null while it is not there. */
    private CartoonBookPages readChapterPages(int chapterId) {
        CartoonBookPages pages = mLoadedChapters.get(chapterId);
        if (pages != null) {
            return pages;
        }
        String headPath = PATH.getCartoonPaintHeadPath(mPresenter.getBookId(), String.valueOf(chapterId));
        pages = CartoonHeadManager.getInstance().loadHeadFromFile(headPath);
        if (pages != null) {
            pages.pageCount = chapterId;
            for (CartoonBookPages.CartoonPage page : pages.getPages()) {
                page.owner = pages;
            }
            mLoadedChapters.put(chapterId, pages);
        }
        return pages;
    }

    public boolean phoneHasNav() {
        return SystemBarUtil.getNavigationBarHeight(this) > 0;
    }

    /** Hides the status bar while reading (the setting "show system bar" is off). */
    public void hideSystemStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Brightness follows the system: the window's own value is dropped. */
    public void setBrightnessToSystem() {
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(lp);
    }

    /** The danmaku editor closed: back to full screen. */
    public void onEditorHidden() {
        mDanmakuEditView.setVisibility(View.GONE);
        SystemBarUtil.closeNavigationBar(this);
    }

    /**
     * Publishes a danmaku (bullet comment) on the page being read, through the page's danmaku
     * manager, which shows it in its lane once the server has it.
     */
    public void submitDanmaku(String content) {
        if (StringUtils2.isEmpty(content)) {
            return;
        }
        CartoonBookPages.CartoonPage page = mPageAdapter.getPage(
                mPageAdapter.findPageIndex(mPresenter.getReadChapter(), mPresenter.getReadPage()));
        if (page != null) {
            page.bindPath(content);
        }
        onEditorHidden();
    }

    // ---- accessors used by the listeners of this package ---------------------------------------

    public static SerialBook getPresenter(ActivityCartoon a) {
        return a.mPresenter;
    }

    public static WindowControl getWindowControl(ActivityCartoon a) {
        return a.mControl;
    }

    public static PageTracker getPageTracker(ActivityCartoon a) {
        return a.mPageTracker;
    }

    public static ListView getPageListView(ActivityCartoon a) {
        return a.mPageListView;
    }

    public static CartoonPageAdapter getPageAdapter(ActivityCartoon a) {
        return a.mPageAdapter;
    }

    public static SparseArray<CartoonBookPages> getLoadedChapters(ActivityCartoon a) {
        return a.mLoadedChapters;
    }

    public static WindowMenu_Bar getReadMenuWindow(ActivityCartoon a) {
        return a.mReadMenuWindow;
    }

    public static View getContentView(ActivityCartoon a) {
        return a.mContentView;
    }

    public static View getNavPaddingView(ActivityCartoon a) {
        return a.mNavPaddingView;
    }

    public static View getReadTipView(ActivityCartoon a) {
        return a.mReadTipView;
    }

    public static View getDanmakuEditView(ActivityCartoon a) {
        return a.mDanmakuEditView;
    }

    /** A capture of the page on screen, handed to the "more" window for sharing. */
    public static Bitmap getUgcBitmap(ActivityCartoon a) {
        View view = a.mPageListView;
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        if (a.mUgcBitmap != null && !a.mUgcBitmap.isRecycled()) {
            a.mUgcBitmap.recycle();
        }
        a.mUgcBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        view.draw(new android.graphics.Canvas(a.mUgcBitmap));
        return a.mUgcBitmap;
    }

    public static int getLandscapeState(ActivityCartoon a) {
        return a.mLandscapeState;
    }

    public static void setLandscapeState(ActivityCartoon a, int state) {
        a.mLandscapeState = state;
    }

    public static int getScreenState(ActivityCartoon a) {
        return a.mScreenState;
    }

    /** Turns the screen to the landscape side the sensor chose, while landscape is in use. */
    public static void updateOrientation(ActivityCartoon a) {
        a.mScreenState = a.mLandscapeState == 2 ? 3 : 1;
        a.setRequestedOrientation(a.mLandscapeState == 2 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Switches between portrait and landscape reading. */
    public static void adjustScreen(ActivityCartoon a) {
        if (a.mScreenState == 0) {
            a.mLandscapeState = -1;
            a.mScreenState = 1;
            a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            a.mScreenState = 0;
            a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static void setPageTurnMode(ActivityCartoon a, boolean byPage) {
        a.mPageTurnMode = byPage;
    }

    /** 0: pages left to right, 1: pages top to bottom. */
    public static void setReadMode(ActivityCartoon a, int mode) {
        a.mReadMode = mode;
    }

    /** Whether the asked mode (by page or not) is the one in use. */
    public static boolean getReadModeState(ActivityCartoon a, boolean byPage) {
        return a.mPageTurnMode == byPage;
    }

    /** Applies the read mode: by page, a fling stops on one page; else the list scrolls freely. */
    public static void applyReadMode(ActivityCartoon a) {
        a.mPageListView.setFriction(a.mReadMode == 0 ? 0.1f : android.view.ViewConfiguration.getScrollFriction());
        BEvent.event(a.mReadMode == 0 ? "read_mode_page" : "read_mode_scroll");
    }

    public static boolean isBrightnessChanged(ActivityCartoon a) {
        return a.mBrightnessChanged;
    }

    public static void setBrightnessChanged(ActivityCartoon a, boolean changed) {
        a.mBrightnessChanged = changed;
    }

    public static void setBrightnessWindow(ActivityCartoon a, WindowBase window) {
        a.mBrightnessWindow = window;
    }

    public static void setCartoonReadWindow(ActivityCartoon a, WindowBase window) {
        a.mCartoonReadWindow = window;
    }

    public static void setReadWindowShowing(ActivityCartoon a, boolean showing) {
        a.mReadWindowShowing = showing;
    }

    public static void setDialogShowing(ActivityCartoon a, boolean showing) {
        a.mDialogShowing = showing;
    }

    public static void dismissDialog(ActivityCartoon a) {
        a.mDialogShowing = false;
        a.getAlertDialogController().dismiss();
    }

    public static void setVipPageOpened(ActivityCartoon a, boolean opened) {
        a.mVipPageOpened = opened;
    }

    /** Whether the open buy dialog only informs (no purchase button). */
    public static boolean isNoticeOnly(ActivityCartoon a) {
        return a.mNoticeOnly;
    }

    public static void setAddedToShelf(ActivityCartoon a, boolean added) {
        a.mAddedToShelf = added;
        if (added) {
            CartoonBookParser.addBook(a.mPresenter.getBookId(), a.mPresenter.getBookItem() == null ? ""
                    : a.mPresenter.getBookItem().mName, a.mPresenter.getReadChapter());
        }
    }

    public static boolean isPlayTrendsExposed(ActivityCartoon a) {
        return a.mPlayTrendsExposed;
    }

    public static void setPlayTrendsExposed(ActivityCartoon a, boolean exposed) {
        a.mPlayTrendsExposed = exposed;
    }

    public static void setSwitchingChapter(ActivityCartoon a, boolean switching) {
        a.mSwitchingChapter = switching;
    }

    public static long getLastChapterTipTime() {
        return sLastChapterTipTime;
    }

    public static void setLastChapterTipTime(long time) {
        sLastChapterTipTime = time;
    }

    /** The first-chapter tip shows when the reader asked for the chapter before the first. */
    public static boolean shouldShowFirstChapterTip(ActivityCartoon a) {
        return a.mSwitchingChapter || a.mPageTracker.firstPosition == 0;
    }

    /** The last-chapter tip shows when the last loaded page is on screen. */
    public static boolean shouldShowLastChapterTip(ActivityCartoon a) {
        return a.mSwitchingChapter
                || a.mPageTracker.firstPosition + a.mPageTracker.visibleCount >= a.mPageAdapter.getCount();
    }

    public static void onLastChapterTipShown(ActivityCartoon a) {
        a.mSwitchingChapter = false;
    }

    public static boolean isDanmakuOpen(ActivityCartoon a) {
        return ConfigMgr.getInstance().getReadConfig().isCartoonDanmuOpened();
    }

    public static void openDanmaku(ActivityCartoon a) {
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        config.mCartoonDanmuOpened = true;
        config.save();
        a.mPageAdapter.notifyDataSetChanged();
    }

    public static void toggleDanmaku(ActivityCartoon a) {
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        config.mCartoonDanmuOpened = !config.mCartoonDanmuOpened;
        config.save();
        a.mPageAdapter.notifyDataSetChanged();
    }

    /** Click statistics of the reading page. */
    public static void reportClickEvent(ActivityCartoon a, String pageType, String pageName, String pageKey,
                                        String resType, SimpleArrayMap<String, String> ext) {
        AppEventReporter.reportClickWithBlockExt(pageType, pageName, pageKey, resType, "", "", "", null, ext);
    }

    public static void switchNightMode(ActivityCartoon a) {
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        config.mEnableNightMode = !config.mEnableNightMode;
        config.save();
        a.setBrightnessToConfig();
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("mode", config.mEnableNightMode ? "night" : "day");
        BEvent.event("reading_night", map);
    }

    /** Adds a bookmark at the read position. */
    public static void addBookmark(ActivityCartoon a) {
        SerialBook book = a.mPresenter;
        String summary = book.getChapterTitle(book.getReadChapter() - 1);
        if (book.addBookMark(summary)) {
            APP.showToast(R.string.add_bookmark_succ);
        }
    }

    /** Keeps the page as the read position (it is the page in view when the chapter switches). */
    public static void recordReadingPosition(ActivityCartoon a, CartoonBookPages.CartoonPage page) {
        if (page == null || page.owner == null) {
            return;
        }
        a.mPresenter.saveReadPosition(page.owner.pageCount, page.pageIndex);
    }

    /** Opens a chapter from its first page (from the chapter list of the page view). */
    public static void jumpToChapter(ActivityCartoon a, int chapterId, int cacheId) {
        a.mSwitchingChapter = true;
        loadChapter(a, chapterId, cacheId);
    }

    /** Starts loading a chapter and shows it from its first page once its page list is there. */
    public static void loadChapter(ActivityCartoon a, int chapterId, int cacheId) {
        if (chapterId < 1) {
            new ActivityChapterEdgeListener(a).onReachedFirstChapter();
            return;
        }
        if (a.readChapterPages(chapterId) != null) {
            showPage(a, 1, chapterId, 1, 0);
            return;
        }
        a.mPendingChapter = chapterId;
        a.mPendingPage = 1;
        a.mPresenter.loadPageAt(PATH.getPaintPath(a.mPresenter.getBookId(), String.valueOf(chapterId)),
                chapterId, 1, cacheId);
    }

    /**
     * Shows a page of a chapter: the chapter's pages fill the list and the list moves to the page.
     * A chapter whose page list is not there yet is loaded first. mode and align are kept for the
     * callers' forms (1: from the menu, 0: top aligned).
     */
    public static void showPage(ActivityCartoon a, int mode, int chapterId, int pageIndex, int align) {
        CartoonBookPages pages = a.readChapterPages(chapterId);
        if (pages == null) {
            a.mPendingChapter = chapterId;
            a.mPendingPage = pageIndex;
            a.mPresenter.loadPageAt(PATH.getPaintPath(a.mPresenter.getBookId(), String.valueOf(chapterId)),
                    chapterId, pageIndex, 11);
            return;
        }
        int position = a.mPageAdapter.findPageIndex(chapterId, pageIndex);
        if (position < 0) {
            a.mPageAdapter.setPages(pages.getPages());
            position = Math.max(0, a.mPageAdapter.findPageIndex(chapterId, pageIndex));
        }
        a.mPageListView.setSelection(position);
        a.mPresenter.saveReadPosition(chapterId, pageIndex);
        a.mSwitchingChapter = false;
    }

    /** Offers to go to the read position saved in the cloud. */
    public static void showSyncBookmark(ActivityCartoon a, CloudBookmark bookmark) {
        a.getHandler().postDelayed(new SyncProgressDialogTask(a, bookmark), 500);
    }

    /** The reading settings screen, for comics. */
    public static void openReadSetting(ActivityCartoon a) {
        a.getHandler().postDelayed(new OpenSettingRunnable(a), 200);
    }

    /** The brightness window. */
    public static void showSettingWindow(ActivityCartoon a) {
        WindowReadBrightNew window = new WindowReadBrightNew(a);
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        boolean night = config.isNightMode();
        window.init(100, 1, Math.round((night ? config.mNightBrightness : config.mBrightness) * 100), 1,
                night ? config.mEnableAutoBrightnessForNight : config.mEnableAutoBrightness, false);
        window.setListenerBright(new CartoonBrightListener(a, window));
        window.setListenerWindowStatus(new CartoonBookWindowListener(a));
        a.mBrightnessWindow = window;
        a.mControl.show(ID_BRIGHT, window);
    }

    /** The "more" window: read mode, screen direction, settings. */
    public static void showReadMoreWindow(ActivityCartoon a) {
        WindowPdfReadMore window = new WindowPdfReadMore(a);
        window.setListener(new ReadModeClickListener(a, window));
        window.setReadModeByPage(a.mPageTurnMode, getReadModeState(a, a.mPageTurnMode));
        a.mControl.show(ID_MORE, window);
    }

    /**
     * Shows the menu bar over the pages with the reading window (page slider, chapter buttons,
     * menu entries) below, or closes both when they show.
     */
    private void toggleMenu() {
        if (mReadMenuWindow == null) {
            mReadMenuWindow = new WindowMenu_Bar(this);
            mReadMenuWindow.setListenerMenuBar(new CartoonMenuBarListener(this));
            mReadMenuWindow.setListenerWindowStatus(new CartoonWindowStatusListener(this));
        }
        new ToggleMenuRunnable(this).run();
        if (!mControl.isShowing(ID_MENU)) {
            mControl.dissmiss(ID_READ_WINDOW);
            return;
        }
        if (mReadMenuWindow.playTrendsView != null) {
            mReadMenuWindow.playTrendsView.setEventListener(new CartoonPlayTrendsListener(this));
        }
        String bookPath = mPresenter.getBookItem() == null ? "" : mPresenter.getBookItem().mFile;
        WindowCartoonRead window = new WindowCartoonRead(this);
        CartoonBookPages pages = mLoadedChapters.get(mPresenter.getReadChapter());
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(APP.getString(R.string.menu_setting_read_directory), R.drawable.icon_item_directory, 1));
        items.add(new MenuItem(APP.getString(R.string.menu_setting_read_mode_night), R.drawable.menu_night_icon, 14));
        items.add(new MenuItem(APP.getString(R.string.setting_read_bright), R.drawable.icon_item_bright, 4));
        items.add(new MenuItem(APP.getString(R.string.menu_setting_cartoon_danmu), R.drawable.menu_danmu_open, 15));
        window.init(pages == null ? 1 : pages.getPageSize(), mPresenter.getReadPage(), items);
        window.setListenerSeek(new CartoonSeekListener(this, window, bookPath));
        window.setListenerClick(new ReadMenuClickListener(this, bookPath, window));
        window.setIWindowMenu(new CartoonMenuItemClickListener(this));
        window.setListenerWindowStatus(new CartoonReadWindowListener(this));
        int[] saved = CartoonBookParser.getReadPosition(bookPath);
        window.setResetButtonStatus(mPresenter.getReadChapter() != saved[0] || mPresenter.getReadPage() != saved[1]);
        mCartoonReadWindow = window;
        mReadWindowShowing = true;
        mControl.show(ID_READ_WINDOW, window);
    }

    /** A tap on the pages opens or closes the menu. */
    private class MenuToggleClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            toggleMenu();
        }
    }

    /** Keeps the page tracker and the read position in step with the scrolled list. */
    private class PageScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE) {
                mPageTracker.update(mPageListView);
                recordReadingPosition(ActivityCartoon.this, mPageAdapter.getPage(mPageTracker.firstPosition));
            }
        }

        /** The rows on screen are the active ones: their bullet comments load and run. */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mPageTracker.setFirstPosition(firstVisibleItem);
            mPageTracker.setVisibleCount(visibleItemCount);
            for (int i = 0; i < view.getChildCount(); i++) {
                View child = view.getChildAt(i);
                if (child instanceof CartoonPageView) {
                    ((CartoonPageView) child).setPageVisible(child.getBottom() > 0 && child.getTop() < view.getHeight());
                }
            }
        }
    }

    /** Which pages of the list are on screen, and whether a finger is still down. */
    public static class PageTracker {
        int firstPosition;
        int visibleCount;
        boolean touchReleased = true;

        public void setFirstPosition(int position) {
            firstPosition = position;
        }

        public void setVisibleCount(int count) {
            visibleCount = count;
        }

        public void setTouchReleased(boolean released) {
            touchReleased = released;
        }

        /** Reads the positions from the list as it is now. */
        public void update(ListView list) {
            firstPosition = list.getFirstVisiblePosition();
            visibleCount = list.getChildCount();
        }
    }
}
