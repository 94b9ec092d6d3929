/*
 * Drives the catalog window of the reading screen. The first showCatalogWindow call builds a
 * three-page pager (bookmarks, notes, chapters) with its adapters and list listeners; later calls
 * only refresh the chapter page. Menus for bookmarks, notes and export are list dialogs held in
 * mDialogHelper and mDialog, with small listener objects that are given this host. Deletions and
 * full syncs go to CloudSyncManager under a per-book key from CloudBookUtils, with type 1 for
 * bookmarks and type 2 for highlights and notes. showCatalogWindow must run first, because most
 * other methods read mBook, mList, mRenderConfig, mNoteMgr or the adapters it sets.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;
import com.torbedor.iReader.idea.IdeaEditDialog;
import com.torbedor.iReader.idea.IdeaManager;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.idea.bean.IdeaItem;
import com.torbedor.iReader.idea.bean.NoteRemarkItem;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.read.Book.Ebk3BookReader;
import com.torbedor.iReader.read.Book.OnlineBookReader;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ListDialogHelper;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorHelper;
import com.torbedor.iReader.ui.window.IWindowControl;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowUIChapList;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Controller for the catalog window in the reading screen.
 * Manages the chapter list, bookmark tab and notes tab with context menus,
 * cloud sync of marks and notes, chapter download and note export.
 */
public final class BookmarkDialogHost {

    /**
     * Book on display. showCatalogWindow sets it, and the sync, download, delete and export
     * methods read it, so they depend on that call having run.
     */
    public BaseBook mBook;
    /**
     * Catalog window. Whether it is still null decides whether showCatalogWindow builds the window
     * or only refreshes it.
     */
    public WindowUIChapList mList;
    public Activity mActivity;
    /**
     * Notes page controller. It is created together with mList, so it is null until the first
     * showCatalogWindow; onPause and deleteItem check for that.
     */
    public ChapterNotesView mNoteMgr;
    /**
     * Each menu method replaces it, and onConfigurationChanged dismisses whatever list dialog it
     * currently holds.
     */
    public ListDialogHelper mDialogHelper;
    public ResultCallback23 mFetchHelper;
    /**
     * Last menu dialog shown. deleteItem, showConfirmDialog and showNoteDetail dismiss it before
     * doing their own work.
     */
    public ZYDialog mDialog;
    /**
     * mListPager holds the bookmark list, mIdeaPager the notes and mExtPager the chapter list.
     */
    public ViewGroup mExtPager, mListPager, mIdeaPager;
    public MarkListAdapter mMarkListAdapter;
    public BaseListAdapter2 mChapterListAdapter;
    public PairChangeListener mPanelCallback;
    public ListenerWindowStatus mWindowStatusListener;
    public RenderConfig mRenderConfig;
    public IdeaManager mIdeaManager;
    public ChapPackDownloadTask.ProgressListener mDownloadCallback;
    /**
     * setupMarkList clears this flag.
     */
    public boolean mPendingReload = false;
    /**
     * refreshNoteList only acts when this is 0.
     */
    public int mTabIndex = 0;
    /** Last scroll state of the chapter list (set by its ListScrollListener). */
    public int mScrollState;

    /**
     * Holds this host and is handed to mList together with mCacheProgressListener in
     * showCatalogWindow.
     */
    public IndexCallback mBottomClickListener = new ChapListBottomClickListener(this);

    public WindowUIChapList.InvalidateChapCacheProgress mCacheProgressListener = new ChapterCacheProgressListener(this);

    /**
     * Only the activity is stored here; the book, window and adapters are attached later by
     * showCatalogWindow.
     */
    public BookmarkDialogHost(Activity activity) {
        mActivity = activity;
    }

    /**
     * Requires mNoteMgr to exist. A null or empty note list is skipped, as is any tab index other
     * than 0.
     */
    public void refreshNoteList() {
        if (mNoteMgr.getNotes() != null && mNoteMgr.getNotes().size() > 0 && mTabIndex == 0) {
            mNoteMgr.notifyDataChanged();
        }
    }

