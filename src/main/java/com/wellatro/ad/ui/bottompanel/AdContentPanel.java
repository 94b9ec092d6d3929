/*
 * Renders the bottom strip of an advertisement card inside this layout: tag, source, action count,
 * third-party logo and a toggle button that opens a dislike menu. The constructor that takes a
 * card inflates the layout with AdPanelInflater, and initViews caches the child views.
 * bindAdvertisement then swaps in a card, and updateViews rewrites the cached views from it,
 * skipping any the layout lacks. getTagColor feeds both the tag text and the border drawn by
 * updateTagStyle. Picking a dislike reason marks the ad deleted in FloatingAdManager2, posts an
 * AdActionEvent on the default EventBus and may report the reason.
 */
package com.wellatro.ad.ui.bottompanel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.nightmode.widget.YdLinearLayout;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdActionEvent;
import unnamed.AdCardBase;
import unnamed.AdCardCallback;
import unnamed.AdCardView;
import unnamed.AdConfig;
import unnamed.AdDislikeProvider;
import unnamed.AdPanelInflater;
import unnamed.AdReporter;
import unnamed.FloatingAdManager2;
import unnamed.FontSizeManager;
import unnamed.LogUtil2;
import unnamed.NightModePrefs;
import unnamed.ResultCallback;
import unnamed.ScreenUtil;
import unnamed.TextHolder;

public class AdContentPanel extends YdLinearLayout implements AdCardView {
    public TextView tagView;
    public TextView sourceView;
    public TextView countView;
    public AdvertisementCard adCard;
    public View adView;
    public ImageView thirdAdLogo;
    public View toggleView;

    /**
     * Static accessor for the card field; it returns the card last set by the constructor or
     * bindAdvertisement, and null for panels built with an AttributeSet.
     */
    public static AdvertisementCard getAdCard(AdContentPanel panel) {
        return panel.adCard;
    }

    public AdContentPanel(Context context, AdvertisementCard card) {
        super(context);
        adCard = card;
        initViews();
    }

    /**
     * Only the card constructor inflates views; this and the next constructor leave every view
     * field null, so the null checks in updateViews skip them.
     */
    public AdContentPanel(Context context, AttributeSet set) {
        super(context, set);
    }

