/*
 * Binds the header of a video live card and lets the user fold its extra details. bind fills the
 * title, description, original mark, play count, date and a reusable row of tag views. It then
 * expands or collapses the info, description and tag sections from a one-shot flag in AppState,
 * which it clears. Title taps toggle collapsed, debounced through a click time shared by all
 * instances, and tag taps open a keyword page. onAttach and onDetach pair a night-mode receiver
 * that refreshes the collapse icon, and bindScrollListener reports whether the title's bottom edge
 * lies below a given y.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.nightmode.widget.YdImageView;

/**
 * Header of a video live card: title, video info, description and tags, collapsed or expanded by tapping the title.
 */
public class VideoLiveViewHolder3 extends RecyclerView.ViewHolder {

    /**
     * Static, so the debounce is shared by all headers: a tap on any header within 500 ms of an
     * accepted tap on another is ignored too.
     */
    public static long lastClickTime = 0;

    public final TextView titleView;
    public final ImageView collapseButton;
    public final LinearLayout tagContainer;
    public final LinearLayout videoInfoView;
    public final TextView authTagView;
    public final TextView playNumberView;
    public final YdImageView dateCircleView;
    public final TextView dateView;

    public final TextView descriptionView;
    public BroadcastReceiver receiver;

    /**
     * The update*Visibility helpers only ever make views visible. Hiding the sections is done
     * directly by bind and the title listener.
     */
    public boolean collapsed = true;
    public VideoLiveCard card;
    public CommentListAdapter.VisibilityCallback scrollListener;
    /**
     * Window y coordinate that the title's bottom edge is compared against on each scroll change.
     */
    public int maxVisibleY;

