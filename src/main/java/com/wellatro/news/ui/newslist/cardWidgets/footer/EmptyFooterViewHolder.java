/*
 * Holds an EmptyFooterCard on a placeholder layout and binds nothing of its own.
 */
package com.wellatro.news.ui.newslist.cardWidgets.footer;

import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.EmptyFooterCard;
import com.wellatro.terra.BaseViewHolder;

public class EmptyFooterViewHolder extends BaseViewHolder<EmptyFooterCard> {
    public EmptyFooterViewHolder(ViewGroup parent) {
        super(parent, R.layout.dummy_view_holder);
    }
}
