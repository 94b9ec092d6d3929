/*
 * A video card from AdCardViewHolder41 with its own layout and a subtitle line. The constructor
 * also sets iconButton to this layout's download-with-icon button. The subtitle is set after the
 * parent binding.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.widget.AdDownloadWithIconButton;

public class AdCardViewHolder477 extends AdCardViewHolder41 {

    public TextView subTitleView;

    public AdCardViewHolder477(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_477);
        subTitleView = (TextView) findView(R.id.subtitle);
        iconButton = (AdDownloadWithIconButton) findView(R.id.downloadBtnWithIcon);
    }

    @Override
    public void bindContent() {
        super.bindContent();
        subTitleView.setText(ad.subTitle);
    }

}
