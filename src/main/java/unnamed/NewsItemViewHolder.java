/*
 * Binds one related-news row and handles taps on it. The constructor looks up the child views once
 * and sets flag visibility by audio mode. bindData stores the card in contentCard or audioCard,
 * then fills title, source, image, comment count, play count and tag through formatTitle,
 * isIqiyiVideo and updateTagView. The click listener reads the fields bindData set, so a tap
 * before any bind returns without acting. Otherwise it switches or opens the video and logs the
 * click.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdImageView;

import java.util.regex.Pattern;

/**
 * View holder for a news item.
 */
public class NewsItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Matches a leading run of optional brackets (ASCII or full-width) or spaces, the word 图集,
     * then a closing bracket or separators. Every part is optional, so it also matches the empty
     * string at the start and formatTitle prepends even when no prefix exists: 图集：美景 and 美景 both
     * become 图集 | 美景.
     */
    public static final Pattern titlePrefixPattern = Pattern.compile("^(([\\(（\\[【\\{]|(\\s*))图集([\\)）\\]】\\}]|((\\s*)([\\|：:\\-——]*)(\\s*))*))*");
    public final TextView titleView, sourceView, commentCountView, playTimeView;
    public final TextView nextLabelView;
    public final YdImageView eyeIconView;
    public final YdNetworkImageView imageView;
    public TextView tagView;

    /**
     * Set by bindData only outside audio mode; the click listener needs it with a non-empty id.
     */
    public ContentCard contentCard;
    public CommentViewItem<?> dataWrapper;
    public OnItemClickCallback clickCallback;
    public String docId;
    public final int pageIndex;
    public boolean audioMode;
    /**
     * Set only in audio mode when the bound card is an AudioCard; a tap then just shows a toast.
     */
    public AudioCard audioCard;

    /**
     * Checks run in order, and each one ends the click before anything is reported: no context;
     * audio mode (toast when an audio id is present, then stop); no content id; or a host that is
     * not NewsActivity.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = NewsItemViewHolder.this.itemView.getContext();
            if (context == null)
                return;
            if (audioMode) {
                //audio mode
                if (audioCard != null && !TextUtils.isEmpty(audioCard.id)) {
                    ToastUtil.showToast("音频已经下线", false);
                }
                return;
            }

            if (contentCard == null || TextUtils.isEmpty(contentCard.id)) {
                return;
            }

            if (!(context instanceof NewsActivity)) {
                return;
            }

            CardClickReporter.getInstance().reportClick("NewsContentView", dataWrapper);

            // A live video is switched inside the current NewsActivity after notifying
            // clickCallback. Other cards open a new NewsActivity carrying the card, and gallery
            // cards also get the PictureGallery page type.
            if (contentCard instanceof VideoLiveCard) {
                if (clickCallback != null)
                    clickCallback.onClick();
                NewsActivity act = (NewsActivity) context;
                act.loadRecommendedVideo(contentCard, null, "manual_switch");
            } else {
                Intent intent = new Intent(context, NewsActivity.class);
                intent.putExtra("newsData", contentCard);
                intent.putExtra("video_live", contentCard instanceof VideoLiveCard);

                intent.putExtra("source_type", 7);
                if (contentCard instanceof PictureGalleryCard) {
                    intent.putExtra("pageType", Card.PageType.PictureGallery);
                    intent.putExtra("displayType", 41);
                }

                context.startActivity(intent);
            }

            // logging
            ContentValues logValues;
            int pid;

            // Logging runs after both branches on a fresh Card copied from contentCard; the page
            // id falls back to 0 when the context is not a PageEnumProvider.
            Card card = new Card();
            card.copyContent(contentCard, true);

            pid = (context instanceof PageEnumProvider) ? ((PageEnumProvider) context).getPageEnumId() : 0;

            logValues = new ContentValues();
            logValues.put("srcDocId", docId);
            LogReporter.logCardDetailEvent(pid, card, pageIndex, null, logValues,
                    122, AppConfig.getInstance().page, AppConfig.getInstance().referPage);

            AnalyticsReporter.reportDocClick(context, "allCommendVideos");
        }
    };

    /**
     * pid is stored as pageIndex and sent with each click log. Outside audio mode the audio tag is
     * INVISIBLE rather than GONE, so it keeps its space; the hot flag and toggle button are hidden
     * whenever they are present.
     */
    public NewsItemViewHolder(View itemView, boolean AudioMode, int pid) {
        super(itemView);
        nextLabelView = itemView.findViewById(R.id.tvNextLabel);

        audioMode = AudioMode;

        titleView = itemView.findViewById(R.id.news_title);
        sourceView = itemView.findViewById(R.id.news_source);
        commentCountView = itemView.findViewById(R.id.txtCommentCount);
        playTimeView = itemView.findViewById(R.id.txtPlayTime);
        eyeIconView = itemView.findViewById(R.id.eye_news_recommed);
        imageView = itemView.findViewById(R.id.news_image);

        itemView.findViewById(R.id.video_image_container);

        // register listeners
        itemView.setOnClickListener(itemClickListener);

        View hotFlag = itemView.findViewById(R.id.hotFlag);
        if (hotFlag != null) {
            hotFlag.setVisibility(View.GONE);
        }

        View audioFlag = itemView.findViewById(R.id.audio_tag);
        if (audioFlag != null) {
            audioFlag.setVisibility(audioMode ? View.VISIBLE : View.INVISIBLE);
        }
        View btnToggle = itemView.findViewById(R.id.btnToggle);
        if (btnToggle != null) {
            btnToggle.setVisibility(View.INVISIBLE);
        }

        pageIndex = pid;
    }

    /**
     * Returns before changing any field when activity or the card is null, so a recycled holder
     * keeps its previous binding. In audio mode, a card that is not an AudioCard updates neither
     * audioCard nor contentCard, so the click state still refers to the earlier card.
     */
    public void bindData(Activity activity, CommentViewItem<?> dataWrapper, String docId) {
        ContentCard data = (ContentCard) dataWrapper.data;
        if (activity == null || data == null) {
            return;
        }

        this.dataWrapper = dataWrapper;
        if (audioMode && data instanceof AudioCard) {
            this.audioCard = (AudioCard) data;
        } else if (!audioMode) {
            contentCard = data;
            if (data instanceof VideoLiveCard) {
            } else if (data instanceof PictureGalleryCard) {
            }
        }

        this.docId = docId;

        titleView.setText(formatTitle(data));
        titleView.setTextSize(FontSizeManager.scaleFontSize(17));
        sourceView.setText(data.source);

        imageView.setImageUrl(data.image, 3, false);

        // A count of 0 or less hides the view; 12 shows as 12评.
        if (data.commentCount <= 0) {
            commentCountView.setVisibility(View.GONE);
        } else {
            commentCountView.setText(data.commentCount + "评");
            commentCountView.setVisibility(View.VISIBLE);
        }
        if (data instanceof VideoLiveCard) {
            VideoLiveCard videoCard = (VideoLiveCard) data;
            // The suffixed string only decides whether the count and eye icon show; the text shown
            // comes from TextStyleUtils.formatCount.
            String times = NumberAndTouchUtil.formatCountWithSuffix(videoCard.playTimes, '万');
            if (TextUtils.isEmpty(times)) {
                playTimeView.setVisibility(View.GONE);
                eyeIconView.setVisibility(View.GONE);
            } else {
                playTimeView.setVisibility(View.VISIBLE);
                eyeIconView.setVisibility(View.VISIBLE);
                playTimeView.setText(TextStyleUtils.formatCount(videoCard.playTimes));
            }
        } else if (isIqiyiVideo(data)) {
            VideoCard videoCard = (VideoCard) data;
            String times = NumberAndTouchUtil.formatCountWithSuffix(videoCard.playTimes, '万');
            if (TextUtils.isEmpty(times)) {
                playTimeView.setVisibility(View.GONE);
                eyeIconView.setVisibility(View.GONE);
            } else {
                playTimeView.setVisibility(View.VISIBLE);
                eyeIconView.setVisibility(View.VISIBLE);
                playTimeView.setText(TextStyleUtils.formatCount(videoCard.playTimes));
            }
        } else {
            playTimeView.setVisibility(View.GONE);
            eyeIconView.setVisibility(View.GONE);
        }

        // Gives the image a 16:10 shape: a width of 320 yields 320 * 10 / 16 = 200 with integer
        // division. This expects params.width to hold a pixel size rather than a MATCH_PARENT or
        // WRAP_CONTENT constant.
        if (data instanceof VideoLiveCard) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            int width = params.width;
            int height = width * 10 / 16;
            params.height = height;
            imageView.setLayoutParams(params);
        }

        updateTagView(data);
    }

    public void setNextLabelVisible(boolean visible) {
        nextLabelView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * tagView show can like to picture count, video duration
     */
    public final void updateTagView(Card data) {
        // Looks up news_tag again on every call and does nothing if the layout lacks it. Live and
        // iqiyi videos show their formatted duration, and galleries show their picture count: 5
        // items give 5张, while a null array counts as 0 and hides the tag. Any other card hides it
        // too.
        tagView = itemView.findViewById(R.id.news_tag);
        if (tagView == null) {
            return;
        }

        if (data instanceof VideoLiveCard) {
            VideoLiveCard videoLiveCard = (VideoLiveCard) data;
            String period = NumberAndTouchUtil.formatDuration(videoLiveCard.videoDuration);
            if (TextUtils.isEmpty(period)) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setText(period);
                tagView.setVisibility(View.VISIBLE);
            }
        } else if (data instanceof PictureGalleryCard) {
            PictureGalleryCard video = (PictureGalleryCard) data;
            int pictureCount = video.gallery_items == null ? 0 : video.gallery_items.length;
            if (pictureCount == 0) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setText(String.valueOf(pictureCount) + "张");
                tagView.setVisibility(View.VISIBLE);
            }
        } else if (isIqiyiVideo(data)) {
            VideoCard videoLiveCard = (VideoCard) data;
            String period = NumberAndTouchUtil.formatDuration(videoLiveCard.videoDuration);
            if (TextUtils.isEmpty(period)) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setText(period);
                tagView.setVisibility(View.VISIBLE);
            }
        } else {
            tagView.setVisibility(View.GONE);
        }
    }


    /**
     * Only PictureGalleryCard titles are rewritten with titlePrefixPattern; for any other card
     * data.title is returned as is, null included.
     */
    public final String formatTitle(Card data) {
        String title = data.title;
        String formatTitle = null;
        if (data instanceof PictureGalleryCard) {
            formatTitle = "图集 | ";
        }
        if (formatTitle != null) {
            title = titlePrefixPattern.matcher(data.title).replaceAll(formatTitle);
        }

        return title;
    }

    /**
     * True only for a VideoCard whose from field is iqiyi_video; TextUtils.equals also handles a
     * null value.
     */
    public final boolean isIqiyiVideo(Card data) {
        return data instanceof VideoCard && TextUtils.equals("iqiyi_video", ((VideoCard) data).from);
    }

    /**
     * Called by the click listener only for VideoLiveCard taps, before the recommended video
     * loads.
     */
    public interface OnItemClickCallback {
        void onClick();
    }
}
