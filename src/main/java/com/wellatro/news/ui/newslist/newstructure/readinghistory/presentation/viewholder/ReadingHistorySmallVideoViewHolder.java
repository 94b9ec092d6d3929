/*
 * Reading-history row for short videos: a thumbnail frame, a play-icon corner tag that shows the
 * duration, a title and the bottom panel. bind fills the tag first, then the title, thumbnail and
 * panel, and font changes resize the title through FontSizeManager.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import unnamed.CardClickHandler;
import unnamed.CardImageHelper;
import unnamed.FontSizeManager;
import unnamed.NumberAndTouchUtil;
import unnamed.ScreenUtil;

public class ReadingHistorySmallVideoViewHolder extends BaseReadingHistoryViewHolder implements FontSizeManager.FontSizeListener {

    public final View imageFrame;
    public final YdNetworkImageView imageView;
    public TextView durationTag;
    public final TextView titleView;
    public final ReadingHistoryBottomPanel bottomPanel;

    public ReadingHistorySmallVideoViewHolder(ViewGroup parent) {
        super(parent, R.layout.reading_history_small_video_viewholder);
        itemView.setOnClickListener(this);
        imageFrame = findView(R.id.news_image_frame);
        imageView = (YdNetworkImageView) findView(R.id.news_image);
        // Video placeholder set as the thumbnail's default image.
        imageView.setDefaultImageResId(R.drawable.list_video_empty);
        CardImageHelper.applyGridImageSize(imageView, imageView.getLayoutParams());
        durationTag = (TextView) findView(R.id.corner_text_tag);
        titleView = (TextView) findView(R.id.news_title);
        bottomPanel = (ReadingHistoryBottomPanel) findView(R.id.bottom_panel);
        FontSizeManager.addListener(this);
    }


    public final void updateTitleSize() {
        float newSize = FontSizeManager.getTextSize();
        if(Float.compare(titleView.getTextSize(), newSize) != 0) {
            titleView.setTextSize(newSize);
        }
    }

    @Override
    public void bind(Card data, CardClickHandler listener) {
        super.bind(data, listener);

        if (data instanceof VideoLiveCard) {
            // Duration text is only set for a VideoLiveCard; other cards skip this block and only
            // get the icon below.
            String timeStr = NumberAndTouchUtil.formatDuration(((VideoLiveCard) data).videoDuration);
            // A null result becomes empty text so the padding check below treats it as no
            // duration.
            if (timeStr == null) {
                timeStr = "";
            }
            durationTag.setText(timeStr);
            // With text, 2dp separates the play icon from the duration; with none, the padding is
            // 0 so the icon sits alone.
            durationTag.setCompoundDrawablePadding(TextUtils.isEmpty(timeStr) ? 0 : ScreenUtil.dpToPx(2.0F));
        }
        // The play icon is set on the left for every card, whatever its type.
        durationTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_play_new_style, 0, 0, 0);
        durationTag.setIncludeFontPadding(false);

        updateTitleSize();
        titleView.setText(data.title);

        // Hides or shows the whole image frame rather than the image view, resetting visibility on
        // each bind because holders are reused.
        if (CardImageHelper.shouldHideImage(data)) {
            imageFrame.setVisibility(View.GONE);
        } else {
            imageFrame.setVisibility(View.VISIBLE);
            CardImageHelper.bindCardImage(imageView, data, data.image, 3);
        }
        bottomPanel.bindCard(data, true);
    }

    @Override
    public void onFontSizeChange() {
        updateTitleSize();
    }
}
