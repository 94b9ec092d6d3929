/*
 * Adds a download button to the large-image ad holder. The constructor wires a presenter to the
 * button when the layout has one, and each ad event rebinds that presenter and adjusts the count
 * and title views. Download events are forwarded to the presenter through AdDownloadBinder.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;

public class AdDownloadViewHolder extends LargeImageViewHolder4 {
    public AdDownloadProgressButton downloadButton;
    public AdDownloadButtonPresenter downloadProgressHelper;

    public AdDownloadViewHolder(View view) {
        super(view);
        downloadButton = (AdDownloadProgressButton) view.findViewById(R.id.downloadBtn);
        // Layouts without a downloadBtn leave both fields null, and every later use checks for
        // that.
        if (downloadButton != null) {
            downloadProgressHelper = new AdDownloadButtonPresenter(downloadButton);
        }
    }

    @Override
    public void onAdEvent(AdvertisementCard card, String event) {
        super.onAdEvent(card, event);
        if (downloadProgressHelper != null) {
            downloadProgressHelper.bindAd(card, reportHelper);
        }
        // The count view is always hidden here; the title is replaced by the action description
        // only when that text is non-empty, so otherwise the existing title stays.
        if (countView != null) {
            countView.setVisibility(View.GONE);
        }
        if (title != null && !TextUtils.isEmpty(this.advertisement.actionDescription)) {
            title.setText(this.advertisement.actionDescription);
        }
    }

    @Override
    public void handleAdEvent(DownloadEvent event) {
        AdDownloadBinder.applyDownloadUpdateToCallback(this.advertisement, downloadProgressHelper, event);
    }
}
