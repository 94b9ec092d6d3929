/*
 * Shows an empty-list tip with an image and a message from the bound bean, and asks the presenter
 * to refresh when the card is tapped anywhere. The presenter arrives through the constructor, so
 * taps work even before any bean is bound.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaTipBean;
import com.wellatro.terra.BaseViewHolder;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class XimaTipViewHolder extends BaseViewHolder<XimaTipBean> implements View.OnClickListener {
    private final ImageView emptyImage;
    private final TextView emptyTip;

    private IRefreshPagePresenter<AlbumBean> presenter;

    public XimaTipViewHolder(ViewGroup group, IRefreshPagePresenter<AlbumBean> presenter) {
        super(group, R.layout.refresh_newslist_empty_tip);

        emptyImage = (ImageView) findView(R.id.empty_img);
        emptyTip = (TextView) findView(R.id.empty_tip);
        this.presenter = presenter;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        presenter.clickRefresh();
    }

    @Override
    public void bindItem(XimaTipBean bean) {
        super.bindItem(bean);
        // super.bindItem runs first, so a null bean is still recorded while the image and text
        // keep their old values.
        if (bean == null) {
            return;
        }

        Context context = getContext();
        // getResId must name a drawable resource, which ContextCompat loads with the card's
        // context.
        emptyImage.setImageDrawable(ContextCompat.getDrawable(context, bean.getResId()));
        emptyTip.setText(bean.getMessage());
    }
}
