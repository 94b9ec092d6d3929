/*
 * Binds an ad card. The constructor finds the title, image, source and call button views. The
 * button's click listener reads whichever advertisement is bound at the moment of the click.
 * onAdEvent lets the base class handle the card first, then labels the button. bindTemplate loads
 * the ad's image URL into the image view, passing 3 to the layout helper.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.UUID;

public class AdCardViewHolder extends AdBaseViewHolder2 {

    public final YdNetworkImageView imageView;
    public final TextView callButton;

    public AdCardViewHolder(View itemView) {
        super(itemView);

        title = (TextView) itemView.findViewById(R.id.title);
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.small_image);
        source = (TextView) itemView.findViewById(R.id.ad_126_source);

        callButton = (TextView) itemView.findViewById(R.id.call);
        // Clicks before an ad is bound do nothing. Button type 3 starts the call. Type 0 reports a
        // reservation with a fresh random ID, then handles the ad click. Other types only clear the
        // reports.
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advertisement != null) {
                    clearReports();
                    if (advertisement.button_type == 3) {
                        getAdHelper(advertisement).startCall(v.getContext());
                    } else if (advertisement.button_type == 0) {
                        AdReporter.reportReserve(advertisement, null, null, UUID.randomUUID().toString());
                        handleAdClick();
                    }
                }
            }
        });

    }

    @Override
    public float getSourceTextSize() {
        // Source text size is 14, passed through FontSizeManager's scaling rather than used as a
        // fixed size.
        return FontSizeManager.getScaledSize(14.0F);
    }

    @Override
    public void bindTemplate() {
        AdImageLayoutUtils.loadImage(imageView, advertisement.getImageUrl(), 3);
    }

    @Override
    public void onAdEvent(AdvertisementCard card, String pageId) {
        // This runs before the label is set, because the label below reads the advertisement field
        // rather than the card argument.
        super.onAdEvent(card, pageId);
        // TextUtils.isEmpty treats null and an empty name alike, so either one falls back to the
        // default call text.
        if (!TextUtils.isEmpty(advertisement.huodongButtonName)) {
            callButton.setText(advertisement.huodongButtonName);
        } else {
            callButton.setText(R.string.ad_call);
        }
    }
}
