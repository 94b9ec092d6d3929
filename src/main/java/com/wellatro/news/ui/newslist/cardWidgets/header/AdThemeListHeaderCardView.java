/*
 * Shows an optional advertisement image at the top of a header card. BaseHeaderView.setItemData
 * stores the card, then calls initViews, which looks up the image view once, and then bindData,
 * which hides the view or loads the card's image. A relative image path is rewritten inside the
 * card's display info into an absolute URL under a fixed base. Clicks do nothing here.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdThemeListHeaderCardView extends BaseHeaderView {
    /**
     * Set by the first initViews call so that later binds of a reused view skip the lookup and
     * keep the cached image view.
     */
    public boolean initialized;
    public YdNetworkImageView adImageView;

    public AdThemeListHeaderCardView(Context context) {
        // Delegates to the two-argument constructor, which passes a null AttributeSet to
        // BaseHeaderView.
        this(context, null);
    }

    @Override // unnamed.ListLayoutHelper.LayoutInflatedListener
    public int getLayoutResId() {
        return R.layout.card_adtheme_list_header;
    }

    @Override // unnamed.ListLayoutHelper.LayoutInflatedListener
    public void onInflated() {
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.header.BaseHeaderView
    public void initViews() {
        // setItemData always calls initViews before bindData, so adImageView is non-null by the
        // time bindData reads it.
        if (!this.initialized) {
            this.initialized = true;
            this.adImageView = (YdNetworkImageView) findViewById(R.id.adImage);
        }
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.header.BaseHeaderView
    public void bindData() {
        // With no card or no display info the view is left as it was from any earlier bind.
        if (!(this.card == null || this.card.mDisplayInfo == null)) {
            // With no image the view is GONE and takes no space. Otherwise it is VISIBLE.
            if (TextUtils.isEmpty(this.card.mDisplayInfo.adImage)) {
                this.adImageView.setVisibility(View.GONE);
            } else {
                // The rewrite is stored back into the card, so a later bind sees the absolute URL
                // and does not add the prefix again. For example "a/b.png" becomes the base
                // followed by "a/b.png". A value starting with "https" also passes this check
                // unchanged.
                if (!this.card.mDisplayInfo.adImage.startsWith("http")) {
                    this.card.mDisplayInfo.adImage = "http://s.cdn.example/c/" + this.card.mDisplayInfo.adImage;
                }
                this.adImageView.setVisibility(View.VISIBLE);
                // The placeholder is set before the URL so that it shows while the image loads.
                this.adImageView.setDefaultImageResId(R.drawable.card_icon_placeholder);
                this.adImageView.setImageUrl(this.card.mDisplayInfo.adImage, 0, true);
            }
        }
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.header.BaseHeaderView, android.view.View.OnClickListener
    public void onClick(View v) {
    }

    public AdThemeListHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdThemeListHeaderCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
