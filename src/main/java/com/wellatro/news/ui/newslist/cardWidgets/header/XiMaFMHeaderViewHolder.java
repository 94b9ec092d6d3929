/*
 * Header for a list card that shows the card's header name and always reveals the "more" image and
 * button; the whole row sends its clicks to this holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;

public class XiMaFMHeaderViewHolder extends BaseHeaderViewHolder {
    public TextView headerNameView;
    public View moreButton;
    public View moreImageView;

    public XiMaFMHeaderViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_xima_fm_list_header);
        init();
        itemView.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    public final void init() {
        headerNameView = (TextView) findView(R.id.headerName);
        moreImageView = findView(R.id.imgMore);
        moreButton = findView(R.id.btnMore);
    }

    @Override
    public void bindData() {
        // Without a card or display info nothing is touched, so a reused holder keeps the previous
        // text.
        if (card != null && card.mDisplayInfo != null) {
            headerNameView.setText(card.mDisplayInfo.headerName);
            moreImageView.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
        }
    }
}
