/*
 * A custom view for a large-image card with a header image, a content image and a float icon,
 * which opens the card's jump URL when tapped. Every constructor path ends in one that calls
 * initView, which inflates card_yo_big_news into this view. setupViews runs the base setup, takes
 * contentCard as a YoBigNewsCard, finds the three images, loads each one through loadImage and
 * registers the container for clicks. onClick reads the card that setupViews stored.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.YoBigNewsCard;

import unnamed.ProfileIconUtils;

public class YoBigImageCardView extends NewsBaseCardView {

    /**
     * Set in setupViews only when contentCard is a YoBigNewsCard; otherwise it keeps its earlier
     * value, which setupViews and onClick then dereference.
     */
    public YoBigNewsCard card;
    public YdNetworkImageView headerImageView;
    public YdRatioImageView contentImageView;
    public YdNetworkImageView floatIconView;

    public YoBigImageCardView(Context context) {
        this(context, null);
    }

    public YoBigImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public YoBigImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Passing this as the root attaches the inflated children to this view, so findViewById in
     * setupViews can reach them.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_yo_big_news, this);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        if (contentCard instanceof YoBigNewsCard) {
            card = (YoBigNewsCard) contentCard;
        }
        headerImageView = (YdNetworkImageView) findViewById(R.id.yo_header_img);
        contentImageView = (YdRatioImageView) findViewById(R.id.yo_content_img);
        floatIconView = (YdNetworkImageView) findViewById(R.id.yo_float_icon);

        // The float icon gets empty_place_holder as both its default image and its default
        // background before its URL is loaded.
        floatIconView.setDefaultImageResId(R.drawable.empty_place_holder);
        floatIconView.setDefaultBgResId(R.drawable.empty_place_holder);

        loadImage(contentImageView, card.contentImgUrl, 0, "");
        loadImage(headerImageView, card.headerImgUrl, 0, "");
        loadImage(floatIconView, card.floatIconUrl, 0, "");

        View choose = findViewById(R.id.yo_big_news_container);
        if(choose != null) {
            choose.setOnClickListener(this);
        }
    }

    /**
     * A null view is skipped and an empty URL hides the view. An "http:" URL that ProfileIconUtils
     * accepts as an image URL is rebuilt with imageType and colorLevel before loading with flag
     * true. Any other URL loads unchanged with flag false, so colorLevel only matters on the
     * rebuild path.
     */
    public final void loadImage(YdNetworkImageView img, String url, int imageType, String colorLevel) {
        if (img == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            if(url.startsWith("http:")){
                if (ProfileIconUtils.isImageUrl(url)){
                    url = ProfileIconUtils.buildImageUrl(url, true, null, imageType, colorLevel);
                }
                img.setImageUrl(url, imageType, true);
            }else {
                img.setImageUrl(url, imageType, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the container id is handled. An empty jumpUrl makes the tap do nothing; otherwise
        // HipuWebViewActivity opens with jumpUrl as the "url" extra.
        switch (v.getId()) {
            case R.id.yo_big_news_container:
                if (!TextUtils.isEmpty(card.jumpUrl)) {
                    Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                    intent.putExtra("url", card.jumpUrl);
                    getContext().startActivity(intent);
                }
                break;
        }
    }
}
