/*
 * Shows the user's novel bookshelf as a grid: on creation it dispatches a QUERY task and, when the
 * task finishes, shows the books, an empty page or a retry view. Every visibility change goes
 * through setStatus, which loadBookshelf, the delete callback, the EventBus handler, the back key
 * and the shared click listener all call. The activity is registered with EventBus between
 * onCreate and onDestroy, so books added elsewhere arrive through onBookShelfAdd. Manage mode lets
 * the user select books, confirm, and dispatch a DELETE task whose callback removes the selected
 * items from the adapter.
 */
package com.wellatro.news.ui.novel;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.api.novel.BookShelfCompleteApi;
import com.wellatro.news.data.Channel;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BookInfo;
import unnamed.BookshelfAdapter;
import unnamed.ChannelLauncher;
import unnamed.ChannelManager;
import unnamed.ContentList;
import unnamed.LogUtil2;
import unnamed.NightModePrefs;
import unnamed.StatisticsEvent;
import unnamed.TaskCallback;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

public class BookShelfActivity extends HipuBaseAppCompatActivity {
    /**
     * Used only as a fallback: when the novel channel cannot be found, a bare Channel carrying
     * this URL is handed to ChannelLauncher.searchChannel.
     */
    public static final String NOVEL_URL_CHANNEL = "http://m.novelnews.example/hybrid/app/novel";
    /**
     * Passed to ChannelManager.findChannel together with the group id "g181" when the see-more
     * link is tapped.
     */
    public static final String NOVEL_CHANNEL_FROMID = "u32999";
    public BookshelfAdapter bookAdapter;
    public GridView bookGrid;
    public ProgressBar loadingProgress;
    public View emptyLayout;
    public View retryView;
    public View backButton;
    public View cancelButton;
    public YdTextView manageText;
    /**
     * Current screen state. It is null until the first setStatus call, so the LOADING call made by
     * loadBookshelf in onCreate always applies its views.
     */
    public Status status;

