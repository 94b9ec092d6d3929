/*
 * Binds an advertisement card that shows three images and a download button. The constructor looks
 * up the button and the three image slots, and it creates a download presenter only if the layout
 * has that button. bindTemplate fills as many slots as there are image URLs. onAdEvent runs the
 * base handling first and then rebinds the presenter to the card. Download events go to
 * AdDownloadBinder together with the current advertisement and presenter.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.image.YdNetworkImageView;

public class AdDownloadViewHolder3 extends AdBaseViewHolder2 {

    public final AdDownloadProgressButton downloadButton;
    public AdDownloadButtonPresenter downloadPresenter;
    public final YdNetworkImageView[] imageViews;

    public AdDownloadViewHolder3(View itemView) {
        super(itemView);
        downloadButton = (AdDownloadProgressButton) itemView.findViewById(R.id.downloadBtn);
        imageViews = new YdNetworkImageView[3];
        imageViews[0] = (YdNetworkImageView) itemView.findViewById(R.id.news_img1);
        imageViews[1] = (YdNetworkImageView) itemView.findViewById(R.id.news_img2);
        imageViews[2] = (YdNetworkImageView) itemView.findViewById(R.id.news_img3);
        // Layouts without downloadBtn leave downloadPresenter null, which is why onAdEvent checks
        // it before use.
        if (downloadButton != null) {
            downloadPresenter = new AdDownloadButtonPresenter(downloadButton);
        }

    }

    @Override
    public void bindTemplate() {
        if (advertisement.image_urls == null) {
            return;
        }
        for (int i = 0; i < imageViews.length; i++) {
            // Stops at whichever is shorter, the three slots or the URL array: with two URLs,
            // slots 0 and 1 load and slot 2 keeps what it showed before.
            if (i >= advertisement.image_urls.length) {
                return;
            }
            // Null or empty entries are skipped and leave that slot unchanged, while the later
            // slots still load.
            if (!TextUtils.isEmpty(advertisement.image_urls[i])) {
                AdImageLayoutUtils.loadImage(imageViews[i], advertisement.image_urls[i], 3);
            }
        }
    }

    @Override
    public void onAdEvent(AdvertisementCard card, String eventName) {
        super.onAdEvent(card, eventName);
        if (downloadPresenter != null) {
            downloadPresenter.bindAd(card, reportHelper);
        }
    }

    @Override
    public void handleAdEvent(DownloadEvent event) {
        AdDownloadBinder.applyDownloadUpdateToCallback(advertisement, downloadPresenter, event);
    }
}
