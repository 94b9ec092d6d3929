/*
 * Lists reading history from a Cursor returned by ThumbReporter.queryHistory, shared by a
 * HistoryAdapter and an ItemClickListener. setupList builds the list once in onCreate. refreshList
 * runs on every resume and swaps in a fresh cursor when the row count differs from lastRecordCount
 * or when needsRefresh was set. That flag is set either by loadRecord or by a HistoryChangedEvent
 * delivered through EventBus. The adapter's cursor is closed in onDestroy, and the page is
 * recreated on resume when the night-mode setting has changed.
 */
package com.wellatro.news.ui.settings;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import color.support.v7.app.AlertDialog;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseFragmentActivity;
import com.wellatro.news.ui.widgets.SwipableVerticalLinearLayout;

import unnamed.ActionReporter;
import unnamed.AppManager;
import unnamed.BackButtonBinder;
import unnamed.CardData;
import unnamed.ClearConfirmListener;
import unnamed.EventTracker;
import unnamed.HistoryAdapter;
import unnamed.HistoryChangedEvent;
import unnamed.HistoryRecreateRunnable;
import unnamed.HistorySwipeListener;
import unnamed.ItemClickListener;
import unnamed.LoadRecordCallback;
import unnamed.RecordLoader;
import unnamed.ThumbReporter;
import org.greenrobot.eventbus.EventBus;

public class ReadingHistoryActivity extends HipuBaseFragmentActivity {
    /**
     * Set by loadRecord and by HistoryChangedEvent; refreshList acts on it once and then clears
     * it.
     */
    private boolean needsRefresh = false;
    /**
     * Compared in refreshList with the fresh cursor's row count; for example, 0 against a 5-row
     * cursor forces a swap.
     */
    public int lastRecordCount = 0;
    private HistoryAdapter adapter;
    private ListView historyList;
    private View emptyView;

    /**
     * Static helpers give code outside the class access to the private adapter and to loadRecord.
     */
    public static HistoryAdapter getHistoryAdapter(ReadingHistoryActivity activity)
    {
        return activity.adapter;
    }

    public static void invokeLoadRecord(ReadingHistoryActivity activity, CardData cardData, int position)
    {
        activity.loadRecord(cardData, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        this.mPageName = "uiReadHistory";
        this.mPageType = 4;
        super.onCreate(savedInstanceState);
        HipuApplication.setStatusBarColor(this, this.mNightMode ? getResources().getColor(2131493170) : getResources().getColor(2131493058), !this.mNightMode, false);

        if (this.mNightMode)
            setContentView(2130903545);
        else
            setContentView(2130903544);

        ImageView backButton = (ImageView) findViewById(R.id.back_btn);
        new BackButtonBinder().bind(backButton);
        ((SwipableVerticalLinearLayout)findViewById(2131624135)).setOnSwipingListener(new HistorySwipeListener(this));
        this.emptyView = findViewById(2131624284);
        this.historyList = ((ListView)findViewById(R.id.history_list));
        setupList();
        ActionReporter.reportPageView(getPageType(), (ContentValues) null);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
    }

    public void onBack(View view)
    {
        onBackPressed();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(0, 2130968642);
    }

    @Override
    @TargetApi(11)
    public void onResume()
    {
        super.onResume();
        if ((HipuApplication.getInstance().nightMode != this.mNightMode) && (Build.VERSION.SDK_INT > 10))
        {
            this.mNightMode = (!this.mNightMode);
            // mNightMode is flipped first so repeated resumes schedule only one recreate; the list
            // is still refreshed below.
            new Handler().postDelayed(new HistoryRecreateRunnable(this), 1L);
        }
        refreshList();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The cursor is closed before the activity unregisters from EventBus.
        closeCursor();
        EventBus.getDefault().unregister(this);
    }

    private void closeCursor()
    {
        // Does nothing when there is no adapter or cursor yet, as on the first setupList call.
        if ((this.adapter != null) && (this.adapter.getCursor() != null))
            this.adapter.getCursor().close();
    }

    /**
     * The view with id 2131624521 is hidden only for a non-null empty cursor; a
     * null cursor leaves it visible. The old cursor is closed before the adapter is replaced. The
     * new cursor is shared by the adapter and the click listener.
     */
    private void setupList()
    {
        this.historyList.setEmptyView(this.emptyView);
        Cursor c = ThumbReporter.queryHistory();
        if (c != null && c.getCount() == 0)
            findViewById(2131624521).setVisibility(View.GONE);
        else
            findViewById(2131624521).setVisibility(View.VISIBLE);
        // closeCursor acts on the previous adapter's cursor, so it must run before this.adapter is
        // reassigned.
        closeCursor();
        this.adapter = new HistoryAdapter(this, c);
        this.historyList.setAdapter(this.adapter);
        this.historyList.setOnItemClickListener(new ItemClickListener(this,c));
    }

    /**
     * A null cardData does nothing. Otherwise needsRefresh is set so the next refreshList swaps
     * cursors, and the RecordLoader is kept in AppManager.historyLoader.
     */
    private void loadRecord(CardData cardData, int position)
    {
        if (cardData != null)
        {
            this.needsRefresh = true;
            AppManager.getInstance().historyLoader = new RecordLoader(position);
            AppManager.getInstance().historyLoader.load(new LoadRecordCallback(this, cardData, position), null);
        }
    }

    public void onClearAllRecords(View view)
    {
        // The positive button hands off to ClearConfirmListener; the negative button has no
        // listener and only dismisses the dialog.
        new AlertDialog.Builder(this, 2131362074).setMessage(2131230937).setTitle("").setPositiveButton(2131231160, new ClearConfirmListener(this)).setNegativeButton(2131230723, null).create().show();
        EventTracker.track(this, "reading_history_clear_all_records");
        ActionReporter.reportAction(3069);
    }

    private void refreshList()
    {
        Cursor newCursor = ThumbReporter.queryHistory();
        // A null cursor skips the update. The click listener is rebuilt with the new cursor so
        // clicks read the same rows the adapter shows. needsRefresh is cleared whether or not a
        // swap happened.
        if ((newCursor != null) && ((newCursor.getCount() != this.lastRecordCount) || (this.needsRefresh)))
        {
            this.adapter.changeCursor(newCursor);
            this.historyList.setOnItemClickListener(new ItemClickListener(this, newCursor));
            this.adapter.notifyDataSetChanged();
        }
        this.needsRefresh = false;
    }

    /**
     * Only marks the list as stale; the reload waits for the next onResume.
     */
    public void onEventMainThread(HistoryChangedEvent event)
    {
        this.needsRefresh = true;
    }

}