    /**
     * Runs on the main thread, so it can touch the adapter and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookShelfAdd(ContentList contentList) {
        boolean needUpdateState = false;
        if (status == Status.STATUS_EMPTY) {
            needUpdateState = true;
        }
        // Items are inserted before the status changes, so the grid already holds them when it
        // becomes visible. In LOADING or NET_ERROR the items are added but the status stays as it
        // is.
        bookAdapter.insertItemsAtTop(contentList.getItems(), needUpdateState);
        // Only an empty shelf needs a state change; in NORMAL or MANAGE the grid is already
        // visible.
        if (needUpdateState) {
            setStatus(Status.STATUS_NORMAL);
        }
    }

    @Override
    public int getPageEnumId() {
        // The same page id is given to the adapter and to both statistics events.
        return 93;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookshelf);
        // Registration comes before the load so no add event is missed. initViews must run before
        // loadBookshelf, because setStatus uses the view fields, which are null until then.
        EventBus.getDefault().register(this);
        initViews(savedInstanceState);
        loadBookshelf();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the views of a destroyed
        // page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public final void initViews(Bundle savedInstanceState) {
        // views
        bookGrid = (GridView) findViewById(R.id.grid_bookshelf_books);
        backButton = findViewById(R.id.img_bookshelf_back);
        cancelButton = findViewById(R.id.txt_bookshelf_cancel);
        manageText = (YdTextView) findViewById(R.id.txt_bookshelf_manage);
        loadingProgress = (ProgressBar) findViewById(R.id.pgbar_bookshelf);
        emptyLayout = findViewById(R.id.ll_bookshelf_empty);
        retryView = findViewById(R.id.empty_bookshelf);
        ((TextView) findViewById(R.id.empty_tip)).setText(R.string.novel_bookshelf_neterrortip);

        //Adapter
        bookAdapter = new BookshelfAdapter(this, R.layout.item_bookshelf_book, getPageEnumId());
        bookGrid.setAdapter(bookAdapter);

        //Listeners
        findViewById(R.id.txt_bookshelf_seemore).setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        manageText.setOnClickListener(clickListener);
        // All five views share one listener, which dispatches on the view id.
        retryView.setOnClickListener(clickListener);
    }

    /**
     * Each branch sets all seven views, so the result does not depend on the previous state. A
     * repeated status returns early: adding books while NORMAL leaves the colors and edit mode
     * untouched.
     */
    public final void setStatus(Status status) {
        if (status == this.status) {
            return;
        } else {
            this.status = status;
        }
        switch (status) {
            case STATUS_MANAGE:
                loadingProgress.setVisibility(View.GONE);
                bookGrid.setVisibility(View.VISIBLE);
                manageText.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                retryView.setVisibility(View.GONE);

                // In manage mode the manage button turns into the delete button; a tap on it then
                // opens the confirm dialog instead of entering manage mode.
                manageText.setText(R.string.novel_bookshelf_delete);
                boolean useNightMode = NightModePrefs.getInstance().isNightMode();
                manageText.setTextColor(getResources()
                        .getColor(useNightMode ? R.color.title_text_nt : R.color.title_text));
                // Undone by addStableAttrs with the same arguments when the status returns to
                // NORMAL.
                manageText.clearStableAttrs(2L, 4L);

                bookAdapter.setEditMode(true);
                break;
            case STATUS_EMPTY:
                loadingProgress.setVisibility(View.GONE);
                bookGrid.setVisibility(View.GONE);
                manageText.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                retryView.setVisibility(View.GONE);
                break;
            case STATUS_NET_ERROR:
                loadingProgress.setVisibility(View.GONE);
                bookGrid.setVisibility(View.GONE);
                manageText.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                retryView.setVisibility(View.VISIBLE);
                break;
            case STATUS_NORMAL:
                loadingProgress.setVisibility(View.GONE);
                bookGrid.setVisibility(View.VISIBLE);
                manageText.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                retryView.setVisibility(View.GONE);

                manageText.setText(R.string.novel_bookshelf_manage);
                // NORMAL uses the theme color, while MANAGE picks a fixed title color by night
                // mode.
                int tintColor = ThemeManager.getInstance().getThemeColor();
                manageText.setTextColor(tintColor);
                manageText.addStableAttrs(2L, 4L);

                bookAdapter.setEditMode(false);
                break;
            case STATUS_LOADING:
                loadingProgress.setVisibility(View.VISIBLE);
                bookGrid.setVisibility(View.GONE);
                manageText.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                retryView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.img_bookshelf_back:
                    BookShelfActivity.this.finishPage();
                    break;
                case R.id.txt_bookshelf_manage:
                    // The same view has two roles. The first tap enters manage mode, and a second
                    // tap while managing asks to delete.
                    if (status == Status.STATUS_MANAGE) {
                        showDeleteConfirmDialog();
                    } else {
                        setStatus(Status.STATUS_MANAGE);
                    }
                    break;
                case R.id.txt_bookshelf_cancel:
                    BookShelfActivity.this.exitManageMode();
                    break;
                case R.id.txt_bookshelf_seemore:
                    Channel novelChannel = ChannelManager.getInstance()
                            .findChannel(NOVEL_CHANNEL_FROMID, "g181");
                    // A channel is used only if it was found and has a non-empty id; otherwise the
                    // page falls back to the URL channel.
                    if (novelChannel != null && !TextUtils.isEmpty(novelChannel.id)) {
                        NavibarHomeActivity.launchToGroup(BookShelfActivity.this,
                                "g181", novelChannel.id, false);
                    } else {
                        Channel naChannel = new Channel();
                        naChannel.url = NOVEL_URL_CHANNEL;
                        ChannelLauncher.searchChannel(BookShelfActivity.this, naChannel);
                    }
                    // The statistics event is reported on both paths.
                    final StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(300);
                    eb.setPageEnumId(getPageEnumId());
                    eb.setItemId("Nobook");
                    eb.report();
                    break;
                case R.id.empty_bookshelf:
                    // The retry goes through loadBookshelf, which switches back to LOADING first.
                    BookShelfActivity.this.loadBookshelf();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_bookshelf;
    }

    @Override
    public void onBackPressed() {
        // Back leaves manage mode instead of closing the page.
        if (status == Status.STATUS_MANAGE) {
            exitManageMode();
        } else {
            finishPage();
        }
    }

    public final void exitManageMode() {
        // Leaving NORMAL turns edit mode off in the adapter, then the selection is cleared so the
        // next manage session starts with nothing selected.
        setStatus(Status.STATUS_NORMAL);
        bookAdapter.clearSelection();
    }

    public final void showDeleteConfirmDialog() {
        // With nothing selected only a toast is shown, and no dialog or task is created.
        if (!bookAdapter.hasSelectedItem()) {
            ToastUtil.showToastById(R.string.novel_bookshelf_confirm_not_check_tip, false);
            return;
        }
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setGravity(1);
        builder.setMessage(getResources().getString(R.string.novel_bookshelf_confirm_tip));
        builder.setLeftText(getResources().getString(R.string.novel_bookshelf_confirm_delete));
        builder.setRightText(getResources().getString(R.string.novel_bookshelf_confirm_cancel));
        builder.setListener(new SimpleDialog.ButtonClickListener() {
                   @Override
                   public void onLeftClick(Dialog dialog) {
                       // Click Delete button
                       BookShelfCompleteApi task = new BookShelfCompleteApi(
                               BookShelfCompleteApi.Operation.DELETE,
                               new TaskCallback() {
                                   @Override
                                   public void onTaskFinished(BaseTask task) {
                                       BookShelfCompleteApi completeTask = (BookShelfCompleteApi) task;
                                       // Success needs both the task result and the API result. If
                                       // either fails, no local item is removed.
                                       if (completeTask.getResult().isSuccess() && completeTask.getApiResult().isSuccess()) {
                                           int apiCount = completeTask.getCount();
                                           // Items are removed from the adapter only here, after
                                           // the server answered. A count mismatch is only logged,
                                           // and the local removal stands. For example, apiCount 2
                                           // with localCount 3 logs an error but keeps 3 books
                                           // removed.
                                           int localCount = bookAdapter.removeSelectedItems();
                                           if (apiCount != localCount) {
                                               LogUtil2.error(BookShelfActivity.class.getSimpleName(),
                                                       "Delete Book Count Error! apiCount = "
                                                               + apiCount + " while localCount = " + localCount);
                                           }
                                           ToastUtil.showToastById(R.string.novel_bookshelf_delete_success, true);
                                       } else {
                                           ToastUtil.showToastById(R.string.novel_bookshelf_delete_failed, false);
                                       }
                                       // This runs after success and failure alike, so either way
                                       // the page leaves manage mode. It becomes EMPTY when no
                                       // non-addition item is left in the adapter.
                                       if (bookAdapter.hasNonAdditionItem()) {
                                           setStatus(Status.STATUS_NORMAL);
                                       } else {
                                           setStatus(Status.STATUS_EMPTY);
                                       }
                                   }
                               });
                       // The selection is copied into the task before dispatch. The adapter keeps
                       // it until the callback removes the selected items.
                       task.setBooks(bookAdapter.getSelectedItems());
                       task.dispatch();
                       dialog.dismiss();
                       final StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(28);
                       eb.setPageEnumId(getPageEnumId());
                       // The reported extra comes from the task's uuids, which are read after
                       // setBooks.
                       eb.setExtra(task.getUuids());
                       eb.report();
                   }

                   @Override
                   public void onRightClick(Dialog dialog) {
                       // Click Cancel button
                       dialog.dismiss();
                   }
               })
               .build(this)
               .show();
    }

    public final void finishPage() {
        finish();
    }

    public final void loadBookshelf() {
        // LOADING is set before dispatch, so the progress bar shows and the retry view hides while
        // the query runs.
        setStatus(Status.STATUS_LOADING);
        BookShelfCompleteApi task = new BookShelfCompleteApi(BookShelfCompleteApi.Operation.QUERY,
                new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        BookShelfCompleteApi completeApi = (BookShelfCompleteApi) task;
                        // Any failure, of the task or of the API, shows the retry view.
                        if (!completeApi.getResult().isSuccess() || !completeApi.getApiResult().isSuccess()) {
                            setStatus(Status.STATUS_NET_ERROR);
                        } else {
                            List<BookInfo> books = completeApi.getBooks();
                            // A null list and an empty list are both treated as an empty shelf.
                            if (books == null || books.isEmpty()) {
                                setStatus(Status.STATUS_EMPTY);
                            } else {
                                // Books are handed to the adapter before NORMAL makes the grid
                                // visible.
                                bookAdapter.appendAdditionItem(books);
                                setStatus(Status.STATUS_NORMAL);
                            }
                        }
                    }
                });
        task.dispatch();
    }

    /**
     * Each value maps to one visibility layout in setStatus. STATUS_MANAGE is the only state in
     * which the cancel button shows and the back button hides.
     */
    public enum Status {
        STATUS_LOADING,
        STATUS_EMPTY,
        STATUS_NORMAL,
        STATUS_MANAGE,
        STATUS_NET_ERROR,
    }

}
