/*
 * Draws a video card as a big picture with its title and duration in card_profile_big_pic_video,
 * the layout also used by the live-video holder. The constructor finds the views. bindExtras fills
 * them from the inherited item. onContentClick defers to the base click handling and then logs a
 * statistics event.
 */
package com.wellatro.news.profile.viewholder.sticky;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.VideoCard;

import unnamed.CardPresenter7;
import unnamed.ImageEnhanceUtil;
import unnamed.NumberAndTouchUtil;
import unnamed.StatisticsEvent;

public class ProfileBigPicVideoViewHolder extends NewsBaseViewHolder<VideoCard, CardPresenter7<VideoCard>> {

    public final TextView titleView;
    public final YdNetworkImageView imageView;
    public final TextView durationView;

    public ProfileBigPicVideoViewHolder(ViewGroup container) {
        super(container, R.layout.card_profile_big_pic_video, CardPresenter7.create());
        titleView = (TextView) findView(R.id.card_profile_big_pic_video_title_text_view);
        imageView = (YdNetworkImageView) findView(R.id.card_profile_big_pic_video_image_view);
        imageView.setStrokeColor(0);
        durationView = (TextView) findView(R.id.card_profile_big_pic_video_duration_text_view);
    }

    @Override
    public void bindExtras() {

        // When the card has an image, it is requested at 960 by 540 with ImageEnhanceUtil's
        // parameter appended. Otherwise the view is reset with an empty URL, which clears any
        // picture left by an earlier card.
        if (!TextUtils.isEmpty(item.image)) {
            imageView.setCustomizedImageSize(960, 540);
            imageView.setImageUrl(ImageEnhanceUtil.appendEnhanceParam(item.image), 5, false);
        } else {
            imageView.setImageUrl("", 0, false);
        }
        titleView.setText(item.title);
        // NumberAndTouchUtil formats the raw videoDuration for the duration label.
        durationView.setText(NumberAndTouchUtil.formatDuration(item.videoDuration));

    }

    @Override
    public void onContentClick() {
        // After the base click handling, event 2502 is sent with card type 725. This is the same
        // card type the live holder sends, so the event alone does not tell the two apart.
        super.onContentClick();
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
        eventBuilder.setCardType(725);
        eventBuilder.setChannelFromId(item.channelFromId);
        eventBuilder.setChannelId(item.channelId);
        eventBuilder.send();
    }
}
