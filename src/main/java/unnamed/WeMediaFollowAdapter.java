/*
 * Lists content cards in a RecyclerView, followed by a "more" footer row. setItems appends a
 * placeholder News to the given list, and getItemViewType maps the last position to the footer
 * (0), News to 1, VideoLiveCard to 2 and other cards to 3. createHolder inflates a layout and
 * holder for each type. onBindViewHolder fills text, image, comment count and time, then wires
 * clicks. The footer calls moreClickListener, and any other row opens NewsActivity with the card's
 * docid. Both click paths send event 2502 for card 6519.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.oppo.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.widget.YdBaseTextView;

import java.util.List;

/**
 * Search result adapter
 */

public class WeMediaFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The same list object passed to setItems, including the appended footer placeholder.
     */
    private List<ContentCard> items;
    private Context context;
    /**
     * Called when the footer row is clicked; supplied through setMoreClickListener.
     */
    private View.OnClickListener moreClickListener;

    public WeMediaFollowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setItems has been called.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // the last item is the "more" footer
        if (position == items.size() - 1) {
            return 0;
        }
        // The footer check must come first, because the placeholder is itself a News and would
        // otherwise be typed 1. For example, three cards plus the placeholder give size 4, so
        // position 3 is the footer.
        if (items.get(position) instanceof News) {
            return 1;
        } else if (items.get(position) instanceof VideoLiveCard) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // News and text rows share bindHolder; video rows are filled inline below.
        if (holder instanceof NewsViewHolder || holder instanceof TextViewHolder) {
            bindHolder(holder, position);
        } else if (holder instanceof VideoViewHolder) {
            // The video fields are filled only when the card has an image; with an empty image
            // none of them is touched.
            if (!TextUtils.isEmpty(items.get(position).image)) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                videoViewHolder.imageView.setFallbackUrl2(items.get(position).image).setCornerRadius(1).build();
                // Visibility of the duration label depends on playTimes, while the text shown is
                // the formatted videoDuration.
                if (((VideoLiveCard) items.get(position)).playTimes == 0) {
                    videoViewHolder.videoTimeView.setVisibility(View.GONE);
                } else {
                    videoViewHolder.videoTimeView.setVisibility(View.VISIBLE);
                    videoViewHolder.videoTimeView.setText(String.valueOf(NumberAndTouchUtil.formatDuration(((VideoLiveCard) items.get(position)).videoDuration)));
                }
                // The title is shown, or the summary when the title is empty.
                bindTitleOrSummary(videoViewHolder.descView, ((VideoLiveCard) items.get(position)).title, ((VideoLiveCard) items.get(position)).summary);
                // A non-zero count is shown with the suffix "评"; zero hides the view.
                if (((VideoLiveCard) items.get(position)).commentCount != 0) {
                    videoViewHolder.commentView.setVisibility(View.VISIBLE);
                    videoViewHolder.commentView.setText(((VideoLiveCard) items.get(position)).commentCount + "评");
                } else {
                    videoViewHolder.commentView.setVisibility(View.GONE);
                }
                // Video dates are formatted with a difference of 0L, while news and text rows use
                // UserDataStore's lastDiffTime.
                videoViewHolder.timeView.setText(DateUtils.getFormattedDate(((VideoLiveCard) items.get(position)).date, context, 0L));
            }
        }
        // A separate check, so the footer, which has no bound data, still gets its click handler.
        if (holder instanceof MoreViewHolder) {
            ((MoreViewHolder) holder).moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The external listener runs first, then the "click_more" statistic is sent.
                    moreClickListener.onClick(view);
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
                    builder.setCardId(6519);
                    builder.setTarget("click_more");
                    builder.send();
                }
            });
        } else {
            // The handler uses the position captured at bind time to look up the card's docid.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the article by docid, then logs the docid as the event target.
                    Intent intent = new Intent(context, NewsActivity.class);
                    intent.putExtra("docid", items.get(position).docid);
                    context.startActivity(intent);
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
                    builder.setCardId(6519);
                    builder.setTarget(items.get(position).docid);
                    builder.send();
                }
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Shows the first text, or the second when the first is empty. Callers swap the arguments to
     * choose the preference: passing summary first shows the summary unless it is empty. Emotion
     * markers are replaced at the view's text size.
     */
    private void bindTitleOrSummary(YdBaseTextView view, String title, String summary) {
        if (!TextUtils.isEmpty(title)) {
            view.setText(EmotionHelper.replaceEmotionText(title, view.getTextSize()));
        } else {
            view.setText(EmotionHelper.replaceEmotionText(summary, view.getTextSize()));
        }
    }

    /**
     * Stores the caller's list by reference and appends a placeholder News as the footer. The list
     * must be mutable, and each call adds one more placeholder to it.
     */
    public void setItems(List<ContentCard> items) {
        this.items = items;
        this.items.add(new News());
    }

    /**
     * Types 1 and 3 inflate the same layout but use different holders; a viewType outside 0 to 3
     * returns null.
     */
    private RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_search_wemedia_follow_news_item, parent, false);
            holder = new NewsViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_search_wemedia_follow_video_item, parent, false);
            holder = new VideoViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_search_wemedia_follow_news_item, parent, false);
            holder = new TextViewHolder(view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_search_wemedia_follow_last_item, parent, false);
            holder = new MoreViewHolder(view);
        }
        return holder;
    }

    private void bindHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsViewHolder) {
            // With an image, only the with-image text is shown (title first) next to the loaded
            // picture.
            if (!TextUtils.isEmpty(items.get(position).image)) {
                ((NewsViewHolder) holder).descWithoutImageView.setVisibility(View.GONE);
                ((NewsViewHolder) holder).descWithImageView.setVisibility(View.VISIBLE);
                ((NewsViewHolder) holder).imageView.setVisibility(View.VISIBLE);
                ((NewsViewHolder) holder).imageView.setFallbackUrl2(items.get(position).image).build();
                bindTitleOrSummary(((NewsViewHolder) holder).descWithImageView, items.get(position).title, ((ContentCard) items.get(position)).summary);
            } else {
                ((NewsViewHolder) holder).descWithoutImageView.setVisibility(View.VISIBLE);
                ((NewsViewHolder) holder).descWithImageView.setVisibility(View.VISIBLE);
                ((NewsViewHolder) holder).imageView.setVisibility(View.GONE);
                // Without an image, both texts are visible: the with-image view prefers the title,
                // the without-image view prefers the summary.
                bindTitleOrSummary(((NewsViewHolder) holder).descWithImageView, items.get(position).title, ((ContentCard) items.get(position)).summary);
                bindTitleOrSummary(((NewsViewHolder) holder).descWithoutImageView, ((ContentCard) items.get(position)).summary, items.get(position).title);
            }
            // The comment count follows the same rule as video rows; the time is then formatted
            // with UserDataStore's lastDiffTime.
            if (items.get(position).commentCount != 0) {
                ((NewsViewHolder) holder).commentView.setVisibility(View.VISIBLE);
                ((NewsViewHolder) holder).commentView.setText(items.get(position).commentCount + "评");
            } else {
                ((NewsViewHolder) holder).commentView.setVisibility(View.GONE);
            }
            ((NewsViewHolder) holder).timeView.setText(DateUtils.getFormattedDate(items.get(position).date, context, UserDataStore.getInstance().lastDiffTime));
        } else if (holder instanceof TextViewHolder) {
            // Text rows prefer the summary. With an image it goes into the with-image view;
            // without one, only longTextView is shown.
            if (!TextUtils.isEmpty(items.get(position).image)) {
                ((TextViewHolder) holder).descWithoutImageView.setVisibility(View.GONE);
                ((TextViewHolder) holder).descWithImageView.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).imageView.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).longTextView.setVisibility(View.GONE);
                ((TextViewHolder) holder).imageView.setFallbackUrl2(items.get(position).image).build();
                bindTitleOrSummary(((TextViewHolder) holder).descWithImageView, ((ContentCard) items.get(position)).summary, items.get(position).title);
            } else {
                ((TextViewHolder) holder).descWithoutImageView.setVisibility(View.GONE);
                ((TextViewHolder) holder).descWithImageView.setVisibility(View.GONE);
                ((TextViewHolder) holder).imageView.setVisibility(View.GONE);
                ((TextViewHolder) holder).longTextView.setVisibility(View.VISIBLE);
                bindTitleOrSummary(((TextViewHolder) holder).longTextView, ((ContentCard) items.get(position)).summary, items.get(position).title);
            }
            if (items.get(position).commentCount != 0) {
                ((TextViewHolder) holder).commentView.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).commentView.setText(items.get(position).commentCount + "评");
            } else {
                ((TextViewHolder) holder).commentView.setVisibility(View.GONE);
            }
            ((TextViewHolder) holder).timeView.setText(DateUtils.getFormattedDate(items.get(position).date, context, UserDataStore.getInstance().lastDiffTime));
        }
    }


    /**
     * rl_more is the click target wired in onBindViewHolder.
     */
    public class MoreViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout moreLayout;

        public MoreViewHolder(View itemView) {
            super(itemView);
            moreLayout = itemView.findViewById(R.id.rl_more);
        }
    }

    /**
     * Text sizes are scaled once at construction from 16, 14 and 12 through FontSizeManager; the
     * image view has no size set here.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public YdBaseTextView descWithImageView;
        public YdBaseTextView descWithoutImageView;
        public YdBaseTextView timeView;
        public YdNetworkImageView imageView;
        public YdBaseTextView commentView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            descWithImageView = itemView.findViewById(R.id.tv_desc_with_image);
            descWithImageView.setTextSize(FontSizeManager.getScaledSize(16.0F));
            descWithoutImageView = itemView.findViewById(R.id.tv_desc_without_image);
            descWithoutImageView.setTextSize(FontSizeManager.getScaledSize(14.0F));
            timeView = itemView.findViewById(R.id.tv_time);
            timeView.setTextSize(FontSizeManager.getScaledSize(12.0F));
            imageView = itemView.findViewById(R.id.iv_desc);
            commentView = itemView.findViewById(R.id.tv_comment_amount);
            commentView.setTextSize(FontSizeManager.getScaledSize(12.0F));
        }
    }

    /**
     * The same views as NewsViewHolder, plus longTextView at scaled size 16 for rows without an
     * image.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        public YdBaseTextView descWithImageView;
        public YdBaseTextView descWithoutImageView;
        public YdBaseTextView timeView;
        public YdNetworkImageView imageView;
        public YdBaseTextView commentView;
        public YdBaseTextView longTextView;

        public TextViewHolder(View itemView) {
            super(itemView);
            descWithImageView = itemView.findViewById(R.id.tv_desc_with_image);
            descWithImageView.setTextSize(FontSizeManager.getScaledSize(16.0F));
            descWithoutImageView = itemView.findViewById(R.id.tv_desc_without_image);
            descWithoutImageView.setTextSize(FontSizeManager.getScaledSize(14.0F));
            timeView = itemView.findViewById(R.id.tv_time);
            timeView.setTextSize(FontSizeManager.getScaledSize(12.0F));
            imageView = itemView.findViewById(R.id.iv_desc);
            commentView = itemView.findViewById(R.id.tv_comment_amount);
            commentView.setTextSize(FontSizeManager.getScaledSize(12.0F));
            longTextView = itemView.findViewById(R.id.tv_long_text);
            longTextView.setTextSize(FontSizeManager.getScaledSize(16.0F));
        }
    }

    /**
     * Only the duration label is scaled (size 9); the other views keep their layout sizes.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public YdBaseTextView descView;
        public YdBaseTextView timeView;
        public YdNetworkImageView imageView;
        public YdBaseTextView videoTimeView;
        public YdBaseTextView commentView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.tv_desc);
            timeView = itemView.findViewById(R.id.tv_time);
            imageView = itemView.findViewById(R.id.iv_desc);
            videoTimeView = itemView.findViewById(R.id.tv_video_time);
            videoTimeView.setTextSize(FontSizeManager.getScaledSize(9.0F));
            commentView = itemView.findViewById(R.id.tv_comment_amount);
        }
    }

    /**
     * Must be set before the footer is clicked, since the footer handler calls it without a check.
     */
    public void setMoreClickListener(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }
}
