/*
 * Shows an audio card and, when the card has ad info that is valid at the current time, an ad
 * strip with a slogan and an image. Each bind that shows the strip may report an exposure event,
 * throttled by a timestamp kept per holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AudioCardAction;
import unnamed.CardImageHelper;
import unnamed.DateUtils;
import unnamed.StatisticsEvent;

public class AudioCardViewHolder extends AudioBaseViewHolder<AudioCard, AudioCardAction> {

    public final YdLinearLayout adLayout;
    public final YdTextView adSlogan;
    public final YdNetworkImageView adImage;

    /**
     * Milliseconds of the last reported exposure. It starts at 0, so the first visible bind always
     * reports. It stays with the holder when the holder is rebound to another card.
     */
    public long lastExposureTime;

    public AudioCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.audio_card_ns, AudioCardAction.create());

        adLayout = (YdLinearLayout) findView(R.id.audio_ad);
        adSlogan = (YdTextView) findView(R.id.audio_ad_slogan);
        adImage = (YdNetworkImageView) findView(R.id.audio_ad_img);

        if (adImage != null) {
            adImage.setStrokeColor(0);
        }
        // A tap on the image goes straight to actionHelper.onClick, not through this holder's
        // onClick, so it skips the read marking and the panel recycle.
        singleImageView.getNewsImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHelper.onClick(item);
            }
        });
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        // The strip is hidden when there is no ad info or when timeInvalid rejects the converted
        // current time.
        if (item.mAdInfo == null || item.mAdInfo.timeInvalid(DateUtils.convertTime(System.currentTimeMillis()))) {
            adLayout.setVisibility(View.GONE);
        } else {
            adLayout.setVisibility(View.VISIBLE);
            adSlogan.setText(item.mAdInfo.adsContent);
            CardImageHelper.bindCardImage(adImage, item, item.mAdInfo.adsPic, 0);
            long currentTimeMillis = System.currentTimeMillis();
            // report the ad exposure at most once every two seconds
            if (currentTimeMillis - lastExposureTime > 2000L) {
                StatisticsEvent.Builder builder = new StatisticsEvent.Builder(2501);
                builder.setPage(17);
                builder.setCardType(1055);
                builder.setSourceName("NewsList");
                builder.send();
                // Updated only when an event is sent. After a report at 10000 ms, binds at 11000
                // and 12000 are skipped, and one at 12001 reports and becomes the new mark.
                lastExposureTime = currentTimeMillis;
            }
        }
    }

}
