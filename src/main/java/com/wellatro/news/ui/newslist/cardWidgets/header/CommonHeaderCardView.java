/*
 * Renders the common header row: an optional background image, an icon, a name, a title with a
 * divider, and a "more" text with an arrow. initViews caches the child views once, and then
 * bindData updates each part in turn from the card's display info. Every bind sets the visibility
 * of each part, so a reused view never shows a part from its previous card. The title line first
 * gets a pressable background for some card types and loses it again when the card has no
 * supported action.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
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

public class CommonHeaderCardView extends BaseHeaderView {
    public View divider;
    public YdNetworkImageView iconView;
    public TextView infoView;
    /**
     * Guards initViews so the eight lookups happen only once per view instance.
     */
    public boolean initialized;
    public ImageView mArrowsView;
    public YdNetworkImageView mBgView;
    public TextView mInformation;
    public View mTitleLine;
    public TextView titleView;

    public CommonHeaderCardView(Context context) {
        this(context, null);
    }

    @Override // unnamed.ListLayoutHelper.LayoutInflatedListener
    public int getLayoutResId() {
        return R.layout.card_news_item_common_header;
    }

    @Override // unnamed.ListLayoutHelper.LayoutInflatedListener
    public void onInflated() {
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.header.BaseHeaderView
    public void initViews() {
        if (!this.initialized) {
            this.initialized = true;
            this.iconView = (YdNetworkImageView) findViewById(R.id.icon);
            this.titleView = (TextView) findViewById(R.id.headerName);
            this.infoView = (TextView) findViewById(R.id.title);
            this.divider = findViewById(R.id.header_divider);
            this.mInformation = (TextView) findViewById(R.id.display_information);
            this.mArrowsView = (ImageView) findViewById(R.id.arrows);
            this.mTitleLine = findViewById(R.id.headerTitleLine);
            this.mBgView = (YdNetworkImageView) findViewById(R.id.header_bg);
        }
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.header.BaseHeaderView
    public void bindData() {
        // Nothing is updated without a card and display info, and the children keep their previous
        // state.
        if (!(this.card == null || this.card.mDisplayInfo == null)) {
            // Only these five card types get a selector background on the title line, with a night
            // or day variant chosen from the flag read at construction. The last section of this
            // method may clear it again.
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
            // An empty or null background URL hides the background view, and any other value is
            // loaded and shown.
            if (TextUtils.isEmpty(headerBGImage)) {
                this.mBgView.setVisibility(View.GONE);
            } else {
                this.mBgView.setImageUrl(headerBGImage, 0, false);
                this.mBgView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(this.card.mDisplayInfo.headerIcon)) {
                this.iconView.setVisibility(View.GONE);
            } else {
                // A relative path gets the fixed base prefix, and the rewritten value is written
                // back into the card.
                if (!this.card.mDisplayInfo.headerIcon.startsWith("http")) {
                    this.card.mDisplayInfo.headerIcon = "http://s.cdn.example/c/" + this.card.mDisplayInfo.headerIcon;
                }
                this.iconView.setVisibility(View.VISIBLE);
                this.iconView.setDefaultImageResId(R.drawable.card_icon_placeholder);
                // Icons on the base host, including paths just rewritten above, are sized 24 dp
                // square, and other icons 28 dp. Pixel sizes are truncated: at density 2.625, 24
                // dp gives 63.0, so 63 px, and 28 dp gives 73.5, so 73 px.
                if (this.card.mDisplayInfo.headerIcon.startsWith("http://s.cdn.example")) {
                    this.iconView.setImageUrl(this.card.mDisplayInfo.headerIcon, 0, true);
                    ViewGroup.LayoutParams params = this.iconView.getLayoutParams();
                    params.width = (int) (24.0f * ScreenUtil.getScreenDensity());
                    params.height = (int) (ScreenUtil.getScreenDensity() * 24.0f);
                    this.iconView.setLayoutParams(params);
                } else {
                    // Audio list cards load their icon through the four-argument overload, and all
                    // other cards use the three-argument one.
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
                    // The second argument is -1, which as an ARGB int is opaque white. If the
                    // color field is empty, the text color from the previous bind stays.
                    this.titleView.setTextColor(ColorParser2.parseColor(this.card.mDisplayInfo.headerNameColor, -1));
                }
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(this.card.mDisplayInfo.headerName);
                // The size is three below the base font size before scaling. For example, a base
                // of 17 passes 14 to scaleFontSize.
                this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaleFontSize(FontSizeManager.getBaseFontSize() - 3.0f));
            }
            // The title and its divider are hidden or shown together, so the divider never stands
            // alone.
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
            // The "more" text and arrow appear only when action is non-empty and actionType is one
            // of these five values. Otherwise they are hidden and the title line background is
            // cleared, even for the selector types above. For example, a "weibo" card with an
            // empty action ends with no background.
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

    public CommonHeaderCardView(Context context, AttributeSet attrs) {
        // The one-argument constructor ends here with a null AttributeSet.
        super(context, attrs);
    }

    public CommonHeaderCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
