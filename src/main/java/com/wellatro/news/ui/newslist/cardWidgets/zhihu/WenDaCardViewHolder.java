/*
 * A list view holder that binds a WendaCard into the card_wenda layout: title, optional image,
 * summary and a bottom action panel. The view fields are looked up in field initializers, which
 * run after the superclass constructor returns. bindExtras picks the layout shape: the image is
 * shown and the summary gets 4 lines when the card has an image and displayType is not 70;
 * otherwise the image is hidden and the summary gets 2 lines. onClick marks the title read and
 * recycles the bottom panel before the base click handling runs.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.WendaCard;

import unnamed.CardImageHelper;
import unnamed.CardItemView;
import unnamed.NewsCardActionHelper;

public class WenDaCardViewHolder extends NewsBaseViewHolder<WendaCard, NewsCardActionHelper<WendaCard>> {
  public final ReadStateTitleView titleView = (ReadStateTitleView) findView(R.id.news_title);
  public final YdNetworkImageView imageView = (YdNetworkImageView) findView(R.id.news_image);
  public final TextView summaryView = (TextView) findView(R.id.news_summary);
  public final CardItemView<WendaCard> bottomPanel = (CardItemView<WendaCard>) findView(R.id.bottom_panel);

  public WenDaCardViewHolder(ViewGroup parent) {
    super(parent, R.layout.card_wenda, new NewsCardActionHelper<WendaCard>());
  }

  @Override
  public void bindExtras() {
    super.bindExtras();
    titleView.setCard(item);
    // The same action helper is passed as both action arguments of the bottom panel.
    bottomPanel.bindCard(this.item, true);
    bottomPanel.bindActions(actionHelper, actionHelper);
    // Example: a card with a non-empty image and displayType 70 still takes the no-image branch.
    if (!TextUtils.isEmpty(item.image) && item.displayType != 70) {
      imageView.setVisibility(View.VISIBLE);
      CardImageHelper.bindCardImage(imageView, this.item, this.item.image, 8);
      summaryView.setMaxLines(4);
    } else {
      imageView.setVisibility(View.GONE);
      summaryView.setMaxLines(2);
    }
    // An empty summary hides the view, whatever max-lines value was set above.
    if (TextUtils.isEmpty(item.summary)) {
      summaryView.setVisibility(View.GONE);
    } else {
      summaryView.setVisibility(View.VISIBLE);
      summaryView.setText(item.summary);
    }
  }

  @Override
  public void onClick(View v) {
    titleView.setRead(true);
    bottomPanel.recycle();
    super.onClick(v);
  }
}
