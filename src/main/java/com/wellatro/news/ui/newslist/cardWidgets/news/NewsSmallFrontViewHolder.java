/*
 * Holder version of the related-article row. The constructor inflates card_small_front with a new
 * CardPresenter7 and looks up the title, hot-flag image and channel tag; bindExtras then fills
 * them from the bound News item. ReadStateTitleView handles read state: it receives the item in
 * bindExtras and is marked read on click. The badge logic matches the card view: label text first,
 * then the tag_icon image, otherwise both hidden.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;

import unnamed.CardPresenter7;
import unnamed.ColorParser2;
import unnamed.TextFormatUtils;

//More related article
public class NewsSmallFrontViewHolder extends NewsBaseViewHolder<News, CardPresenter7<News>> {
    public ReadStateTitleView titleView;
    public YdNetworkImageView hotFlagImage; //文章热闹爆款推荐标签
    public TextView sourceChannelTag;

    /**
     * findViews must run after super so the item view exists; all three fields are set here once
     * and reused across rebinds.
     */
    public NewsSmallFrontViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_small_front, new CardPresenter7<News>());
        findViews();
    }

    @Override
    public void bindExtras() {
        titleView.setText(TextFormatUtils.formatTitle(item.title));
        titleView.setCard(item);
        // Label text and tag icon are mutually exclusive: each branch shows one badge and hides
        // the other, so a recycled row does not keep an old badge.
        if (item != null && item.cardLabel != null && !TextUtils.isEmpty(item.cardLabel.text)) {
            if (sourceChannelTag != null) {
                sourceChannelTag.setVisibility(View.VISIBLE);
                int color = ColorParser2.getColor(item.cardLabel.textColor, R.color.skin_primary_red);
                sourceChannelTag.setTextColor(color);
                sourceChannelTag.setText(item.cardLabel.text);
            }
            if (hotFlagImage != null){
                hotFlagImage.setVisibility(View.GONE);
            }
        }else if (!TextUtils.isEmpty(item.tag_icon)){
            if (hotFlagImage != null){
                hotFlagImage.setVisibility(View.VISIBLE);
                hotFlagImage.setDefaultImageResId(R.drawable.list_tag_recommend);
                hotFlagImage.setImageUrl(item.tag_icon, 0, true);
            }
            if (sourceChannelTag != null) {
                sourceChannelTag.setVisibility(View.GONE);
            }
        }else {
            if (hotFlagImage != null){
                hotFlagImage.setVisibility(View.GONE);
            }
            if (sourceChannelTag != null) {
                sourceChannelTag.setVisibility(View.GONE);
            }
        }
    }

    public final void findViews() {
        titleView = (ReadStateTitleView) findView(R.id.news_title);
        hotFlagImage = (YdNetworkImageView) findView(R.id.hotFlag);
        sourceChannelTag = (TextView) findView(R.id.sourceChannelTag);
    }

    @Override
    public void onClick(View view) {
        // Marks the title read before the base click handling runs.
        titleView.setRead(true);
        super.onClick(view);
    }

}
