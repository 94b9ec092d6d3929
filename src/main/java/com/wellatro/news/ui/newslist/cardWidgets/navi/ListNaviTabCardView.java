/*
 * Shows a horizontal, swipeable row of navigation tabs built from a list of FullContentNaviItem.
 * Each setData call stores the list and attaches a fresh TabAdapter, which chooses a layout for
 * the first, middle and last tab and binds each tab's title. Each TabViewHolder gets cardStyle and
 * withTitle when it is created and uses them on tap, passing the item to the shared
 * FullContentNaviClickHelper and then reporting an analytics event. Touches are claimed from the
 * parent on press and released on lift, so horizontal swipes reach this list.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;
import com.wellatro.nightmode.widget.YdRecyclerView;

import java.util.List;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.ContextHolder4;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;

public class ListNaviTabCardView extends YdRecyclerView {

    /**
     * Every constructor installs a horizontal, non-reversed LinearLayoutManager.
     */
    public final RecyclerView.LayoutManager layoutManager;
    public List<FullContentNaviItem> data;
    /**
     * Defaults to 35; the two setters switch it to 43 or 109. It is read only when a holder is
     * created, so a setter should run before setData to reach new holders.
     */
    public int cardStyle = 35;
    public boolean withTitle;

    public ListNaviTabCardView(Context context) {
        super(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public ListNaviTabCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public ListNaviTabCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    /**
     * Builds a new adapter on each call, so every setData rebinds all tabs from the current data.
     */
    public final void bindAdapter() {
        TabAdapter adapter = new TabAdapter();
        setAdapter(adapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On press the parent is told not to intercept, so it cannot take over a horizontal swipe;
        // on lift that is lifted again.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            /**阻止父控件拦截触摸*/
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            /**允许父控件拦截触摸*/
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setData(List<FullContentNaviItem> data) {
        this.data = data;
        bindAdapter();
    }

    public void setInterestGraphCard() {
        this.cardStyle = 43;
    }

    public void setInterestGraphContentCard() {
        this.cardStyle = 109;
    }

    public void setData(List<FullContentNaviItem> data, boolean withTitle) {
        this.data = data;
        this.withTitle = withTitle;
        bindAdapter();
    }

    public class TabAdapter extends RecyclerView.Adapter<TabViewHolder> {

        @Override
        public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutResId;
            // View types come from getItemViewType: 0 for the first tab, 2 for the last, 1 for the
            // rest.
            if (viewType == 0) {  //第一个
                if (ListLayoutHelper.getInstance().isNewStyleAllowed()) {
                    layoutResId = R.layout.card_news_top_recommend_channel_item0_ns;
                } else {
                    layoutResId = R.layout.card_news_top_recommend_channel_item0;
                }
            } else if (viewType == 2) {  //最后一个
                if (ListLayoutHelper.getInstance().isNewStyleAllowed()) {
                    layoutResId = R.layout.card_news_top_recommend_channel_item_last;
                } else {
                    layoutResId = R.layout.card_news_top_recommend_channel_item_last_ns;
                }
            } else {  //中间
                layoutResId = R.layout.card_news_top_recommend_channel_item;
            }
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            TabViewHolder holder = new TabViewHolder(itemView);
            // The holder's position field carries cardStyle, not its adapter position.
            holder.position = cardStyle;
            holder.withTitle = withTitle;
            return holder;
        }

        @Override
        public void onBindViewHolder(TabViewHolder holder, int position) {
            // A null entry is skipped, so the holder keeps whatever title and item it had before.
            FullContentNaviItem item = data.get(position);
            if (item == null) {
                return;
            }
            holder.titleView.setText(item.title);
            // Tab text starts at 14 and is scaled by FontSizeManager.
            holder.titleView.setTextSize(FontSizeManager.getScaledSize(14.0F));
            holder.item = item;
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        /**
         * Example with 3 items: positions 0, 1, 2 give types 0, 1, 2. With 1 item, position 0
         * returns 0 because the first-position test runs before the last-position test.
         */
        @Override
        public int getItemViewType(int position) {
            if (data == null) {
                return 0;
            } else if (position == 0) {
                return 0;
            } else if (position == data.size() - 1) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Static, so all tab holders share one helper created with "recTabs".
         */
        public static FullContentNaviClickHelper clickHelper = new FullContentNaviClickHelper("recTabs");
        public TextView titleView;
        public FullContentNaviItem item;
        public int position;
        public boolean withTitle;

        public TabViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (item == null) {
                return;
            }
            // Passes the item, the card style held in position and the withTitle flag to the click
            // helper before reporting.
            clickHelper.clickWithFlag(v.getContext(), item, position, withTitle);
            ContentValues values = new ContentValues();
            values.put("id", item.actionId);
            values.put("type", FullContentNaviItem.getTemplateName(item.template));
            values.put("groupId", AppConfig.getInstance().groupId);
            values.put("groupFromId", AppConfig.getInstance().groupFromId);
            // Reports the clickNaviTab event with the context from ContextHolder4.
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickNaviTab");
        }
    }

}
