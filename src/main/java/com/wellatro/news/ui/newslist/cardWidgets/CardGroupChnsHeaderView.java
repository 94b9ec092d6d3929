/*
 * Shows a group's channels as a horizontal RecyclerView of square tiles, with no arrows and no
 * manage tile. Each constructor installs a horizontal LinearLayoutManager, so setData is the only
 * setup needed. setData picks the group and attaches a new SquareChannelAdapter, which reads the
 * current group on every call. Tapping a tile opens its channel, then logs a page event and a
 * clickChannel analytics event.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AppConfig;
import unnamed.ChannelLauncher;
import unnamed.ChannelManager;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.NightModePrefs;
import unnamed.PageEnumProvider;
import unnamed.AnalyticsReporter;

public class CardGroupChnsHeaderView extends RecyclerView {
    public Group group;// may be null
    public SquareChannelAdapter adapter;
    /**
     * Assigned in each constructor right after super, so the view always has exactly this
     * horizontal manager.
     */
    public final RecyclerView.LayoutManager layoutManager;

    public CardGroupChnsHeaderView(Context context) {
        super(context);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public CardGroupChnsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public CardGroupChnsHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    private Group getGroup() {
        return group;
    }

    /**
     * Static because it needs nothing from the outer view. It keeps the channel it was last bound
     * to and acts as its own click listener.
     */
    public static class SquareChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public YdNetworkImageView image;
        public TextView title;
        public Channel channel;

        public SquareChannelViewHolder(View itemView) {
            super(itemView);

            if (itemView == null) {
                return;
            }

            image = (YdNetworkImageView) itemView.findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a channel has been bound.
            if (channel == null) {
                return;
            }

            Activity activity = (Activity) v.getContext();
            ChannelLauncher.openNormalChannel(activity, channel, "");

            // The event values hold the channel's id, name and log meta plus the AppConfig group
            // ids, sent as a clickChannel/groupHeader event.
            final ContentValues values = new ContentValues();
            values.put("channelid", channel.id);
            values.put("channelname", channel.name);
            values.put("logmeta", channel.log_meta);
            values.put("groupId", AppConfig.getInstance().groupId);
            values.put("groupFromId", AppConfig.getInstance().groupFromId);
            final YdNetworkImageView im = image;
            if (im != null) {
                Context context = im.getContext();
                if (context != null) {
                    // The Card only carries the group ids into the page event, which is logged
                    // only when the image's context is a HipuBaseAppCompatActivity.
                    Card card = new Card();
                    card.groupId = AppConfig.getInstance().groupId;
                    card.groupFromId = AppConfig.getInstance().groupFromId;
                    if (context instanceof HipuBaseAppCompatActivity) {
                        LogReporter.logPage301Event(((PageEnumProvider) context).getPageEnumId(),
                                54, channel, card, null, null, null);
                    }
                }
            }
            AnalyticsReporter.reportEventWithValues(v.getContext(), "clickChannel", "groupHeader", values);
        }
    }

    public class SquareChannelAdapter extends RecyclerView.Adapter<SquareChannelViewHolder> {

        @Override
        public SquareChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutId;
            // Two flags choose among four layouts: the new-style flag picks the _ns family, and
            // night mode picks the night variant within it.
            if (ListLayoutHelper.getInstance().isNewStyleAllowed()) {
                if (NightModePrefs.getInstance().isNightMode()) {
                    layoutId = R.layout.group_channel_square_item_night_ns;
                } else {
                    layoutId = R.layout.group_channel_square_item_ns;
                }
            } else {
                if (NightModePrefs.getInstance().isNightMode()) {
                    layoutId = R.layout.group_channel_square_item_night;
                } else {
                    layoutId = R.layout.group_channel_square_item;
                }
            }
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new SquareChannelViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(SquareChannelViewHolder holder, int position) {
            // Position always falls inside the list, because getItemCount returns exactly the
            // channel count. A null entry returns without binding.
            Channel real = getGroup().channels.get(position);
            if (real == null) {
                return;
            }

            holder.title.setText(real.name);
            holder.image.setImageUrl(real.image, 8, false);
            holder.channel = real;
        }

        @Override
        public int getItemCount() {
            // With no group or channel list the count is 0, so onBindViewHolder never runs and
            // never reads a null group.
            if (getGroup() == null || getGroup().channels == null) {
                return 0;
            }
            return getGroup().channels.size();
        }
    }

    public final void setupAdapter() {
        // A new adapter is attached on each setData so the tiles follow the new group; unlike the
        // app header, stable ids are not enabled.
        adapter = new SquareChannelAdapter();
        setAdapter(adapter);
    }

    public void setData(Group item) {
        // A null item returns early, keeping the current group and adapter.
        if (item == null) {
            return;
        }

        // prefer the group known to the channel manager
        Group nativeGroup = ChannelManager.getInstance().getGroupById(item.id);
        // Falls back to the passed item when the channel manager has no group with that id.
        if (nativeGroup != null) {
            group = nativeGroup;
        } else {
            group = item;
        }

        setupAdapter();
    }
}
