/*
 * Shows a recommended-channel card as an optional description above a horizontal row of channel
 * tiles. bindItem stores the card, and updateViews sets the description and pushes
 * card.contentList into a ChannelAdapter that init builds once. The adapter inflates one of two
 * tile layouts depending on ListLayoutHelper and binds each RecommendChannelCard into a
 * ChannelItemViewHolder, along with the outer listType value. Tapping a tile builds a Channel from
 * the tile's data, reports the click through LogReporter and AnalyticsReporter, and opens the
 * channel with ChannelLauncher.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.RecommendChannelListCard;
import com.wellatro.terra.BaseViewHolder;

import java.util.ArrayList;

import unnamed.FontSizeManager;
import unnamed.ChannelLauncher;
import unnamed.AppConfig;
import unnamed.ListLayoutHelper;
import unnamed.UserDataStore;
import unnamed.LogReporter;
import unnamed.ContextHolder4;
import unnamed.PageEnumProvider;
import unnamed.AnalyticsReporter;

public class RecommendChannelListCardViewHolder extends BaseViewHolder<RecommendChannelListCard> {
    public RecommendChannelListCard card;
    public RecyclerView recyclerView;
    public TextView descView;

    /**
     * Copied into every tile's position field in onBindViewHolder, so each tile reports this same
     * value to LogReporter rather than its adapter index.
     */
    public int listType = 34;
    public ChannelAdapter adapter;

    public RecommendChannelListCardViewHolder(View itemView) {
        super(itemView);
        // Must run after super so that findViewById resolves against the item view the base class
        // holds.
        init();

    }

    public RecommendChannelListCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_recommend_channel_item_ns);

        init();
    }

    /**
     * Dereferences card, so bindItem must have stored one first; an empty or null description
     * hides descView and sets 15 px of top padding on the list.
     */
    public final void updateViews() {
        if (TextUtils.isEmpty(card.description)) {
            descView.setVisibility(View.GONE);
            recyclerView.setPadding(0, 15, 0, 0);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(card.description);
        }
        // The adapter copies the entries into its own list, so later changes to card.contentList
        // are not shown until the next bind.
        adapter.setChannels(card.contentList);
    }

    public final void init() {
        descView = (TextView) findViewById(R.id.desc);
        // Uses sp units, so the scaled title size also follows the system font scale.
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaleSize(FontSizeManager.getTitleFontSize()));
        recyclerView = (RecyclerView) findViewById(R.id.root_container);
        // Horizontal and not reversed, so tiles run left to right in list order.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        adapter = new ChannelAdapter();
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void bindItem(RecommendChannelListCard card) {
        this.card = card;
        updateViews();
    }


    public class ChannelAdapter extends RecyclerView.Adapter<ChannelItemViewHolder> {

        public ArrayList<RecommendChannelCard> channels = new ArrayList<>();

        /**
         * A null list is ignored and the previous tiles stay on screen; otherwise the contents are
         * replaced and the whole list is redrawn.
         */
        public void setChannels(ArrayList<RecommendChannelCard> channels) {
            if (channels != null) {
                this.channels.clear();
                this.channels.addAll(channels);
                notifyDataSetChanged();
            }

        }

        @Override
        public int getItemCount() {
            if (channels == null)
                return 0;
            return channels.size();
        }



        @Override
        public ChannelItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = R.layout.rec_channel_square_item;
            // Checked each time a holder is created, so holders created before and after the style
            // setting changes can use different layouts.
            if (ListLayoutHelper.getInstance().isNewStyleAllowed()) {
                layout = R.layout.rec_channel_square_item_ns;
            }

            return new ChannelItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ChannelItemViewHolder holder, int position) {
            RecommendChannelCard card = channels.get(position);
            // A null entry returns before any text, image or click target is set for that
            // position.
            if (card == null)
                return;
            holder.titleView.setText(card.name);

            // The float overload of setTextSize takes sp, so 13 sp is scaled by FontSizeManager
            // first.
            holder.titleView.setTextSize(FontSizeManager.scaleSize(13.0f));

            holder.imageView.setImageUrl(card.image, 8, false);

            holder.channelCard = card;
            // Holds the outer listType and not the adapter position; onClick passes it to
            // LogReporter.
            holder.position = listType;
        }
    }

    /**
     * Static, so it holds no reference to the outer holder; the adapter supplies everything
     * onClick needs.
     */
    public static class ChannelItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public YdNetworkImageView imageView;

        public RecommendChannelCard channelCard;

        public int position;

        public ChannelItemViewHolder(View itemView) {
            super(itemView);
            imageView = (YdNetworkImageView) itemView.findViewById(R.id.img);

            titleView = (TextView) itemView.findViewById(R.id.title);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder that has never been bound with a non-null card ignores taps.
            if (channelCard == null) {
                return;
            }


            // Only id, name, image and fromId are copied into the Channel that is opened and
            // logged.
            Channel channel = new Channel();
            channel.id = channelCard.id;
            channel.name = channelCard.name;
            channel.image = channelCard.image;

            channel.fromId = channelCard.channelFromId;

            ContentValues values = new ContentValues();

            // 这里取基类 Card 的 id 字段
            values.put("chnId", ((Card) channelCard).id);
            values.put("query", channelCard.name);
            values.put("actionSrc", "RecChnListCard");

            values.put("impid", channelCard.impId);
            // Same base Card id as chnId.
            values.put("itemid", ((Card) channelCard).id);

            values.put("logmeta", channelCard.log_meta);

            values.put("groupId", AppConfig.getInstance().groupId);
            values.put("groupFromId", AppConfig.getInstance().groupFromId);

            //Statistics
            if (imageView != null) {
                Context context = imageView.getContext();
                // Page-level logging only happens inside a HipuBaseAppCompatActivity, whose
                // context is then cast to PageEnumProvider for the page id.
                if (context instanceof HipuBaseAppCompatActivity) {
                    LogReporter.logChannelCardEventDefault(((PageEnumProvider) context).getPageEnumId(), position, channel, channelCard, null, null, null);
                }
            }

            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickChannel");
            AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "clickNewsRecChn", "newslistview");


            UserDataStore.getInstance().getUserDataCache().getGroupById(AppConfig.getInstance().groupId);

            // The view's context is cast to Activity, so the tile has to be shown inside an
            // Activity.
            ChannelLauncher.openNormalChannel((Activity) v.getContext(), channel, "");
        }
    }
}
