/*
 * Holds one image slot of an advertisement card. bind stores the listener, card and sizes, takes
 * the image URL at the given index, sizes the image view to the requested width and height, loads
 * the image, and makes the whole item view clickable. A click reports to the bound AdCardListener.
 * Then, depending on whether the ad module is ready and on the card's template or its per-image
 * URL, it resets the card type and dismisses the ad. bind must run before the first click, since
 * onClick calls the listener that bind stores.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardViewHolder6 extends BaseViewHolder2 implements View.OnClickListener{
    //region members
    public AdvertisementCard card;
    public String imageUrl;
    public int imageIndex;
    public YdNetworkImageView imageView;
    public AdCardListener adListener;
    public int imageWidth;
    public int imageHeight;
    //endregion

    //region constructor
    public AdCardViewHolder6(View itemView) {
        super(itemView);
        if (itemView == null)
            return;

        // When itemView is null the constructor returns before this point, so imageView stays null
        // and resizeImage later does nothing.
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.image_item);
    }
    //endregion

    //region APIs
    public void bind(AdCardListener adCardListener, AdvertisementCard card, int imageIndex, int imageWidth, int imageHeight) {
        adListener = adCardListener;
        adCardListener.createAdViewHolder(card);
        this.card = card;
        // image_urls must have an entry at imageIndex, or an index exception is thrown before
        // imageIndex and the sizes are stored.
        imageUrl = card.image_urls[imageIndex];
        this.imageIndex = imageIndex;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;

        if (!TextUtils.isEmpty(imageUrl)) {
            // Resizing and loading happen only for a non-empty URL; with an empty one the image
            // view is left as it was.
            resizeImage(imageView);
            imageView.setImageUrl(imageUrl, 0, true);
        }
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 广告 view 被点击后调用此方法
        adListener.onAdDisplayed();
        if (card == null)
            return;

        boolean isAdReady = AdvertisementModule.getInstance().isAdReady();
        // The first branch needs a ready ad module and template 59. The second needs a non-empty
        // multiUrls entry at imageIndex, which replaces the click URL and clears the deeplink. If
        // neither holds, only onAdDisplayed has run.
        if (isAdReady && card.getTemplate() == 59) {
            card.setType(0);
            adListener.onAdDismissed();
        } else if (!(imageIndex >= card.multiUrls.length || TextUtils.isEmpty(card.multiUrls[imageIndex]))) {
            card.setType(0);
            card.setClickUrl(card.multiUrls[imageIndex]);
            card.setDeeplinkUrl(null);
            adListener.onAdDismissed();
        }
    }
    //endregion

    //region Private Methods
    public final void resizeImage(YdNetworkImageView imageView) {
        if (imageView == null)
            return;

        // The cast requires the image view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        imageView.setLayoutParams(layoutParams);
    }
    //endregion
}
