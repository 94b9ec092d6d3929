/*
 * Binds a call-to-action ad card: a large image, a call button label and an optional summary line.
 * bindContent does not call the parent version. It sets only these three things from the ad.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdRatioImageView;

public class AdCardViewHolder46 extends AdCardWithCallViewHolder {

    public TextView callSourceView;
    public YdRatioImageView largeImage;

    public AdCardViewHolder46(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_46);

        callSourceView = (TextView) findView(R.id.call_source);
        largeImage = (YdRatioImageView) findView(R.id.large_image);
    }

    @Override
    public void bindContent() {
        // Loads the image straight from the view with 1 and true as arguments. It does not use the
        // shared loadImage helper.
        largeImage.setImageUrl(ad.getImageUrl(), 1, true);

        // The button uses the ad's own label when one is given, and falls back to the default call
        // string resource otherwise.
        if (!TextUtils.isEmpty(ad.huodongButtonName)) {
            callButton.setText(ad.huodongButtonName);
        } else {
            callButton.setText(R.string.ad_call);
        }

        // The summary is shown under the call source view, which is hidden when the summary is
        // empty.
        if (!TextUtils.isEmpty(ad.summary)) {
            callSourceView.setVisibility(View.VISIBLE);
            callSourceView.setText(ad.summary);
        } else {
            callSourceView.setVisibility(View.GONE);
        }
    }
}