    public void onPause() {
        // mNoteMgr is still null if the window was never shown.
        if (mNoteMgr != null) mNoteMgr.saveSwitchState();
    }

    public WindowUIChapList getChapList() { return mList; }
    public PairChangeListener getPanelCallbackField() { return mPanelCallback; }
    public RenderConfig getRenderConfig() { return mRenderConfig; }

    /**
     * Builds one key per bookmark by joining the book key with the bookmark position, then caches
     * the whole list as type 1. A book with no key is skipped. A null query result still caches an
     * empty list.
     */
    public final void syncBookmarks() {
        String bPath = CloudBookUtils.getBookKey(mBook.getBookItem());
        if (StringUtils2.isEmpty(bPath)) return;
        ArrayList<String> buff = new ArrayList<String>();
        ArrayList<BookMark> list = DBAdapter.getInstance().queryBookMarksA(mBook.getBookItem().mID);
        int size = list == null ? 0 : list.size();
        for (int i = 0; i < size; i++) {
            BookMark bm = list.get(i);
            buff.add(CloudBookUtils.joinTwoParts(bPath, bm.mPositon));
        }
        CloudSyncManager.getInstance().cacheItems(bPath, 1, buff);
    }

    /**
     * Caches type 2 items. Highlights are keyed by the book key joined with their start and end
     * positions. Notes from IdeaDao add their unique value unchanged, so both kinds end up in one
     * list.
     */
    public final void syncHighlights() {
        String bPath = CloudBookUtils.getBookKey(mBook.getBookItem());
        if (StringUtils2.isEmpty(bPath)) return;
        ArrayList<String> buff = new ArrayList<String>();
        ArrayList<BookHighLight> list = DBAdapter.getInstance().queryHighLightsList(mBook.getBookItem().mID);
        int size = list == null ? 0 : list.size();
        for (int i = 0; i < size; i++) {
            BookHighLight lght = list.get(i);
            buff.add(CloudBookUtils.joinThreeParts(bPath, lght.positionS, lght.positionE));
        }

        ArrayList<NoteRemarkItem> list3 = IdeaDao.getInstance().queryIdeasByBookId(mBook.getBookItem().mID);
        int size3 = list3 == null ? 0 : list3.size();
        for (int i = 0; i < size3; i++) {
            buff.add(list3.get(i).unique);
        }
        CloudSyncManager.getInstance().cacheItems(bPath, 2, buff);
    }

    public final void downloadChapters() {
        BookItem book = mBook.getBookItem();
        int bookId = book.mBookID;
        ReadNoteEventReporter.reportCatalogClick(String.valueOf(bookId));
        // Type 24 uses order-task keys both for the busy check and for the download. Every other
        // type checks DownloadTasks by the book file.
        boolean isEbk3 = book.mType == 24;
        boolean isDownloading = false;
        if (isEbk3) {
            // Either of the two task keys for the book id counts as a download already running.
            isDownloading = ReadOrderTaskManager.getInstance().hasTask(BookOpener2.toTaskKey("" + bookId));
            if (!isDownloading) {
                isDownloading = ReadOrderTaskManager.getInstance().hasTask(BookOpener2.toAltTaskKey("" + bookId));
            }
        } else {
            isDownloading = DownloadTasks.ActionCallback.getInstance().isDownloading(book.mFile);
        }
        // When a download is running, the user only gets a toast and nothing new is queued.
        if (isDownloading) {
            APP.showToast(R.string.chap_download_ing);
            return;
        }

        boolean shouldDownload = false;
        if (mBook instanceof Ebk3BookReader) {
            shouldDownload = true;
        } else if (mBook instanceof OnlineBookReader) {
            shouldDownload = true;
        }

        // The loop walks forward from the current chapter and stops at the first chapter the
        // reader reports as needing data, or at the page total. The index is then incremented by
        // one. Example: the current chapter is 3 and chapter 5 is the first one missing, so the
        // loop stops at 5 and the start index becomes 6. If nothing is missing and the total is
        // 10, the start index becomes 11.
        if (shouldDownload) {
            int chapterIdx = mBook.getChapterIndex();
            while (chapterIdx < mBook.getPageTotal()) {
                if (isEbk3) {
                    if (((OnlineBookReader) mBook).isChapterMissing(chapterIdx)) break;
                } else if (((Ebk3BookReader) mBook).needsChapterFetch(chapterIdx)) break;
                ++chapterIdx;
            }
            chapterIdx += 1;
            // For type 24, the chapter list is redrawn and a pack download is posted from the
            // start index, using the lazily created callbacks. Other types start DownloadTasks
            // with the page total as the end.
            if (isEbk3) {
                mChapterListAdapter.notifyDataSetChanged();
                ChapPackFeeInfo feeInfo = new ChapPackFeeInfo();
                feeInfo.bookId = bookId;
                feeInfo.bookName = book.mName;
                feeInfo.startIndex = chapterIdx;
                String downloadUrl = URL.appendURLParam(URL.URL_EBK3_KEY_DOWNLOAD + bookId);
                ChapterOrderDispatcher.getInstance().postChapPackDownloadByPath(
                    1, downloadUrl, feeInfo, getFetchHelper(),
                    getDownloadCallback());
            } else {
                DownloadTasks.ActionCallback.getInstance().startDownload(bookId, chapterIdx, book.mFile, mBook.getPageTotal());
            }
        }
    }

