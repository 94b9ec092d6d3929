/*
 * Shows an image and a message for an empty or error state in the comic list, and lets the user
 * tap the item to ask the presenter for a refresh. The constructor finds both views and sets the
 * click listener once; bindItem only swaps the drawable and the text.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.ui;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicTipBean;
import com.wellatro.terra.BaseViewHolder;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class ComicTipViewHolder extends BaseViewHolder<ComicTipBean> implements View.OnClickListener {
    // 数据显示提示页面的img和文字
    public final ImageView emptyImage;
    public final TextView emptyTip;
    // 当前界面的presenter
    public IRefreshPagePresenter<ComicAlbum> presenter;


    public ComicTipViewHolder(ViewGroup parent, IRefreshPagePresenter<ComicAlbum> presenter) {
        super(parent, R.layout.refresh_newslist_empty_tip);
        emptyImage = findView(R.id.empty_img);
        emptyTip = findView(R.id.empty_tip);
        this.presenter = presenter;
        // The listener is on itemView, so a tap anywhere on the row triggers the refresh, not only
        // on the image or text.
        this.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        presenter.clickRefresh();
    }

    @Override
    public void bindItem(ComicTipBean tipBean) {
        super.bindItem(tipBean);

        // A null bean leaves the previous image and text on screen.
        if (tipBean == null) {
            return;
        }
        // getResId must name a drawable resource that ContextCompat can load for this context.
        emptyImage.setImageDrawable(ContextCompat.getDrawable(getContext(), tipBean.getResId()));
        emptyTip.setText(tipBean.getMessage());
    }
}
