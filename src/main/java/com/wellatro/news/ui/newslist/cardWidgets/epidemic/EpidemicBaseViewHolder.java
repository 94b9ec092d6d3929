/*
 * Epidemic-card view holders share this base, which finds its views by layout IDs that each
 * subclass supplies and fills them from an EpidemicCard. The constructor always looks up the
 * background, the read-state title and the bottom data panel. It looks up the news title, news
 * image and tag label only when their ID is not -1. bind stores the card and delegate first,
 * because every later step reads them. It then fills the title, background, epidemic figures, news
 * title, tag label and news image, and calls the subclass hook bindExtraViews last. Tapping the
 * bottom panel opens the card's bottom-tab URL in the in-app web view when one is set.
 */
package com.wellatro.news.ui.newslist.cardWidgets.epidemic;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.EpidemicCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.BaseViewHolder5;
import unnamed.ListUtils;
import unnamed.NewsListCardPresenter;
import unnamed.ScreenUtil;

public abstract class EpidemicBaseViewHolder extends BaseViewHolder5<EpidemicCard, AdvertisementCardDelegate>
        implements View.OnClickListener {
    /**
     * Null until the first bind, and every loader and onClick reads it, so none of them may run on
     * an unbound holder.
     */
    public EpidemicCard card;
    public AdvertisementCardDelegate listHelper;
    /**
     * Each holder has one presenter, and bind points it at the current delegate before any click
     * can use it.
     */
    public NewsListCardPresenter<Card> actionHelper = new NewsListCardPresenter<>();

    public YdNetworkImageView backgroundImageView;
    public ReadStateTitleView titleView;
    public TextView titleTextView;
    public YdNetworkImageView newsImageView;
    public TextView labelTextView;
    public EpidemicBottomDataView bottomDataView;

    /**
     * The abstract ID getters are called from this constructor, before subclass fields are set, so
     * overrides must return constants and each ID must exist in the inflated layout.
     */
    public EpidemicBaseViewHolder(ViewGroup group, int layoutId) {
        super(group, layoutId);
        backgroundImageView = (YdNetworkImageView) findView(getCardBackgroundId());
        titleView = (ReadStateTitleView) findView(getMainTitleId());
        // -1 means the layout lacks this view, so the field stays null and bind skips the matching
        // loader.
        if (getNewsTitleId() != -1) {
            titleTextView = (TextView) findView(getNewsTitleId());
        }
        if (getNewsImageId() != -1) {
            newsImageView = (YdNetworkImageView) findView(getNewsImageId());
        }
        if (getLabelTextViewId() != -1) {
            labelTextView = (TextView) findView(getLabelTextViewId());
        }
        titleView.setDividerColor(Color.parseColor("#34ffffff"), Color.parseColor("#34ffffff"));
        bottomDataView = (EpidemicBottomDataView) findView(getBottomDataViewId());
        // The holder is its own listener and onClick tells views apart by identity, so subclasses
        // register their extra click targets to it as well.
        bottomDataView.setOnClickListener(this);
    }

    @IdRes
    public abstract int getCardBackgroundId();

    @IdRes
    public abstract int getMainTitleId();

    @IdRes
    public abstract int getNewsTitleId();

    @IdRes
    public abstract int getNewsImageId();

    @IdRes
    public abstract int getLabelTextViewId();

    @IdRes
    public abstract int getBottomDataViewId();

    public abstract void bindExtraViews();

    /**
     * Builds two top-to-bottom gradients, each screen width by 154 dp with 3 dp corners, that
     * share a top color. The one ending in white shows while the image loads, and the one ending
     * in dark grey shows if loading fails.
     */
    public void setupBackground() {
        int[] colors = {Color.parseColor("#75afd4"), Color.parseColor("#ffffff")};
        int[] nightColors = {Color.parseColor("#75afd4"), Color.parseColor("#333333")};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        GradientDrawable nightDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, nightColors);
        drawable.setCornerRadius(ScreenUtil.dpToPx(3));
        nightDrawable.setCornerRadius(ScreenUtil.dpToPx(3));
        drawable.setSize(ScreenUtil.screenWidth(), ScreenUtil.dpToPx(154));
        nightDrawable.setSize(ScreenUtil.screenWidth(), ScreenUtil.dpToPx(154));

        backgroundImageView.setImageUrl(card.backgroundImage)
                .setFadeIn(false)
                .setPlaceholderDrawable(drawable)
                .setErrorDrawable(nightDrawable)
                .setPlaceholderResId(R.color.white_ffffff)
                .setErrorResId(R.color.black_333333)
                .setImageScaleType(ImageView.ScaleType.MATRIX)
                .setCornerRadius(7)
                .setErrorScaleType(ImageView.ScaleType.FIT_XY)
                .build();
    }

    /**
     * A card without hyperlinks hides the read-state title; otherwise the title view renders from
     * the whole card.
     */
    public void updateReadStateTitle() {
        if (ListUtils.isNullOrEmpty(card.getHyperLinks())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setCard(card);
        }
    }

    /**
     * Requires card.subCard to be non-null; the subclasses override this to add corner rounding.
     */
    public void loadNewsImage() {
        newsImageView.setImageUrl(card.subCard.image)
                .setFadeIn(false)
                .build();
    }

    public void loadNewsTitle() {
        titleTextView.setText(card.subCard.title);
    }

    /**
     * With a tag title, the label shows and the news title is capped at 2 lines; without one, the
     * label hides and the title gets 3 lines. This also sets titleTextView, so a layout with a
     * label ID needs a news title ID too.
     */
    public void bindTagLabel() {
        if (!TextUtils.isEmpty(card.tagTitle)) {
            labelTextView.setText(card.tagTitle);
            // An empty tagColor leaves 0, which as an ARGB int is fully transparent, and a
            // malformed color string makes Color.parseColor throw IllegalArgumentException.
            int textColor = 0;
            if (!TextUtils.isEmpty(card.tagColor)) {
                textColor = Color.parseColor(card.tagColor);
                labelTextView.setTextColor(textColor);
            } else {
                labelTextView.setTextColor(textColor);
            }
            int color = 0;
            if (!TextUtils.isEmpty(card.tagBackgroundColor)) {
                color = Color.parseColor(card.tagBackgroundColor);
            }
            // The cast needs the label background in the layout to be a GradientDrawable. mutate
            // gives this view its own drawable state, so the color change does not reach other
            // views that use the same resource.
            GradientDrawable background = (GradientDrawable) labelTextView.getBackground();
            background.mutate();
            background.setColor(color);
            background.setCornerRadius(ScreenUtil.dpToPx(2));
            labelTextView.setVisibility(View.VISIBLE);
            titleTextView.setMaxLines(2);
            if (card.showVideoIcon) {
                labelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tiny_video_icon, 0, 0, 0);
            } else {
                // Clearing the icon keeps a recycled holder from showing the previous card's video
                // icon.
                labelTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            labelTextView.setVisibility(View.GONE);
            titleTextView.setMaxLines(3);
        }
    }

    /**
     * Only the bottom panel is handled here, and subclasses pass their other views up to it. An
     * empty click URL makes the tap do nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == bottomDataView) {
            if (!TextUtils.isEmpty(card.bottomTabClickUrl)) {
                HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                builder.setUrl(card.bottomTabClickUrl);
                builder.asBuilder();
                HipuWebViewActivity.launch(builder);
            }
        }
    }

    /**
     * bindExtraViews runs last, so a subclass sees every base view already filled.
     */
    @Override
    public void bind(EpidemicCard epidemicCard, AdvertisementCardDelegate advertisementCardDelegate) {
        card = epidemicCard;
        listHelper = advertisementCardDelegate;
        actionHelper.setDelegate(advertisementCardDelegate);
        updateReadStateTitle();
        setupBackground();
        if (bottomDataView != null) {
            bindEpidemicData(card);
        }

        if (titleTextView != null) {
            loadNewsTitle();
        }
        if (labelTextView != null) {
            bindTagLabel();
        }
        if (newsImageView != null) {
            loadNewsImage();
        }
        bindExtraViews();
    }

    /**
     * canShowEpidemic alone decides visibility; when the panel is hidden, its label, deadline and
     * figures are left untouched.
     */
    public final void bindEpidemicData(EpidemicCard epidemicCard) {
        if (epidemicCard.canShowEpidemic()) {
            bottomDataView.setVisibility(View.VISIBLE);
            bottomDataView.setLabelName(epidemicCard.dataTitle)
                    .setDeadline(epidemicCard.deadline)
                    .setEpidemicData(epidemicCard.epidemicDatalist);
        } else {
            bottomDataView.setVisibility(View.GONE);
        }
    }

}
