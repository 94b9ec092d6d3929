/*
 * A card view version of the Q&A card that uses the same card_wenda layout as the holder.
 * NewsBaseCardView takes the layout from getLayoutResId. initViews adds the image and summary
 * lookups, and onInflated applies the list's edge padding. bindData uses the same rule as the
 * holder: the image is shown with 4 summary lines when the card has an image and displayType is
 * not 70, otherwise the image is hidden and the summary gets 2 lines.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.ListLayoutHelper;

public class WendaCardView extends NewsBaseCardView implements ListLayoutHelper.LayoutInflatedListener {
    public YdNetworkImageView imageView;
    public TextView summaryView;

    public WendaCardView(Context context) {
        // This delegates with null attributes to the two-argument constructor.
        this(context, null);
    }

    public WendaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_wenda;
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The base lookups run first; these two views come from the same layout.
        imageView = (YdNetworkImageView) this.findViewById(R.id.news_image);
        summaryView = (TextView) this.findViewById(R.id.news_summary);
    }

    @Override
    public void bindData() {
        super.bindData();
        // The casts require the bound item to be a ContentCard; any other type throws
        // ClassCastException here or at the summary check.
        if (!TextUtils.isEmpty(((Card) card).image) && ((Card) card).displayType != 70) {
            imageView.setVisibility(View.VISIBLE);
            loadImage(imageView, ((Card) card).image, 8, false);
            summaryView.setMaxLines(4);
        } else {
            imageView.setVisibility(View.GONE);
            summaryView.setMaxLines(2);
        }
        // An empty summary hides the view regardless of the max-lines value chosen above.
        if (TextUtils.isEmpty(((ContentCard) card).summary)) {
            summaryView.setVisibility(View.GONE);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(((ContentCard) card).summary);
        }
    }

    @Override
    public void onClick(View v) {
        // This override, like setItemData below, only calls the superclass and adds no behavior.
        super.onClick(v);
    }

    @Override
    public void setItemData(ListViewItemData data, boolean keepCurrentPosition, int progress) {
        super.setItemData(data, keepCurrentPosition, progress);
    }
}
