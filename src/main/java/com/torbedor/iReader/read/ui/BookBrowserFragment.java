package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Entrance.OnlineNavigator;
import com.torbedor.iReader.Entrance.Plugin;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIHtmlItem;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.vo.CloudBookmark;
import com.torbedor.iReader.core.serializedEpub.bean.ReadOrder;
import com.torbedor.iReader.cloud3.vo.SyncCallback;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.module.idriver.ad.IAdView;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.idea.IdeaEditDialog;
import com.torbedor.iReader.idea.IdeaManager;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.idea.bean.IdeaEntry;
import com.torbedor.iReader.idea.bean.IdeaItem;
import com.torbedor.iReader.read.Book.BaseBookReader;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.read.Book.OnlineBookReader;
import com.torbedor.iReader.read.Book.PatchedBookReader;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.Config.ThemeEntry;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.FeePreReadPresenter;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;
import com.torbedor.iReader.ui.window.IWindowMenu;
import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowMenu_Bar;
import com.torbedor.iReader.ui.window.WindowReadBrightNew;
import com.torbedor.iReader.ui.window.WindowReadFont;
import com.torbedor.iReader.ui.window.WindowReadHighlight;
import com.torbedor.iReader.ui.window.WindowReadMenu;
import com.torbedor.iReader.ui.window.WindowReadSearch;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.BookmarkDialogHost;
import unnamed.CloudSyncManager;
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
    /** A store book's ideas (its notes' upload and the other readers' counts); the book holds it weakly. */
    private IdeaManager mIdeaManager;
    private int mLastChapter = -1;

    private LinearLayout mRoot;
    private TextView mTitleView;
    private TextView mPageView;
    private TextView mInfoView;
    private TextView mOrderTipView;
    /** The buttons of a chapter's fee page (buy it, ...), shown under it. */
    private LinearLayout mFeeButtons;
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
        if (bookId > 0) {
            mIdeaManager = new IdeaManager(mBook.getBookItem());
            mBook.setCallbackRef(new WeakReference<IdeaManager>(mIdeaManager));
        }
        mLastChapter = mBook.getChapterIndex();
        mBook.onChapterChanged(mLastChapter);
        loadIdeaCounts();
        if (bookId > 0 && Account.getInstance().hasToken()) {
            CloudSyncManager.getInstance().restoreBook(mCore, mBook.getBookItem().mID, new CloudRestoreCallback());
        }
    }

    /**
     * The book's cloud record came back (its bookmarks and notes are in the shelf's database now):
     * where the reader got further on another device, he is offered to go there.
     */
    private class CloudRestoreCallback implements SyncCallback {
        @Override
        public void onSuccess(ArrayList result) {
            final CloudBookmark cloud = result == null || result.isEmpty() ? null : (CloudBookmark) result.get(0);
            if (cloud == null || TextUtils.isEmpty(cloud.readPosition) || getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!mOpened || cloud.readPercent <= mCore.getPositionPercent()) {
                        return;
                    }
                    APP.showDialog(APP.getString(R.string.syc_read_progress), mCore.getChapterNameByPosition(cloud.readPosition),
                            new IDefaultFooterListener() {
                                @Override
                                public void onEvent(int eventId, Object data) {
                                    if (eventId == 11 && mCore.onGotoPosition(cloud.readPosition)) {
                                        afterMove();
                                    }
                                }
                            }, null);
                }
            });
        }

        @Override
        public void onError(int code) {
        }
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

        final FrameLayout pageFrame = new FrameLayout(context);
        mPageView = new TextView(context);
        pageFrame.addView(mPageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final GestureDetector gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mPageView.getText() instanceof Spanned && mPageView.getLayout() != null) {
                    int at = mPageView.getOffsetForPosition(e.getX(), e.getY());
                    ClickableSpan[] counts = ((Spanned) mPageView.getText()).getSpans(at, at, ClickableSpan.class);
                    if (counts.length > 0) {
                        counts[0].onClick(mPageView);
                        return true;
                    }
                }
                float third = pageFrame.getWidth() / 3f;
                if (e.getX() < third) {
                    prevPage((int) e.getX(), (int) e.getY());
                } else if (e.getX() > 2 * third) {
                    nextPage((int) e.getX(), (int) e.getY());
                } else {
                    toggleMenu();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                showHighlight();
            }
        });
        pageFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestures.onTouchEvent(event);
            }
        });
        mRoot.addView(pageFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mFeeButtons = new LinearLayout(context);
        mFeeButtons.setOrientation(LinearLayout.VERTICAL);
        mFeeButtons.setVisibility(View.GONE);
        mRoot.addView(mFeeButtons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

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
        if (mOpened && getActivity() instanceof ActivityBase) {
            ((ActivityBase) getActivity()).setBrightnessToConfig();
            render();
        }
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

    // ---- the reading menus -------------------------------------------------------------------------

    /** Ids of the windows over the page. */
    private static final int ID_MENU_BAR = 1;
    private static final int ID_READ_MENU = 2;
    private static final int ID_BRIGHT = 3;
    private static final int ID_FONT = 4;
    private static final int ID_MORE = 5;
    private static final int ID_HIGHLIGHT = 6;
    private static final int ID_SEARCH = 7;

    /**
     * A tap on the middle of the page: the menu bar at the top (back, buy chapters, listen, more)
     * and the reading menu at the bottom (contents, brightness, night, settings; chapter steps),
     * or, when they show, closes them.
     */
    public void toggleMenu() {
        WindowControl control = getWindowControl();
        if (!mOpened || control == null) {
            return;
        }
        if (control.isShowing(ID_MENU_BAR)) {
            closeMenu();
            return;
        }
        if (!control.canOpenMenu()) {
            return;
        }
        WindowMenu_Bar bar = new WindowMenu_Bar(getActivity());
        bar.setListenerMenuBar(new MenuBarListener());
        control.show(ID_MENU_BAR, bar);
        if (isOnlineBook()) {
            bar.VISIBLEPackOrder();
        }
        WindowReadMenu menu = new WindowReadMenu(getActivity());
        menu.init(IMenu.initReadMenu(), new ReadMenuListener());
        menu.setListenerClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean moved = "Pre".equals(v.getTag()) ? mCore.onPrevChap() : mCore.onNextChap();
                if (moved) {
                    afterMove();
                }
            }
        });
        control.show(ID_READ_MENU, menu);
    }

    private void closeMenu() {
        WindowControl control = getWindowControl();
        if (control != null) {
            control.dissmiss(ID_MENU_BAR);
            control.dissmiss(ID_READ_MENU);
        }
    }

    /** The buttons of the menu bar (their tags: 1 back, 4 more). */
    private class MenuBarListener implements ListenerMenuBar {
        @Override
        public void onMenuBar(int windowId, int type, int x, int y) {
            closeMenu();
            switch (type) {
                case 1:
                    finish();
                    break;
                case 4:
                    showMore();
                    break;
                default:
                    break;
            }
        }
    }

    /** The entries of the reading menu (IMenu.initReadMenu). */
    private class ReadMenuListener implements IWindowMenu {
        @Override
        public void onClickItem(MenuItem item, View view) {
            switch (item.mId) {
                case IMenu.MENU_ID_READ_MARK:
                    closeMenu();
                    onMenuOpened();
                    break;
                case IMenu.MENU_ID_READ_BRIGHT:
                    closeMenu();
                    showBright();
                    break;
                case IMenu.MENU_ID_READ_MODE:
                    new ConfigChanger().enableNightMode(!ConfigMgr.getInstance().getReadConfig().isNightMode(), true);
                    ((ActivityBase) getActivity()).setBrightnessToConfig();
                    render();
                    break;
                case IMenu.MENU_ID_READ_FONT:
                    closeMenu();
                    showFont();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onLongClickItem(MenuItem item, View view) {
        }
    }

    /** Brightness: the slider sets the mode's brightness (not the system's); the switch hands it to the system. */
    private void showBright() {
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        boolean night = config.isNightMode();
        final WindowReadBrightNew window = new WindowReadBrightNew(getActivity());
        window.init(100, 1, Math.round((night ? config.mNightBrightness : config.mBrightness) * 100), 1,
                night ? config.mEnableAutoBrightnessForNight : config.mEnableAutoBrightness, false);
        window.setListenerBright(new ListenerBright() {
            @Override
            public void onSwitchSys(boolean enabled) {
                ConfigMgr.getInstance().getReadConfig().enableAutoBrightness(enabled);
                ((ActivityBase) getActivity()).setBrightnessToConfig();
            }

            @Override
            public void onProgress(double value) {
                Config_Read read = ConfigMgr.getInstance().getReadConfig();
                if (read.isNightMode()) {
                    read.neightBrightnessTo((float) value / 100);
                } else {
                    read.brightnessTo((float) value / 100);
                }
                read.enableAutoBrightness(false);
                window.onChangeSysSwitch(false);
                ((ActivityBase) getActivity()).setBrightnessToConfig();
            }

            @Override
            public void onTouch(boolean isDown) {
            }
        });
        getWindowControl().show(ID_BRIGHT, window);
    }

    /**
     * The "more" menu (IMenu.initReadMoreMenu): search the book, add or delete the bookmark of the
     * page, the book's discussion (store books: their discussion has no unread count here), ideas
     * on or off.
     */
    private void showMore() {
        boolean marked = mBook.updateNote(null, 0, 0);
        WindowReadMenu more = new WindowReadMenu(getActivity());
        more.init(IMenu.initReadMoreMenu(true, PluginRely.getUGCSwitch(), true, mBook.canIdea(), false, true,
                marked, getBookId() > 0 ? 0 : -1), new MoreMenuListener());
        getWindowControl().show(ID_MORE, more);
    }

    private class MoreMenuListener implements IWindowMenu {
        @Override
        public void onClickItem(MenuItem item, View view) {
            getWindowControl().dissmiss(ID_MORE);
            switch (item.mId) {
                case IMenu.MENU_ID_READ_SEARCH:
                    showSearch();
                    break;
                case IMenu.MENU_ID_READ_BOOKMARK:
                    if (mBook.addNote(null, 0, 0)) {
                        APP.showToast(R.string.add_bookmark_succ);
                    }
                    break;
                case IMenu.MENU_ID_READ_DEL_BOOKMARK:
                    java.util.ArrayList<BookMark> here = new java.util.ArrayList<>();
                    for (BookMark mark : mBook.getBookMarks()) {
                        if (mCore.getPosition().equals(mark.mPositon)) {
                            here.add(mark);
                        }
                    }
                    mBook.deleteBookMarks2(here);
                    break;
                case IMenu.MENU_ID_READ_BBS:
                    OnlineNavigator.openWebPage(getActivity(), URL.URL_BOOK_BBS + getBookId() + "&cid="
                            + (mCore.getChapIndexCur() + 1) + "&pk=client_Read", false);
                    break;
                case IMenu.MENU_ID_READ_OPEN_IDEA:
                case IMenu.MENU_ID_READ_CLOSE_IDEA:
                    SPHelper.getInstance().setIdeaSwitch(item.mId == IMenu.MENU_ID_READ_OPEN_IDEA);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onLongClickItem(MenuItem item, View view) {
        }
    }

    /** In-book search; a tap on a found place goes there. */
    private void showSearch() {
        WindowReadSearch window = new WindowReadSearch(getActivity(), mCore, new WindowReadSearch.OnResultClickListener() {
            @Override
            public void onResultClick(String position) {
                getWindowControl().dissmiss(ID_SEARCH);
                if (mBook.gotoPosition(position)) {
                    afterMove();
                }
            }
        });
        getWindowControl().show(ID_SEARCH, window);
    }

    /**
     * A long press on the page selects text (the core's selection) and shows the bar over it:
     * underline, highlight in a colour (or delete the highlight there), note, copy.
     */
    private void showHighlight() {
        WindowControl control = getWindowControl();
        if (!mOpened || control == null || control.hasShowWindow() || !mBook.canHighLight()
                || isChapterMissing(mCore.getChapIndexCur())) {
            return;
        }
        final String start = mCore.getHighlightPosition(true);
        final String end = mCore.getHighlightPosition(false);
        BookHighLight existing = null;
        for (BookHighLight h : mBook.getHighLights()) {
            if (start.equals(h.positionS) && end.equals(h.positionE)) {
                existing = h;
            }
        }
        final BookHighLight there = existing;
        final WindowReadHighlight[] window = new WindowReadHighlight[1];
        window[0] = new WindowReadHighlight(getActivity(), new WindowReadHighlight.OnHighlightActionListener() {
            @Override
            public void onClick(int action) {
                onHighlightAction(action, start, end, there, WindowReadHighlight.getHighlightColor(window[0]));
            }
        }, there == null ? 0 : there.color, there != null, false);
        control.show(ID_HIGHLIGHT, window[0]);
    }

    /** What the highlight bar's action (WindowReadHighlight$2's codes) does with the selection. */
    private void onHighlightAction(int action, final String start, final String end, BookHighLight there, final int color) {
        getWindowControl().dissmiss(ID_HIGHLIGHT);
        final String text = mCore.getHighlightContent(-1, 0);
        switch (action) {
            case 5:
                if (there != null) {
                    DBAdapter.getInstance().deleteHighLight(there.id);
                    mCore.deleteHighlightItem(there.id, there.getType());
                }
                break;
            case 6:
                // A book with a store id may share its notes (public ideas are kept by that id).
                Bundle args = IdeaEditDialog.createArgumentsWithHint(text, null, there == null ? null : there.remark,
                        false, getBookId() > 0);
                new IdeaEditDialog(getActivity(), new IdeaEditDialog.IdeaCallback() {
                    @Override
                    public void onSubmit(String content, String summary, boolean onlyForSelf) {
                        if (there != null || mIdeaManager == null) {
                            saveHighlight(start, end, text, content, color, 0);
                            return;
                        }
                        // A new note of a store book: the book keeps it (and tells the idea
                        // manager), which backs it up to the cloud.
                        BookHighLight note = mBook.addHighlight(content, color, true);
                        if (note != null && note.id > 0) {
                            if (onlyForSelf && note.mIdea != null) {
                                note.mIdea.state = 1;
                            }
                            mIdeaManager.saveIdea(note, false, null);
                        }
                        render();
                    }
                }, args).show();
                break;
            case 7:
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", text));
                APP.showToast(R.string.copy_success);
                break;
            case 0:
            case 11:
                saveHighlight(start, end, text, there == null ? null : there.remark, color, 1);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                saveHighlight(start, end, text, there == null ? null : there.remark, color, 0);
                break;
            default:
                break;
        }
        render();
    }

    /** Keeps the selection as a highlight (style 0) or underline (style 1), with its note if any. */
    private void saveHighlight(String start, String end, String text, String remark, int color, int style) {
        BookHighLight h = new BookHighLight();
        h.bookId = mBook.getBookItem().mID;
        h.positionS = start;
        h.positionE = end;
        h.summary = text;
        h.remark = remark;
        h.color = color;
        h.style = style;
        h.chapterName = mCore.getChapterNameCur();
        h.unique = h.bookId + "_" + start + "_" + end;
        DBAdapter.getInstance().updateHighLightByPostion(h, true);
        mCore.deleteHighlightOverlap(h.getType());
        mCore.addHighlightItem(h.id, h.getType(), start, end);
    }

    /** Text size, themes, styles, the vertical layout and the font screen. */
    private void showFont() {
        WindowReadFont window = new WindowReadFont(getActivity());
        window.init(mBook, new WindowReadFont.FontTool() {
            @Override
            public void tryLoadFont() {
                Plugin.startFont(getActivity(), null, 0);
            }

            @Override
            public boolean changeHVLayout(boolean vertical) {
                ConfigMgr.getInstance().getReadConfig().mIsVLayout = vertical;
                ConfigMgr.getInstance().getReadConfig().save();
                mCore.setConfigIsVerticalLayout(vertical);
                render();
                return true;
            }

            @Override
            public void changeFontSize(int size) {
                mCore.applyConfigChange();
                render();
            }
        }, ConfigMgr.getInstance().getReadConfig().mIsVLayout ? 2 : 1);
        window.setListener(new WindowReadFont.ListenerFont() {
            @Override
            public void onChange(Object entry, int type) {
                if (type == 2 && entry instanceof ThemeEntry) {
                    ConfigMgr.getInstance().getReadConfig().mIsVLayout = false;
                    ConfigMgr.getInstance().getReadConfig().save();
                    mCore.setConfigIsVerticalLayout(false);
                }
                mCore.applyConfigChange();
                render();
            }
        });
        getWindowControl().show(ID_FONT, window);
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
        if (mIdeaManager != null) {
            mIdeaManager.release(mLastChapter + 1);
            mIdeaManager = null;
        }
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
            loadIdeaCounts();
        }
        render();
    }

    /** Asks for the other readers' idea counts of the chapters around this one; the page shows them once come. */
    private void loadIdeaCounts() {
        if (mIdeaManager != null) {
            mIdeaManager.load(mCore.getChapIndexCur() + 1, (hasHide, chapters) -> render());
        }
    }

    /**
     * The page's text with the number of ideas readers shared on each paragraph that ends on it
     * (IdeaManager's counts, by chapter id and paragraph) after the paragraph; a tap on the number
     * lists those ideas.
     */
    private CharSequence withIdeaCounts(String text) {
        if (mIdeaManager == null || text == null) {
            return text;
        }
        SpannableStringBuilder page = new SpannableStringBuilder();
        int chapterId = mCore.getChapIndexCur() + 1;
        int paragraph = mCore.getPageParagraphID();
        String[] parts = text.split("\n", -1);
        for (int i = 0; i < parts.length; i++, paragraph++) {
            page.append(i == 0 ? "" : "\n").append(parts[i]);
            final double key = paragraph;
            int count = i == parts.length - 1 || parts[i].trim().isEmpty() ? 0
                    : mIdeaManager.countIdeasByHighlight(chapterId, key, null);
            if (count > 0) {
                int start = page.length();
                page.append(" (").append(String.valueOf(count)).append(")");
                page.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        showParagraphIdeas(chapterId, key);
                    }
                }, start, page.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return page;
    }

    /** Fetches the ideas shared on a paragraph and lists the other readers' ones: who wrote what. */
    private void showParagraphIdeas(final int chapterId, final double paragraph) {
        mIdeaManager.findIdeasByHighlight(chapterId, paragraph, null, 1, 20, "", (loaded, mine, page, total, last) -> {
            ArrayList<IdeaItem> ideas = loaded && mIdeaManager != null ? mIdeaManager.findIdeasByHighlight(chapterId, paragraph, null) : null;
            if (ideas == null) {
                APP.showToast(R.string.idea_loading_fail);
                return;
            }
            StringBuilder list = new StringBuilder();
            for (IdeaItem idea : ideas) {
                if (idea instanceof IdeaEntry) {
                    list.append(idea.getUserId()).append(": ").append(((IdeaEntry) idea).remarkFormat).append("\n\n");
                }
            }
            APP.showDialog(APP.getString(R.string.read_idea), list.toString().trim(), null, null);
        });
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
        Config_Read read = ConfigMgr.getInstance().getReadConfig();
        mPageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, read.mFontSize);
        mPageView.setLineSpacing(0f, 1f + Math.max(0f, config.getLineSpace()));
        mPageView.setTypeface(typeface(config.getFontFamily()));
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(read.mScreenDirection == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : read.mScreenDirection == 2 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        mRoot.setBackgroundColor(config.getBgColor());
        mPageView.setTextColor(config.getFontColor());
        mTitleView.setTextColor(config.getFontColor());
        mInfoView.setTextColor(config.getFontColor());
        mOrderTipView.setTextColor(config.getFontColor());

        int chapter = mCore.getChapIndexCur();
        String chapterName = mCore.getChapterNameCur();
        mTitleView.setText(chapterName == null ? mBook.getBookName() : chapterName);
        CharSequence feePage = isChapterMissing(chapter) ? feePageText(chapter) : null;
        mPageView.setText(feePage != null ? feePage : withIdeaCounts(mCore.getPositionContent()));
        showFeeButtons(isChapterMissing(chapter) ? chapter + 1 : 0);
        mInfoView.setText(String.format(java.util.Locale.US, "%.1f%%", mCore.getPositionPercent() * 100f));
    }

    /** The font of the page: a font file, else a family by name, else the default. */
    private static Typeface typeface(String font) {
        if (TextUtils.isEmpty(font)) {
            return Typeface.DEFAULT;
        }
        if (new java.io.File(font).isFile()) {
            try {
                return Typeface.createFromFile(font);
            } catch (RuntimeException e) {
                LOG.e(e);
                return Typeface.DEFAULT;
            }
        }
        return Typeface.create(font, Typeface.NORMAL);
    }

    private boolean isOnlineBook() {
        return mBook instanceof OnlineBookReader && getBookId() > 0;
    }

    private boolean isChapterMissing(int chapter) {
        return isOnlineBook() && ((OnlineBookReader) mBook).isChapterMissing(chapter);
    }

    /**
     * The order page of the chapter as text, or null when there is none. The presenter's page needs
     * the reader's page templates; without them the page names the chapter and its price from the
     * chapter's order, its buttons under it ({@link #showFeeButtons(int)}).
     */
    private CharSequence feePageText(int chapter) {
        if (mPresenter == null) {
            return null;
        }
        try {
            JNIHtmlItem item = mPresenter.buildHtmlItem(getPageKey(), chapter, true);
            CharSequence page = item == null || item.htmlData == null ? null : Html.fromHtml(new String(item.htmlData, "utf-8"));
            if (page != null && page.toString().trim().length() > 0) {
                return page;
            }
        } catch (Exception e) {
            LOG.e(e);
        }
        ReadOrder order = FeePreReadPresenter.orderCache.get(getPageKey() + (chapter + 1));
        if (order == null || order.mFeePreInfo == null) {
            return null;
        }
        String price = order.chargingInfo == null ? "" : (int) (order.chargingInfo.price * 100) + " " + APP.getString(R.string.coins);
        return mCore.getChapterNameCur() + "\n\n" + price
                + (TextUtils.isEmpty(order.mPreReadValue) ? "" : "\n\n" + Html.fromHtml(order.mPreReadValue));
    }

    /** The fee page's buttons of the chapter (1-based id; 0 none) and its auto-buy switch: a tap runs the command. */
    private void showFeeButtons(final int chapterId) {
        mFeeButtons.removeAllViews();
        ReadOrder order = chapterId == 0 ? null : FeePreReadPresenter.orderCache.get(getPageKey() + chapterId);
        if (order != null && order.mFeePreInfo != null && order.mFeePreInfo.mFeeButtons != null) {
            for (final com.torbedor.iReader.core.serializedEpub.bean.FeeButton b : order.mFeePreInfo.mFeeButtons) {
                android.widget.Button button = new android.widget.Button(getActivity());
                button.setText(b.mName);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.handleApiCommand(b.mType + "@@" + b.mUrl, chapterId);
                    }
                });
                mFeeButtons.addView(button);
            }
            // The page's auto-buy switch: its command turns the order's switch the other way.
            final android.widget.CheckBox autoBuy = new android.widget.CheckBox(getActivity());
            autoBuy.setText(R.string.read_fee_auto_buy);
            autoBuy.setChecked(order.mFeePreInfo.mAutoBuySwitch);
            autoBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.handleApiCommand(autoBuy.isChecked() ? FeePreReadPresenter.AUTO_BUY_CHECK_OFF
                            : FeePreReadPresenter.AUTO_BUY_CHECK_ON, chapterId);
                }
            });
            mFeeButtons.addView(autoBuy);
        }
        mFeeButtons.setVisibility(mFeeButtons.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The chapter downloads of a serialized book report here: 90071 a chapter's order came (a
     * priced one gets its fee page and pre-read text), 90073 a chapter (1-based id) is there now,
     * 90072 it could not be had (its page stays as it is).
     */
    @Override
    public boolean handleMessage(android.os.Message msg) {
        if (msg.what == 90071 && msg.obj instanceof ReadOrder && mOpened) {
            ReadOrder order = (ReadOrder) msg.obj;
            if (order.downloadInfo.bookId == getBookId()) {
                FeePreReadPresenter.orderCache.put(getPageKey() + order.downloadInfo.chapterId, order);
                if (mPresenter != null && order.mFeePreInfo != null) {
                    mPresenter.clearPreReadAndLoad(getPageKey(), order.downloadInfo.chapterId - 1);
                    refreshFeePage(order.downloadInfo.chapterId);
                }
            }
            return true;
        }
        if (msg.what == 90073 && msg.obj instanceof Integer && mOpened) {
            reloadChapter((Integer) msg.obj - 1);
            return true;
        }
        if (msg.what == 90072 && mOpened) {
            return true;
        }
        return super.handleMessage(msg);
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
