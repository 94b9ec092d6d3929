/*
 * An AdCardViewHolder7 card with a subtitle panel, no download-with-icon button, and video play
 * turned off. bindContent runs the parent binding first and then sets the subtitle panel for a
 * non-null ad. onAttach and onDetach only delegate to the parent.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;

public class AdCardViewHolder475 extends AdCardViewHolder7 {

    public TextView subTitleView;
    public View subTitlePanel;

    public AdCardViewHolder475(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_475);
    }

    public AdCardViewHolder475(ViewGroup parent, int resId) {
        super(parent, resId);
        subTitlePanel = findView(R.id.sub_title_panel);
        subTitleView = (TextView) findView(R.id.subtitle);
        // Hidden once, in the constructor. Binding never shows it again.
        findView(R.id.downloadBtnWithIcon).setVisibility(View.GONE);
    }

    @Override
    public void bindContent() {
        super.bindContent();
        // With a null ad, the subtitle panel keeps whatever state the previous binding left.
        if (ad != null) {
            if (!TextUtils.isEmpty(ad.subTitle)) {
                subTitlePanel.setVisibility(View.VISIBLE);
                subTitleView.setText(ad.subTitle);
            } else {
                subTitlePanel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean canPlayVideo() {
        // Always reports that this card cannot play video, whatever the ad contains.
        return false;
    }
}
