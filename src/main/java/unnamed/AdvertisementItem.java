/*
 * Gallery entry built from an ad card. The card's image URL and title go to the GalleryItem
 * constructor, and the ad's source is read once, at construction.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

public class AdvertisementItem extends GalleryItem {

    public AdvertisementCard advertisement;
    public String source;

    public AdvertisementItem(AdvertisementCard advertisement) {
        super(advertisement.getImageUrl(), advertisement.title);
        this.advertisement = advertisement;
        this.source = advertisement.getSource();

    }

    public AdvertisementCard getAdvertisement() {
        return advertisement;
    }

}
