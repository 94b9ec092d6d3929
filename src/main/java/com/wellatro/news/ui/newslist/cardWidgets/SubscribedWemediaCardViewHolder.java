/*
 * Shows the user's subscribed channels as a horizontal strip inside a feed card. The constructor
 * treats the card's root view as a RecyclerView, giving it a horizontal LinearLayoutManager and a
 * decoration that adds a 20dp left gap before every tile except the first. bind hands the delegate
 * to actionHelper and installs a fresh WemediaAdapter, which reads the inherited item and puts an
 * add-more tile at position 0, channels after it, and a check-more tile at position 9. Each bind
 * sends an impression event; each tile tap sends a click event with the same page and card type.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.SubscribedWemediaCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.BottomTabManager;
import unnamed.ImageUrlBuilder;
import unnamed.ProfileIconUtils;
import unnamed.ProfileImageUtils;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.TemplatePresenter;

public class SubscribedWemediaCardViewHolder extends BaseItemViewHolderWithExtraData<SubscribedWemediaCard, TemplatePresenter<SubscribedWemediaCard>> {
    /**
     * The itemView itself, cast in the constructor, so the card layout's root must be a
     * RecyclerView.
     */
    public final RecyclerView recyclerView;

    /**
     * Common base type, so one adapter can return the add-more, check-more and channel tiles.
     */
    public static class WemediaBaseViewHolder extends RecyclerView.ViewHolder {
        public WemediaBaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner, non-static class like the other tile holders, so each instance is tied to the
     * enclosing card holder.
     */
    public class WemediaItemViewHolder extends WemediaBaseViewHolder {
        public final YdNetworkImageView avatarView;
        public final TextView nameTextView;
        public final ImageView plusVIconView;

        public WemediaItemViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.image_view);
            nameTextView = itemView.findViewById(R.id.name_text_view);
            plusVIconView = itemView.findViewById(R.id.plus_v_icon_image_view);
        }

        /**
         * The avatar loads with size type 8 and separate day and night placeholders. The
         * non-standard-URL flag is computed from the same image string. The verify icon depends on
         * wemediaVPlus and is made visible on every bind. The click listener is replaced on each
         * bind, so a recycled tile opens the profile for its current channel's fromId.
         */
        public void bindChannel(Channel channel) {
            avatarView.withUrl(channel.image)
                    .withNonStandardUrl(ImageUrlBuilder.isNonStandardImageUrl((CharSequence) channel.image))
                    .withSizeType(8)
                    .withPlaceholder(R.drawable.avatar_placeholder)
                    .withNightPlaceholder(R.drawable.avatar_placeholder_nt)
                    .build();
            nameTextView.setText(channel.name);
            plusVIconView.setImageResource(ProfileIconUtils.getRoundBigVerifyIcon(channel.wemediaVPlus));
            plusVIconView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfileFeedActivityV2.launchActivity(v.getContext(), channel.fromId);
                    StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
                    eventBuilder.setPage(88);
                    eventBuilder.setCardType(1075);
                    eventBuilder.addParam("name", channel.name);
                    eventBuilder.send();
                }
            });
        }
    }

    public class AddMoreViewHolder extends WemediaBaseViewHolder {
        public AddMoreViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The tap goes through actionHelper, so it relies on the delegate that bind set before the
         * adapter was installed.
         */
        public void bindAddMore(final SubscribedWemediaCard card) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHelper.handleCardAction(card);
                    StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
                    eventBuilder.setPage(88);
                    eventBuilder.setCardType(1075);
                    eventBuilder.addParam("name", ResourceUtil.getString(R.string.add_more_yidianhao));
                    eventBuilder.send();
                }
            });
        }
    }

    public class CheckMoreViewHolder extends WemediaBaseViewHolder {
        public CheckMoreViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The destination depends on whether the bottom bar has a follow tab: the grouped page in
         * the home activity if so, otherwise the followed list for the current user. Both casts
         * require the tile's context to be an Activity.
         */
        public void bindCheckMore(final SubscribedWemediaCard card) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BottomTabManager.getInstance().hasFollowTab()) {
                        NavibarHomeActivity.launchWellaTroHaoGroup((Activity) v.getContext());
                    } else {
                        MyFollowedActivity.launchActivity((Activity) v.getContext(),
                                ProfileImageUtils.getCurrentUserId(), false, false);
                    }
                    StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
                    eventBuilder.setPage(88);
                    eventBuilder.setCardType(1075);
                    eventBuilder.addParam("name", ResourceUtil.getString(R.string.wemedia_check_more));
                    eventBuilder.send();
                }
            });
        }
    }

    public class WemediaAdapter extends RecyclerView.Adapter<WemediaBaseViewHolder> {
        /**
         * View types are 1 for add-more, 3 for check-more and 2 for channel tiles; the adapter
         * maps any position other than 0 and 9 to 2.
         */
        private static final int ADD_MORE_TAG_ID = 1;
        private static final int CHECK_MORE_TAG_ID = 3;

        @Override
        public int getItemViewType(int position) {
            // Positions are fixed, not derived from the list. With 12 channels the count is 13: 0
            // is add-more, 1–8 show channels 0–7, 9 is check-more, and 10–12 show channels 9–11.
            // With 5 channels the count is 6 and no check-more tile appears.
            if (position == 0) {
                return ADD_MORE_TAG_ID;
            }
            if (position == 9) {
                return CHECK_MORE_TAG_ID;
            }
            return 2;
        }

        @NonNull
        @Override
        public WemediaBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == ADD_MORE_TAG_ID) {
                return new AddMoreViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_subscribe_more_wemedia, parent, false));
            } else if (viewType == CHECK_MORE_TAG_ID) {
                return new CheckMoreViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_check_more_wemedia, parent, false));
            } else {
                return new WemediaItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_subscribed_wemedia, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull WemediaBaseViewHolder holder, int position) {
            // Dispatch is by holder class rather than position, so a channel tile at position p
            // shows list index p - 1.
            if (holder instanceof AddMoreViewHolder) {
                ((AddMoreViewHolder) holder).bindAddMore(item);
            } else if (holder instanceof CheckMoreViewHolder) {
                ((CheckMoreViewHolder) holder).bindCheckMore(item);
            } else {
                ((WemediaItemViewHolder) holder).bindChannel(item.getWemediaList().get(position - 1));
            }

        }

        @Override
        public int getItemCount() {
            // One extra slot for the add-more tile at position 0; the check-more tile does not add
            // to the count.
            return item.getWemediaList().size() + 1;
        }
    }

    public SubscribedWemediaCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_subscribed_wemedia, TemplatePresenter.newInstance());
        recyclerView = (RecyclerView) itemView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(parent.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        // Returns child views to the shared recycled pool when the RecyclerView detaches.
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // getChildAdapterPosition returns NO_POSITION (-1) for a view without a valid
                // position, so such a view gets no left gap, the same as the first tile.
                if (parent.getChildAdapterPosition(view) >= 1) {
                    outRect.left = ScreenUtil.dp2px(20f);
                } else {
                    outRect.left = 0;
                }
            }
        });
    }

    @Override
    public void bind(final SubscribedWemediaCard data, @Nullable AdvertisementCardDelegate cardDelegate) {
        // super.bind runs first, so the inherited item is set before the new adapter reads it.
        super.bind(data, cardDelegate);
        actionHelper.setDelegate(cardDelegate);
        // A new adapter on every bind rebuilds all tiles from the current item, instead of
        // updating an existing adapter.
        recyclerView.setAdapter(new WemediaAdapter());
        // Sent on every bind, including rebinds of the same card.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2501);
        eventBuilder.setPage(88);
        eventBuilder.setCardType(1075);
        eventBuilder.send();
    }
}
