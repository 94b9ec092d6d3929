/*
 * Binds an ad card with up to three images, a call button supplied by the base holder, and an
 * optional source line.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdRatioImageView;

public class AdCardViewHolder56 extends AdCardWithCallViewHolder {

    //组图标签
    public YdRatioImageView images[] = new YdRatioImageView[3];
    //来源标签
    public TextView sourceText = null;

    public AdCardViewHolder56(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_56);
        sourceText = findView(R.id.call_source);
        images[0] = findView(R.id.news_img1);
        images[1] = findView(R.id.news_img2);
        images[2] = findView(R.id.news_img3);
    }


    @Override
    public void bindContent() {
        // Only slots with a matching URL are set, so with fewer than three URLs the remaining
        // slots keep their earlier image.
        for (int i = 0; i < 3; ++i) {
            if (i < ad.image_urls.length)
                images[i].setImageUrl(ad.image_urls[i], 1, true);
        }


        // Falls back to the default call label when the ad gives no button name.
        if (!TextUtils.isEmpty(ad.huodongButtonName)) {
            callButton.setText(ad.huodongButtonName);
        } else {
            callButton.setText(R.string.ad_call);
        }

        if (!TextUtils.isEmpty(ad.summary)) {
            sourceText.setVisibility(View.VISIBLE);
            sourceText.setText(ad.summary);
        } else {
            sourceText.setVisibility(View.GONE);
        }
    }

}
