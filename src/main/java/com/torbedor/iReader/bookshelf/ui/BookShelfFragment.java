package com.torbedor.iReader.bookshelf.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Entrance.BookLauncher;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.bookshelf.search.SearchBookManager;
import com.torbedor.iReader.bookshelf.ui.bookDetail.BookDetailGalleryController;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.sign.DigestLayout;
import com.torbedor.iReader.sign.ReadTimeLayout;
import com.torbedor.iReader.sign.SignController;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.OpenBookView;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.bookCityWindow.BookshelfAddBookWindow;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ProgressDialogHelper;
import com.torbedor.iReader.ui.view.widget.titlebar.TextMenu;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;
import com.torbedor.iReader.ui.window.BookShelfMenuHelper;

import clouddownload.CloudBookDownloadTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BookDownloadManager;
import unnamed.BookDragListener;
import unnamed.BookImageCallback;
import unnamed.BookInfo2;
import unnamed.BookShelfCleanThread;
import unnamed.BookshelfSyncManager;
import unnamed.FileInternalManager;
import unnamed.FolderChangedListener;

/**
 * The book shelf: a grid of the books and folders on the shelf (ViewGridBookShelf over
 * ShelfGridAdapter, data from BookshelfSyncManager), under a title bar and the reading-time and
 * digest head. Tapping a book opens it, tapping a folder opens the folder pop-up; a long press
 * enters edit mode (select, drag into folders, delete, move, details, shortcut, sort). The title
 * bar offers search, sort and a menu. The many small listener classes of this package reach the
 * fragment's parts through the static accessors below.
 */
public class BookShelfFragment extends BaseFragment {

    /** The shelf's mode: plain, editing (selection), or editing while a book is dragged. */
    public enum ShelfMode {
        Normal, Edit_Normal, Eidt_Drag
    }

    /** How a book opens: with the cover animation or at once. */
    public enum OpenStyle {
        Animation, Direct
    }

    /** Told when a book has been moved (e.g. after a broken book was not repaired). */
    public interface MoveCallback {
        void onMoveFinished(BookInfo2 book);
    }

    /** Told when a hiding transition (edit bar, title bar) starts and ends. */
    public interface HideFinishedCallback {
        void onStarted();

        void onFinished();

        default void onHideFinished() {
            onFinished();
        }
    }

    /** BookShelfCleanThread's messages: deleting started, one book deleted, all done. */
    public static final int MSG_CLEAN_START = 201;
    public static final int MSG_CLEAN_DONE = 202;
    public static final int MSG_CLEAN_PROGRESS = 204;
    /** The message that closes the drag view dropped from a folder (see ShelfNormalModeClickListener). */
    public static final int MSG_SHELF_NORMAL = 1028756;
    /** The message the main tab's menu action sends (MainTabTopClickListener). */
    public static final int MSG_SHOW_MENU = 5055;
    private static final String SP_SORT_TYPE = "bookshelf_sort_type";
    private static final String CANCEL_TAG = "bookshelf_clean";
    private static final int REQUEST_IMPORT = 4097;

    private static final List<PluginRely.IPluginShelfLongClickListener> sLongClickListeners = new ArrayList<>();

    public ZYDialog sortDialog;
    public ZYDialog menuDialog;
    public ShelfMode shelfMode = ShelfMode.Normal;

    private FrameLayout mRootLayout;
    private TitleBar mTitleBar;
    private FrameLayout mScrollContainer;
    private ViewGridBookShelf mShelfGrid;
    private ShelfGridAdapter mShelfAdapter;
    private ReadTimeLayout mReadTimeView;
    private DigestLayout mDigestLayout;
    private ShelfHead mShelfHead;
    private ShelfCoverView mShelfCover;
    /** The books the search found, over the dimmed shelf while searching. */
    private GridView mSearchResults;
    private LinearLayout mSearchLayout;
    private EditText mSearchEditText;
    private View mSearchButton;
    private View mClearButton;
    private View mSearchCancelButton;
    private View.OnClickListener mSearchClickListener;
    private LinearLayout mEditModeView;
    private LinearLayout mBottomLayout;
    private View mOverlayView;
    private View mSecondaryView;
    private BookDragView mDragView;
    private final DragController mDragController = new DragController();
    private OpenBookView mOpenBookView;
    private AnimatedCover mAnimatedCover;
    private ZYDialog mDetailDialog;
    private BookDetailGalleryController mDetailGallery;
    private ProgressDialogHelper mProgressDialog;
    private BookShelfCleanThread mCleanThread;
    private BookshelfAddBookWindow mAddBookWindow;
    private BookShelfMenuHelper mMenuHelper;
    private ArrayList<MenuItem> mSortItems;
    private ZYDialog mFolderDialog;
    private ViewPager mFolderPager;
    private TextView mFolderTitle;
    private final ArrayList<String> mFolderTitles = new ArrayList<>();
    private CopyOnWriteArrayList<BookInfo2> mFolderItems;
    private View mAddButton;
    private View mSortButton;
    private View mMenuButton;
    private View mEditButton;
    private View mImportButton;
    private View mBackButton;
    private ArrayList<BookInfo2> mDeleteList;
    private BookInfo2 mPendingBook;
    private HideFinishedCallback mHideCallback;
    private ShelfMode mPendingMode;

    private boolean mBusy;
    private boolean mProcessing;
    private boolean mMoving;
    private boolean mRunning = true;
    private boolean mSorting;
    private boolean mAnimating;
    private boolean mInteractive = true;
    private boolean mHeadAnimating;
    private boolean mHideAnimating;
    private boolean mEditAnimating;
    private boolean mTitleAnimating;
    private boolean mDialogShowing;
    private boolean mSearchMode;
    private boolean mDragging;
    private boolean mFolderShowing;
    private boolean mLoading;
    private int mHeadHeight;
    private int mHeadScrollY;

    /** Mediates the drag view of a book pulled out of a folder: a tap puts the book back. */
    public class DragController {
        public void handleDragView(BookDragView view) {
            if (view != null && view.isShown()) {
                hideDragView(BookShelfFragment.this, null, null);
            }
        }
    }

    /** The shelf head (digest and reading time) as the sign-in code drives it. */
    public class ShelfHead {
        private int mState;

        /** Reloads the head part of the given type (a DigestLayout refresh type). */
        public void update(int type) {
            if (mDigestLayout != null) {
                mDigestLayout.refresh(type);
            }
        }

        /** 1 laid out, 2 drawn for the first time. */
        public void updateState(int state) {
            mState = state;
            if (state == 2) {
                update(4);
            }
        }

        public int getState() {
            return mState;
        }
    }

    /** Dims the shelf while the search field has the focus; taps on it end the search. */
    public static class ShelfCoverView extends View {
        public ShelfCoverView(Context context) {
            super(context);
            setBackgroundColor(0x66000000);
            setVisibility(GONE);
        }

        public void setFocusState(boolean focused) {
            setVisibility(focused ? VISIBLE : GONE);
        }
    }

    // ---- accessors used by the listener classes ------------------------------------------------

    public static void reloadShelfItems(BookShelfFragment f) {
        BookshelfSyncManager.getInstance().reloadShelfData();
    }

    public static ShelfGridAdapter getShelfAdapter(BookShelfFragment f) {
        return f.mShelfAdapter;
    }

    public static ShelfGridAdapter getBookAdapter(BookShelfFragment f) {
        return f.mShelfAdapter;
    }

    public static ViewGridBookShelf getShelfGrid(BookShelfFragment f) {
        return f.mShelfGrid;
    }

    public static ViewGridBookShelf getGridShelf(BookShelfFragment f) {
        return f.mShelfGrid;
    }

