/*
 * A talk-style function card holder on FunctionBaseViewHolder that uses the card_function_talk
 * layout. It adds no extra views and binds nothing extra. It shows the image only when the card
 * has one, and it leaves the title color untouched.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;

public class FunctionTalkViewHolder extends FunctionBaseViewHolder {

    public FunctionTalkViewHolder(ViewGroup parent) {
        super(parent,R.layout.card_function_talk);
    }

    @Override
    public void initExtraViews() {

    }

    /**
     * An empty or null image hides the view; otherwise the image loads with type 0, and the flag
     * is true only for URLs starting with "http:".
     */
    @Override
    public void bindImage() {
        if (!TextUtils.isEmpty(cardData.image)) {
            imageView.setVisibility(View.VISIBLE);
            if (cardData.image.startsWith("http:")) {
                imageView.setImageUrl(cardData.image, 0, true);
            } else {
                imageView.setImageUrl(cardData.image, 0, false);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void applyTitleColor(TextView tv, boolean showReadState) {
        //do nothing
    }

    @Override
    public void bindExtraViews() {

    }
}