    public AdContentPanel(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    public int getTagColor() {
        // Starts from the night or day resource color. A card flagColor such as "#FF0000" replaces
        // it when Color.parseColor accepts it; an unparseable value is logged and the default is
        // kept.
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
    public void bindCardView(AdCardCallback listener, AdCardBase cardBase) {
    }

    @Override
    public void bindAdvertisement(AdvertisementCard card, boolean showTag) {
        this.adCard = card;
        updateViews();
    }

    public final void initViews() {
        // The inflater receives this layout and the card, and the lookups below go through the
        // returned view; any id the layout lacks leaves its field null.
        adView = AdPanelInflater.inflateContent(getContext(), this, adCard);
        View contentAdPanelView = adView.findViewById(R.id.bottom_ad_panel);
        View contentAdShareView = adView.findViewById(R.id.shareBtn);
        tagView = (TextView) adView.findViewById(R.id.tag);
        sourceView = (TextView) adView.findViewById(R.id.source);
        countView = (TextView) adView.findViewById(R.id.txtCount);
        thirdAdLogo = (ImageView) adView.findViewById(R.id.third_ad_logo);
        TextView dateView = (TextView) adView.findViewById(R.id.date);

        toggleView = adView.findViewById(R.id.btnToggle);
        // The listener reads adCard only when clicked, so after bindAdvertisement the menu acts on
        // the newest card.
        if (toggleView != null) {
            toggleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showActionMenu(toggleView);
                }
            });
        }
    }

    public void updateViews() {
        if (toggleView != null) {
            // Only the templates accepted by isSpecialTemplate show the toggle; the rest use GONE
            // so the button takes no space.
            if (isSpecialTemplate()) {
                toggleView.setVisibility(View.VISIBLE);
            } else {
                toggleView.setVisibility(View.GONE);
            }
        }
        if (sourceView != null) {
            sourceView.setTextSize(FontSizeManager.scale(11f));
            // The text is cleared before the check, so a source that is empty or only whitespace,
            // such as "  ", leaves the view blank instead of keeping the previous card's source.
            sourceView.setText("");
            if (!TextUtils.isEmpty(this.adCard.getSource()) && !TextUtils.isEmpty(this.adCard.getSource().trim())) {
                sourceView.setText(this.adCard.getSource());
            }
        }
        // The count line shows actionDescription when it is non-empty and is removed with GONE
        // otherwise.
        if (countView != null && !TextUtils.isEmpty(adCard.actionDescription)) {
            countView.setText(adCard.actionDescription);
            countView.setVisibility(View.VISIBLE);
        } else if (countView != null) {
            countView.setVisibility(View.GONE);
        }
        if (tagView != null) {
            if (adCard.noAdTag) {
                tagView.setVisibility(View.GONE);
                //刨除tag左边间隔的9dp
                if (sourceView != null) {
                    sourceView.setPadding(0, sourceView.getPaddingTop(), sourceView.getPaddingRight(), sourceView.getPaddingBottom());
                }
            } else {
                tagView.setVisibility(View.VISIBLE);
                if (sourceView != null) {
                    // A visible tag gives the source a 9dp left gap converted to pixels, for
                    // example 18px at density 2; top, right and bottom padding are kept.
                    sourceView.setPadding((int) (9 * ScreenUtil.getDensity()), sourceView.getPaddingTop(), sourceView.getPaddingRight(), sourceView.getPaddingBottom());
                }
                // An empty tag is replaced by the default string and written back into the card,
                // so later reads of adTag see that default.
                adCard.adTag = TextUtils.isEmpty(adCard.adTag) ? adView.getResources().getString(R.string.ad_default_tag) : adCard.adTag;
                tagView.setText(adCard.adTag);
                // With AdConfig enabled the tag is plain 11sp text filling the strip height with
                // no padding, and updateTagStyle gives it no border; otherwise it is 9sp with a
                // bordered background.
                if (AdConfig.isEnabled()) {
                    tagView.setTextSize(FontSizeManager.scale(11f));
                    tagView.setPadding(0, 0, 0, 0);
                    ViewGroup.LayoutParams lp = tagView.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    tagView.setLayoutParams(lp);
                } else {
                    tagView.setTextSize(FontSizeManager.scale(9f));
                }
                updateTagStyle();
                if (getTagColor() != -1) {
                    tagView.setTextColor(getTagColor());
                }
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
        // mutate() gives this view its own drawable state, so the stroke color set here does not
        // change other views that use the same resource.
        GradientDrawable tagBackground = (GradientDrawable) getResources().getDrawable(R.drawable.ad_dynamic_tag).mutate();
        if (AdConfig.isEnabled()) {
            tagBackground = null;
        } else {
            tagBackground.setStroke(1, getTagColor());
        }
        // setBackground exists from API 16; older versions use the deprecated
        // setBackgroundDrawable, which has the same effect.
        if (Build.VERSION.SDK_INT >= 16) {
            tagView.setBackground(tagBackground);
        } else {
            tagView.setBackgroundDrawable(tagBackground);
        }
    }

    public final boolean isSpecialTemplate() {
        // A null card maps to -1, which matches none of the listed template ids, so the result is
        // false.
        int template = adCard == null ? -1 : adCard.getTemplate();
        return template == 103
                || template == 104
                || template == 121
                || template == 122
                || template == 124
                || template == 125
                || template == 126
                || template == 131
                || template == 140;
    }

    // "不感兴趣"操作
    public void showActionMenu(View v) {
        // The callback runs once a reason is chosen. It adds the ad id to FloatingAdManager2's
        // deleted list and posts an AdActionEvent for the card on the default EventBus. It reports
        // the reason only when the result is enabled.
        new AdDislikeProvider()
                .showDislikeFeedback(
                        v.getContext(),
                        adCard,
                        v,
                        new ResultCallback<TextHolder>() {
                            @Override
                            public void onResult(TextHolder result) {
                                FloatingAdManager2.getInstance().addDeletedAid(Long.valueOf(adCard.getAid()));
                                EventBus.getDefault().post(new AdActionEvent(adCard));
                                // Report the dislike reason.
                                if (result.isEnabled()) {
                                    AdReporter.reportDislike(adCard, result.getLabel(), result.getText());
                                }
                            }
                        }
                );
    }
}
