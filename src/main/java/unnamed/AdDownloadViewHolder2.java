/*
 * View holder for an ad with a download button and a small image. The constructor looks up both
 * views. bindTemplate loads the ad image into the small image. onAdEvent hands the ad and its
 * report helper to the button presenter, and handleAdEvent sends download updates to that same
 * presenter.
 */
package unnamed;

import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.image.YdNetworkImageView;

public class AdDownloadViewHolder2 extends AdBaseViewHolder2 {
    public AdDownloadButtonPresenter downloadPresenter;
    public final AdDownloadProgressButton downloadButton;
    public final YdNetworkImageView smallImage;

    public AdDownloadViewHolder2(View itemView) {
        super(itemView);
        downloadButton = itemView.findViewById(R.id.downloadBtn);
        smallImage = itemView.findViewById(R.id.small_image);
        // The presenter is created only when the layout contains a downloadBtn view; onAdEvent
        // checks for this before binding.
        if (downloadButton != null) {
            downloadPresenter = new AdDownloadButtonPresenter(downloadButton);
        }
    }

    @Override
    public void bindTemplate() {
        AdImageLayoutUtils.loadImage(smallImage, advertisement.getImageUrl(), 3);
    }

    @Override
    public void onAdEvent(AdvertisementCard advertisement, String position) {
        super.onAdEvent(advertisement, position);

        if (downloadPresenter != null) {
            downloadPresenter.bindAd(advertisement, this.reportHelper);
        }
    }

    @Override
    public void handleAdEvent(DownloadEvent event) {
        // Handle download event
        AdDownloadBinder.applyDownloadUpdateToCallback(advertisement, downloadPresenter, event);
    }
}