    public static ViewGridBookShelf getShelfGridView(BookShelfFragment f) {
        return f.mShelfGrid;
    }

    /** The grid of the folder pop-up when one is open, else null. */
    public static GridView getGridView(BookShelfFragment f) {
        if (f.mFolderPager == null || !f.mFolderShowing) {
            return null;
        }
        View page = f.mFolderPager.findViewById(f.mFolderPager.getCurrentItem());
        return page instanceof GridView ? (GridView) page : null;
    }

    public static ViewPager getViewPager(BookShelfFragment f) {
        return f.mFolderPager;
    }

    public static void onMoveEnd(BookShelfFragment f) {
        f.mMoving = false;
        f.mProcessing = false;
        if (f.getHandler() != null) {
            f.getHandler().post(new RefreshAdapterTask(f));
        }
        if (f.mProgressDialog != null) {
            f.getHandler().post(new DismissDialogTask(f));
        }
    }

    public static boolean isFolderExists(BookShelfFragment f, String name) {
        boolean exists = DBAdapter.getInstance().queryIfExisClassNameFolder(name);
        if (exists) {
            APP.showToast(APP.getString(R.string.bookshelf__general__file_name_exist));
        }
        return exists;
    }

    public static void setMoving(BookShelfFragment f, boolean moving) {
        f.mMoving = moving;
    }

    /** False once the fragment is gone, so long-running moves stop. */
    public static boolean isRunning(BookShelfFragment f) {
        return f.mRunning;
    }

    /**
     * True while the edit bar is still sliding in or out: its actions (ShelfToolbarActionListener)
     * wait for it to settle.
     */
    public boolean isEditMode() {
        return mEditAnimating;
    }

    /** The shelf is in one of its edit modes (selection, drag). */
    public static boolean isInEditMode(BookShelfFragment f) {
        return f.shelfMode != ShelfMode.Normal;
    }

    public static boolean isInSearchMode(BookShelfFragment f) {
        return f.mSearchMode;
    }

    public static BookDragView getDragView(BookShelfFragment f) {
        return f.mDragView;
    }

    public static DragController getDragController(BookShelfFragment f) {
        return f.mDragController;
    }

    /** Lets the user pick the folder the selected books move to. */
    public static void showMoveDialog(BookShelfFragment f, int count) {
        Activity activity = f.getActivity();
        if (activity == null) {
            return;
        }
        ViewGridMoveToFolder grid = new ViewGridMoveToFolder(activity);
        final ZYDialog dialog = ZYDialog.newDialog(activity).setContent(grid).setGravity(Gravity.BOTTOM)
                .setBackgroundResource(R.color.color_fffcfcfc).create();
        grid.setup(f, dialog);
        dialog.setOnDismissListener(new BookShelfDismissListener(f));
        setDialogShowing(f, true);
        dialog.show();
    }

    /** The detail card of a book, with the other shelf books to swipe through. */
    public static void showBookDetail(BookShelfFragment f, BookInfo2 book) {
        Activity activity = f.getActivity();
        if (activity == null || book == null) {
            return;
        }
        f.mDetailGallery = new BookDetailGalleryController(activity);
        f.mDetailGallery.setListener(new ShelfDetailDismissListener(f));
        f.mDetailDialog = ZYDialog.newDialog(activity).setRootView(f.mDetailGallery.getRootView())
                .setGravity(Gravity.CENTER).setBackgroundResource(R.color.transparent).create();
        f.mDetailDialog.setOnDismissListener(new BookShelfDismissListener(f));
        setDialogShowing(f, true);
        f.mDetailDialog.show();
    }

    public static ZYDialog getDetailDialog(BookShelfFragment f) {
        return f.mDetailDialog;
    }

    /** Sorts the shelf by the sort type chosen last. */
    public static void sortBooks(BookShelfFragment f) {
        showSortDialog(f);
    }

    /**
     * Shows the shelf books whose name or pinyin match the text, best match first, over the
     * shelf (none for empty text).
     */
    public static void filterBooks(BookShelfFragment f, String text) {
        if (TextUtils.isEmpty(text)) {
            SearchBookManager.getInstance().clearResults();
            showSearchResults(f, null);
        } else {
            SearchBookManager.getInstance().search(text);
            showSearchResults(f, SearchBookManager.getInstance().sortResults(text));
        }
        refreshShelf(f);
    }

    private static void showSearchResults(BookShelfFragment f, List<BookInfo2> books) {
        if (f.mSearchResults == null) {
            return;
        }
        f.mSearchResults.setAdapter(books == null ? null : new SearchResultAdapter(books));
        f.mSearchResults.setVisibility(books == null ? View.GONE : View.VISIBLE);
        f.mShelfGrid.setVisibility(books == null ? View.VISIBLE : View.INVISIBLE);
    }

    /** The found books as shelf cells. */
    private static class SearchResultAdapter extends android.widget.BaseAdapter {
        private final List<BookInfo2> mBooks;

        SearchResultAdapter(List<BookInfo2> books) {
            mBooks = books;
        }

        @Override
        public int getCount() {
            return mBooks.size();
        }