    public final void exportNotes() {
        // Nothing happens when the activity is gone or finishing.
        if (mActivity == null || mActivity.isFinishing()) return;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("bid", String.valueOf(mBook.getBookItem().mBookID));
        params.put("name", mBook.getBookItem().mName);
        BEvent.event("bkmu090101", params);
        // The empty-notes toast only appears when a note list exists and has no items; in every
        // other case the export dialog opens.
        if (mNoteMgr != null && mNoteMgr.getNotes() != null &&
            mNoteMgr.getNotes().size() <= 0) {
            APP.showToast(R.string.export_note_null);
            return;
        }
        // Keys 5 and 6 tell the listener which export choice was tapped: local file or another
        // app.
        Map<Integer, String> import_dlg_items = new ArrayMap<>();
        import_dlg_items.put(5, APP.getString(R.string.cloud_my_notebook_daochu_local));
        import_dlg_items.put(6, APP.getString(R.string.cloud_my_notebook_daochu_other));
        mDialogHelper = new ListDialogHelper(mActivity, import_dlg_items);
        ExportNoteItemClickListener listener = new ExportNoteItemClickListener(this);
        ZYDialog dialog = mDialogHelper.buildDialog(
            APP.getCurrActivity(), listener);
        dialog.show();
    }

    /**
     * Joins the notes into plain text with CRLF line breaks. Each note gives a date line, an
     * original-text line and an idea line, followed by a blank line. Any exception ends the walk
     * and returns whatever was built so far, so a null mNoteMgr gives an empty string.
     */
    public final String buildNotesText() {
        StringBuilder content = new StringBuilder();
        try {
            List<IdeaItem> notes = mNoteMgr.getNotes();
            // walk the notes from the last one to the first
            for (int noteCount = mNoteMgr.getNotes().size() - 1; noteCount >= 0; noteCount--) {
                BaseIdea noteItem = (BaseIdea) notes.get(noteCount);
                // A note is kept if it has a start position or is a percent note; only notes with
                // neither are skipped.
                if (StringUtils2.isEmpty(noteItem.positionS) && !noteItem.isPercent())
                    continue; // skip notes that have no position
                // Each note is written as:
                // date
                // 原文：******
                // 想法：******
                content.append((String) DateFormat.format("yyyy-MM-dd", noteItem.style));
                content.append("\r\n");
                content.append("原文：");
                content.append(noteItem.summary);
                content.append("\r\n");
                content.append("想法：");
                // The remark is converted from HTML with only emoticons handled; an empty remark
                // leaves the idea line blank after its label.
                content.append(StringUtils2.isEmpty(noteItem.remark) ? "" : ZyEditorHelper.fromHtmlOnlyHandleEmot(noteItem.remark));
                content.append("\r\n");
                content.append("\r\n");
            }
        } catch (Exception e) {
        }
        return content.toString();
    }

