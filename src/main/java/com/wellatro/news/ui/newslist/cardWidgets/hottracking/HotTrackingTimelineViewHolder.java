/*
 * Shows a hot-tracking card as a label, a title, a row of circular avatars and a vertical timeline
 * list that auto-scrolls when it has more than two entries. bindItem fills the header views and
 * sets the list's height to one or two scroll steps. The inner adapter has no list of its own and
 * reads its rows from the card held by the enclosing holder. The base class's timer advances the
 * card's index and then calls onTick, which smooth-scrolls one step. onAttach, resume and bindItem
 * jump straight to the card's stored index, so the list shows the same entry after a rebind or a
 * return to the screen.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.HotTrackingTimelineCard;

import java.util.List;

import unnamed.ScreenUtil;

public class HotTrackingTimelineViewHolder extends HotTrackingViewHolder<HotTrackingTimelineCard> {
    public final TextView labelTextView;
    public final TextView titleTextView;
    public final CircularAvatarLayout avatarLayout;
    public final TextView avatarDescTextView;
    public final TouchDisabledRecyclerView standpointRecyclerView;

    /**
     * One scroll step in pixels. It is also the unit for the list's height (one or two steps), so
     * each tick moves the visible window by exactly one unit of that height.
     */
    public final int scrollDistance = ScreenUtil.dp(50.0f);

    public HotTrackingTimelineViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_hot_tracking_timeline);
        labelTextView = (TextView) findViewById(R.id.card_hot_tracking_timeline_label_text_view);
        titleTextView = (TextView) findViewById(R.id.card_hot_tracking_timeline_title_text_view);
        avatarLayout = (CircularAvatarLayout) findViewById(R.id.card_hot_tracking_timeline_circular_avatar_layout);
        avatarLayout.setOffset(ScreenUtil.dp(1.0f));
        avatarDescTextView = (TextView) findViewById(R.id.card_hot_tracking_timeline_avatar_desc_text_view);

        standpointRecyclerView = (TouchDisabledRecyclerView) findViewById(R.id.card_hot_tracking_standpoint_timeline_recycler_view);
        standpointRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fixed size holds because bindItem sets the list's height itself, so adapter changes
        // never need to resize the list.
        standpointRecyclerView.setHasFixedSize(true);
        standpointRecyclerView.setAdapter(new TimelineAdapter());
        standpointRecyclerView.setFocusable(false);
    }

    @Override
    public boolean isScrollable() {
        // Two or fewer timelines fit the list window, so only three or more start the timer. With
        // exactly two, the list is two steps tall and shows both.
        return ((HotTrackingTimelineCard) card).getTimelines().size() > 2;
    }

    @Override
    public void onAttach() {
        super.onAttach();

        if (card != null) {
            // Jumps to the entry the timer last reached, so a reattached card shows that entry
            // rather than wherever the list was left.
            standpointRecyclerView.scrollToPosition(card.getCurrentIndex());
        }
    }

    @Override
    public void resume() {
        super.resume();

        if (card != null) {
            standpointRecyclerView.scrollToPosition(card.getCurrentIndex());
        }
    }

    @Override
    public void onTick(Message message) {
        // Scrolls vertically only. The base handler has already advanced the card's index before
        // this runs, which keeps getCurrentIndex in step with the entry on screen.
        standpointRecyclerView.smoothScrollBy(0, scrollDistance);
    }

    @Override
    public void bindItem(HotTrackingTimelineCard card) {
        if (card == null) return;

        this.card = card;

        GradientDrawable drawable = (GradientDrawable) labelTextView.getBackground();
        // Gives this view its own copy of the shared background drawable, so setColor below does
        // not tint other views built from the same resource.
        drawable.mutate();

        if (card.mDisplayInfo != null) {
            labelTextView.setText(card.mDisplayInfo.headerName);
            // A missing or unparseable header color falls back to the default red resource.
            drawable.setColor(parseColorOrDefault(card.mDisplayInfo.headerNameBgColor, ContextCompat.getColor(getContext(), R.color.red_fc4246)));
        } else {
            // Clears the label so a recycled holder does not keep the previous card's text.
            labelTextView.setText("");
            drawable.setColor(ContextCompat.getColor(getContext(), R.color.red_fc4246));
        }

        if (card.getDocInfo() != null) {
            titleTextView.setText(card.getDocInfo().title);
        }

        // Builds one avatar URL per standpoint, in list order.
        String[] avatarUrls = new String[card.getStandpoints().size()];
        for (int i = 0; i < avatarUrls.length; ++i) {
            avatarUrls[i] = card.getStandpoints().get(i).getProfileUrl();
        }

        avatarLayout.setImageSources(avatarUrls, ScreenUtil.dp(6.0f));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) standpointRecyclerView.getLayoutParams();

        // Zero or one timeline needs one step of height. Two or more get two steps, and with three
        // or more the rest come into view by scrolling.
        if (card.getTimelines().size() < 2) {
            if (params.height != scrollDistance * 1) {
                params.height = scrollDistance * 1;
                standpointRecyclerView.setLayoutParams(params);
            }
        } else {
            if (params.height != scrollDistance * 2) {
                params.height = scrollDistance * 2;
                standpointRecyclerView.setLayoutParams(params);
            }
        }

        // Rebuilds the rows from the new card before jumping to its stored index. Otherwise the
        // scroll would land on rows still bound to the previous card.
        standpointRecyclerView.getAdapter().notifyDataSetChanged();
        standpointRecyclerView.scrollToPosition(card.getCurrentIndex());
        avatarDescTextView.setText(card.getPaster());

        // Taps are handled by the base class's onClick, which opens the card's URL.
        itemView.setOnClickListener(this);
    }

    public class TimelineAdapter extends RecyclerView.Adapter<TimelineItemViewHolder> {
        public TimelineAdapter() {
        }

        @Override
        public TimelineItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TimelineItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_tracking_timeline, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TimelineItemViewHolder holder, int position) {
            // Rows come from the enclosing holder's current card, which is why bindItem must
            // notify the adapter after every bind.
            HotTrackingTimelineCard card = (HotTrackingTimelineCard) HotTrackingTimelineViewHolder.this.card;
            List<HotTrackingTimelineCard.Timeline> timelines = card.getTimelines();

            if (timelines == null || timelines.isEmpty()) {
                TimelineItemViewHolder.commentOf(holder).setText("");
            } else {
                // Maps the endless position back onto the real list. With 3 timelines, positions
                // 0, 1, 2, 3, 4 show entries 0, 1, 2, 0, 1.
                TimelineItemViewHolder.commentOf(holder).setText(timelines.get(position % timelines.size()).getDesc());
            }

            // Only the very first row hides its upper connector. After wrapping, entry 0 at
            // position 3 still shows the dash line because a row precedes it.
            if (position == 0) {
                TimelineItemViewHolder.upperDashLineOf(holder).setVisibility(View.GONE);
            } else {
                TimelineItemViewHolder.upperDashLineOf(holder).setVisibility(View.VISIBLE);
            }

            // Mutates the drawable so each row's circle is tinted on its own copy.
            GradientDrawable drawable = (GradientDrawable) TimelineItemViewHolder.circleOf(holder).getBackground().mutate();

            if (card.mDisplayInfo != null) {
                drawable.setColor(parseColorOrDefault(card.mDisplayInfo.headerNameBgColor,
                        ContextCompat.getColor(getContextOf(HotTrackingTimelineViewHolder.this), R.color.red_ed2626)));
            } else {
                drawable.setColor(ContextCompat.getColor(getContextOfHolder(HotTrackingTimelineViewHolder.this), R.color.red_ed2626));
            }
        }

        @Override
        public int getItemCount() {
            List<HotTrackingTimelineCard.Timeline> timelines = ((HotTrackingTimelineCard) card).getTimelines();

            if (timelines == null || timelines.isEmpty()) return 0;
            // more than two timelines loop endlessly while auto-scrolling
            if (timelines.size() <= 2) return timelines.size();

            // A huge count lets positions keep growing while the timer scrolls. The modulo in
            // onBindViewHolder folds them back onto the real entries.
            return Integer.MAX_VALUE;
        }
    }

    public static class TimelineItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView commentTextView;
        public final View upperDashLineView;
        public final View circleView;

        public TimelineItemViewHolder(View itemView) {
            super(itemView);
            commentTextView = itemView.findViewById(R.id.item_hot_tracking_timeline_comment_text_view);
            upperDashLineView = itemView.findViewById(R.id.item_hot_tracking_timeline_upper_dash_line_view);
            circleView = itemView.findViewById(R.id.item_hot_tracking_timeline_circle_view);
        }

        public static TextView commentOf(TimelineItemViewHolder holder) {
            return holder.commentTextView;
        }

        public static View upperDashLineOf(TimelineItemViewHolder holder) {
            return holder.upperDashLineView;
        }

        public static View circleOf(TimelineItemViewHolder holder) {
            return holder.circleView;
        }
    }

    /**
     * Both static helpers return the given holder's context. The adapter uses them to look up its
     * fallback color.
     */
    public static Context getContextOf(HotTrackingTimelineViewHolder viewHolder) {
        return viewHolder.getContext();
    }

    public static Context getContextOfHolder(HotTrackingTimelineViewHolder viewHolder) {
        return viewHolder.getContext();
    }
}
