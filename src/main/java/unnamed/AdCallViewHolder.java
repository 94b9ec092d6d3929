/*
 * Binds a call-to-action ad card with a large image, a source label and a call button whose label
 * and click behaviour come from the card. The constructor sends the button's clicks to this
 * holder, and onClick routes them by view ID and by the card's button_type. onAdEvent refreshes
 * the button text after the base class has handled the event.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdRatioImageView;

import java.util.UUID;

public class AdCallViewHolder extends AdBaseViewHolder2 {
    public final TextView callButton;
    public final YdRatioImageView largeImage;

    public AdCallViewHolder(View view) {
        super(view);
        noTagStyle = true;
        callButton = (TextView) view.findViewById(R.id.call);
        source = (TextView) view.findViewById(R.id.call_source);
        largeImage = (YdRatioImageView) view.findViewById(R.id.large_image);
        callButton.setOnClickListener(this);
    }

    @Override
    public float getSourceTextSize() {
        return FontSizeManager.getScaledSize(14.0F);
    }

    @Override
    public void bindTemplate() {
        AdImageLayoutUtils.loadImage(largeImage, advertisement.getImageUrl(), 1);
    }

    @Override
    public int parseFlagColor() {
        return itemView.getResources().getColor(R.color.ad_white);
    }

    @Override
    public void onAdEvent(AdvertisementCard card, String s) {
        super.onAdEvent(card, s);

        if (!TextUtils.isEmpty(advertisement.huodongButtonName)) {
            callButton.setText(advertisement.huodongButtonName);
        } else {
            callButton.setText(R.string.ad_call);
        }
    }

    @Override
    public void onClick(View view) {
        clearReports();
        if (view.getId() == R.id.call) {
            // button_type 3 starts a phone call through the ad helper. Type 0 reports a reserve
            // event with a fresh random UUID and then runs the normal ad click. With any other
            // value, a tap on the call button does nothing beyond clearReports.
            if (advertisement.button_type == 3) {
                getAdHelper(advertisement).startCall(view.getContext());
            } else if (advertisement.button_type == 0) {
                AdReporter.reportReserve(advertisement, null, null, UUID.randomUUID().toString());
                handleAdClick();
            }
        } else {
            handleAdClick();
        }
    }
}