    @SuppressLint("InflateParams")
    public void showCatalogWindow(IWindowControl wc, BaseBook book, LayoutCore day, RenderConfig cfg, int t, int bottom_height) {
        // Returns without changing any state if the activity is missing or finishing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mBook = book;
        mRenderConfig = cfg;
        LayoutInflater lif = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ArrayList<ChapterItem> chapterList = book.getChapterList(true);
        ChapterItem chapterItemCur = (ChapterItem) day.getCatalogItemCur();
        // When the layout core reports no current chapter, the first chapter of the list is used
        // instead.
        if (chapterItemCur == null && chapterList != null && chapterList.size() > 0) chapterItemCur = (ChapterItem) chapterList.get(0);
        if (mList == null) {
            int type = book.getBookItem().mType;
            ChapterItem cif = chapterItemCur;
            mList = new WindowUIChapList(mActivity, book, t, bottom_height);
            mNoteMgr = new ChapterNotesView(mActivity, book, BookmarkDialogHost.this);
            List<View> views = new ArrayList<View>();
            // Pages are inflated with no parent, which is why the lint warning is suppressed on
            // this method.
            mExtPager = (ViewGroup) lif.inflate(R.layout.pop_read_chap_list_pager_ext, null);
            mListPager = (ViewGroup) lif.inflate(R.layout.pop_read_chap_list_pager, null);
            mIdeaPager = mNoteMgr.getContainer();
            // Page order (bookmarks, notes, chapters) must match the tab titles given to intTab a
            // few lines below.
            views.add(mListPager);
            views.add(mIdeaPager);
            views.add(mExtPager);
            // Both setup methods read mRenderConfig, which is set above. Both also call
            // updateEmptyView, which uses mList, so mList must be created before them.
            setupMarkList(book, book.getBookMarks(), mListPager);
            setupChapList(book, cif, chapterList, mExtPager);
            mList.setPagers(views);
            mList.initShowInfor(cfg.getBgColor(), cfg.getFontColor(), cfg.isUseBgImgPath() ? cfg.getBgImgPath() : "");
            mList.intTab(new int[] { R.string.read_mark, R.string.read_idea, R.string.read_chap });
            mList.setBookName(book.getBookItem().mName);
            mList.noPaddingTop = true;
            mList.noPaddingBottom = true;
            // The window is shown here under id 900000008. The isShowing check at the end of the
            // method then returns early.
            wc.show(900000008, mList);
            mList.setOnBottomClickListener(mBottomClickListener, mCacheProgressListener);
        } else {
            // Refresh path. Only a chapter adapter gets new items, the current chapter and a
            // scroll to it; the empty view is updated in every case.
            ListView lv = (ListView) mExtPager.findViewById(R.id.list_id);
            BaseListAdapter2 la = (BaseListAdapter2) lv.getAdapter();
            if (la instanceof ChapListAdapter) {
                mChapterListAdapter.setItems(chapterList);
                ((ChapListAdapter) la).setCurrentChapter(chapterItemCur);
                lv.setSelection(findChapterIndex(chapterItemCur, chapterList));
                mChapterListAdapter.notifyDataSetChanged();
            }
            updateEmptyView(mChapterListAdapter, mExtPager);
        }
        // The status listener is applied on every call, so one set after the first show is picked
        // up the next time the window opens.
        mList.setListenerWindowStatus(mWindowStatusListener);
        if (wc.isShowing(900000008)) return;
        wc.show(900000008, mList);
    }

    public ResultCallback23 getFetchHelper() {
        // Created once on first use and reused for every later download.
        if (mFetchHelper == null) mFetchHelper = new PackAcceptCallback(this);
        return mFetchHelper;
    }

    public ChapPackDownloadTask.ProgressListener getDownloadCallback() {
        // Created once on first use and reused.
        if (mDownloadCallback == null) mDownloadCallback = new DownloadProgressListener(this);
        return mDownloadCallback;
    }

