/*
 * Horizontal template holder that can be bound with a layer alone: bindLayer builds a delegate
 * from empty refresh data labelled "NewsContentView" and the item view's context, then runs the
 * normal bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.AdvertisementCardDelegate;

public class TemplateSubViewHolder3005 extends TemplateComplexHorizontalViewHolder {

    public TemplateSubViewHolder3005(ViewGroup parent) {
        super(parent);
    }

    public void bindLayer(final TemplateComplexTopLayer layer) {
        super.bind(layer, new AdvertisementCardDelegate(RefreshData.emptyData("NewsContentView"), itemView.getContext()));
    }
}
