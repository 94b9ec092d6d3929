/*
 * An ad card view holder that shows up to three images and a call button. The constructor binds
 * the button, the source label and the three image slots. bindTemplate fills the images from the
 * advertisement's URL list. onAdEvent sets the button label after the base handling. onClick sends
 * clicks on the call button down one of two paths chosen by button_type, and sends every other
 * click to the general ad click handler.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdRatioImageView;

import java.util.UUID;

public class CallAdViewHolder extends AdBaseViewHolder2 {
    public final TextView callButton;
    public final YdRatioImageView[] newsImages = new YdRatioImageView[3];

    public CallAdViewHolder(View itemView) {
        super(itemView);
        // The holder itself is the button's click listener, so a tap on the call button reaches
        // onClick below with the call id.
        noTagStyle = true;
        callButton = (TextView) itemView.findViewById(R.id.call);
        source = (TextView) itemView.findViewById(R.id.call_source);
        newsImages[0] = (YdRatioImageView) itemView.findViewById(R.id.news_img1);
        newsImages[1] = (YdRatioImageView) itemView.findViewById(R.id.news_img2);
        newsImages[2] = (YdRatioImageView) itemView.findViewById(R.id.news_img3);

        callButton.setOnClickListener(this);
    }

    @Override
    public float getSourceTextSize() {
        // The base size of 14 is passed through FontSizeManager, so the source text follows the
        // user's font scale.
        return FontSizeManager.scaleFontSize(14.0f);
    }

    @Override
    public int parseFlagColor() {
        return itemView.getResources().getColor(R.color.ad_white);
    }

    @Override
    public void bindTemplate() {
        for (int i = 0; i < 3; i++) {
            // Slots past the end of image_urls are left as they are; for example, two URLs fill
            // slots 0 and 1 and leave slot 2 untouched.
            if (i < advertisement.image_urls.length) {
                AdImageLayoutUtils.loadImage(newsImages[i], advertisement.image_urls[i], 3);
            }
        }
    }

    @Override
    public void onAdEvent(AdvertisementCard ad, String event) {
        super.onAdEvent(ad, event);
        // A non-empty huodongButtonName overrides the label; null or empty falls back to the
        // ad_call string.
        if (!TextUtils.isEmpty(advertisement.huodongButtonName)) {
            callButton.setText(advertisement.huodongButtonName);
        } else {
            callButton.setText(R.string.ad_call);
        }
    }

    @Override
    public void onClick(View v) {
        // Pending reports are cleared before either branch runs, so every click path starts from a
        // clean report state.
        clearReports();
        if (v.getId() == R.id.call) {
            // Type 3 hands the action to the ad helper. Type 0 first reports a reserve event under
            // a fresh random UUID and then runs the normal click handling. Any other type on the
            // call button does nothing further.
            if (advertisement.button_type == 3) {
                getAdHelper(advertisement).performAction(v.getContext());
            } else if (advertisement.button_type == 0) {
                AdReporter.reportReserve(advertisement, null, null, UUID.randomUUID().toString());
                handleAdClick();
            }
        } else {
            handleAdClick();
        }
    }
}
