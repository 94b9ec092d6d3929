/*
 * Drives a notes list inside a chapter-list panel, showing the book's own ideas alongside pages of
 * notes fetched from a server. It keeps the list, an empty-state view, a header text and a footer
 * (progress, error, no-more) in step with each other. The constructor copies colors and callbacks
 * from the panel, builds the views with initRecyclerView and fills them with initData. Server
 * pages are requested by loadNotes, with listener objects receiving the response or error.
 * postNotesTask and postLoadTask clear the loading flag and run the update on the main thread. A
 * per-book switch is kept in SharedPreferences, and after saveSwitchState runs, later results are
 * dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.idea.bean.ExtendInfo;
import com.torbedor.iReader.idea.bean.IdeaItem;
import com.torbedor.iReader.idea.bean.Note;
import com.torbedor.iReader.idea.bean.NoteCircle;
import com.torbedor.iReader.idea.bean.NotePageInfo;
import com.torbedor.iReader.idea.bean.Quotation;
import com.torbedor.iReader.idea.bean.User;
import com.torbedor.iReader.idea.bean.WonderfulNoteInfo;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.BallProgressBar;
import com.torbedor.iReader.ui.view.EmptyViewGroup;
import com.torbedor.iReader.ui.view.widget.SuperRecyclerView;
import com.torbedor.iReader.ui.window.WindowUIChapList;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChapterNotesView implements SuperRecyclerView.OnLoadMoreListener {

    public NoteListAdapter adapter;
    public BaseBook book;
    public ViewGroup container;
    /**
     * Set by saveSwitchState. While it is true, postLoadTask and postNotesTask return at once, so
     * late responses change nothing and loading stays true.
     */
    public boolean saved = false;
    public TextView emptyNoteText; //  情感化文字

    /**
     * Both colors stay 0 when no panel or render config is given; applyFooterTheme and
     * createEmptyView treat 0 as having no theme color.
     */
    public int fontColor;
    public int backgroundColor;
    public View footerView;
    public TextView loadingError;
    public BallProgressBar loadingProgress;
    public PairChangeListener noteCallback;
    public WindowUIChapList chapterWindow;
    public SuperRecyclerView recyclerView;
    public SharedPreferences preferences;

    /**
     * Items in this list are taken out of the adapter by showLocalNotes. It starts empty and is
     * exposed through localNotesOf.
     */
    public List<IdeaItem> localNotes = new LinkedList<>();
    /**
     * Set through setLocalModeOf and read through localModeOf; isLocalMode reports switchOn
     * instead of this field.
     */
    public boolean localMode = false;

    public View noMoreView;
    /**
     * Read from preferences for each book in initData, set true by showLocalNotes and false by
     * resetAndReload; switchMode branches on it through isLocalMode.
     */
    public boolean switchOn; // 这是开关状态，需要保存
    /**
     * The 1-based server page to request next; resetAndReload sets it back to 1.
     */
    public int page = 1;
    /**
     * Keeps loadNotes from starting a request while another one is outstanding.
     */
    public boolean loading = false;
    public Activity activity;
    public EmptyViewGroup emptyView;
    public List<IdeaItem> notes;
    /**
     * Posting through this handler runs list and view updates on the main thread, whatever thread
     * the response listener calls from.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Only IdeaItem values are handled. The row removal is announced first, then the item leaves
     * both the adapter and notes. If the adapter is then empty, the no-notes state is shown with a
     * full refresh. Otherwise the header text appears when notes alone has run out, and rows from
     * position onward are rebound so that their positions match again.
     */
    public void onItemRemoved(final Object item, final int position) {
        if (item instanceof IdeaItem) {
            recyclerView.getAdapter().notifyItemRemoved(position);
            adapter.removeItem((IdeaItem) item);
            notes.remove(item);

            if (adapter.getItemCount() <= 0) {
                showNoNotes();
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                if (notes.isEmpty()) {
                    emptyNoteText.setVisibility(View.VISIBLE);
                }
                recyclerView.getAdapter().notifyItemRangeChanged(position,
                        adapter.getItemCount());
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * createFooterView attaches it to the error text.
     */
    public View.OnClickListener retryListener = new NavigationClickListener(this);


    /**
     * Toggles between the two states. With switchOn true it resets to page 1 and reloads from the
     * server; otherwise it hides the footer and drops localNotes from the adapter.
     */
    public final void switchMode() {
        if (isLocalMode()) {
            resetAndReload();
        } else {
            showLocalNotes();
        }
    }

    public final void resetAndReload() {
        switchOn = false;
        page = 1;
        // false marks a fresh first-page load rather than an appended page, as it does in
        // initData.
        loadNotes(false);
    }

    public final void showLocalNotes() {
        recyclerView.setLoadMoreEnabled(false);
        setRefreshing(true);
        footerView.setVisibility(View.INVISIBLE);
        loadingError.setVisibility(View.INVISIBLE);
        noMoreView.setVisibility(View.INVISIBLE);
        loadingProgress.setVisibility(View.INVISIBLE);
        loadingProgress.stopBallAnimation();

        // The adapter keeps its other items; only the ones in localNotes are removed before the
        // full refresh.
        adapter.removeItems(localNotes);
        recyclerView.getAdapter().notifyDataSetChanged();
        switchOn = true;
    }

    /**
     * A null panel leaves chapterWindow and noteCallback null and both colors at 0. Unless both
     * activity and book are given, no views are built and no data is loaded, so the view fields
     * stay null.
     */
    public ChapterNotesView(Activity activity, BaseBook book, BookmarkDialogHost panel) {
        this.activity = activity;
        this.book = book;
        if (panel != null) {
            chapterWindow = panel.getChapList();
            noteCallback = panel.getPanelCallbackField();
            fontColor = panel.getRenderConfig() == null ? 0 : panel.getRenderConfig().getFontColor();
            backgroundColor = panel.getRenderConfig() == null ? 0 : panel.getRenderConfig().getBgColor();
        }
        notes = new LinkedList<>();
        // One preferences file holds the switch for every book, keyed by Book_ plus the book id.
        preferences = APP.getAppContext().getSharedPreferences("wonderful_notes_switch", APP.getPreferenceMode());
        if (this.activity != null && this.book != null) {
            initRecyclerView();
            initData();
        }
    }

    /**
     * Inflates the layout with no parent and finds the empty view and the list. The empty-note
     * header and the footer are added before the adapter is set. The adapter receives
     * notesListener, which its field initializer has already created.
     */
    public final void initRecyclerView() {
        LayoutInflater inflater =
                (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (ViewGroup) inflater.inflate(R.layout.pop_read_chap_notes_layout, null);
        emptyView = container.findViewById(R.id.empty_and_loading_view);
        recyclerView = container.findViewById(R.id.content_recycler_view);
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.addHeaderView(createEmptyView());
        recyclerView.addFooterView(createFooterView());
        adapter = new NoteListAdapter(activity, this);
        adapter.setCallback(notesListener);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Local ideas are loaded into notes first. A book with a positive id and a type other than 1,
     * for example id 42 and type 0, then reads its saved switch and requests page 1 from the
     * server. Any other book shows only its local ideas, or the no-notes state when it has none.
     */
    public final void initData() {
        notes.addAll(book.getIdeas());
        BookItem item = book.getBookItem();
        if (item.mBookID > 0 && item.mType != 1) {
            switchOn = preferences.getBoolean("Book_" + item.mBookID, false);
            loadNotes(false);
        } else {
            if (notes.isEmpty()) {
                showNoNotes();
            } else {
                emptyView.setStatus(0, "");
                adapter.setItems(notes);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Built once and cached. The footer starts invisible and is shown by onLoadMore, showLoadError
     * and showNoMore. The ball radii and distance are fixed here, and the theme is applied once
     * the child views have been found.
     */
    public final View createFooterView() {
        if (footerView == null) {
            footerView = View.inflate(activity, R.layout.pop_read_chap_notes_footer_layout, null);
            loadingError = footerView.findViewById(R.id.loading_error);
            loadingError.setOnClickListener(retryListener);
            loadingProgress = footerView.findViewById(R.id.loading_progress_bar);
            loadingProgress.setMaxRadius(5);
            loadingProgress.setMinRadius(2);
            loadingProgress.setmDistance(6);
            noMoreView = footerView.findViewById(R.id.no_more_view);
            applyFooterTheme();
            footerView.setVisibility(View.INVISIBLE);
        }
        return footerView;
    }

    /**
     * Keeps the RGB of fontColor and scales only its alpha. With 0xFF333333, 0.3 of 255 truncates
     * to 76 for the dividers (0x4C333333), 0.7 gives 178 for the text (0xB2333333) and 0.1 gives
     * 25 for the no-more background (0x19333333). The error text gets fontColor unchanged. Nothing
     * happens when fontColor is 0 or the footer has not been built.
     */
    public final void applyFooterTheme() {
        if (fontColor != 0 && footerView != null) {
            int alpha = (fontColor >>> 24);
            int color30percentAlpha = (int) (0.3f * alpha);
            // Masking to the low 24 bits before adding keeps the shifted alpha from carrying into
            // the color bits; the int may come out negative, which is an ordinary ARGB value.
            int color30Text = (color30percentAlpha << 24) + (fontColor & 0x00ffffff);
            TextView textView = footerView.findViewById(R.id.no_more_data_txt);
            View leftDivider = footerView.findViewById(R.id.left_divider);
            View rightDivider = footerView.findViewById(R.id.right_divider);
            leftDivider.setBackgroundColor(color30Text);
            rightDivider.setBackgroundColor(color30Text);
            int color70percentAlpha = (int) (0.7f * alpha);
            int color70Text = (color70percentAlpha << 24) + (fontColor & 0x00ffffff);
            textView.setTextColor(color70Text);

            int color10percentAlpha = (int) (0.1f * alpha);
            int color10Text = (color10percentAlpha << 24) + (fontColor & 0x00ffffff);
            noMoreView.setBackgroundColor(color10Text);
            loadingError.setTextColor(fontColor);
        }
    }

    /**
     * Created once and returned as the list header. It stays GONE until clearNotes or
     * onItemRemoved finds notes empty while other items remain. Its text color is fontColor at 0.7
     * alpha (0xFF333333 becomes 0xB2333333), or a resource color when there is no theme color.
     */
    public final View createEmptyView() {
        if (emptyNoteText == null) {
            emptyNoteText = new TextView(activity);
            emptyNoteText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            emptyNoteText.setPadding(0, Util.dipToPixel(activity, 40), 0, Util.dipToPixel(activity, 40));
            emptyNoteText.setGravity(Gravity.CENTER_HORIZONTAL);
            emptyNoteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            emptyNoteText.setText(activity.getResources().getString(R.string.pop_chap_list_no_local_note_txt));
            if (fontColor != 0) {
                int alpha = (int) ((fontColor >>> 24) * 0.7f);
                int color = (alpha << 24) + (fontColor & 0x00ffffff);
                emptyNoteText.setTextColor(color);
            } else {
                emptyNoteText.setTextColor(activity.getResources().getColor(R.color.color_59222222));
            }
            emptyNoteText.setVisibility(View.GONE);
        }
        return emptyNoteText;
    }

    public final void showNoNotes() {
        emptyView.setStatus(2, activity.getResources().getString(R.string.pop_chap_list_no_notes));
    }

    /**
     * Removes every local note from the adapter and from the list. If nothing is left, the
     * no-notes state is shown; otherwise other items remain and the header text becomes visible.
     */
    public void clearNotes() {
        adapter.removeItems(notes);
        notes.clear();
        if (adapter.getItemCount() <= 0) {
            showNoNotes();
        } else {
            emptyNoteText.setVisibility(View.VISIBLE);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public List<IdeaItem> getNotes() {
        return notes;
    }

    /**
     * Writes switchOn under Book_ plus the id, for example Book_42, with a synchronous commit. It
     * also sets saved, so later network results are ignored.
     */
    public void saveSwitchState() {
        saved = true;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("Book_" + book.getBookItem().mBookID, switchOn);
        editor.commit();
    }

    public BaseBook getBook() {
        return book;
    }

    public int getFontColor2() {
        return fontColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isListEmpty() {
        return recyclerView.isListEmpty();
    }

    /**
     * Created before the constructor body runs, so initRecyclerView can pass it to the adapter.
     */
    public NotesListener notesListener = new IdeaItemClickListener(this);

    /**
     * Closes the chapter window first, then passes the adapter's item at position, the adapter and
     * the position to noteCallback. Nothing is forwarded when the callback or the adapter is null.
     */
    public final void openNoteAt(int position) {
        if (chapterWindow != null) {
            chapterWindow.close();
        }
        if (noteCallback != null && adapter != null) {
            noteCallback.onPairInserted(adapter.getItem(position), adapter, position);
        }
    }

    /**
     * Returns at once while a request is outstanding. For book 42 on page 1, URL_WONDERFUL_NOTES
     * gets &bookId=42&page=1&pageSize=10 appended and is then passed through appendURLParam.
     * loadMode is handed to both listeners, and its negation is the first argument of
     * getUrlString.
     */
    public final void loadNotes(boolean loadMode) {
        if (loading) {
            return;
        }
        loading = true;
        String reqUrl = PluginRely
                .appendURLParam(URL.URL_WONDERFUL_NOTES
                        + "&bookId=" + book.getBookItem().mBookID
                        + "&page=" + page
                        + "&pageSize=10");
        PluginRely.getUrlString(!loadMode, reqUrl,
                new WonderfulNoteHttpListener(this, loadMode),
                new LoadErrorListener(this, loadMode));
    }

    /**
     * Returns null for a null object. Otherwise the notes, count, rel and page info are filled
     * only when list has entries, so a missing or empty list yields an info object with none of
     * them set. Entries whose status is not normal are skipped. Absent fields take the defaults of
     * the org.json opt methods.
     */
    public final WonderfulNoteInfo parseNotes(JSONObject jsonObject) {
        WonderfulNoteInfo wonderfulNoteInfo = null;
        if (jsonObject != null) {
            wonderfulNoteInfo = new WonderfulNoteInfo();
            JSONArray jsonArray = jsonObject.optJSONArray("list");
            if (jsonArray != null && jsonArray.length() > 0) {
                List<Note> noteList = new LinkedList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject noteObj = jsonArray.optJSONObject(i);
                    String status = noteObj.optString("status");
                    if (TextUtils.equals(status, "normal")) {
                        Note note = new Note();
                        note.setId(noteObj.optInt("id"));
                        note.setLiked(noteObj.optBoolean("liked"));
                        note.setReplyNum(noteObj.optInt("reply_num"));
                        note.setLikeNum(noteObj.optInt("like_num"));
                        note.setIsAuthor(noteObj.optInt("is_author"));
                        note.setName(noteObj.optString("name"));
                        note.setTimestamp(noteObj.optString("ts"));
                        note.setContent(noteObj.optString("content"));
                        note.setRel(noteObj.optString("rel"));
                        JSONObject circleObj = noteObj.optJSONObject("circle");
                        if (circleObj != null) {
                            NoteCircle circle = new NoteCircle();
                            circle.setImage(circleObj.optString("image"));
                            circle.setCircleType(circleObj.optString("circle_type"));
                            circle.setCircleDesc(circleObj.optString("circle_desc"));
                            circle.setCircleName(circleObj.optString("circle_name"));
                            circle.setCircleCode(circleObj.optString("circle_code"));
                            note.setCircle(circle);
                        }
                        JSONObject userObj = noteObj.optJSONObject("user");
                        if (userObj != null) {
                            User user = new User();
                            user.setName(userObj.optString("name"));
                            user.setNick(userObj.optString("nick"));
                            user.setLevel(userObj.optInt("level"));
                            user.setVip(userObj.optBoolean("is_vip"));
                            user.setAvatar(userObj.optString("avatar"));
                            user.setAvatarFrame(userObj.optString("avatarFrame"));
                            note.setUser(user);
                        }
                        // An ext object always yields an ExtendInfo, even when it holds no note
                        // object, in which case no quotation is set on it.
                        JSONObject extObj = noteObj.optJSONObject("ext");
                        if (extObj != null) {
                            ExtendInfo info = new ExtendInfo();
                            JSONObject quotationObj = extObj.optJSONObject("note");
                            if (quotationObj != null) {
                                Quotation quotation = new Quotation();
                                quotation.setChapter(quotationObj.optInt("chapter"));
                                quotation.setBookId(quotationObj.optInt("book"));
                                quotation.setChapterName(quotationObj.optString("chapter_name"));
                                quotation.setSummary(quotationObj.optString("summary"));
                                quotation.setMakeTime(quotationObj.optString("makeTime"));
                                info.setQuotation(quotation);
                            }
                            note.setExtendInfo(info);
                        }
                        noteList.add(note);
                    }
                }
                // noteCount, rel and pageInfo are read from the top-level object, not from any
                // entry.
                wonderfulNoteInfo.setNotes(noteList);
                wonderfulNoteInfo.setNoteCount(jsonObject.optInt("noteCount"));
                wonderfulNoteInfo.setRel(jsonObject.optString("rel"));
                JSONObject pageObj = jsonObject.optJSONObject("pageInfo");
                if (pageObj != null) {
                    NotePageInfo notePageInfo = new NotePageInfo();
                    notePageInfo.setCurrentPage(pageObj.optInt("current_page"));
                    notePageInfo.setPageSize(pageObj.optInt("page_size"));
                    notePageInfo.setTotalPage(pageObj.optInt("total_page"));
                    notePageInfo.setTotalRecord(pageObj.optInt("total_record"));
                    wonderfulNoteInfo.setPageInfo(notePageInfo);
                }
            }
        }
        return wonderfulNoteInfo;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setRefreshing(boolean b) {
        recyclerView.setRefreshing(b);
    }

    public boolean isLocalMode() {
        return switchOn;
    }

    /**
     * After saveSwitchState nothing is posted and loading stays true, so loadNotes also refuses
     * any new request.
     */
    public final void postLoadTask(boolean loadMore) {
        if (saved)
            return;
        loading = false;
        handler.post(new RefreshTask4(this, loadMore));
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Only books with a positive id load more pages from the server. The footer switches to
        // the running progress balls before the load-more request starts.
        if (book != null && book.getBookItem() != null && book.getBookItem().mBookID > 0) {
            footerView.setVisibility(View.VISIBLE);
            loadingError.setVisibility(View.INVISIBLE);
            noMoreView.setVisibility(View.INVISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingProgress.startBallAnimation();
            loadNotes(true);
        }
    }

    /**
     * Swaps the progress for the error text, whose click runs retryListener, and turns off
     * load-more on the list.
     */
    public void showLoadError() {
        loadingError.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.INVISIBLE);
        loadingProgress.stopBallAnimation();
        noMoreView.setVisibility(View.INVISIBLE);
        footerView.setVisibility(View.VISIBLE);
        recyclerView.setLoadMoreEnabled(false);
    }

    /**
     * The child views are null-checked but footerView is not, so this expects createFooterView to
     * have run.
     */
    public void showNoMore() {
        if (loadingError != null) {
            loadingError.setVisibility(View.INVISIBLE);
        }
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.INVISIBLE);
            loadingProgress.stopBallAnimation();
        }
        if (noMoreView != null) {
            noMoreView.setVisibility(View.VISIBLE);
        }
        footerView.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the same saved check as postLoadTask, then passes reset, info and localMode on to the
     * posted NoteListUpdateTask.
     */
    public final void postNotesTask(WonderfulNoteInfo info, boolean localMode, boolean reset) {
        if (saved)
            return;
        loading = false;
        handler.post(new NoteListUpdateTask(this, reset, info, localMode));
    }

    /**
     * The static accessors from here on read or change an instance's state for code that is given
     * the instance.
     */
    public static TextView loadingErrorOf(ChapterNotesView view) {
        return view.loadingError;
    }

    /**
     * Returns the page it stored, so a caller can set the value and use it in one expression.
     */
    public static int setPageOf(ChapterNotesView view, int page) {
        view.page = page;
        return page;
    }

    public static void switchModeOf(ChapterNotesView view) {
        view.switchMode();
    }

    public static PairChangeListener noteCallbackOf(ChapterNotesView view) {
        return view.noteCallback;
    }

    public static EmptyViewGroup emptyViewOf(ChapterNotesView view) {
        return view.emptyView;
    }

    public static boolean localModeOf(ChapterNotesView view) {
        return view.localMode;
    }

    public static List notesOf(ChapterNotesView view) {
        return view.notes;
    }

    public static void showNoNotesOf(ChapterNotesView view) {
        view.showNoNotes();
    }

    public static SuperRecyclerView recyclerViewOf(ChapterNotesView view) {
        return view.recyclerView;
    }

    public static TextView emptyNoteTextOf(ChapterNotesView view) {
        return view.emptyNoteText;
    }

    public static List localNotesOf(ChapterNotesView view) {
        return view.localNotes;
    }

    public static View footerViewOf(ChapterNotesView view) {
        return view.footerView;
    }

    /**
     * Post-increment: starting from 1 this returns 1 and leaves page at 2, handing out the page to
     * use now and advancing the counter.
     */
    public static int nextPageOf(ChapterNotesView view) {
        return view.page++;
    }

    public static WonderfulNoteInfo parseNotesOf(ChapterNotesView view, JSONObject jsonObject) {
        return view.parseNotes(jsonObject);
    }

    public static NoteListAdapter adapterOf(ChapterNotesView view) {
        return view.adapter;
    }

    public static void openNoteAtOf(ChapterNotesView view, int position) {
        view.openNoteAt(position);
    }

    /**
     * Returns the stored flag, as setPageOf does.
     */
    public static boolean setLocalModeOf(ChapterNotesView view, boolean localMode) {
        view.localMode = localMode;
        return localMode;
    }

    public static void postNotesTaskOf(ChapterNotesView view, WonderfulNoteInfo info, boolean localMode, boolean reset) {
        view.postNotesTask(info, localMode, reset);
    }

    public static void postLoadTaskOf(ChapterNotesView view, boolean loadMore) {
        view.postLoadTask(loadMore);
    }
}
