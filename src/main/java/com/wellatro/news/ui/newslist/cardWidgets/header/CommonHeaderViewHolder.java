/*
 * Binds the common header row as a list view holder, with the same section-by-section rules as
 * CommonHeaderCardView. The base constructor inflates card_news_item_common_header. The field
 * initializers then cache every child view, and BaseHeaderViewHolder.bind supplies the card before
 * calling bindData. Each section sets its views' visibility from whether its display-info field is
 * empty, so a recycled holder shows nothing from its previous card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.AudioListCard;

import unnamed.ColorParser2;
import unnamed.FontSizeManager;
import unnamed.ScreenUtil;

public class CommonHeaderViewHolder extends BaseHeaderViewHolder {
    /**
     * Java runs these field initializers after the superclass constructor returns, so itemView is
     * already inflated when findView runs.
     */
    public View divider = findView(R.id.header_divider);
    public YdNetworkImageView iconView = ((YdNetworkImageView) findView(R.id.icon));
    public TextView infoView = ((TextView) findView(R.id.title));
    public ImageView mArrowsView = ((ImageView) findView(R.id.arrows));
    public YdNetworkImageView mBgView = ((YdNetworkImageView) findView(R.id.header_bg));
    public TextView mInformation = ((TextView) findView(R.id.display_information));
    public View mTitleLine = findView(R.id.headerTitleLine);
    public TextView titleView = ((TextView) findView(R.id.headerName));

    public CommonHeaderViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_common_header);
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.header.BaseHeaderViewHolder
    public void bindData() {
        // If the related card or its display info is missing, all children keep whatever a
        // previous bind left.
        if (!(this.card == null || this.card.mDisplayInfo == null)) {
            // A selector background, night or day, is given only to qalist, weibo, baike,
            // itinerary and music_card cards. Every other type starts with a cleared background.
            if ("qalist".equals(this.card.cType) || "weibo".equals(this.card.cType) || "baike".equals(this.card.cType) || "itinerary".equals(this.card.cType) || "music_card".equals(this.card.cType)) {
                if (this.nightMode) {
                    this.mTitleLine.setBackgroundResource(R.drawable.selector_card_nt);
                } else {
                    this.mTitleLine.setBackgroundResource(R.drawable.selector_card);
                }
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.mTitleLine.setBackground(null);
            } else {
                this.mTitleLine.setBackgroundColor(Color.parseColor("#00000000"));
            }
            String headerBGImage = this.card.mDisplayInfo.headerBgImage;
            if (TextUtils.isEmpty(headerBGImage)) {
                this.mBgView.setVisibility(View.GONE);
            } else {
                // Loaded with the three-argument overload, and made visible right after the URL is
                // set.
                this.mBgView.setImageUrl(headerBGImage, 0, false);
                this.mBgView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(this.card.mDisplayInfo.headerIcon)) {
                this.iconView.setVisibility(View.GONE);
            } else {
                // The rewritten absolute URL is kept in the card, so the base-host check below
                // matches it and a later bind does not prefix it again.
                if (!this.card.mDisplayInfo.headerIcon.startsWith("http")) {
                    this.card.mDisplayInfo.headerIcon = "http://s.cdn.example/c/" + this.card.mDisplayInfo.headerIcon;
                }
                this.iconView.setVisibility(View.VISIBLE);
                this.iconView.setDefaultImageResId(R.drawable.card_icon_placeholder);
                // Base-host icons get 24 dp square and others 28 dp. At density 3.0 that is 72 px
                // and 84 px.
                if (this.card.mDisplayInfo.headerIcon.startsWith("http://s.cdn.example")) {
                    this.iconView.setImageUrl(this.card.mDisplayInfo.headerIcon, 0, true);
                    ViewGroup.LayoutParams params = this.iconView.getLayoutParams();
                    params.width = (int) (24.0f * ScreenUtil.getScreenDensity());
                    params.height = (int) (ScreenUtil.getScreenDensity() * 24.0f);
                    this.iconView.setLayoutParams(params);
                } else {
                    // Only AudioListCard instances use the four-argument image call.
                    if (this.card instanceof AudioListCard) {
                        this.iconView.setImageUrl(this.card.mDisplayInfo.headerIcon, 4, false, true);
                    } else {
                        this.iconView.setImageUrl(this.card.mDisplayInfo.headerIcon, 4, false);
                    }
                    ViewGroup.LayoutParams params1 = this.iconView.getLayoutParams();
                    params1.width = (int) (28.0f * ScreenUtil.getScreenDensity());
                    params1.height = (int) (ScreenUtil.getScreenDensity() * 28.0f);
                    this.iconView.setLayoutParams(params1);
                }
            }
            if (TextUtils.isEmpty(this.card.mDisplayInfo.headerName)) {
                this.titleView.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(this.card.mDisplayInfo.headerNameColor)) {
                    // The color is set only when a color string is present, and -1 (opaque white
                    // as an ARGB int) is passed as the second argument.
                    this.titleView.setTextColor(ColorParser2.parseColor(this.card.mDisplayInfo.headerNameColor, -1));
                }
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(this.card.mDisplayInfo.headerName);
                // The text size is set on each bind, so a change in FontSizeManager's base size
                // takes effect the next time this holder is bound.
                this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaleFontSize(FontSizeManager.getBaseFontSize() - 3.0f));
            }
            // The divider follows the title's visibility so that it separates two visible texts.
            if (TextUtils.isEmpty(this.card.mDisplayInfo.headerTitle)) {
                this.infoView.setVisibility(View.GONE);
                this.divider.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(this.card.mDisplayInfo.headerTitleColor)) {
                    this.infoView.setTextColor(ColorParser2.parseColor(this.card.mDisplayInfo.headerTitleColor, -1));
                }
                this.infoView.setVisibility(View.VISIBLE);
                this.divider.setVisibility(View.VISIBLE);
                this.infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaleFontSize(FontSizeManager.getBaseFontSize() - 3.0f));
                this.infoView.setText(this.card.mDisplayInfo.headerTitle);
            }
            // If action is empty or actionType is not one of the five accepted values, the "more"
            // text and arrow are hidden. The title line background is then cleared, overriding the
            // selector chosen at the start of the method.
            if (TextUtils.isEmpty(this.card.mDisplayInfo.action) || !(TextUtils.equals(this.card.mDisplayInfo.actionType, "channelId") || TextUtils.equals(this.card.mDisplayInfo.actionType, "channel") || TextUtils.equals(this.card.mDisplayInfo.actionType, "url") || TextUtils.equals(this.card.mDisplayInfo.actionType, "vertical") || TextUtils.equals(this.card.mDisplayInfo.actionType, "article"))) {
                this.mInformation.setVisibility(View.GONE);
                this.mArrowsView.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= 16) {
                    this.mTitleLine.setBackground(null);
                } else {
                    this.mTitleLine.setBackgroundColor(Color.parseColor("#00000000"));
                }
            } else {
                this.mInformation.setVisibility(View.VISIBLE);
                this.mArrowsView.setVisibility(View.VISIBLE);
            }
        }
    }
}
