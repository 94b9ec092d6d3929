/*
 * Shows a group's channels as a horizontal strip, with a trailing "manage" tile and left/right
 * arrow buttons. setData picks the group, builds a new adapter and refreshes the arrows. The
 * adapter reports one more item than the group has channels and binds that last position to the
 * shared manageChannel sentinel. Any scroll, by swipe or by the arrow buttons, calls updateArrows,
 * which sets the arrow images and the canScrollLeft/canScrollRight flags the button handlers
 * check. Tapping a channel opens it and reports analytics, while tapping the manage tile opens the
 * group editor.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.explore.EditAppGroupActivity;

import unnamed.AppConfig;
import unnamed.ChannelLauncher;
import unnamed.ChannelManager;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.NightModePrefs;
import unnamed.PageEnumProvider;
import unnamed.AnalyticsReporter;

public class CardGroupAppChnsHeaderView extends FrameLayout implements ListLayoutHelper.LayoutInflatedListener {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public Group group;// may be null
    public ImageView leftButton;
    public ImageView rightButton;
    /**
     * Both flags are written only by updateArrows, and the arrow click handlers ignore taps while
     * the matching flag is false.
     */
    public boolean canScrollLeft;
    public boolean canScrollRight;
    /**
     * Width of one tile, read from the app_group_width dimension and used as the arrow scroll step
     * in pixels.
     */
    public int itemWidth;

    public CardGroupAppChnsHeaderView(Context context) {
        super(context);
        initViews();
    }

    public CardGroupAppChnsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CardGroupAppChnsHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * The left arrow is active when the first visible item is past position 0, and the right arrow
     * when the last visible item comes before the final item, the manage tile. For example, with 5
     * channels the count is 6; if positions 2 to 4 are visible, 2 > 0 and 4 < 5, so both arrows
     * are active.
     */
    public final void updateArrows() {
        int firstIndex = layoutManager.findFirstVisibleItemPosition();
        if (firstIndex > 0) {
            leftButton.setImageResource(R.drawable.star_arrow_previous_h);
            canScrollLeft = true;
        } else {
            leftButton.setImageResource(R.drawable.star_arrow_previous);
            canScrollLeft = false;
        }

        int lastIndex = layoutManager.findLastVisibleItemPosition();
        if (lastIndex < layoutManager.getItemCount() - 1) {
            rightButton.setImageResource(R.drawable.star_arrow_next_h);
            canScrollRight = true;
        } else {
            rightButton.setImageResource(R.drawable.star_arrow_next);
            canScrollRight = false;
        }
    }

    @Override
    public int getLayoutResId() {
        // Night mode selects a separate layout resource.
        if (NightModePrefs.getInstance().isNightMode()) {
            return R.layout.card_group_app_channels_layout_night;
        }
        return R.layout.card_group_app_channels_layout;
    }

    /**
     * Sentinel channel with id "manageChannel", created in initViews. The adapter binds it to the
     * position after the last real channel, and the holder's click handler detects the manage tile
     * by reference comparison.
     */
    public Channel manageChannel;

    public void setData(@NonNull Group item) {
        // A null item returns early, so the previously set group and adapter stay in place.
        if (item == null) {
            return;
        }

        // prefer the group known to the channel manager
        Group nativeGroup = ChannelManager.getInstance().getGroupById(item.id);
        // When the channel manager has no group with this id, the passed item is used as is.
        if (nativeGroup != null) {
            group = nativeGroup;
        } else {
            group = item;
        }

        // A fresh adapter replaces the old one on each call, and the arrows are recomputed
        // afterwards because their state depends on the new item count.
        setupAdapter();
        updateArrows();
    }

    /**
     * Holds one tile's views and the channel last bound to it, and acts as its own click listener.
     */
    public class AppChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public YdNetworkImageView image;
        public TextView title;
        public Channel channel;

        public AppChannelViewHolder(View itemView) {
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
            // Taps on a holder that has never been given a channel do nothing.
            if (channel == null) {
                return;
            }
            // The manage tile opens the group editor with the current group's id and name. If the
            // context is not an Activity, control falls through and the sentinel is opened like an
            // ordinary channel.
            if (channel == manageChannel) { // handle manage channels specially
                Context context = getContext();
                if (context instanceof Activity) {
                    EditAppGroupActivity.launchForEditAppGroup(
                            (Activity) context,
                            getGroup().id,
                            getGroup().name);
                    return;
                }
            }

            Activity activity = (Activity) v.getContext();
            ChannelLauncher.openNormalChannel(activity, channel, "");

            // The values collect channel and group identifiers for the clickChannel/groupHeader
            // event sent at the end of this method.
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
                    // The Card only carries the current group ids into the page event. That event
                    // is logged only when the image's context is a HipuBaseAppCompatActivity.
                    Card card = new Card();
                    card.groupId = AppConfig.getInstance().groupId;
                    card.groupFromId = AppConfig.getInstance().groupFromId;
                    if (context instanceof HipuBaseAppCompatActivity) {
                        LogReporter.logPage301Event(((PageEnumProvider) context).getPageEnumId(),
                                53, channel, card, null, null, null);
                    }
                }
            }
            AnalyticsReporter.reportEventWithValues(v.getContext(), "clickChannel", "groupHeader", values);
        }
    }

    public AppChannelAdapter adapter;

    /**
     * Reads the outer view's current group on every call, so one adapter always reflects whatever
     * group setData last stored.
     */
    public class AppChannelAdapter extends RecyclerView.Adapter<AppChannelViewHolder> {

        @Override
        public AppChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutId = R.layout.group_app_channel_item;
            if (NightModePrefs.getInstance().isNightMode()) {
                layoutId = R.layout.group_app_channel_item_night;
            }
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new AppChannelViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(AppChannelViewHolder holder, int position) {
            // Positions 0 to size-1 bind real channels, and position size binds the manage tile.
            // For example, with 3 channels, positions 0 to 2 show channels and position 3 shows
            // "manage". A null channel entry returns without binding.
            if (position >= 0 && position < getGroup().channels.size()) {
                Channel real = getGroup().channels.get(position);
                if (real == null) {
                    return;
                }

                holder.title.setText(real.name);
                holder.image.setImageUrl(real.image, 8, false);
                holder.channel = real;

            } else if (position == getGroup().channels.size()) {
                // add the last manage channels
                holder.title.setText(getResources().getString(R.string.app_group_manage));
                // A null URL leaves the default resource showing: a day or night add icon, plus a
                // matching background color.
                holder.image.setImageUrl(null, 8, false);
                if (NightModePrefs.getInstance().isNightMode()) {
                    holder.image.setDefaultImageResId(R.drawable.star_add_nt);
                    holder.image.setBackgroundColor(getResources().getColor(R.color.app_group_mange_image_bg_nt));
                } else {
                    holder.image.setDefaultImageResId(R.drawable.star_add);
                    holder.image.setBackgroundColor(getResources().getColor(R.color.app_group_mange_image_bg));
                }
                holder.channel = getManageChannel();
            }
        }

        @Override
        public long getItemId(int position) {
            // Stable ids are the hash of the channel id; the manage tile hashes "manageChannel",
            // and any out-of-range position returns -1.
            if (position == getGroup().channels.size()) { // manage channels channels
                return getManageChannel().id.hashCode();
            }
            if (position >= 0 && position < getGroup().channels.size()) {
                return getGroup().channels.get(position).id.hashCode();
            }
            return -1;
        }

        @Override
        public int getItemCount() {
            // The count is the channel count plus one for the manage tile, and it is 1 when there
            // is no group or channel list.
            if (getGroup() == null || getGroup().channels == null) {
                return 1;
            }
            return getGroup().channels.size() + 1;
        }
    }

    public final void setupAdapter() {
        adapter = new AppChannelAdapter();
        // Stable ids are enabled before the adapter is attached, since RecyclerView rejects this
        // change once an adapter has observers.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    public final void initViews() {
        // Registers with ListLayoutHelper as a LayoutInflatedListener, the interface that declares
        // getLayoutResId and onInflated.
        ListLayoutHelper.getInstance().addListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Every scroll, whether from a swipe or from smoothScrollBy in the arrow handlers,
        // refreshes the arrows.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateArrows();
            }
        });

        // The sentinel is created here, before any binding can ask for it.
        manageChannel = new Channel();
        manageChannel.id = "manageChannel";

        itemWidth = (int) getResources().getDimension(R.dimen.app_group_width);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        leftButton = (ImageView) findViewById(R.id.leftBtn);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canScrollLeft) {
                    int firstPos = layoutManager.findFirstVisibleItemPosition();
                    // Steps left by one tile width, doubled when the first visible position is 0
                    // or 1. For example, with itemWidth 100 and first visible position 1, the
                    // strip scrolls by -200.
                    int offset = -itemWidth;
                    // scroll a double step near the start
                    if (firstPos <= 1) {
                        offset <<= 1;
                    }
                    recyclerView.smoothScrollBy(offset, 0);
                }

            }
        });

        rightButton = (ImageView) findViewById(R.id.rightBtn);
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (canScrollRight) {
                    int lastPos = layoutManager.findLastVisibleItemPosition();
                    int offset = itemWidth;
                    // Doubles the step when the last visible position is within two of the end.
                    // For example, with 6 items: last visible 4 gives 4+2 >= 6, so the strip moves
                    // 2*itemWidth; last visible 3 gives 5 < 6, so it moves one width.
                    if (lastPos + 2 >= layoutManager.getItemCount()) {
                        offset <<= 1;
                    }
                    recyclerView.smoothScrollBy(offset, 0);
                }
            }
        });

        findViewById(R.id.divide_line);
    }

    @Override
    public void onInflated() {
        // Applies the helper's extra margin equally to both sides of the divider line.
        int offset = ListLayoutHelper.getInstance().getExtraMargin();
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) findViewById(R.id.divider_line).getLayoutParams();
        param.rightMargin = offset;
        param.leftMargin = offset;
        findViewById(R.id.divider_line).setLayoutParams(param);
    }

    private Group getGroup() {
        return group;
    }

    private Channel getManageChannel() {
        return manageChannel;
    }
}
