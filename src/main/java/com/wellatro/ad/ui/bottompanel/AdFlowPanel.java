/*
 * Builds the bottom strip of an advertisement card as a separate root view, returned by getView,
 * showing tag, source, date, action count, third-party logo, a share button and a dislike toggle.
 * initViews caches the children once. bindCardView stores the callback, and bindAdvertisement
 * wires the share click, sets toggle visibility from that callback and calls updateViews. The date
 * is decided only after layout, because it shows only when its measured width fits the space left
 * beside tag and source. Dislike results go back to the callback, release the video view and may
 * be reported.
 */
package com.wellatro.ad.ui.bottompanel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.video.VideoManager;

import unnamed.AdCardBase;
import unnamed.AdCardCallback;
import unnamed.AdCardView;
import unnamed.AdConfig;
import unnamed.AdDislikeProvider;
import unnamed.AdPanelInflater;
import unnamed.AdReporter;
import unnamed.DateUtils;
import unnamed.FontSizeManager;
import unnamed.LogUtil2;
import unnamed.NightModePrefs;
import unnamed.ResultCallback;
import unnamed.ScreenUtil;
import unnamed.TextHolder;

public class AdFlowPanel extends YdLinearLayout implements AdCardView {
    /**
     * rootView is the inflated strip that getView hands to the host; panelView is the row inside
     * it whose width limits the date.
     */
    public View rootView;
    public View panelView;
    public TextView tagView;
    public TextView sourceView;
    public TextView dateView;
    public TextView countView;
    public ImageView thirdAdLogo;
    public AdvertisementCard adCard;
    public AdCardCallback listener;
    public View shareView;
    public View toggleView;

    /**
     * These static accessors let the anonymous listeners read current fields: getRootView supplies
     * the dislike anchor, and getAdCard supplies the date at layout time.
     */
    public static View getRootView(AdFlowPanel panel) {
        return panel.rootView;
    }

    public static AdCardCallback getListener(AdFlowPanel panel) {
        return panel.listener;
    }

    public static AdvertisementCard getAdCard(AdFlowPanel panel) {
        return panel.adCard;
    }

    /**
     * Only this constructor inflates views; the AttributeSet constructors leave every view field
     * and the card null.
     */
    public AdFlowPanel(Context context, AdvertisementCard card) {
        super(context);
        adCard = card;
        initViews();
    }

    public AdFlowPanel(Context context, AttributeSet set) {
        super(context, set);
    }

