/*
 * Shows a card with an optional description above a horizontal list of recommended channels, each
 * with an image and a name. Every constructor fills the layout through
 * ListLayoutHelper.inflateInto. setItemData finds the views once, attaches a new ChannelAdapter,
 * turns a ChannelListCard into a RecommendChannelListCard if needed, and bindCard then shows the
 * description and hands the channels to the adapter. Tapping a channel builds a Channel from its
 * card, logs and reports the click, and opens that channel from the tapped view's Activity.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.ChannelListCard;
import com.wellatro.news.ui.newslist.data.RecommendChannelListCard;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.ChannelLauncher;
import unnamed.ContextHolder4;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.PageEnumProvider;
import unnamed.UserDataStore;

/**
 * 推荐频道列表
 */
public class RecChnListCardView extends LinearLayout implements ListLayoutHelper.NewStyleIdProvider {
    public TextView descView;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ChannelAdapter adapter;
    /**
     * Set by initViews after its first run so that later setItemData calls skip finding views
     * again.
     */
    public boolean initialized;
    public RecommendChannelListCard card;
    /**
     * Copied into each holder on bind and passed to the channel click log.
     */
    public int style = 34;

    public RecChnListCardView(Context context) {
        super(context);
        registerNightMode(context);
    }

    public RecChnListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNightMode(context);
    }

    public RecChnListCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerNightMode(context);
    }

    /**
     * Runs in every constructor and leaves the inflating of this card's content to
     * ListLayoutHelper.
     */
    public final void registerNightMode(Context context) {
        ListLayoutHelper.getInstance().inflateInto((ViewGroup) this);
    }

    public final void bindCard() {
        // With no description the description view is hidden and the list gets a top padding of 15
        // pixels in its place.
        if (TextUtils.isEmpty(card.description)) {
            descView.setVisibility(GONE);
            recyclerView.setPadding(0, 15, 0, 0);
        } else {
            descView.setVisibility(VISIBLE);
            descView.setText(card.description);
        }
        // The adapter holds the card's list itself, and notifyDataSetChanged redraws every item.
        adapter.setItems(card.contentList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 渲染card
     *
     * @param card 渲染数据
     */
    public void setItemData(Card card) {
        // A null card leaves the view as it was.
        if (card == null)
            return;
        initViews();
        // A new adapter on each call drops the previous card's items.
        adapter = new ChannelAdapter();
        recyclerView.setAdapter(adapter);
        if (card instanceof RecommendChannelListCard) {
            this.card = (RecommendChannelListCard) card;
            bindCard();
        } else if (card instanceof ChannelListCard) {
            this.card = new RecommendChannelListCard();
            this.card.cType = card.cType;
            this.card.contentList = ((ComplexListCard) card).contentList;
            bindCard();
        }
    }

    public final void initViews() {
        if (initialized) {
            return;
        }
        descView = (TextView) findViewById(R.id.desc);
        // The description size is the scaled base font size, in sp.
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledSize(FontSizeManager.getBaseSize()));
        recyclerView = (RecyclerView) findViewById(R.id.root_container);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        initialized = true;
    }

    public class ChannelAdapter extends RecyclerView.Adapter<ChannelViewHolder> {
        public List<RecommendChannelCard> items;

        public void setItems(ArrayList<RecommendChannelCard> list) {
            items = list;
        }

        @Override
        public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutResId;
            if (ListLayoutHelper.getInstance().isNewStyleAllowed()) {
                layoutResId = R.layout.rec_channel_square_item_ns;
            } else {
                layoutResId = R.layout.rec_channel_square_item;
            }
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            return new ChannelViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ChannelViewHolder holder, int position) {
            // A null entry is skipped, leaving the holder's previous name, image and card.
            RecommendChannelCard card = items.get(position);
            if (card == null) {
                return;
            }
            holder.titleView.setText(card.name);
            // Channel names start at 13 and are scaled by FontSizeManager.
            holder.titleView.setTextSize(FontSizeManager.getScaledSize(13.0F));
            holder.imageView.setImageUrl(card.image, 8, false);
            holder.card = card;
            // The holder takes the card and the view's style here, which its click handler needs.
            holder.style = style;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public YdNetworkImageView imageView;
        public TextView titleView;
        public RecommendChannelCard card;
        public int style;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            if (itemView == null) {
                return;
            }
            imageView = (YdNetworkImageView) itemView.findViewById(R.id.img);
            titleView = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (card == null)
                return;
            // The Channel passed to the log and to the launcher is built from the card's id, name,
            // image and channelFromId.
            Channel channel = new Channel();
            channel.id = card.id;
            channel.name = card.name;
            channel.image = card.image;
            channel.fromId = card.channelFromId;
            ContentValues values = new ContentValues();
            values.put("chnId", ((Card) card).id);
            values.put("query", card.name);
            values.put("actionSrc", "RecChnListCard");
            values.put("impid", card.impId);
            values.put("itemid", ((Card) card).id);
            values.put("logmeta", card.log_meta);
            values.put("groupId", AppConfig.getInstance().groupId);
            values.put("groupFromId", AppConfig.getInstance().groupFromId);
            // The click log is written only when the image view exists and its context is a
            // HipuBaseAppCompatActivity, whose page id is read through PageEnumProvider.
            if (imageView != null) {
                Context context = imageView.getContext();
                if (context instanceof HipuBaseAppCompatActivity) {
                    LogReporter.logChannelCardEventDefault(
                            ((PageEnumProvider) context).getPageEnumId(), style, channel, card, null, null, null);
                }
            }
            // Two analytics events are reported on every click: clickChannel and clickNewsRecChn
            // with the tag newslistview.
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickChannel");
            AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "clickNewsRecChn", "newslistview");
            UserDataStore.getInstance().getUserDataCache().getGroupById(AppConfig.getInstance().groupId);
            // The tapped view's context is cast to Activity to open the channel, with an empty
            // string as the last argument.
            ChannelLauncher.openNormalChannel((Activity) v.getContext(), channel, "");
        }
    }

    /**
     * Layout for the old style; getNewStyleId supplies the new-style variant.
     */
    public int getLayoutId() {
        return R.layout.card_news_recommend_channel_item;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_news_recommend_channel_item_ns;
    }
}
