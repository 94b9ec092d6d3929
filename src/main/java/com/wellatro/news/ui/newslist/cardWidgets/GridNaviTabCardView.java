/*
 * Shows a horizontal strip of navigation tabs as a RecyclerView. Each constructor installs a
 * horizontal LinearLayoutManager. setData stores the list and builds a fresh NaviTabAdapter, which
 * uses one layout for every tab but the last and a second layout for the last. Each holder keeps
 * its item and the card type, and on click passes both to a shared FullContentNaviClickHelper
 * before it reports an analytics event. Touch dispatch stops the parent from intercepting from
 * finger down to finger up, so horizontal swipes stay with the strip.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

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

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.FontSizeManager;

/**
 * Horizontally scrolling row of navigation tabs.
 */
public class GridNaviTabCardView extends YdRecyclerView{
    /**
     * Defaults to 34; setInterestGraphCard sets 43 and setInterestGraphContentCard sets 109. It is
     * copied into each holder when the holder is created, so a change only reaches holders created
     * afterwards.
     */
    public int cardType = 34;
    /**
     * A null list makes the adapter report zero items and type 0.
     */
    public List<FullContentNaviItem> naviItems;
    public RecyclerView.LayoutManager layoutManager;
    public NaviTabAdapter adapter;

    public static class NaviTabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FullContentNaviItem item;
        public TextView titleView;

        /**
         * Static, so one helper, built with the tag recTabs, serves every tab holder in every
         * strip.
         */
        public static FullContentNaviClickHelper clickHelper = new FullContentNaviClickHelper("recTabs");

        @Override
        public void onClick(View v) {
            // A tap on a holder that has not been bound yet does nothing.
            if (item == null) {
                return;
            }
            // The third argument is the holder's position field, which holds the card type copied
            // at creation.
            clickHelper.click(v.getContext(), item, position);

            ContentValues values = new ContentValues();
            values.put("id", item.actionId);
            values.put("type", FullContentNaviItem.getTemplateName(item.template));
            values.put("groupId", AppConfig.getInstance().groupId);
            values.put("groupFromId", AppConfig.getInstance().groupFromId);

            AnalyticsReporter.reportEvent(v.getContext(),"clickNaviTab");
        }

        public int position;

        public NaviTabViewHolder(View itemView) {
            super(itemView);

            // Without a view there is nothing to look up or listen to, so the holder stays empty.
            if (itemView == null)
                return;

            titleView = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }
    }

    public class NaviTabAdapter extends RecyclerView.Adapter<NaviTabViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // With four items, positions 0 to 2 return 0 and position 3 returns 1; a single item
            // is also the last, so it gets type 1.
            if (naviItems == null) {
                return 0;
            } else if (position == naviItems.size() - 1) {
                return 1;
            }
            return 0;
        }

        @Override
        public NaviTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutRes;
            if (viewType == 0) {
                layoutRes = R.layout.card_news_content_recommend_channel_item0;
            } else {
                layoutRes = R.layout.card_news_content_recommend_channel_item1;
            }
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(layoutRes, parent, false);
            NaviTabViewHolder holder = new NaviTabViewHolder(view);
            // Passes the strip's current card type to the holder, which later hands it to the
            // click helper.
            holder.position = cardType;
            return holder;
        }

        @Override
        public void onBindViewHolder(NaviTabViewHolder holder, int position) {
            // A null entry returns before touching the holder.
            FullContentNaviItem naviItem = naviItems.get(position);
            if (naviItem == null) {
                return;
            }
            holder.titleView.setText(naviItem.title);
            // The one-argument setTextSize takes sp, so the tabs use a base of 14sp, scaled by the
            // font setting.
            holder.titleView.setTextSize(FontSizeManager.getAdjustedSize(14.0F));
            holder.item = naviItem;
        }

        @Override
        public int getItemCount() {
            if (naviItems == null) {
                return 0;
            }

            return naviItems.size();
        }
    }

    public GridNaviTabCardView(Context context) {
        super(context);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false );
        setLayoutManager(layoutManager);
    }


    public GridNaviTabCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false );
        setLayoutManager(layoutManager);
    }

    public GridNaviTabCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false );
        setLayoutManager(layoutManager);
    }

    public final void initAdapter() {
        // A new adapter on each setData makes the RecyclerView drop its old holders and bind every
        // tab again.
        adapter = new NaviTabAdapter();
        setAdapter(adapter);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Once a finger is down, the parent may not intercept this gesture; the release on
            // ACTION_UP gives control back.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(e);
    }

    public void setData(ArrayList<FullContentNaviItem> naviItems) {
        this.naviItems = naviItems;
        initAdapter();
    }

    /**
     * Must be called before setData builds holders, since holders copy cardType when they are
     * created.
     */
    public void setInterestGraphCard() {
        this.cardType = 43;
    }

    public void setInterestGraphContentCard() {
        this.cardType = 109;
    }
}