    public final View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof TextView) {
                TextView textView = (TextView) v;
                Channel channel = new Channel();
                channel.name = textView.getText().toString();
                final Context context = itemView.getContext();
                // The view tag holds either a value from mVsctList or the marker "keyword". For a
                // keyword tag, the visible text becomes the search term.
                String keyword = (String) v.getTag();
                if ("keyword".equals(keyword)) {
                    keyword = channel.name;
                }
                // The tracer entry is set on every tap. Logging and opening the keyword page
                // happen only when the context is an Activity, and card must already be bound for
                // card.cType.
                SearchActionTracer.getInstance().createPendingEventId();
                SearchActionTracer.getInstance().setCurSearchEntry("search_video_tag");
                if (context instanceof Activity) {
                    LogReporter.logTagEvent(keyword, 34, 49);
                    ChannelLauncher.openKeywordPage((Activity) context, keyword,
                            channel, card.cType, "", "tag");
                }
            }
        }
    };

    public VideoLiveViewHolder3(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        collapseButton = itemView.findViewById(R.id.ivCollapseButton);
        tagContainer = itemView.findViewById(R.id.tagContainer);
        videoInfoView = itemView.findViewById(R.id.video_info);
        authTagView = itemView.findViewById(R.id.auth_tag);
        playNumberView = itemView.findViewById(R.id.play_number);
        dateCircleView = itemView.findViewById(R.id.date_circle);
        dateView = itemView.findViewById(R.id.date);
        descriptionView = itemView.findViewById(R.id.video_description);

        View titleContainer = itemView.findViewById(R.id.title_container);
        // Taps anywhere in the title container toggle the header, not only taps on the title text.
        titleContainer.setOnClickListener(titleClickListener);
    }

    public final TextView createTagView() {
        Context context = itemView.getContext();
        // Inflated without attaching, with tagContainer used only for layout params. The caller
        // adds the view itself.
        TextView tagView = (TextView) LayoutInflater.from(context).inflate(R.layout.video_tag_view, tagContainer,
                false);
        // Colours are chosen once, when the view is created. The night-mode receiver only
        // refreshes the collapse icon.
        if (NightModePrefs.getInstance().isNightMode()) {
            tagView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.video_tag_selector_nt));
            tagView.setTextColor(context.getResources().getColor(R.color.title_text_nt));
        } else {
            tagView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.video_tag_selector));
            tagView.setTextColor(context.getResources().getColor(R.color.title_text));
        }
        return tagView;
    }

    public final void updateCollapseButton() {
        if (collapsed) {
            if (NightModePrefs.getInstance().isNightMode()) {
                collapseButton.setImageResource(R.drawable.video_expand_nt);
            } else {
                collapseButton.setImageResource(R.drawable.video_expand);
            }
        } else {
            if (NightModePrefs.getInstance().isNightMode()) {
                collapseButton.setImageResource(R.drawable.video_shrink_nt);
            } else {
                collapseButton.setImageResource(R.drawable.video_shrink);
            }
        }
    }

    public final void updateVideoInfoVisibility() {
        // Shows the info row when the card is marked original (原创) or has a non-zero play count.
        if ("原创".equals(card.wmCopyright) || card.playTimes != 0) {
            videoInfoView.setVisibility(View.VISIBLE);
        }
    }

    public final void updateTagVisibility() {
        // Shows the tag row when either the category list or the keyword list has at least one
        // entry.
        if ((card.mKeywords != null && !card.mKeywords.isEmpty())
                || (card.mVsctShowList != null && !card.mVsctShowList.isEmpty())) {
            tagContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void updateDescriptionVisibility() {
        if (!TextUtils.isEmpty(card.description)) {
            descriptionView.setVisibility(View.VISIBLE);
        }
    }


    public void onAttach() {
        if (itemView == null || itemView.getContext() == null) {
            return;
        }
        // The receiver is created once and reused until onDetach clears it.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    updateCollapseButton();
                }
            };
        }
        // Registers on every attach, so each onAttach must be matched by an onDetach before the
        // next attach.
        NightModeBroadcasts.registerNightModeReceiver(itemView.getContext(), receiver);
    }

    public void onDetach() {
        if (receiver != null) {
            // Cleared so that the next onAttach builds and registers a new receiver.
            NightModeBroadcasts.unregisterNightModeReceiver(itemView.getContext(), receiver);
            receiver = null;
        }
    }

    public void bind(VideoLiveCard videoLiveCard) {
        this.card = videoLiveCard;
        // The card is stored even when it is null. Nothing else is bound in that case, and the
        // views keep their previous content.
        if (card == null) {
            return;
        }

        final String title = ((Card) card).title;
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // Width left for the title beside the collapse button
        int maxWidth = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        // Using the smaller screen side keeps the width the same in both orientations. Example: a
        // 1080x2340 screen with padding 48, button width 60 and margin 36 leaves 936 px.
        maxWidth -= (ScreenUtil.getDimensionPixelSize(R.dimen.content_padding_left) +
                ScreenUtil.getDimensionPixelSize(R.dimen.video_header_collapsebutton_width) +
                ScreenUtil.getDimensionPixelSize(R.dimen.video_header_collapsebutton_r_margin));

        TextLayoutUtils.measureTextHeight(titleView, 1, maxWidth);
        TextLayoutUtils.measureTextHeight(titleView, Integer.MAX_VALUE, maxWidth);

        // The title is never cut by line count, whether expanded or collapsed.
        titleView.setMaxLines(Integer.MAX_VALUE);

        final String description = card.description;
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
        }

        //设置是否原创标签
        if ("原创".equals(card.wmCopyright)) {
            authTagView.setVisibility(View.VISIBLE);
        } else {
            authTagView.setVisibility(View.GONE);
        }

        //设置播放数
        if (card.playTimes != 0) { //0的话隐藏
            playNumberView.setVisibility(View.VISIBLE);
            // The raw count is formatted by TextStyleUtils.formatCount before display.
            playNumberView.setText(TextStyleUtils.formatCount(card.playTimes));
        } else {
            playNumberView.setVisibility(View.GONE);
        }

        //日期
        if (!TextUtils.isEmpty(((Card) card).date)) {
            dateCircleView.setVisibility(View.VISIBLE);
            dateView.setVisibility(View.VISIBLE);
            String date = ((Card) card).date;
            // If the date contains ':', the text is cut at the last one, e.g. "… 12:30:45"
            // shows as "… 12:30"; otherwise the date shows whole.
            int cut = date.lastIndexOf(":");
            dateView.setText(cut >= 0 ? date.substring(0, cut) : date);
        } else {
            dateCircleView.setVisibility(View.GONE);
            dateView.setVisibility(View.GONE);
        }


        // 增加VSCategorytTags
        int childCount = tagContainer.getChildCount();
        if (card.mVsctShowList != null) {
            for (int i = 0; i < card.mVsctShowList.size(); ++i) {
                if (i >= childCount) {
                    TextView tagView = createTagView();
                    tagContainer.addView(tagView);
                }
                TextView tagView = (TextView) tagContainer.getChildAt(i);
                tagView.setText(card.mVsctShowList.get(i));
                tagView.setOnClickListener(tagClickListener);
                tagView.setVisibility(View.VISIBLE);
                // The click tag comes from mVsctList at the same index, so mVsctList must be
                // non-null whenever mVsctShowList is.
                if (i < card.mVsctList.size()) {
                    tagView.setTag(card.mVsctList.get(i));
                }
            }
            // Hide the remaining tag views that are not used
            for (int i = card.mVsctShowList.size(); i < childCount; ++i) {
                tagContainer.getChildAt(i).setVisibility(View.GONE);
            }
        }
        //增加标签系统标签
        childCount = tagContainer.getChildCount();
        // Keyword tags follow the category tags. Example: 2 category tags and 3 keywords fill
        // indices 0 to 4, and with 7 children, 5 and 6 are hidden.
        int offset = card.mVsctShowList != null ? card.mVsctShowList.size() : 0;
        if (card.mKeywords != null) {
            for (int i = 0; i < card.mKeywords.size(); ++i) {
                if (i + offset >= childCount) {
                    TextView tagView = createTagView();
                    tagContainer.addView(tagView);
                }
                TextView tagView = (TextView) tagContainer.getChildAt(i + offset);
                tagView.setText(card.mKeywords.get(i));
                tagView.setOnClickListener(tagClickListener);
                tagView.setVisibility(View.VISIBLE);
                // The "keyword" marker makes a tap search for the tag's own text.
                tagView.setTag("keyword");
            }
            // Hide the remaining tag views that are not used
            for (int i = offset + card.mKeywords.size(); i < childCount; ++i) {
                tagContainer.getChildAt(i).setVisibility(View.GONE);
            }
        }

        // The flag expands only the header bound right after it was set, because it is cleared
        // below after every bind.
        if (AppState.expandNextVideoHeader) {
            collapsed = false;
            updateCollapseButton();
            updateVideoInfoVisibility();
            updateDescriptionVisibility();
            updateTagVisibility();
        } else {
            videoInfoView.setVisibility(View.GONE);
            descriptionView.setVisibility(View.GONE);
            tagContainer.setVisibility(View.GONE);
            collapsed = true;
        }

        // Reset whether or not it was used, so later binds start collapsed.
        AppState.expandNextVideoHeader = false;
    }

    /**
     * Reused buffer for getLocationInWindow, so scroll callbacks create no new arrays.
     */
    public final int[] location = new int[2];
    public final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (scrollListener != null) {
                titleView.getLocationInWindow(location);
                // Example: title top at 900, height 60 and maxVisibleY 940 give 960 > 940, so the
                // callback receives true.
                if (location[1] + titleView.getHeight() > maxVisibleY) {
                    scrollListener.onVisibilityChanged(true);
                } else {
                    scrollListener.onVisibilityChanged(false);
                }
            }
        }
    };

    /**
     * A non-null callback adds the scroll listener, and null removes it. maxVisibleY is updated in
     * both cases.
     */
    public void bindScrollListener(CommentListAdapter.VisibilityCallback callback, int maxVisibleY) {
        this.scrollListener = callback;
        this.maxVisibleY = maxVisibleY;
        if (callback != null) {
            titleView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        } else {
            titleView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
    }

    public final View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Example: with an accepted tap at t=1000 ms, a tap at 1400 is ignored and a tap at
            // 1600 toggles.
            if (System.currentTimeMillis() - lastClickTime <= 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            collapsed = !collapsed;
            updateCollapseButton();
            if (collapsed) {// if is collapsed
                videoInfoView.setVisibility(View.GONE);
                descriptionView.setVisibility(View.GONE);
                tagContainer.setVisibility(View.GONE);
            } else {
                updateVideoInfoVisibility();
                updateDescriptionVisibility();
                updateTagVisibility();
            }
        }
    };
}
