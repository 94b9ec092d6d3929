/*
 * Binds a download-style ad card to a row that shows a small icon image and a download button with
 * an icon. Each ad event goes to the base class first, then binds the button to the card with the
 * inherited report helper and hides the count view. Later download events are passed on to update
 * the button's state.
 */
package unnamed;

import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.AdDownloadWithIconButton;
import com.wellatro.news.image.YdNetworkImageView;

public class AdDownloadViewHolder4 extends AdBaseViewHolder2 {
  public final AdDownloadWithIconButton downloadButton;
  public final YdNetworkImageView iconImage;

  public AdDownloadViewHolder4(View rootView) {
    super(rootView);
    downloadButton = (AdDownloadWithIconButton) rootView.findViewById(R.id.downloadBtn);
    iconImage = (YdNetworkImageView) rootView.findViewById(R.id.small_image);
  }

  @Override
  public void bindTemplate() {
    // The icon image is loaded from the ad's image URL, with 3 passed through as the layout
    // option.
    AdImageLayoutUtils.loadImage(iconImage, advertisement.getImageUrl(), 3);
  }

  @Override
  public void onAdEvent(AdvertisementCard advertisementCard, String impType) {
    super.onAdEvent(advertisementCard, impType);
    downloadButton.bind(advertisementCard, reportHelper);
    // The count view is hidden on every ad event, whatever the base class showed.
    countView.setVisibility(View.GONE);
  }

  @Override
  public void handleAdEvent(final DownloadEvent downloadEvent) {
    // This only redraws the button for the given download state; it does not rebind it.
    AdDownloadBinder.applyDownloadUpdateToButton(advertisement, downloadButton, downloadEvent);
  }
}
