/*
 * A list-layout view that shows a banner image for a WeMediaBannerCard and forwards taps on its
 * layout to the presenter. The presenter arrives through setPresenter and is used by both
 * setItemData and onClick. Each constructor runs initView, which registers the view with the
 * shared ListLayoutHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaBannerCard;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardHolder3;
import unnamed.ListLayoutHelper;
import unnamed.NewsReporter;
import unnamed.WeMediaCardContract;

public class WeMediaBannerCardView extends LinearLayout implements ListLayoutHelper.LayoutInflatedListener,
        CardHolder3, NewsReporter.Marker, View.OnClickListener {

    public WeMediaBannerCard card;
    /**
     * Set only through setPresenter; setItemData and onClick use it without a null check, so it
     * must be set first.
     */
    public WeMediaCardContract presenter;

    public YdRatioImageView image;

    public WeMediaBannerCardView(Context context) {
        super(context);
        initView();
    }

    public WeMediaBannerCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WeMediaBannerCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Every constructed instance adds itself to the ListLayoutHelper singleton.
        ListLayoutHelper.getInstance().addListener(this);
        findViewById(R.id.layout).setOnClickListener(this);
        image = (YdRatioImageView) findViewById(R.id.image);
    }

    public List<String> getDisplayesImages() {
        List<String> displayedImages = new ArrayList<>();
        // Returns a one-element list holding the header background URL, even when that URL is
        // empty.
        displayedImages.add(card.mDisplayInfo.headerBgImage);
        return displayedImages;
    }

    @Override
    public void onInflated() {

    }

    @Override
    public void onRecycle() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout:
                presenter.openChannelSettings();
        }
    }

    public void setItemData(Card card, int position, boolean shouldRefresh) {
        // Cards of any other type are ignored, and the previous card and image are left as they
        // were.
        if (!(card instanceof WeMediaBannerCard)) {
            return;
        }
        presenter.setData(card);
        this.card = (WeMediaBannerCard) card;
        presenter.setData(this.card);
        // An empty URL leaves the previous image showing.
        if (!TextUtils.isEmpty(this.card.mDisplayInfo.headerBgImage)) {
            image.setImageUrl(this.card.mDisplayInfo.headerBgImage, 0, false);
        }
    }


    @Override
    public int getLayoutResId() {
        // Supplies the layout this view is inflated from.
        return R.layout.yidianhao_banner_card_view;
    }

    @Override
    public void setPresenter(WeMediaCardContract presenter) {
        this.presenter = presenter;
    }
}
