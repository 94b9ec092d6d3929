/*
 * Shows one forum post as a list row and opens it when tapped. Construction asks ListLayoutHelper
 * to inflate the layout named by getLayoutResId into this view, and onInflated then adds edge
 * padding. setItemData casts the card to ForumItem, looks up the child views once through
 * findViews, and fills them through updateViews. The title colour comes from two shared stores:
 * UserDataStore's record of visited documents and NightModePrefs' night mode flag. A click first
 * sends an analytics event and a doc log entry, then may start HipuWebViewActivity or NewsActivity
 * depending on the item's mediaType, url and id.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.ForumItem;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.AnalyticsReporter;
import unnamed.DateUtils;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.NightModePrefs;
import unnamed.UserDataStore;

public class ForumItemCardView extends LinearLayout implements
        View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {

    /**
     * Set by setItemData before findViews attaches the click listener, so onClick runs only after
     * an item has been assigned.
     */
    public ForumItem item;
    public TextView titleView; // news title
    public TextView sourceView;
    public TextView replyCountView;
    public TextView timeView;

    /**
     * Lets findViews run its lookups and listener setup once, even when setItemData is called
     * again on a reused view.
     */
    public boolean initialized;

    public final void register(Context context) {
        // Inflation is left to the helper, which reads the layout id from getLayoutResId and calls
        // back onInflated when the children exist.
        ListLayoutHelper.getInstance().inflateInto(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_news_forum_item;
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    public ForumItemCardView(Context context) {
        // Chains to the two-argument constructor so that register still runs; the three-argument
        // constructor calls register itself because it does not chain.
        this(context, null);
    }

    public ForumItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        register(context);
    }

    public ForumItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        register(context);
    }

    public final void findViews() {
        if (initialized)
            return;
        initialized = true;
        titleView = (TextView) findViewById(R.id.title);
        sourceView = (TextView) findViewById(R.id.source);
        replyCountView = (TextView) findViewById(R.id.replyCount);
        timeView = (TextView) findViewById(R.id.time);
        this.setOnClickListener(this);
    }

    public void setItemData(Card item) {
        // Throws ClassCastException if the card is not a ForumItem.
        this.item = (ForumItem) item;
        findViews(); // may reentry
        updateViews();
    }

    public final void updateViews() {
        if (item == null)
            return;

        boolean isDocVisited = UserDataStore.getInstance().isDocVisited(item.id);
        // The size is set again on every bind in sp units, so a changed title font setting shows
        // up the next time the row is bound.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getAdjustedSize(FontSizeManager.getTitleFontSize()));
        titleView.setText(item.title);
        sourceView.setText(item.source);
        replyCountView.setText(item.replyCount);
        timeView.setText(DateUtils.formatTime(item.date, getContext(), UserDataStore
                .getInstance().lastDiffTime));

        // Colour is chosen last, using the visited flag read before any text was set.
        setTitleColor(titleView, isDocVisited);
    }

    /**
     * Picks one of four colours from the visited flag and the night mode flag; for example, a
     * visited title in night mode gets content_text_readed_nt, and an unvisited one in day mode
     * gets content_text.
     */
    public void setTitleColor(TextView titleView, boolean hasVisited) {
        boolean mode = NightModePrefs.getInstance()
                .isNightMode();
        if (hasVisited) {
            if (mode)
                titleView.setTextColor(getResources().getColor(
                        R.color.content_text_readed_nt));
            else
                titleView.setTextColor(getResources().getColor(
                        R.color.content_text_readed));
        } else {
            if (mode)
                titleView.setTextColor(getResources().getColor(
                        R.color.content_text_nt));
            else
                titleView.setTextColor(getResources().getColor(
                        R.color.content_text));
        }
    }

    // when button clicked
    @Override
    public void onClick(View v) {

        // logmeta and impid are added only when non-empty, while itemid and docId both carry the
        // item id.
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(item.log_meta)) {
            values.put("logmeta", item.log_meta);
        }
        if (!TextUtils.isEmpty(item.impId)) {
            values.put("impid", item.impId);
        }
        values.put("itemid", item.id);
        values.put("docId", item.id);
        AnalyticsReporter.reportEvent(getContext(), "clickForum");
        LogReporter.logDocEvent(3090, values);

        // mediaType 3 with a non-empty url opens the web view activity with the url, doc id, log
        // meta and impression id, and returns at once.
        if (item.mediaType == 3 && !TextUtils.isEmpty(item.url)) {
            Context context = getContext();
            Intent intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("url", item.url);
            intent.putExtra("docid", item.id);
            intent.putExtra("logmeta", item.log_meta);
            intent.putExtra("impid", item.impId);
            context.startActivity(intent);
            return;
        }

        // Any other case continues only when mediaType is 0 and the id is non-null; every other
        // case ends after the logging above.
        if (item.mediaType != 0 || item.id == null)
            return;

        // NewsActivity receives the doc id, impression id and log meta as extras.
        Intent viewIntent = new Intent(getContext(), NewsActivity.class);
        News news = new News();
        news.id = item.id;
        news.title = item.title;
        viewIntent.putExtra("docid", item.id);
        viewIntent.putExtra("impid", item.impId);
        viewIntent.putExtra("logmeta", item.log_meta);

        getContext().startActivity(viewIntent);

        AnalyticsReporter.reportEvent(getContext(), "clickForum");
        LogReporter.logDocEvent(3090, values);
    }
}
