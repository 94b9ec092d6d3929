/*
 * Shows an advertisement card whose images sit in a ViewPager driven by an AdBannerHelper, with a
 * download button below. bindTemplate builds a fresh helper for the current advertisement and
 * binds its images. onAdEvent resets the helper's auto-scroll, runs the base handling, rebinds the
 * button, hides the count view and restarts scrolling. Download events go to AdDownloadBinder to
 * update the button.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.AdDownloadWithIconButton;

public class AdCardViewHolder2 extends AdBaseViewHolder2 {

    public final ViewPager imagePager;
    public final AdDownloadWithIconButton downloadButton;
    public AdBannerHelper adPagerHelper;

    public AdCardViewHolder2(View itemView) {
        super(itemView);
        imagePager = (ViewPager) itemView.findViewById(R.id.ad_image_pager);
        downloadButton = (AdDownloadWithIconButton) itemView.findViewById(R.id.downloadBtn);
    }

    @Override
    public void bindTemplate() {
        initAdPager();
        adPagerHelper.bindImages(this);
    }

    @Override
    public void onAdEvent(AdvertisementCard advertisement, String eventName) {
        // The helper is assigned only by initAdPager, so it is null until that has run.
        if (adPagerHelper != null) {
            adPagerHelper.resetAutoScroll();
        }
        super.onAdEvent(advertisement, eventName);
        downloadButton.bind(advertisement, reportHelper);
        this.countView.setVisibility(View.GONE);
        adPagerHelper.startAutoScroll();
    }

    /**
     * Replaces any earlier helper, so each bind gets one tied to the advertisement field as it is
     * then.
     */
    public final void initAdPager() {
        adPagerHelper = new AdBannerHelper(itemView.getContext(), imagePager, advertisement);
    }

    @Override
    public void handleAdEvent(DownloadEvent event) {
        AdDownloadBinder.applyDownloadUpdateToButton(advertisement, downloadButton, event);
    }
}
