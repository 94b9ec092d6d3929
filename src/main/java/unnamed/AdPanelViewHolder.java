/*
 * Ad card holder whose panel image gets its bottom panel from an AdPanelProvider and is rebound
 * with the card of each ad event.
 */
package unnamed;

import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.AdDynamicPanelImageView;
import com.wellatro.news.image.YdNetworkImageView;

public class AdPanelViewHolder extends AdBaseViewHolder2 {
    public AdDynamicPanelImageView panelImage;

    public AdPanelViewHolder(View view) {
        super(view);
        this.panelImage = (AdDynamicPanelImageView) view.findViewById(R.id.panel_image);
        this.panelImage.setBottomPanelFactory(createPanelFactory());
        YdNetworkImageView smallImage = (YdNetworkImageView) this.panelImage.findViewById(R.id.small_image);
    }

    @Override // unnamed.AdBaseViewHolder2
    public void bindTemplate() {
    }

    @Override // unnamed.AdBaseViewHolder2
    public void onAdEvent(AdvertisementCard advertisementCard, String str) {
        super.onAdEvent(advertisementCard, str);
        // The base class handles the event first; then the panel image is rebound to the event's
        // card with that card's ad helper, passing null as the second argument.
        this.panelImage.bindCard(advertisementCard, null, getAdHelper(advertisementCard));
    }

    public final AdViewFactory2 createPanelFactory() {
        return new AdPanelProvider();
    }
}
