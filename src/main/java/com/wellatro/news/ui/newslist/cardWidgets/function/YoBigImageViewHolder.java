/*
 * Holder form of the large-image card: it shows a header image, a content image and a float icon,
 * plus a title and a bottom panel, and opens the item's jump URL on tap. The final view fields are
 * set right after the base constructor inflates card_yo_big_news. The constructor body then sets
 * the float icon placeholders, finds the bottom panel and registers the container for clicks.
 * bindExtras binds the title, the panel and the three images to the current item, and onClick
 * marks the title read and recycles the panel before opening the page.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.YoBigNewsCard;

import unnamed.CardActionHelper;
import unnamed.CardItemView;
import unnamed.ProfileIconUtils;

public class YoBigImageViewHolder extends NewsBaseViewHolder<YoBigNewsCard, CardActionHelper<YoBigNewsCard>> {
    /**
     * Field initializers run after super(...) returns and before the constructor body, so findView
     * already sees the inflated layout.
     */
    public final YdNetworkImageView headerImageView = (YdNetworkImageView) findView(R.id.yo_header_img);
    public final YdRatioImageView contentImageView = (YdRatioImageView) findView(R.id.yo_content_img);
    public final YdNetworkImageView floatIconView = (YdNetworkImageView) findView(R.id.yo_float_icon);
    public final ReadStateTitleView titleView = (ReadStateTitleView) findView(R.id.news_title);
    /**
     * Assigned in the constructor rather than in an initializer, through an unchecked cast to
     * CardItemView of YoBigNewsCard.
     */
    public final CardItemView<YoBigNewsCard> bottomPanel;

    public YoBigImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_yo_big_news, new CardActionHelper<>());

        floatIconView.setDefaultImageResId(R.drawable.empty_place_holder);
        floatIconView.setDefaultBgResId(R.drawable.empty_place_holder);

        View choose = findView(R.id.yo_big_news_container);
        bottomPanel = (CardItemView<YoBigNewsCard>) findView(R.id.bottom_panel);

        if (choose != null) {
            choose.setOnClickListener(this);
        }
    }

    /**
     * Works the same way as the card view's loadImage, except the color level passed to
     * buildImageUrl is always "". An empty URL hides the view, and only "http:" image URLs are
     * rebuilt and loaded with flag true.
     */
    public final void loadImage(YdNetworkImageView img, String url, int imageType) {
        if (img == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            if(url.startsWith("http:")){
                if (ProfileIconUtils.isImageUrl(url)){
                    url = ProfileIconUtils.buildImageUrl(url, true, null, imageType, "");
                }
                img.setImageUrl(url, imageType, true);
            }else {
                img.setImageUrl(url, imageType, false);
            }
        }
    }

    @Override
    public void bindExtras() {
        // Base binding runs first. Then the title and the bottom panel get the current item, with
        // the action helper given for both action arguments.
        super.bindExtras();
        titleView.setCard(item);
        bottomPanel.bindCard(item, true);
        bottomPanel.bindActions(actionHelper, actionHelper);

        // Each of the three images is hidden when its URL on the current item is empty.
        loadImage(contentImageView, item.contentImgUrl, 0);
        loadImage(headerImageView, item.headerImgUrl, 0);
        loadImage(floatIconView, item.floatIconUrl, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yo_big_news_container:
                // An empty jumpUrl skips everything, including the read mark. When there is a URL,
                // the title is marked read and the panel recycled before the activity starts.
                if (!TextUtils.isEmpty(item.jumpUrl)) {
                    titleView.setRead(true);
                    bottomPanel.recycle();
                    Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                    intent.putExtra("url", item.jumpUrl);
                    getContext().startActivity(intent);
                }
                break;
        }
    }
}