        @Override
        public Object getItem(int position) {
            return mBooks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BookImageView cell;
            if (convertView instanceof BookImageView) {
                cell = (BookImageView) convertView;
                cell.recycleData();
            } else {
                cell = new BookImageView(parent.getContext());
                cell.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Util.dipToPixel2(172)));
            }
            BookInfo2 book = mBooks.get(position);
            cell.clearBooks();
            cell.setFolderMode(false);
            BookSHUtil.prepareBook(book);
            cell.addBook(book);
            cell.setCoverState(BookImageView.CoverState.Normal);
            cell.loadCover(parent.getContext(), 10, com.torbedor.iReader.tools.BitmapUtil.getDefaultCover(book.type),
                    book.coverPath, book.coverTitle, false, book.coverTag, book.coverBadge);
            return cell;
        }
    }

    public static int getFirstItemPosition(BookShelfFragment f) {
        return f.mShelfGrid == null ? 0 : f.mShelfGrid.getFirstVisiblePosition();
    }

    /** Window position of the shelf cell at a position (0,0 when it is not shown). */
    public static int[] getItemLocation(BookShelfFragment f, int position) {
        int[] xy = new int[2];
        if (f.mShelfGrid == null) {
            return xy;
        }
        View child = f.mShelfGrid.getChildAt(position - f.mShelfGrid.getFirstVisiblePosition());
        if (child != null) {
            child.getLocationInWindow(xy);
        }
        return xy;
    }

    /** Left edge of a cell's cover in the window. */
    public static int getChildLeft(BookShelfFragment f, BookImageView child) {
        int[] xy = new int[2];
        child.getLocationInWindow(xy);
        return xy[0] + BookImageView.coverPaddingLeft;
    }

    public static FrameLayout getScrollContainer(BookShelfFragment f) {
        return f.mScrollContainer;
    }

    public static View getSearchCancelButton(BookShelfFragment f) {
        return f.mSearchCancelButton;
    }

    public static View.OnClickListener getSearchClickListener(BookShelfFragment f) {
        return f.mSearchClickListener;
    }

    public static EditText getSearchBar(BookShelfFragment f) {
        return f.mSearchEditText;
    }

    public static EditText getSearchEditText(BookShelfFragment f) {
        return f.mSearchEditText;
    }

    public static LinearLayout getSearchLayout(BookShelfFragment f) {
        return f.mSearchLayout;
    }

    public static View getSearchButton(BookShelfFragment f) {
        return f.mSearchButton;
    }

    public static View getClearButton(BookShelfFragment f) {
        return f.mClearButton;
    }

    /** Runs a menu entry's action once the menu has closed. */
    public static void runMenuAction(BookShelfFragment f, Runnable action) {
        if (f.menuDialog != null && f.menuDialog.isShowing()) {
            f.menuDialog.dismiss();
        }
        if (action != null && f.getHandler() != null) {
            f.getHandler().post(action);
        }
    }

    public static void showMoreMenu(BookShelfFragment f) {
        showMenuDialog(f);
    }

    /** The head has faded in: reading time and digest show current data. */
    public static void onHeadViewShown(BookShelfFragment f) {
        if (f.getHandler() != null) {
            f.getHandler().post(new SignTask(f));
        }
    }

    public static void setHeadAnimating(BookShelfFragment f, boolean animating) {
        f.mHeadAnimating = animating;
    }

    public static View getOverlayView(BookShelfFragment f) {
        return f.mOverlayView;
    }

    public static void setOverlayView(BookShelfFragment f, View view) {
        f.mOverlayView = view;
    }

    public static FrameLayout getRootLayout(BookShelfFragment f) {
        return f.mRootLayout;
    }

    public static ReadTimeLayout getShelfHeadView(BookShelfFragment f) {
        return f.mReadTimeView;
    }

    public static ReadTimeLayout getReadTimeView(BookShelfFragment f) {
        return f.mReadTimeView;
    }

    public static View getGridHeaderView(BookShelfFragment f) {
        return f.mDigestLayout;
    }

    public static ShelfHead getHeadPresenter(BookShelfFragment f) {
        return f.mShelfHead;
    }

    public static ShelfHead getShelfHeaderView(BookShelfFragment f) {
        return f.mShelfHead;
    }

    public static ArrayList<MenuItem> getSortItems(BookShelfFragment f) {
        return f.mSortItems;
    }

    /** Sorts by the chosen entry (time, name or folder) in the background. */
    public static void applySort(BookShelfFragment f, MenuItem item) {
        if (item == null || f.mSorting) {
            return;
        }
        int mode;
        switch (item.mId) {
            case IMenu.MENU_ID_BOOKSHELF_SORT_NAME:
                mode = 1;
                break;
            case IMenu.MENU_ID_BOOKSHELF_SORT_FOLDER:
                mode = 2;
                break;
            case IMenu.MENU_ID_BOOKSHELF_SORT_LOCAL:
                mode = 4;
                break;
            default:
                mode = 3;
                break;
        }
        f.mSorting = true;
        showProcessingDialog(f, APP.getString(R.string.bksh_dialog_processing));
        new Thread(new LoadShelfItemsTask(f, mode)).start();
    }

    public static void clearSearch(BookShelfFragment f) {
        if (f.mSearchEditText != null) {
            f.mSearchEditText.setText("");
        }
        SearchBookManager.getInstance().clearResults();
        showSearchResults(f, null);
    }

    /** Leaves the search: the search bar slides away and the whole shelf shows again. */
    public void exitSearch() {
        if (!mSearchMode) {
            return;
        }
        mSearchMode = false;
        if (mSearchLayout != null) {
            TranslateAnimation out = new TranslateAnimation(0, 0, 0, -mSearchLayout.getHeight());
            out.setDuration(200);
            out.setAnimationListener(new KeyboardHideAnimationListener(this));
            mSearchLayout.startAnimation(out);
            mSearchLayout.setVisibility(View.GONE);
        }
        if (mShelfCover != null) {
            mShelfCover.setFocusState(false);
        }
        refreshShelf(this);
    }

    public static ShelfCoverView getShelfCover(BookShelfFragment f) {
        return f.mShelfCover;
    }

    /** Reloads the shelf data and redraws the grid. */
    public void refreshBookShelf(boolean reload) {
        if (reload) {
            BookshelfSyncManager.getInstance().markNeedReload();
        }
        if (getHandler() != null) {
            getHandler().post(new RefreshAdapterTask(this));
        }
    }

    public static ArrayList<String> getTitles(BookShelfFragment f) {
        return f.mFolderTitles;
    }

    public static TextView getTitleTextView(BookShelfFragment f) {
        return f.mFolderTitle;
    }

    /** A folder page came in front: it gets the shelf's listeners and data. */
    public static void onPageChangedUpdate(BookShelfFragment f) {
        int index = f.mFolderPager.getCurrentItem();
        if (index >= 0 && index < f.mFolderTitles.size()) {
            f.mFolderItems = BookshelfSyncManager.getInstance().getFolderBooks(f.mFolderTitles.get(index));
        }
        new FolderAnimationListener(f).onAnimationEnd(null);
    }

    /** The selection changed: the edit bar shows the count and enables its actions. */
    public void refreshSelection() {
        updateShelfCount(this, BookShelfManager.getInstance().getShelfSize());
    }

    public static boolean isBusy(BookShelfFragment f) {
        return f.mBusy;
    }

    public boolean isBusy() {
        return mBusy || mProcessing || mAnimating;
    }

    public static void setBusy(BookShelfFragment f, boolean busy) {
        f.mBusy = busy;
    }

    public static void setProcessing(BookShelfFragment f, boolean processing) {
        f.mProcessing = processing;
    }

    /** Moves the selected books into the class (folder) of the tapped cell, in the background. */
    public static void moveBookToClass(BookShelfFragment f, BookImageView view, String className, Runnable callback) {
        new Thread(new ShelfMoveToClassTask(f, className, view, callback)).start();
    }

    /** The shelf is the tab in front and not covered by a dialog. */
    public boolean isShelfActive() {
        return isResumed() && getUserVisibleHint() && !mDialogShowing;
    }

    public static AnimatedCover getAnimatedCover(BookShelfFragment f) {
        return f.mAnimatedCover;
    }

    public static void setAnimatedCover(BookShelfFragment f, AnimatedCover cover) {
        f.mAnimatedCover = cover;
    }

    public static LinearLayout getEditModeView(BookShelfFragment f) {
        return f.mEditModeView;
    }

    public static LinearLayout getShelfFooterView(BookShelfFragment f) {
        return f.mEditModeView;
    }

    public static void setHideAnimating(BookShelfFragment f, boolean animating) {
        f.mHideAnimating = animating;
    }

    public static void setEditAnimating(BookShelfFragment f, boolean animating) {
        f.mEditAnimating = animating;
    }

    /** Deletes the selected books together with their files (in the background, cancellable). */
    public static void deleteBookWithFile(BookShelfFragment f) {
        if (f.mCleanThread != null) {
            return;
        }
        f.mCleanThread = new BookShelfCleanThread(f.getHandler(), false);
        APP.showProgressDialog(APP.getString(R.string.bksh_dialog_processing), new ShelfCancelListener(f), CANCEL_TAG);
        f.mCleanThread.startTask();
    }

    /** Searches the shelf for the text in the search bar. */
    public static void doSearch(BookShelfFragment f) {
        String text = f.mSearchEditText == null ? "" : f.mSearchEditText.getText().toString().trim();
        filterBooks(f, text);
    }

    public static OpenBookView getOpenBookView(BookShelfFragment f) {
        return f.mOpenBookView;
    }

    public static void setOpenBookView(BookShelfFragment f, OpenBookView view) {
        f.mOpenBookView = view;
    }

    /** Redraws the grid with the data as it is. */
    public static void refreshShelf(BookShelfFragment f) {
        if (f.mShelfAdapter != null) {
            f.mShelfAdapter.notifyDataSetChanged();
        }
        updateShelfCount(f, BookShelfManager.getInstance().getShelfSize());
    }

    public static ProgressDialogHelper getProgressDialog(BookShelfFragment f) {
        if (f.mProgressDialog == null) {
            f.mProgressDialog = new ProgressDialogHelper(f.getActivity());
        }
        return f.mProgressDialog;
    }

    public static ProgressDialogHelper getDialogController(BookShelfFragment f) {
        return getProgressDialog(f);
    }

    public static void showProcessingDialog(BookShelfFragment f, String message) {
        getProgressDialog(f).show(message);
    }

    public static void setSorting(BookShelfFragment f, boolean sorting) {
        f.mSorting = sorting;
    }

    /** First order given to the rows of a re-sorted shelf (counting down). */
    public int getItemLimit() {
        return 1000000;
    }

    /**
     * Writes a new shelf order: the rows of the sort query get descending orders from sortCode,
     * so the shelf (ordered by shelfItemOrder descending) shows them in the query's order.
     */
    public static void loadShelfItems(BookShelfFragment f, String sql, int sortCode) {
        if (TextUtils.isEmpty(sql)) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = DBAdapter.getInstance().execRawQuery(sql);
            int order = sortCode;
            int idIndex = cursor.getColumnIndex("shelfItemId");
            int typeIndex = cursor.getColumnIndex("shelfItemType");
            int classIndex = cursor.getColumnIndex("shelfItemClass");
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                int type = cursor.getInt(typeIndex);
                String cls = cursor.getString(classIndex);
                DBAdapter.getInstance().updateShelfItemAll(id, cls, -1, order, type);
                order--;
            }
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            Util.close(cursor);
        }
        BookshelfSyncManager.getInstance().markNeedReload();
    }

    public static void saveSortType(BookShelfFragment f, int mode) {
        SPHelper.getInstance().setInt(SP_SORT_TYPE, mode);
    }

    /** The sort type chosen last (LoadShelfItemsTask modes; 3 = by reading time). */
    public static int getSortType() {
        return SPHelper.getInstance().getInt(SP_SORT_TYPE, 3);
    }

    /** The delete confirmation's checkbox: also delete the files. */
    public static void applyChecked(BookShelfFragment f, boolean deleteFile) {
        if (deleteFile) {
            deleteBookWithFile(f);
        } else {
            List<BookInfo2> books = BookShelfManager.getInstance().getBookList();
            for (BookInfo2 book : books) {
                DBAdapter.getInstance().deleteBook(book.uuid);
                SearchBookManager.getInstance().removeResult(book.uuid);
            }
            BookShelfManager.getInstance().clearBooks();
            f.changeShelfMode(ShelfMode.Normal, null, null);
            f.refreshBookShelf(true);
        }
    }

    /** Asks before deleting the selected books, with a checkbox for deleting the files too. */
    public static void showDeleteConfirm(BookShelfFragment f, Activity activity, boolean withFileOption, int messageRes) {
        if (!(activity instanceof com.torbedor.iReader.app.ui.ActivityBase)) {
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(activity);
        message.setText(messageRes);
        content.addView(message);
        CheckBox checkBox = new CheckBox(activity);
        checkBox.setText(R.string.dialog_bookshelf_del_redownload);
        checkBox.setVisibility(withFileOption ? View.VISIBLE : View.GONE);
        content.addView(checkBox);
        com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController controller =
                ((com.torbedor.iReader.app.ui.ActivityBase) activity).getAlertDialogController();
        controller.setListenerResult(new CheckBoxFooterListener(new ShelfDialogConfirmListener(f, true), checkBox));
        controller.showDialog(activity, content, APP.getString(R.string.delete),
                APP.getString(R.string.btn_cancel), APP.getString(R.string.delete), true);
    }

    public static View getAddButton(BookShelfFragment f) {
        return f.mAddButton;
    }

    public static View getSortButton(BookShelfFragment f) {
        return f.mSortButton;
    }

    public static View getMenuButton(BookShelfFragment f) {
        return f.mMenuButton;
    }

    public static View getEditButton(BookShelfFragment f) {
        return f.mEditButton;
    }

    public static View getImportButton(BookShelfFragment f) {
        return f.mImportButton;
    }

    public static View getBackButton(BookShelfFragment f) {
        return f.mBackButton;
    }

    /** The sort choices (time, name, folder) in a bottom dialog. */
    public static void showSortDialog(BookShelfFragment f) {
        Activity activity = f.getActivity();
        if (activity == null || f.sortDialog != null) {
            return;
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        SortMenuClickListener listener = new SortMenuClickListener(f);
        int[] ids = {R.id.bookshelf_sort_by_time, R.id.bookshelf_sort_by_name, R.id.bookshelf_sort_by_folder};
        int[] labels = {R.string.bookshelf_sort_by_time, R.string.bookshelf_sort_by_name, R.string.bookshelf_sort_by_folder};
        for (int i = 0; i < ids.length; i++) {
            list.addView(f.menuRow(activity, labels[i], ids[i], listener));
        }
        f.sortDialog = ZYDialog.newDialog(activity).setContent(list).setGravity(Gravity.BOTTOM)
                .setOnZYKeyListener(new SortDialogKeyListener(f)).setOnDismissListener(new SortDialogDismissListener(f))
                .create();
        f.sortDialog.show();
    }

    /** The shelf menu: edit, import, add books, recommendations, my orders, feedback, help. */
    public static void showMenuDialog(BookShelfFragment f) {
        Activity activity = f.getActivity();
        if (activity == null || f.menuDialog != null) {
            return;
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        ShelfButtonClickListener buttons = new ShelfButtonClickListener(f);
        f.mEditButton = f.menuRow(activity, R.string.comic_manage_edit, View.NO_ID, buttons);
        list.addView(f.mEditButton);
        f.mImportButton = f.menuRow(activity, R.string.bookshelf_add_local_book, View.NO_ID, buttons);
        list.addView(f.mImportButton);
        final ShelfItemMenuListener menuListener = new ShelfItemMenuListener(f);
        int[] tags = {10, 7, 15, 13, 14};
        int[] labels = {R.string.bookshelf_bottom_bar_more_add_window, R.string.app_recommendation,
                R.string.bookshelf_menu_my_order, R.string.my_feedback, R.string.mine_title_help};
        for (int i = 0; i < tags.length; i++) {
            View row = f.menuRow(activity, labels[i], View.NO_ID, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuListener.onMenuItemClick(v);
                }
            });
            row.setTag(tags[i]);
            list.addView(row);
        }
        f.mMenuHelper = new BookShelfMenuHelper(list);
        f.menuDialog = ZYDialog.newDialog(activity).setContent(list).setGravity(Gravity.BOTTOM)
                .setOnZYKeyListener(new MenuDialogKeyListener(f)).setOnDismissListener(new MenuDialogDismissListener(f))
                .create();
        f.menuDialog.show();
    }

    private TextView menuRow(Context context, int label, int id, View.OnClickListener listener) {
        TextView row = new TextView(context);
        row.setText(label);
        if (id != View.NO_ID) {
            row.setId(id);
        }
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(0xFF333333);
        int pad = Util.dipToPixel(context, 14);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(listener);
        return row;
    }

    public static void setMenuHelper(BookShelfFragment f, BookShelfMenuHelper helper) {
        f.mMenuHelper = helper;
    }

    /** Edit mode from the menu: every cell shows its check box. */
    public static void enterEditMode(BookShelfFragment f) {
        if (f.menuDialog != null) {
            f.menuDialog.dismiss();
        }
        f.setMode(ShelfMode.Edit_Normal, null, null);
    }

    /** Import of local files (the local file browser). */
    public static void showImport(BookShelfFragment f) {
        if (f.menuDialog != null) {
            f.menuDialog.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            f.startActivityForResult(intent, REQUEST_IMPORT);
        } catch (RuntimeException e) {
            LOG.e(e);
        }
    }

    /** The add button: asks for a folder name and creates the folder. */
    public static void showNewFileDialog(BookShelfFragment f, Activity activity) {
        FolderDialogHelper.showCreateFolderDialog(activity, APP.getString(R.string.bksh_folder),
                new ShelfCreateFolderListener(f));
    }

    public static void onFolderAnimationStart(BookShelfFragment f) {
        f.mAnimating = true;
    }

    public static BookImageCallback getGridListener(BookShelfFragment f) {
        return new ShelfLongPressListener(f);
    }

    public static FolderPopupListener getPopupListener(BookShelfFragment f) {
        return f.mFolderPopupListener;
    }

    private final FolderPopupListener mFolderPopupListener = new FolderPopupListener() {
    };

    public static FolderChangedListener getFolderChangedListener(BookShelfFragment f) {
        return new FolderChangedListener() {
            @Override
            public void onFolderChanged(String folderName) {
                BookshelfSyncManager.getInstance().markNeedReload();
            }
        };
    }

    public static BookDragListener getDragOutListener(BookShelfFragment f) {
        return new ShelfDragListener(f);
    }

    public static CopyOnWriteArrayList<BookInfo2> getFolderItems(BookShelfFragment f) {
        return f.mFolderItems;
    }

    public static void setAnimating(BookShelfFragment f, boolean animating) {
        f.mAnimating = animating;
    }

    public static void setInteractive(BookShelfFragment f, boolean interactive) {
        f.mInteractive = interactive;
    }

    /** Opens the book (text books in the reader, comics in the comic reader). */
    public static void openBook(BookShelfFragment f, BookInfo2 book) {
        if (book == null) {
            return;
        }
        // The loaders keep the book's path column in uuid (filePath holds its read offset).
        String path = book.uuid;
        BookItem item = DBAdapter.getInstance().queryBook(path);
        if (item != null) {
            BookLauncher.openBookItem(item);
        } else if (!TextUtils.isEmpty(path) && f.getActivity() != null) {
            BookLauncher.startBookFromPath(f.getActivity(), path);
        }
        f.mBusy = false;
    }

    public static TitleBar getTitleBarView(BookShelfFragment f) {
        return f.mTitleBar;
    }

    public static TitleBar getTopBar(BookShelfFragment f) {
        return f.mTitleBar;
    }

    public static void setTitleBar(BookShelfFragment f, TitleBar bar) {
        f.mTitleBar = bar;
    }

    public static void setTitleAnimating(BookShelfFragment f, boolean animating) {
        f.mTitleAnimating = animating;
    }

    public static void setHideCallback(BookShelfFragment f, HideFinishedCallback callback) {
        f.mHideCallback = callback;
        if (callback != null) {
            callback.onFinished();
        }
    }

    /** Shows the selection count on the edit bar. */
    public static void updateShelfCount(BookShelfFragment f, int count) {
        if (f.mEditModeView == null) {
            return;
        }
        for (int i = 0; i < f.mEditModeView.getChildCount(); i++) {
            View action = f.mEditModeView.getChildAt(i);
            Object tag = action.getTag();
            // Sorting (12) needs no selection; details (3) and shortcut (11) need exactly one book.
            boolean enabled = tag instanceof Integer && ((Integer) tag == 12
                    || (((Integer) tag == 3 || (Integer) tag == 11) ? count == 1 : count > 0));
            action.setEnabled(enabled);
            action.setAlpha(enabled ? 1f : 0.4f);
        }
    }

    /** Touches wait while the shelf animates (ViewGridFolder). */
    public boolean isInAnimation() {
        return isShelfAnimating(this);
    }

    public static boolean isShelfAnimating(BookShelfFragment f) {
        return f.mAnimating || f.mHideAnimating || f.mEditAnimating || f.mTitleAnimating;
    }

    public static boolean isFolderShowing(BookShelfFragment f) {
        return f.mFolderShowing;
    }

    /** A folder's cell was (de)selected in edit mode. */
    public static void selectItem(BookShelfFragment f, int position, boolean selected) {
        CopyOnWriteArrayList<BookInfo2> items = f.mFolderItems;
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        BookInfo2 book = items.get(position);
        if (selected) {
            BookShelfManager.getInstance().addBook(book);
        } else {
            BookShelfManager.getInstance().removeBook(book);
        }
        f.refreshSelection();
    }

    public static void setDialogShowing(BookShelfFragment f, boolean showing) {
        f.mDialogShowing = showing;
    }

    public static void resetDragState(BookShelfFragment f) {
        f.mDragging = false;
    }

    public static boolean isDragging(BookShelfFragment f) {
        return f.mDragging;
    }

    /** A book was dragged out of the folder: the folder closes and the book follows the finger on the shelf. */
    public static void showDragView(BookShelfFragment f, BookInfo2 book, BookDragView dragView, boolean animate) {
        f.mDragging = true;
        f.mDragView = dragView;
        if (f.mFolderDialog != null && f.mFolderDialog.isShowing()) {
            f.mFolderDialog.dismiss();
        }
        if (f.mShelfGrid != null) {
            f.mShelfGrid.dragBookInfo = book;
            f.mShelfGrid.dragBook = book;
            f.mShelfGrid.dragView = dragView;
            f.mShelfGrid.getDragEventListener().onDragEvent(1, null);
        }
    }

    /** Puts the dragged book back and closes its drag view. */
    public static void hideDragView(BookShelfFragment f, BookInfo2 book, Runnable after) {
        BookDragView view = f.mDragView;
        f.mDragView = null;
        f.mDragging = false;
        if (view != null) {
            view.release();
        }
        refreshShelf(f);
        if (after != null) {
            after.run();
        }
    }

    public static List<PluginRely.IPluginShelfLongClickListener> getLongClickListeners() {
        return sLongClickListeners;
    }

    /** The grid's scroll position (first visible item, its top offset). */
    public static int[] getShelfState(BookShelfFragment f) {
        int[] state = new int[2];
        if (f.mShelfGrid != null && f.mShelfGrid.getChildCount() > 0) {
            state[0] = f.mShelfGrid.getFirstVisiblePosition();
            state[1] = f.mShelfGrid.getChildAt(0).getTop();
        }
        return state;
    }

    public static void restoreShelfState(BookShelfFragment f, int[] state) {
        if (f.mShelfGrid != null && state != null && state[0] < f.mShelfGrid.getCount()) {
            f.mShelfGrid.setSelection(state[0]);
        }
    }

    /** Taps on the shelf's own views: the cover ends the search, the overlay closes. */
    public static void onShelfViewClick(BookShelfFragment f, View v) {
        if (v == f.mShelfCover) {
            clearSearch(f);
            f.exitSearch();
        } else if (v == f.mOverlayView) {
            f.getHandler().post(new FadeInTask(f));
        } else if (v == f.mSecondaryView) {
            setMenuVisible(f, false, null);
        }
    }

    public static void setDeleteList(BookShelfFragment f, ArrayList<BookInfo2> list) {
        f.mDeleteList = list;
    }

    public static void setBottomLayout(BookShelfFragment f, LinearLayout layout) {
        f.mBottomLayout = layout;
    }

    /** Hides the title bar (slides up). */
    public static void hideTopBar(BookShelfFragment f) {
        if (f.mTitleBar == null) {
            return;
        }
        TranslateAnimation up = new TranslateAnimation(0, 0, 0, -f.mTitleBar.getHeight());
        up.setDuration(200);
        up.setAnimationListener(new TitleBarAnimationListener(f, true, null));
        f.mTitleBar.startAnimation(up);
    }

    public static View getSecondaryView(BookShelfFragment f) {
        return f.mSecondaryView;
    }

    /** Shows or hides the secondary (menu) layer over the shelf. */
    public static void setMenuVisible(BookShelfFragment f, boolean visible, Runnable after) {
        if (f.mSecondaryView != null) {
            f.mSecondaryView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (after != null) {
            after.run();
        }
    }

    public static void setHeadOffset(BookShelfFragment f, float offset) {
        f.mHeadScrollY = (int) -offset;
    }

    public static int getHeadHeight(BookShelfFragment f) {
        return Math.max(1, f.mHeadHeight);
    }

    public static int getMaxHeadScroll(BookShelfFragment f) {
        return f.mHeadHeight;
    }

    public int getHeadScrollY() {
        return mHeadScrollY;
    }

    public static void setTopBarOffset(BookShelfFragment f, float offset) {
        if (f.mTitleBar != null) {
            f.mTitleBar.setTranslationY(offset);
        }
    }

    /** A cell was tapped in edit mode: books toggle their selection, folders open. */
    public static void onEditModeClick(BookShelfFragment f, int flag, BookImageView view) {
        if (view.isFolder) {
            openFolder(f, view);
            return;
        }
        BookInfo2 book = view.getBook(0);
        if (book == null) {
            return;
        }
        if (BookShelfManager.getInstance().containsBook(book.lastModified)) {
            BookShelfManager.getInstance().removeBook(book);
            view.setCoverState(BookImageView.CoverState.Edit);
        } else {
            BookShelfManager.getInstance().addBook(book);
            view.setCoverState(BookImageView.CoverState.Selected);
        }
        view.invalidate();
        f.refreshSelection();
    }

    /** Opens the folder pop-up at the tapped folder; every folder is a page to swipe to. */
    public static void openFolder(BookShelfFragment f, BookImageView view) {
        Activity activity = f.getActivity();
        if (activity == null) {
            return;
        }
        f.mFolderTitles.clear();
        int count = BookshelfSyncManager.getInstance().getShelfCount();
        for (int i = 0; i < count; i++) {
            BookshelfSyncManager.ShelfItem item = BookshelfSyncManager.getInstance().getShelfItem(i);
            ShelfEntry entry = item == null ? null : item.item;
            if (entry != null && BookshelfSyncManager.isFolder(item)) {
                f.mFolderTitles.add(entry.name);
            }
        }
        String name = view.getFolderName();
        int current = Math.max(0, f.mFolderTitles.indexOf(name));
        f.mFolderItems = BookshelfSyncManager.getInstance().getFolderBooks(name);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        f.mFolderTitle = new TextView(activity);
        f.mFolderTitle.setGravity(Gravity.CENTER);
        f.mFolderTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        int pad = Util.dipToPixel(activity, 14);
        f.mFolderTitle.setPadding(pad, pad, pad, pad);
        f.mFolderTitle.setText(name);
        root.addView(f.mFolderTitle);
        f.mFolderPager = new ViewPager(activity);
        f.mFolderPager.setAdapter(new FolderPagerAdapter(f));
        f.mFolderPager.setCurrentItem(current);
        f.mFolderPager.addOnPageChangeListener(new ShelfPageChangeListener(f));
        root.addView(f.mFolderPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels * 2 / 3));
        f.mFolderDialog = ZYDialog.newDialog(activity).setContent(root).setGravity(Gravity.BOTTOM).create();
        f.mFolderDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
                f.mFolderShowing = false;
                refreshShelf(f);
            }
        });
        f.mFolderShowing = true;
        AlphaAnimation in = new AlphaAnimation(0f, 1f);
        in.setDuration(200);
        in.setAnimationListener(new FolderAnimationListener(f));
        f.mFolderDialog.show();
        root.startAnimation(in);
    }

    /** The folders' pages of the folder pop-up: one ViewGridFolder each, id = its position. */
    private static class FolderPagerAdapter extends PagerAdapter {
        private final BookShelfFragment mFragment;

        FolderPagerAdapter(BookShelfFragment fragment) {
            mFragment = fragment;
        }

        @Override
        public int getCount() {
            return mFragment.mFolderTitles.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewGridFolder grid = new ViewGridFolder(container.getContext());
            grid.setId(position);
            grid.setNumColumns(3);
            String name = mFragment.mFolderTitles.get(position);
            grid.setFolderName(name);
            FolderGridAdapter adapter = new FolderGridAdapter(container.getContext(),
                    BookshelfSyncManager.getInstance().getFolderBooks(name));
            adapter.setItemSelectListener(new BookShelfPositionListener(mFragment));
            grid.setAdapter(adapter);
            grid.setFragment(mFragment);
            grid.onBookClickListener = new OnBookClickListener() {
                @Override
                public void onBookClick(View view, int flag) {
                    new ShelfItemClickListener(mFragment).onBookItemClick(view, 0);
                }
            };
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** Lets a plug-in or a special book type take over the opening; true when it did. */
    public static boolean interceptOpen(BookShelfFragment f, BookInfo2 book) {
        if (book == null) {
            return true;
        }
        // Type 13 is the shelf's placeholder cell: it opens the book store instead of a book.
        if (book.type == 13) {
            PluginRely.startActivityOrFragment(f.getActivity(), com.torbedor.iReader.app.URL.URL_ONLINE_HOMEPAGE, null);
            return true;
        }
        return false;
    }

    public static void setPendingBook(BookShelfFragment f, BookInfo2 book) {
        f.mPendingBook = book;
    }

    /** Checks the book can be opened (its file exists or it is an online book); offers a repair otherwise. */
    public static boolean prepareOpen(BookShelfFragment f, BookInfo2 book) {
        if (book == null) {
            return false;
        }
        // The loaders keep the book's path column in uuid (filePath holds its read offset). A
        // comic's path is its directory: it opens from the server.
        String path = book.uuid;
        if (!TextUtils.isEmpty(path) && !CartoonBookParser.isCartoon(book.totalSize) && !APP.canBookOpen(path)) {
            if (book.bookId > 0 && !FILE.isExist(path)) {
                // A book of the cloud shelf whose file is not here yet: it is fetched from there.
                BookDownloadManager.getInstance().addTask(new CloudBookDownloadTask(book));
                BookDownloadManager.getInstance().startTask(path);
                return false;
            }
            APP.showToast(R.string.tips_cannot_fix);
            return false;
        }
        f.mPendingBook = book;
        f.mBusy = true;
        return true;
    }

    /** Opens the book; with the animation style the cover first grows out of its cell. */
    public static void openBookWithAnimation(BookShelfFragment f, BookInfo2 book, View cell, OpenStyle style) {
        if (style != OpenStyle.Animation || cell == null || f.mShelfCover == null) {
            openBook(f, book);
            return;
        }
        AlphaAnimation flash = new AlphaAnimation(1f, 0.6f);
        flash.setDuration(150);
        flash.setAnimationListener(new ShelfAnimationListener2(f, book, true));
        cell.startAnimation(flash);
    }

    /** The second action of a cell (the badge area): shows the book's details. */
    public static void onBookItemAction(BookShelfFragment f, BookInfo2 book) {
        if (book != null) {
            showBookDetail(f, book);
        }
    }

    public static String getCancelTag() {
        return CANCEL_TAG;
    }

    public static BookShelfCleanThread getCleanThread(BookShelfFragment f) {
        return f.mCleanThread;
    }

    public static void setCleanThread(BookShelfFragment f, BookShelfCleanThread thread) {
        f.mCleanThread = thread;
    }

    /** After a book opened: the shelf re-reads its order (the book moved to the front). */
    public static void refreshAfterOpen(BookShelfFragment f) {
        f.refreshBookShelf(true);
        f.mInteractive = true;
    }

    public static BookshelfAddBookWindow getAddBookWindow(BookShelfFragment f) {
        return f.mAddBookWindow;
    }

    public static void setAddBookWindow(BookShelfFragment f, BookshelfAddBookWindow window) {
        f.mAddBookWindow = window;
    }

    /** The add-book recommendation window closed: its books may be on the shelf now. */
    public void onAddBookWindowDismissed() {
        refreshBookShelf(true);
    }

    /** Tapping the title scrolls the shelf to the top. */
    public static void onTitleClick(BookShelfFragment f) {
        if (f.getHandler() != null) {
            f.getHandler().post(new ScrollToTopRunnable(f));
        }
    }

    /** A book that could not be repaired is moved as the user asked. */
    public static void moveBook(BookShelfFragment f, BookInfo2 book, View view, MoveCallback callback) {
        if (callback != null) {
            callback.onMoveFinished(book);
        }
    }

    /** The shelf data is being (re)loaded: the title shows it. */
    public static void updateLoading(BookShelfFragment f, boolean loading) {
        f.mLoading = loading;
        if (!loading) {
            refreshShelf(f);
        }
    }

    /**
     * Loads the shelf data in the background and shows it; first the preset books of
     * res/raw/internal_books are put on the shelf when their list's version is new, and the
     * reading themes and page templates are installed.
     */
    public static void loadShelfData(BookShelfFragment f, Activity activity) {
        updateLoading(f, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileInternalManager.getInstance().initInternalBooks();
                FileInternalManager.getInstance().insertInternalBooks();
                FileInternalManager.getInstance().installThemeFiles();
                FileInternalManager.getInstance().copyTemplateFiles();
                BookshelfSyncManager.getInstance().reloadShelfData();
                // Asks the server which of the shelf's books have new chapters.
                ShelfIntentHandler.refreshBookshelfData();
                if (f.getHandler() != null) {
                    final ShelfRefreshOwner owner = new ShelfRefreshOwner(f);
                    f.getHandler().post(new ShelfRefreshTask2(owner));
                }
            }
        }).start();
    }

    // ---- modes --------------------------------------------------------------------------------

    public void changeShelfMode(ShelfMode mode, BookImageView view, HideFinishedCallback callback) {
        setMode(mode, view, callback);
    }

    /**
     * Switches the shelf's mode. Edit modes show the edit bar and check boxes; the drag mode also
     * starts the drag of the pressed cell. Back to normal clears the selection.
     */
    public void setMode(ShelfMode mode, BookImageView view, HideFinishedCallback callback) {
        if (callback != null) {
            callback.onStarted();
        }
        ShelfMode old = shelfMode;
        shelfMode = mode;
        BookShelfManager.getInstance().setEditState(mode);
        if (mShelfGrid != null) {
            mShelfGrid.isEditing = mode != ShelfMode.Normal;
        }
        if (mode == ShelfMode.Normal) {
            BookShelfManager.getInstance().clearBooks();
            if (old != ShelfMode.Normal && mEditModeView != null) {
                TranslateAnimation down = new TranslateAnimation(0, 0, 0, mEditModeView.getHeight());
                down.setDuration(200);
                down.setAnimationListener(new EditModeAnimationListener(this, callback));
                mEditModeView.startAnimation(down);
            } else if (callback != null) {
                callback.onFinished();
            }
        } else {
            if (view != null && !view.isFolder) {
                BookInfo2 book = view.getBook(0);
                if (book != null) {
                    BookShelfManager.getInstance().addBook(book);
                }
            }
            showEditBar();
            if (callback != null) {
                callback.onFinished();
            }
        }
        refreshShelf(this);
    }

    private void showEditBar() {
        if (mEditModeView == null || mRootLayout == null) {
            return;
        }
        if (mEditModeView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Util.dipToPixel(getActivity(), 52), Gravity.BOTTOM);
            mRootLayout.addView(mEditModeView, params);
        }
        mEditModeView.setVisibility(View.VISIBLE);
        mEditAnimating = true;
        TranslateAnimation up = new TranslateAnimation(0, 0, Util.dipToPixel(getActivity(), 52), 0);
        up.setDuration(200);
        up.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mEditAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mEditModeView.startAnimation(up);
    }

    // ---- the fragment ---------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        mRunning = true;
        mRootLayout = new FrameLayout(activity);
        mRootLayout.setBackgroundColor(Color.WHITE);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        mRootLayout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ShelfButtonClickListener buttons = new ShelfButtonClickListener(this);
        mTitleBar = new TitleBar(activity);
        mTitleBar.setTitle(APP.getString(R.string.tab_bookshelf));
        mTitleBar.setImmersive(getIsImmersive());
        mTitleBar.getTitleView().setOnClickListener(new ShelfClickListener(this));
        if (getArguments() != null && getArguments().getBoolean("show_top_bar", false)) {
            mTitleBar.setNavigationIconDefault();
            mBackButton = mTitleBar.getNavigationView();
            mTitleBar.setNavigationOnClickListener(buttons);
        }
        TextMenu search = new TextMenu.Builder().setText(APP.getString(R.string.bookshelf_title_search))
                .setListener(new com.torbedor.iReader.ui.view.widget.titlebar.Menu.MenuClickListener() {
                    @Override
                    public void onMenuClick(View v) {
                        enterSearch();
                    }
                }).build();
        TextMenu add = new TextMenu.Builder().setText(APP.getString(R.string.bksh_folder))
                .setListener(new com.torbedor.iReader.ui.view.widget.titlebar.Menu.MenuClickListener() {
                    @Override
                    public void onMenuClick(View v) {
                        buttonsClick(v);
                    }
                }).build();
        TextMenu sort = new TextMenu.Builder().setText(APP.getString(R.string.bookshelf_bottom_bar_more_sort))
                .setListener(new com.torbedor.iReader.ui.view.widget.titlebar.Menu.MenuClickListener() {
                    @Override
                    public void onMenuClick(View v) {
                        buttonsClick(v);
                    }
                }).build();
        TextMenu more = new TextMenu.Builder().setText("\u22EE").setListener(new ShelfMenuListener(this)).build();
        mTitleBar.addMenu(search);
        mTitleBar.addMenu(add);
        mTitleBar.addMenu(sort);
        mTitleBar.addMenu(more);
        mAddButton = add.getMenuView();
        mSortButton = sort.getMenuView();
        mMenuButton = more.getMenuView();
        content.addView(mTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mSearchLayout = new LinearLayout(activity);
        mSearchLayout.setOrientation(LinearLayout.HORIZONTAL);
        mSearchLayout.setGravity(Gravity.CENTER_VERTICAL);
        mSearchLayout.setVisibility(View.GONE);
        int pad = Util.dipToPixel(activity, 10);
        mSearchLayout.setPadding(pad, pad / 2, pad, pad / 2);
        mSearchEditText = new EditText(activity);
        mSearchEditText.setSingleLine(true);
        mSearchEditText.setImeOptions(EditorInfo.IME_ACTION_GO);
        mSearchEditText.setHint(R.string.bookshelf_title_search);
        mSearchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        mSearchEditText.setOnFocusChangeListener(new SearchFocusListener(this));
        mSearchLayout.addView(mSearchEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mClearButton = searchButton(activity, "\u00D7", buttons);
        mSearchLayout.addView(mClearButton);
        mSearchButton = searchButton(activity, APP.getString(R.string.bookshelf_title_search), buttons);
        mSearchLayout.addView(mSearchButton);
        mSearchClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearch(BookShelfFragment.this);
                exitSearch();
            }
        };
        mSearchCancelButton = searchButton(activity, APP.getString(R.string.btn_cancel), mSearchClickListener);
        mSearchLayout.addView(mSearchCancelButton);
        content.addView(mSearchLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mScrollContainer = new FrameLayout(activity);
        content.addView(mScrollContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mShelfGrid = new ViewGridBookShelf(activity);
        mShelfGrid.setFragment(this);
        mShelfAdapter = new ShelfGridAdapter(activity);
        mShelfGrid.setAdapter(mShelfAdapter);
        mShelfGrid.setOnScrollListener(new BookShelfScrollListener(this));
        mShelfGrid.modeListener = new AbsViewGridBookShelf.OnModeChangeListener() {
            @Override
            public void onModeChanged(ShelfMode mode, BookImageView view, HideFinishedCallback callback) {
                setMode(mode, view, callback);
            }
        };
        final ShelfItemClickListener itemClick = new ShelfItemClickListener(this);
        mShelfGrid.bookClickListener = new OnBookClickListener() {
            @Override
            public void onBookClick(View view, int flag) {
                itemClick.onBookItemClick(view, flag);
            }
        };
        mShelfGrid.gridListener = new ShelfLongPressListener(this);
        mScrollContainer.addView(mShelfGrid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout head = new LinearLayout(activity);
        head.setOrientation(LinearLayout.VERTICAL);
        mReadTimeView = new ReadTimeLayout(activity);
        head.addView(mReadTimeView);
        mDigestLayout = new DigestLayout(activity);
        // The sign area signs in (or asks to log in); a digest (its views come tagged false) opens
        // the page it links to.
        mDigestLayout.setDigestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Boolean.FALSE.equals(v.getTag())) {
                    SignController.getInstance().onSignClicked();
                    return;
                }
                com.torbedor.iReader.sign.DigestData digest = SignController.getInstance().getCurrentDigest();
                if (digest != null && !TextUtils.isEmpty(digest.mUrl)) {
                    PluginLauncher.launch(getActivity(), digest.mUrl, null);
                }
            }
        });
        head.addView(mDigestLayout);
        mShelfHead = new ShelfHead();
        mScrollContainer.addView(head, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        head.measure(View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().widthPixels,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        mHeadHeight = head.getMeasuredHeight();
        mShelfGrid.setPadding(mShelfGrid.getPaddingLeft(), mHeadHeight, mShelfGrid.getPaddingRight(),
                mShelfGrid.getPaddingBottom());

        mShelfCover = new ShelfCoverView(activity);
        mShelfCover.setOnClickListener(new ShelfViewClickListener(this));
        mScrollContainer.addView(mShelfCover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mSearchResults = new GridView(activity);
        mSearchResults.setNumColumns(3);
        mSearchResults.setBackgroundColor(Color.WHITE);
        mSearchResults.setVisibility(View.GONE);
        mSearchResults.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                BookInfo2 book = (BookInfo2) parent.getItemAtPosition(position);
                if (prepareOpen(BookShelfFragment.this, book)) {
                    openBook(BookShelfFragment.this, book);
                }
            }
        });
        mScrollContainer.addView(mSearchResults, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mEditModeView = new LinearLayout(activity);
        mEditModeView.setOrientation(LinearLayout.HORIZONTAL);
        mEditModeView.setBackgroundColor(0xFFF7F7F7);
        mEditModeView.setOnTouchListener(new TouchConsumeListener(this));
        mBottomLayout = mEditModeView;
        final ShelfToolbarActionListener actions = new ShelfToolbarActionListener(this);
        int[] tags = {1, 2, 3, 11, 12};
        int[] labels = {R.string.delete, R.string.bksh_move_to, R.string.bksh_detail, R.string.create_shortcut_yes,
                R.string.bookshelf_bottom_bar_more_sort};
        for (int i = 0; i < tags.length; i++) {
            TextView action = new TextView(activity);
            action.setText(labels[i]);
            action.setGravity(Gravity.CENTER);
            action.setTag(tags[i]);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actions.onActionClick(v);
                }
            });
            mEditModeView.addView(action, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        mSortItems = IMenu.initBookShelSortfMenu();
        BookShelfManager.getInstance().addCountListener(new ShelfSelectionListener(this));
        return mRootLayout;
    }

    private View searchButton(Context context, String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        int pad = Util.dipToPixel(context, 8);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(listener);
        return button;
    }

    private void buttonsClick(View v) {
        new ShelfButtonClickListener(this).onClick(v);
    }

    /** Shows the search bar and gives it the keyboard. */
    private void enterSearch() {
        if (mSearchMode || isInEditMode(this)) {
            return;
        }
        mSearchMode = true;
        mSearchLayout.setVisibility(View.VISIBLE);
        TranslateAnimation in = new TranslateAnimation(0, 0, -Util.dipToPixel(getActivity(), 48), 0);
        in.setDuration(200);
        in.setAnimationListener(new SearchBarAnimationListener(this));
        mSearchLayout.startAnimation(in);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup content = mShelfGrid;
        content.getViewTreeObserver().addOnPreDrawListener(new PreDrawOnceListener(this, content.getViewTreeObserver()));
        loadShelfData(this, getActivity());
        SignController.getInstance().setListener(new com.torbedor.iReader.sign.MonitorInitRunnable() {
            private boolean mShown;

            @Override
            public void onSignStateChanged(int type) {
                if (type == 2 && mReadTimeView != null) {
                    mReadTimeView.refresh(false);
                } else if (mShelfHead != null) {
                    mShelfHead.update(type);
                }
            }

            @Override
            public void onRecommendClosed() {
                if (mDigestLayout != null) {
                    mDigestLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean isSignShown() {
                return mShown;
            }

            @Override
            public void onSignShown() {
                mShown = true;
            }
        });
        // Today's sign-in, the digests and the week's reading time for the head (the controller's
        // receivers live as long as the shelf).
        SignController.getInstance().init(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (BookshelfSyncManager.getInstance().needsReload()) {
            loadShelfData(this, getActivity());
        } else {
            refreshShelf(this);
        }
        // The server's book recommendation for the shelf (first-open or timed), when one is due.
        if (mAddBookWindow == null) {
            mAddBookWindow = new BookshelfAddBookWindow(this);
            mAddBookWindow.setDismissListener(new BookShelfCloseListener(this));
        }
        if (mAddBookWindow.windowShown) {
            mAddBookWindow.dismissPendingWindow();
        } else {
            mAddBookWindow.showFirstOpenPop();
            mAddBookWindow.showPopIfInRange();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHELF_NORMAL:
                if (mDragView != null) {
                    hideDragView(this, null, null);
                }
                return true;
            case MSG_SHOW_MENU:
                showMenuDialog(this);
                return true;
            case MSG_CLEAN_START:
            case MSG_CLEAN_PROGRESS:
                return true;
            case MSG_CLEAN_DONE:
                mCleanThread = null;
                APP.hideProgressDialog();
                setMode(ShelfMode.Normal, null, null);
                refreshBookShelf(true);
                return true;
            default:
                return super.handleMessage(msg);
        }
    }

    /** Back ends the search, then the edit mode, then closes an opened folder. */
    @Override
    public boolean onBackPress() {
        if (mSearchMode) {
            clearSearch(this);
            exitSearch();
            return true;
        }
        if (isInEditMode(this)) {
            setMode(ShelfMode.Normal, null, null);
            return true;
        }
        if (mFolderDialog != null && mFolderDialog.isShowing()) {
            mFolderDialog.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showMenuDialog(this);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onSmoothScrollToTop() {
        onTitleClick(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMPORT && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            ShelfIntentHandler.handleIncomingIntent(getActivity(), data);
            refreshBookShelf(true);
        }
    }

    @Override
    public void onDestroy() {
        SignController.getInstance().release(getActivity());
        mRunning = false;
        if (mCleanThread != null) {
            mCleanThread.cancelTask();
            mCleanThread = null;
        }
        super.onDestroy();
    }
}