    public AdFlowPanel(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    public float getDateRestWidth() {
        // Without the panel there is no width to share, so 0 is returned, and shouldHideDate then
        // hides any non-empty date.
        if (panelView == null) {
            return 0;
        }
        // Widths are 0 until layout, which is why this is read from the global layout listener.
        // For example, a 300px panel with a 40px tag and a 100px source leaves 160px.
        float restWidth = panelView.getWidth();
        if (tagView != null) {
            restWidth -= tagView.getWidth();
        }
        if (sourceView != null) {
            restWidth -= sourceView.getWidth();
        }
        return restWidth;
    }

    public int getTagColor() {
        int tagColor = NightModePrefs.getInstance().isNightMode() ? getResources().getColor(R.color.ad_other_text_nt) : getResources().getColor(R.color.ad_other_text);
        if (!TextUtils.isEmpty(adCard.flagColor)) {
            try {
                tagColor = Color.parseColor(adCard.flagColor);
            } catch (Exception e) {
                LogUtil2.warn("AdvertisementLog", "Can't parse color : " + adCard.flagColor
                        + " for AdCard " + adCard);
            }
        }
        return tagColor;
    }

    @Override
    public void bindCardView(final AdCardCallback listener, AdCardBase cardBase) {
        this.listener = listener;
    }

    @Override
    public void bindAdvertisement(AdvertisementCard card, boolean showTag) {
        this.adCard = card;

        if (shareView != null) {
            // The click reads the listener and adCard fields when it fires, so it uses the latest
            // bound card and does nothing while no listener is set.
            shareView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClick(adCard);
                    }
                }
            });
        }
        // INVISIBLE keeps the toggle's space in the row; without a listener the visibility is left
        // as it was.
        if (toggleView != null && listener != null) {
            toggleView.setVisibility(listener.isVisible() ? VISIBLE : INVISIBLE);
        }
        updateViews();
    }

    @Override
    public View getView() {
        return rootView;
    }

    public boolean shouldHideDate() {
        // A missing date, or one that formats to null or empty, hides the date view.
        if (TextUtils.isEmpty(adCard.date)) {
            return true;
        }
        String date = DateUtils.formatDate(adCard.date, getContext(), 0);
        if (date == null || date.isEmpty()) {
            return true;
        }
        // The needed width is a 10sp padding converted with scaled density, plus each character's
        // width from the date view's Paint. At scaled density 2 the padding is 20px, and glyphs
        // totalling 130px give 150px, which fits a 160px rest width.
        float datePadding = ScreenUtil.getScaledDensity() * 10;
        float dateWidth = datePadding;
        Paint dateViewPaint = dateView.getPaint();
        float[] dateTextWidths = new float[date.length()];
        dateViewPaint.getTextWidths(date, dateTextWidths);
        for (int i = 0; i < date.length(); ++i) {
            dateWidth += dateTextWidths[i];
        }
        // The date is hidden only when it is strictly wider than the remaining space; an equal
        // width still shows.
        boolean shouldHide = dateWidth > getDateRestWidth();
        return shouldHide;
    }

    public final void initViews() {
        // The strip is inflated from the card alone, and its children are looked up through
        // rootView; ids the layout lacks leave their fields null.
        rootView = AdPanelInflater.inflatePanel(getContext(), adCard);
        panelView = rootView.findViewById(R.id.bottom_ad_panel);
        shareView = rootView.findViewById(R.id.shareBtn);
        tagView = (TextView) rootView.findViewById(R.id.tag);
        sourceView = (TextView) rootView.findViewById(R.id.source);
        countView = (TextView) rootView.findViewById(R.id.txtCount);
        thirdAdLogo = (ImageView) rootView.findViewById(R.id.third_ad_logo);
        dateView = (TextView) rootView.findViewById(R.id.date);

        toggleView = rootView.findViewById(R.id.btnToggle);
        if (toggleView != null) {
            toggleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The anchor passed on is rootView, so the callback receives the whole strip
                    // rather than the toggle button.
                    showActionMenu(getRootView(AdFlowPanel.this), toggleView);
                }
            });
        }
    }

    public void updateViews() {
        // One scaled 12sp size is shared by source, date and tag; the tag may later shrink to 9sp.
        final float textSize = FontSizeManager.scale(12f);
        if (sourceView != null ) {
            sourceView.setTextSize(textSize);
            // Video channel cards keep the source color from their layout; other cards get the ad
            // tag text color.
            if (!AdPanelInflater.isVideoChannelCard(adCard)) {
                sourceView.setTextColor(getResources().getColor(R.color.ad_tag_text_ns));
            }
            sourceView.setText("");
            if(!TextUtils.isEmpty(adCard.getSource()) && !TextUtils.isEmpty(adCard.getSource().trim())){
                sourceView.setText(adCard.getSource());
            }
        }
        if (panelView != null) {
            final ViewTreeObserver vto = panelView.getViewTreeObserver();
            // The date needs laid-out widths, so it is set in a global layout listener that
            // removes itself after its first pass. Each updateViews call registers a new one.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (dateView != null) {
                        // The size is applied before shouldHideDate because that measurement uses
                        // this view's Paint.
                        dateView.setTextSize(textSize);
                        if (shouldHideDate()) {
                            dateView.setVisibility(GONE);
                        } else {
                            dateView.setVisibility(VISIBLE);
                            dateView.setText(DateUtils.formatDate(getAdCard(AdFlowPanel.this).date, getContext(), 0));
                        }
                    }
                    // removeOnGlobalLayoutListener exists from API 16; older versions use the
                    // deprecated removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        panelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        panelView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }
        // Video channel cards skip the tag step entirely, so their tag view keeps whatever state
        // the layout or an earlier bind left.
        if (!AdPanelInflater.isVideoChannelCard(adCard)) {
            if (tagView != null) {
                if (adCard.noAdTag) {
                    tagView.setVisibility(GONE);
                    //刨除tag左边间隔的9dp
                    if (sourceView != null) {
                        sourceView.setPadding(0, sourceView.getPaddingTop(), sourceView.getPaddingRight(), sourceView.getPaddingBottom());
                    }
                } else {
                    tagView.setVisibility(VISIBLE);
                    if (sourceView != null) {
                        sourceView.setPadding((int) (9 * ScreenUtil.getDensity()), sourceView.getPaddingTop(), sourceView.getPaddingRight(), sourceView.getPaddingBottom());
                    }
                    // An empty tag is replaced by the default string and written back into the
                    // card, so later reads of adTag see that default.
                    adCard.adTag = TextUtils.isEmpty(adCard.adTag) ? getResources().getString(R.string.ad_default_tag) : adCard.adTag;
                    tagView.setText(adCard.adTag);
                    tagView.setTextSize(textSize);
                    tagView.setTextColor(getTagColor());
                    // With AdConfig enabled the tag keeps the 12sp size, drops its padding, fills
                    // the strip height and gets no border. Otherwise the size set above is
                    // replaced by 9sp and updateTagStyle draws a border in the tag color.
                    if (AdConfig.isEnabled()) {
                        tagView.setPadding(0, 0, 0, 0);
                        ViewGroup.LayoutParams lp = tagView.getLayoutParams();
                        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        tagView.setLayoutParams(lp);
                    } else {
                        tagView.setTextSize(FontSizeManager.scale(9f));
                    }
                    updateTagStyle();
                }
            }
        }
        if (countView != null) {
            // mutuallyCount takes precedence. For example, an empty mutuallyCount with
            // actionDescription "Download" shows "Download", and when both are empty the view is
            // removed with GONE.
            String desc = TextUtils.isEmpty(adCard.mutuallyCount) ? adCard.actionDescription : adCard.mutuallyCount;
            if (!TextUtils.isEmpty(desc)) {
                countView.setText(desc);
                countView.setVisibility(View.VISIBLE);
            } else {
                countView.setVisibility(View.GONE);
            }
        }
        // Tencent is checked before Baidu, so a card matching both gets the Tencent logo; any
        // other card hides the logo.
        if (ThirdAdData.isTencentAd(adCard)) {
            if (thirdAdLogo != null) {
                thirdAdLogo.setVisibility(View.VISIBLE);
                thirdAdLogo.setImageResource(R.drawable.ad_tencent_logo);
            }
        } else if (ThirdAdData.isBaiDuAd(adCard)) {
            if (thirdAdLogo != null) {
                thirdAdLogo.setVisibility(View.VISIBLE);
                thirdAdLogo.setImageResource(R.drawable.ad_baidu_logo);
            }
        } else {
            if (thirdAdLogo != null) {
                thirdAdLogo.setVisibility(View.GONE);
            }
        }
    }

    public void updateTagStyle() {
        // mutate() keeps the stroke color private to this tag's drawable; with AdConfig enabled
        // the background is removed instead.
        GradientDrawable tagBackground = (GradientDrawable) getResources().getDrawable(R.drawable.ad_dynamic_tag).mutate();
        if (AdConfig.isEnabled()) {
            tagBackground = null;
        } else {
            tagBackground.setStroke(1, getTagColor());
        }
        if (Build.VERSION.SDK_INT >= 16) {
            tagView.setBackground(tagBackground);
        } else {
            tagView.setBackgroundDrawable(tagBackground);
        }
    }

    // "不感兴趣"操作
    public void showActionMenu(final View anchor, View v) {
        new AdDislikeProvider()
                .showDislikeFeedback(
                        getContext(),
                        adCard,
                        v,
                        new ResultCallback<TextHolder>() {
                            @Override
                            public void onResult(TextHolder result) {
                                // On a chosen reason the callback gets the anchor and the card,
                                // the shared video view is hidden and released, and the reason is
                                // reported only when enabled. The listener is used without a
                                // check, so bindCardView must have run first.
                                listener.onAdActionClick(anchor, adCard);
                                VideoManager.getInstance().hideAndReleaseVideoView();
                                // Report the dislike reason.
                                if (result.isEnabled()) {
                                    AdReporter.reportDislike(adCard, result.getLabel(), result.getText());
                                }
                            }
                        }
                );
    }
}
