/*
 * An AdCardViewHolder21 card with a subtitle line. The constructor points iconButton at this
 * layout's download-with-icon button, and bindContent sets the subtitle after the parent binding.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.widget.AdDownloadWithIconButton;

public class AdCardViewHolder476 extends AdCardViewHolder21 {

    public TextView subTitleView;


    public AdCardViewHolder476(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_476);
    }

    public AdCardViewHolder476(ViewGroup parent, int resId) {
        super(parent, resId);
        subTitleView = (TextView) findView(R.id.subtitle);
        // Overwrites the inherited iconButton with this layout's button, so later use of
        // iconButton refers to it.
        iconButton = (AdDownloadWithIconButton) findView(R.id.downloadBtnWithIcon);
    }

    @Override
    public void bindContent() {
        super.bindContent();
        // Sets the text directly, even when the subtitle is empty. Nothing is hidden.
        subTitleView.setText(ad.subTitle);
    }
}