    public final void setupChapList(BaseBook book, ChapterItem cif, ArrayList<ChapterItem> list, ViewGroup v) {
        int fontColor = mRenderConfig.getFontColor();
        ArrayList<ChapterItem> items = null;
        // For type 10 the adapter gets a copy of the list (empty if the list is null). Other types
        // share the caller's list instance.
        if (book.getBookItem().mType == 10) {
            items = new ArrayList<ChapterItem>();
            if (list != null) items.addAll(list);
        } else items = list;
        mChapterListAdapter = new ChapListAdapter(items, cif, fontColor, mBook);

        ListView lv = (ListView) v.findViewById(R.id.list_id);
        lv.setAdapter(mChapterListAdapter);
        mChapterListAdapter.notifyDataSetChanged();
        v.setTag(mChapterListAdapter);

        lv.setOnItemClickListener(new PopupItemClickListener(this));
        lv.setOnItemLongClickListener(new ChapItemLongClickListener(this));
        lv.setOnScrollListener(new ListScrollListener(this));
        // Selecting the current chapter is posted so it runs after the list has been laid out.
        lv.post(new ChapListSelectRunnable(this, lv, cif, list));
        updateEmptyView(mChapterListAdapter, v);
    }

    public final void setupMarkList(BaseBook book, ArrayList<BookMark> list, ViewGroup v) {
        int fontColor = mRenderConfig.getFontColor();
        mMarkListAdapter = new MarkListAdapter(list, fontColor);

        ListView lv = (ListView) v.findViewById(R.id.list_id);
        lv.setAdapter(mMarkListAdapter);
        mMarkListAdapter.notifyDataSetChanged();
        v.setTag(mMarkListAdapter);
        // Clears the reload flag once the bookmark adapter has been rebuilt.
        mPendingReload = false;

        lv.setOnItemClickListener(new DropdownItemClickListener(this));
        lv.setOnItemLongClickListener(new ItemLongClickHandler(this));
        lv.setOnScrollListener(new ListScrollListener(this));
        // The list refresh is posted to the application handler instead of running inline.
        IreaderApplication.getInstance().getHandler().post(new MarkListRefreshRunnable(this, lv));
        updateEmptyView(mMarkListAdapter, v);
    }

