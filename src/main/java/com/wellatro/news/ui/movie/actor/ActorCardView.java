/*
 * Shows a horizontal row of recommended channel entries, each with a photo and a name. setData
 * stores the list, and refreshAdapter either creates the adapter on first use or tells it the data
 * changed. The adapter reads the list back through getData whenever it binds or counts, so the row
 * reflects the latest list assigned. Tapping an entry builds a Channel from the card and either
 * opens a channel ChannelManager already holds or starts a channel search.
 */
package com.wellatro.news.ui.movie.actor;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

import unnamed.AppConfig;
import unnamed.ChannelLauncher;
import unnamed.ChannelManager;

public class ActorCardView extends RecyclerView {

    /**
     * Horizontal and not reversed; the constructor sets it before any adapter exists.
     */
    public LayoutManager layoutManager;
    public ActorAdapter adapter;
    public List<RecommendChannelCard> recommendChannels;

    public ActorCardView(Context context) {
        this(context, null);
    }

    public ActorCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActorCardView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public static List<RecommendChannelCard> getData(ActorCardView view) {
        return view.recommendChannels;
    }

    /**
     * The first call creates and attaches the adapter, which lays out the current list. Later
     * calls only notify, because the same adapter already reads the updated list.
     */
    public final void refreshAdapter() {
        if (this.adapter == null) {
            this.adapter = new ActorAdapter();
            setAdapter(this.adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void setData(List<RecommendChannelCard> recommendChannels) {
        this.recommendChannels = recommendChannels;
        refreshAdapter();
    }

    public class ActorAdapter extends Adapter<ActorViewHolder> {

        @Override
        public ActorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_actor_infor, parent, false);
            return new ActorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ActorViewHolder hold, int position) {
            RecommendChannelCard card = getData(ActorCardView.this).get(position);
            hold.card = card;
            // A null entry gets no click listener, so onClick never sees a null card. It returns
            // without updating the recycled image and name.
            hold.itemView.setOnClickListener(card == null ? null : hold);
            if (card == null) {
                return;
            }

            hold.photoView.setImageUrl(card.image, 4, true);
            hold.nameView.setText(card.name);
        }

        @Override
        public int getItemCount() {
            // A list that was never set, or was set to null, shows no items.
            return getData(ActorCardView.this) == null ? 0 : getData(ActorCardView.this).size();
        }
    }
    public static class ActorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public YdNetworkImageView photoView;
        public TextView nameView;
        public RecommendChannelCard card;

        public ActorViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.actor_name);
            photoView = (YdNetworkImageView) itemView.findViewById(R.id.actor_photo);
        }

        /**
         * Turns the tapped card into a Channel: its id also becomes fromId, and ids starting with
         * "m" are typed as media.
         */
        @Override
        public void onClick(View v) {
            Channel channel = new Channel();
            channel.id = ((Card) card).id;
            channel.fromId = channel.id;
            if (!TextUtils.isEmpty(channel.fromId)) {
                if(channel.fromId.startsWith("m")){
                    channel.type = "media";
                }
            }

            channel.name = card.name;
            // When ChannelManager already holds the channel, the id is replaced by the stored
            // channel's id, found by name, and the normal channel opens. Otherwise a search starts
            // with the card's id and name.
            if (ChannelManager.getInstance().containsChannel(channel)) {
                Channel dbChannel = ChannelManager.getInstance().getChannelByName(channel.name);
                if (dbChannel != null) {
                    channel.id = dbChannel.id;
                }
                // Both launch calls cast the view's context to Activity, so a view inflated with
                // any other context type throws ClassCastException here.
                ChannelLauncher.openNormalChannel((Activity) v.getContext(), channel, "");

            } else {
                ChannelLauncher.searchChannel((Activity) v.getContext(), channel);
            }

            ContentValues values = new ContentValues();
            values.put("channelId", channel.id);
            values.put("channelFromId", channel.fromId);
            values.put("channelName", channel.name);
            values.put("groupId", AppConfig.getInstance().groupId);
            values.put("groupFromId", AppConfig.getInstance().groupFromId);
        }
    }
}
