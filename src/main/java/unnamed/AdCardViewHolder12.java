/*
 * Binds an app-download ad card with an icon, a title, a summary and a progress download button.
 * The constructor looks up the views, makes the holder its own item click listener, hides the
 * toggle button and wraps the download button in an AdDownloadButtonPresenter. onAdEvent fills the
 * text and binds that presenter to the ad, and handleAdEvent passes later download updates to the
 * same presenter.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardViewHolder12 extends AdBaseViewHolder2 {
    public final TextView title5;
    public final TextView summary;
    public final YdNetworkImageView icon;
    public final AdDownloadButtonPresenter downloadHelper;
    public final AdDownloadProgressButton downloadButton;

    public AdCardViewHolder12(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        icon = (YdNetworkImageView)itemView.findViewById(R.id.imgIcon);
        title5 = ((TextView) itemView.findViewById(R.id.name));
        summary = ((TextView) itemView.findViewById(R.id.summary));
        downloadButton = (AdDownloadProgressButton) itemView.findViewById(R.id.downloadBtn);
        downloadHelper = new AdDownloadButtonPresenter(downloadButton);
        itemView.findViewById(R.id.btnToggle).setVisibility(View.GONE);
    }

    @Override
    public void bindTemplate() {
        // Loads the ad's image URL into the icon view through AdImageLayoutUtils.
        AdImageLayoutUtils.loadImage(icon, advertisement.getImageUrl(), 3);
    }

    @Override
    public void onAdEvent(AdvertisementCard advertisement, String facebookUrl) {
        super.onAdEvent(advertisement, facebookUrl);
        // An empty title leaves the previous text in place, so a reused holder can still show the
        // last ad's title.
        if (!TextUtils.isEmpty(this.advertisement.title)) {
            title5.setText(this.advertisement.title);
        }
        // Visibility is set in both branches, so a recycled holder never keeps the summary state
        // of an earlier ad.
        if (TextUtils.isEmpty(this.advertisement.summary)) {
            summary.setVisibility(View.GONE);
        }else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(this.advertisement.summary);
        }
        // update download btn
        if (null != downloadHelper) {
            downloadHelper.bindAd(this.advertisement, reportHelper);
        }
    }

    @Override
    public void handleAdEvent(DownloadEvent event) {
        AdDownloadBinder.applyDownloadUpdateToCallback(advertisement, downloadHelper, event);
    }

}