    public final void updateEmptyView(BaseListAdapter2 adapter, ViewGroup vg) {
        TextView txt = (TextView) vg.findViewById(R.id.list_null_show_content_id);
        ImageView img = (ImageView) vg.findViewById(R.id.list_null_show_img_id);
        // With no items, the list is hidden and the placeholder is shown with an icon and tip that
        // match the adapter type. The icon is tinted when night mode is on. With items, the
        // visibility is reversed.
        if (adapter.getCount() == 0) {
            vg.findViewById(R.id.list_id).setVisibility(View.GONE);
            vg.findViewById(R.id.list_scrooll).setVisibility(View.VISIBLE);
            if (adapter instanceof MarkListAdapter) {
                img.setImageResource(R.drawable.bookmarks_empty_icon);
                if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) img.setColorFilter(Util.getNightShadowColor());
                txt.setText(R.string.tip_book_no_mark);
            } else if (adapter instanceof ChapListAdapter) {
                img.setImageResource(R.drawable.book_directory_empty_icon);
                if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) img.setColorFilter(Util.getNightShadowColor());
                txt.setText(R.string.tip_book_no_chap);
            }
        } else {
            vg.findViewById(R.id.list_id).setVisibility(View.VISIBLE);
            vg.findViewById(R.id.list_scrooll).setVisibility(View.GONE);
        }
        // mList is notified every time, so mList must already exist.
        mList.notifyDataSetChanged();
    }

    /**
     * Matches chapters by id. A null argument or no match returns 0, so the list scrolls to the
     * top.
     */
    public final int findChapterIndex(ChapterItem cif, ArrayList<ChapterItem> list) {
        if (cif == null || list == null) return 0;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).getId() == cif.getId()) return i;
        }
        return 0;
    }

    public void showBookmarkMenu(Activity context, Object bookmark) {
        // Keys 1 (delete) and 2 (clear) identify the chosen entry to the listener.
        Map<Integer, String> delete_items = new ArrayMap<>();
        delete_items.put(1, APP.getString(R.string.mark_delete));
        delete_items.put(2, APP.getString(R.string.mark_clear));

        mDialogHelper = new ListDialogHelper(context, delete_items);
        DialogItemClickListener del_listener = new DialogItemClickListener(this, bookmark);
        mDialog = mDialogHelper.buildDialog(context, del_listener);
        mDialog.show();
    }

    public void showNoteMenu(Activity activity, Object noteItem, int id) {
        BaseIdea note = (BaseIdea) noteItem;
        if (note == null) return;
        // A note is editable when it is private or has no remark.
        boolean editable = note.isPrivate() || TextUtils.isEmpty(note.remark);
        // LinkedHashMap keeps insertion order, so rename stays at position 0, the entry disabled
        // below.
        Map<Integer, String> delete_items = new LinkedHashMap<>();
        delete_items.put(3, APP.getString(R.string.notes_rename));
        delete_items.put(1, APP.getString(R.string.notes_delete));
        delete_items.put(2, APP.getString(R.string.notes_clear));
        mDialogHelper = new ListDialogHelper(activity, delete_items);
        NoteMenuClickListener listener = new NoteMenuClickListener(this, editable, activity, noteItem);
        if (!editable) // public note with a remark: disable the first entry
            mDialogHelper.setUnEnbalePosition(0);

        mDialog = mDialogHelper.buildDialog(activity, listener);
        mDialog.show();
    }

    public final void deleteItem(Object mark, int position) {
        if (mDialog != null) mDialog.dismiss();

        // For a bookmark, the cloud copy is deleted first, then the database row and the adapter
        // item. The empty view is updated and message 309 is sent.
        if (mark instanceof BookMark) {
            BookMark mark2 = (BookMark) mark;
            removeBookmark(mark2);
            DBAdapter.getInstance().deleteBookMark(mark2.mID);
            mMarkListAdapter.removeItem(mark);
            mMarkListAdapter.notifyDataSetChanged();
            updateEmptyView(mMarkListAdapter, mListPager);
            APP.sendEmptyMessage(309);
        } else if (mark instanceof BaseIdea) {
            BaseIdea idea = (BaseIdea) mark;
            // For a note, the cloud copy is deleted and the notes page removes the item at the
            // given position.
            removeNote(idea);
            BaseBook book = mBook;
            book.addIdea(idea);
            if (mNoteMgr != null)
                mNoteMgr.onItemRemoved(mark, position);
        }
        // Message 300 is sent whatever the mark's type.
        APP.sendEmptyMessage(300);
    }

    public final void showConfirmDialog(String title, Object mark, String confirmText) {
        // The menu is dismissed first. The confirm dialog's listener receives the mark so it can
        // act on it after confirmation.
        if (mDialog != null) mDialog.dismiss();
        APP.showDialog_custom(title, confirmText, R.array.alert_btn_d,
            new BookmarkFooterListener(this, mark), false, null);
    }

    public final void removeBookmark(BookMark bookmark) {
        String bPath = CloudBookUtils.getBookKey(mBook.getBookItem());
        if (StringUtils2.isEmpty(bPath)) return;

        // The key uses the same book-key and position form as syncBookmarks, so it names the same
        // cloud item.
        final String state = CloudBookUtils.joinTwoParts(bPath, bookmark.mPositon);
        ArrayList<String> list = new ArrayList<String>();
        list.add(state);
        CloudSyncManager.getInstance().syncDeletes(1, bPath, list);
    }

    public final void removeNote(BaseIdea idea) {
        String bPath = CloudBookUtils.getBookKey(mBook.getBookItem());
        if (StringUtils2.isEmpty(bPath)) return;
        // Percent notes are keyed by their unique value. Positioned notes are keyed by the book
        // key joined with start and end, the form syncHighlights builds for highlights.
        String remark = idea.isPercent() ? idea.unique : CloudBookUtils.joinThreeParts(
            bPath, idea.positionS, idea.positionE);
        ArrayList<String> list = new ArrayList<String>();
        list.add(remark);
        CloudSyncManager.getInstance().syncDeletes(2, bPath, list);
    }

    public final void saveNoteFile(String content) {
        FileOutputStream fis = null;
        try {
            // Writes only when the note list and the content are both non-empty; otherwise it does
            // nothing and shows no message.
            if (mNoteMgr.getNotes().size() != 0 && !StringUtils2.isEmpty(content)) {
                String noteBook = PATH.getNoteBook();
                if (!FILE.isDirExist(noteBook)) {
                    FILE.createDir(noteBook);
                }
                // Example: a book file named abc.epub gives abc, a dash and the localized label,
                // then .txt in the note directory. FileOutputStream replaces any earlier file with
                // that name.
                String fileName = FILE.getNameNoPostfix(mBook.getBookItem().mFile)
                    + "-" + APP.getString(R.string.read_bz);
                String path = noteBook + fileName + ".txt";
                File f = new File(path);
                f.createNewFile();
                fis = new FileOutputStream(f);
                fis.write(content.getBytes("utf-8"));
                // The success message shows a relative path without the .txt suffix.
                String tempPath = "iReader/NoteBook/" + fileName;
                String text = String.format(APP.getString(R.string.cloud_my_notebook_Export_SUC), tempPath);
                APP.showDialog_OK(APP.getString(R.string.cloud_my_notebook_edit_daochu), text, null, null);
            }
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            // The stream is closed in every case; write errors are only logged.
            FILE.close(fis);
        }
    }

    public final void shareText(String title, String contents) {
        // Empty content shares nothing.
        if (StringUtils2.isEmpty(contents))
            return;

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, contents);
        if (title != null)
            i.putExtra(Intent.EXTRA_SUBJECT, title);

        //Just let user choose， do not set defaut
        try {
            // Forces the system chooser. An error while starting the activity is logged and not
            // rethrown.
            APP.getCurrActivity().startActivity(
                Intent.createChooser(i, APP.getString(R.string.choose_title)));
        } catch (Throwable e) {
            LOG.e(e);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Dismisses the open list dialog when the configuration changes.
        if (mDialogHelper != null) mDialogHelper.tryDimissAlertDialog();
    }

    public void setIdeaManager(IdeaManager manager) {
        mIdeaManager = manager;
    }

    public void setPanelCallback(PairChangeListener l) {
        this.mPanelCallback = l;
    }

    public void setWindowStatusListener(ListenerWindowStatus l) {
        this.mWindowStatusListener = l;
    }

    public final void showNoteDetail(final Activity activity, Object mark) {
        if (this.mDialog != null) {
            this.mDialog.dismiss();
        }
        BaseIdea idea = (BaseIdea) mark;
        if (idea == null) {
            return;
        }
        final String summary = idea.summary;
        // When the language setting is on, a non-empty summary is converted with convertStrFanJian
        // mode 1 before editing.
        String selected = ConfigMgr.getInstance().getReadConfig().mLanguage && !TextUtils.isEmpty(summary) ? core.convertStrFanJian(summary, 1) : summary;
        boolean isPublic = !idea.isPrivate();
        boolean isRemarkEmpty = TextUtils.isEmpty(idea.getRemark());
        // The last argument is true only when the book item exists and has a positive book id.
        Bundle arg = IdeaEditDialog.createArguments(selected, idea.getRemark(), !isPublic, mBook != null && mBook.getBookItem() != null && (mBook.getBookItem().mBookID > 0));
        if (mBook != null && mBook.getBookItem() != null) {
            IdeaEditDialog.putBookInfo(arg, String.valueOf(mBook.getBookItem().mBookID), mBook.getBookItem().mName);
        }
        // The callback gets the note's original public and empty-remark state, captured before
        // editing.
        IdeaEditDialog dialog = new IdeaEditDialog(activity, new NoteSaveCallback(this, idea, isPublic, isRemarkEmpty), arg);
        dialog.show();
    }
}
