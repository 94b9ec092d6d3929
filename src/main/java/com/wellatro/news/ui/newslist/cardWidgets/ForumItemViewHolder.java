/*
 * Shows the same forum row as a RecyclerView holder. BaseViewHolder inflates card_news_forum_item,
 * the constructor looks up the child views, and bindItem stores the ForumItem and redraws it.
 * Drawing follows the same rules as ForumItemCardView: the visited state and night mode choose the
 * title colour, and font size, text and time come from the item. A click logs first and then opens
 * HipuWebViewActivity or NewsActivity depending on mediaType; analytics here take their context
 * from ContextHolder4 rather than from the holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.ForumItem;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AnalyticsReporter;
import unnamed.ContextHolder;
import unnamed.ContextHolder4;
import unnamed.DateUtils;
import unnamed.FontSizeManager;
import unnamed.LogReporter;
import unnamed.NightModePrefs;
import unnamed.UserDataStore;

public class ForumItemViewHolder extends BaseViewHolder<ForumItem> implements View.OnClickListener {
    public TextView titleView; // news title
    public TextView sourceView;
    public TextView replyCountView;
    public TextView timeView;
    /**
     * Null until bindItem runs; updateViews draws nothing while it is null.
     */
    public ForumItem item;

    public ForumItemViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.card_news_forum_item);
        // Runs once per holder, because the holder is reused across binds; so no guard flag is
        // needed, unlike the card view.
        findViews();
    }

    public final void findViews() {
        titleView = (TextView) findViewById(R.id.title);
        sourceView = (TextView) findViewById(R.id.source);
        replyCountView = (TextView) findViewById(R.id.replyCount);
        timeView = (TextView) findViewById(R.id.time);
        // Clicks are taken from the child with id channel_news_normal_item, not from the holder's
        // root view.
        findViewById(R.id.channel_news_normal_item).setOnClickListener(this);
    }

    public final void updateViews() {
        if (item == null)
            return;

        // The visited lookup by item id decides which colour pair setTitleColor uses.
        boolean isDocVisited = UserDataStore.getInstance().isDocVisited(item.id);
        // Font size is reapplied on each bind, so a recycled holder picks up the current title
        // size setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getAdjustedSize(FontSizeManager.getTitleFontSize()));
        titleView.setText(item.title);
        sourceView.setText(item.source);
        replyCountView.setText(item.replyCount);
        timeView.setText(DateUtils.formatTime(item.date, getContext(), UserDataStore
                .getInstance().lastDiffTime));

        setTitleColor(titleView, isDocVisited);
    }

    /**
     * Chooses from four colours; for example, an unvisited title in night mode gets
     * content_text_nt.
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

    @Override
    public void bindItem(ForumItem forumItem) {
        this.item = forumItem;
        // Every text field is overwritten here, so a recycled holder shows nothing of its previous
        // item.
        updateViews();
    }
    // when button clicked
    @Override
    public void onClick(View v) {

        // logmeta and impid go in only when non-empty, and the item id is stored under both itemid
        // and docId.
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(item.log_meta)) {
            values.put("logmeta", item.log_meta);
        }
        if (!TextUtils.isEmpty(item.impId)) {
            values.put("impid", item.impId);
        }
        values.put("itemid", item.id);
        values.put("docId", item.id);
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickForum");
        LogReporter.logDocEvent(3090, values);

        // A web item with a non-empty url opens HipuWebViewActivity and returns without reaching
        // the NewsActivity path.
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

        // Only mediaType 0 with a non-null id goes on to NewsActivity.
        if (item.mediaType != 0 || item.id == null)
            return;

        Intent viewIntent = new Intent(getContext(), NewsActivity.class);
        News news = new News();
        news.id = item.id;
        news.title = item.title;
        viewIntent.putExtra("docid", item.id);
        viewIntent.putExtra("impid", item.impId);
        viewIntent.putExtra("logmeta", item.log_meta);

        getContext().startActivity(viewIntent);

        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickForum");
        LogReporter.logDocEvent(3090, values);
    }
}
