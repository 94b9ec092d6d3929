/*
 * Shows a fixed search card and, on tap, opens the search page through XimaFmSearchCardHandler.
 * The page gets a channel whose fromId is a fixed value, plus the source from the last bind. The
 * bound bean is stored only through bindItem, and the click handler does not read it.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaCategorySearchBean;
import com.wellatro.terra.BaseViewHolder;

import unnamed.XimaFmSearchCardHandler;

public class XimaAlbumListSearchHolder extends BaseViewHolder<XimaCategorySearchBean> implements View.OnClickListener {

    private XimaFmSearchCardHandler router;
    private String source;

    public XimaAlbumListSearchHolder(ViewGroup group) {
        super(group, R.layout.card_xima_fm_search_card);
        initViews();
        router = new XimaFmSearchCardHandler();
    }

    private void initViews() {
        itemView.setOnClickListener(this);
    }

    public void bind(XimaCategorySearchBean searchBean, String source) {
        if (searchBean == null) {
            // A null bean returns before source is updated, so the previous source stays.
            return;
        }

        super.bindItem(searchBean);
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // A new Channel is built on every tap, and only its fromId is set.
        Channel channel = new Channel();
        channel.fromId = "t19189";
        router.launchXimaSearch(v.getContext(), channel, source);
    }
}
