/*
 * View holder for a vine-style ad card. It looks up the video, cover and large-image views once in
 * the constructor, binds ad data into them, and handles taps on the video view itself. A tap there
 * reports the click, one way for third-party ads and another for the app's own ads, then opens the
 * /m/vine route with the ad card; taps on any other view go to AdCardViewHolder.
 */
package unnamed;

import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.ad.ui.feed.AdFlowVineCoverView;
import com.wellatro.ad.ui.feed.AdFlowVineVideoView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;

import java.util.HashMap;
import java.util.UUID;

public class VineAdViewHolder extends AdCardViewHolder {
    public final YdRatioImageView largeImage;
    public final AdFlowVineCoverView coverView;
    public final AdFlowVineVideoView videoView;

    public VineAdViewHolder(View view) {
        super(view);
        this.videoView = (AdFlowVineVideoView) view.findViewById(R.id.video_view);
        this.coverView = (AdFlowVineCoverView) view.findViewById(R.id.cover_view);
        // The large image is looked up inside the video view, not the whole item view, so the
        // layout has to nest it there.
        this.largeImage = (YdRatioImageView) this.videoView.findViewById(R.id.large_image);
        this.videoView.setOnClickListener(this);
    }

    @Override
    public void bindTemplate() {
        this.largeImage.withImageUrl(this.advertisement.getImageUrl()).withCustomSize(true).withImageSize(4).build();
    }

    @Override
    public void onAdEvent(AdvertisementCard advertisementCard, String str) {
        // The superclass handles the event first, then the video view and the cover view are both
        // bound to the same card.
        super.onAdEvent(advertisementCard, str);
        this.videoView.bindCard(advertisementCard);
        this.coverView.bind(advertisementCard);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.video_view) {
            if (ThirdAdData.isThirdAd(this.advertisement)) {
                AdViewFactory.createAdView(this.itemView.getContext(), this.advertisement, buildClickInfo()).cancel(); // cancel() performs and reports the third-party click
            } else {
                // Each own-ad click report carries a new random UUID string.
                AdReporter.reportClickWithExtras(this.advertisement, true, UUID.randomUUID().toString(), (HashMap) null);
            }
            RouterHelper.RouteRequest build = RouterHelper.getInstance().build("/m/vine");
            build.withInt("vine_type", 8);
            build.withSerializable("ad_card", this.advertisement);
            // advertisement is cast to Card to read its channelFromId and id.
            build.withString("vine_from_id", ((Card) this.advertisement).channelFromId);
            build.withString("vine_play_card_id", ((Card) this.advertisement).id);
            build.navigate(view.getContext());
            return;
        }
        super.onClick(view);
    }
}
