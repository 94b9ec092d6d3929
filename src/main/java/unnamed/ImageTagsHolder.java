/*
 * Groups an ad card's image tags with the width and height of the image they belong to, as plain
 * public fields.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

import java.util.List;

public class ImageTagsHolder {
    public List<AdvertisementCard.ImageTagEntity> tags;
    public int imageWidth;
    public int imageHeight;

    public ImageTagsHolder(List<AdvertisementCard.ImageTagEntity> tags, int imageWidth, int imageHeight) {
        this.tags = tags;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }
}
