/*
 * Shows an interest-picking card in a news list that starts as a short collapsed strip and
 * animates open into the full chooser. bind records the adapter position and measures the chooser
 * at screen width so its natural height is known. It then builds the expand animator from that
 * height, wires the strip's tap to start it and the close control to skip and reload, and lays the
 * item out through applyCollapsedLayout or applyExpandedLayout. The choice follows the static
 * expanded flag, which every instance shares, so after one card is expanded every later bind draws
 * the expanded form. The divider checks read the news list through the presenter and compare
 * against adapterPosition, so they are only correct after bind has set it.
 */
package com.wellatro.news.ui.interestsplash.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestStickyCard;
import com.wellatro.news.ui.interestsplash.view.ChooseInterestView;

import unnamed.AdvertisementCardDelegate;
import unnamed.GuestEnterReporter;
import unnamed.InterestConfigManager;
import unnamed.NewsListView;
import unnamed.ScreenUtil;

public class ChooseInterestStickyCardViewHolder extends BaseChooseInterestViewHolder<ChooseInterestStickyCard> {

    /**
     * Static, so it is shared by all holders and lasts for the whole process; the tap handler sets
     * it to true and nothing here sets it back.
     */
    public static boolean expanded = false;

    /**
     * Fixed item height for the collapsed form, and the animator's start value.
     */
    private final int collapsedHeight = ScreenUtil.dpToPx(52);
    /**
     * Extra height each visible wide divider adds to the expanded item.
     */
    private final int dividerHeight = ScreenUtil.dpToPx(6);
    private final ChooseInterestView chooseInterestView = (ChooseInterestView) findView(R.id.choose_interest_view);
    private final View collapsedView = findView(R.id.choose_interest_collapsed_view);
    private final View collapsedCloseView = findView(R.id.choose_interest_collapsed_close_view);
    private final View topWideDividerView = findView(R.id.choose_interest_top_wide_divider_view);
    private final View bottomWideDividerView = findView(R.id.choose_interest_bottom_wide_divider_view);
    private final View topNarrowDividerView = findView(R.id.choose_interest_top_narrow_divider_view);
    private final View bottomNarrowDividerView = findView(R.id.choose_interest_bottom_narrow_divider_view);

    private ValueAnimator expandAnimator;
    /**
     * Cached in bind; every divider check compares it with the first index and the list's last
     * index.
     */
    private int adapterPosition;

    public ChooseInterestStickyCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_choose_interest_sticky);
    }

    /**
     * Asks the interest config manager to close the sticky card when this hook runs.
     */
    @Override
    public void trackSubmit() {
        InterestConfigManager.getInstance().closeChooseInterestStickyCard();
    }

    @Override
    public ChooseInterestView getChooseView() {
        return chooseInterestView;
    }

    /**
     * The narrow bottom divider applies only to a card that is neither first nor last; with 10
     * news items, positions 1 through 8 qualify.
     */
    private boolean shouldShowBottomNarrowDivider() {
        return adapterPosition != 0 && adapterPosition != ((NewsListView) itemData.presenter).getNewsCount() - 1;
    }

    /**
     * The wide bottom divider applies to every position except the last, so position 0 gets the
     * wide divider but not the narrow one.
     */
    private boolean shouldShowBottomWideDivider() {
        return adapterPosition != ((NewsListView) itemData.presenter).getNewsCount() - 1;
    }

    private void onExpand() {
        GuestEnterReporter.reportCrowdInterestClick();
        reportContent("expand");
    }

    /**
     * ValueAnimator.cancel also fires onAnimationEnd, so the end listener still snaps the item to
     * its final expanded layout.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (expandAnimator != null && expandAnimator.isRunning()) {
            expandAnimator.cancel();
        }
    }

    /**
     * Sums the chooser's measured height and one divider height per wide divider shown; with 18 px
     * dividers, both shown and a chooser measuring 400 px, the result is 436 px. It relies on the
     * measure call made in bind.
     */
    private int calculateHeight(final ChooseInterestStickyCard card, final AdvertisementCardDelegate holderContext) {
        int height = 0;

        if (hasWideDividerAbove(card, holderContext)) {
            height += dividerHeight;
        }
        if (shouldShowBottomWideDivider()) {
            height += dividerHeight;
        }
        height += chooseInterestView.getMeasuredHeight();

        return height;
    }

    private void createExpandAnimator(final ChooseInterestStickyCard card, final AdvertisementCardDelegate holderContext) {
        // The target height is computed once, when bind creates the animator, so it reflects the
        // measurement taken just before.
        expandAnimator = ValueAnimator.ofInt(collapsedHeight, calculateHeight(card, holderContext));
        expandAnimator.setInterpolator(new DecelerateInterpolator());
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The fraction drives the crossfades, while the animated int drives the item
                // height.
                float progress = animator.getAnimatedFraction(); // 0 ~ 1
                int value = (Integer) animator.getAnimatedValue();

                // Writing the height into the layout params each frame, then calling
                // setLayoutParams, requests a new layout so the list reflows around the growing
                // item.
                ViewGroup.LayoutParams layoutParams = ChooseInterestStickyCardViewHolder.this.itemView.getLayoutParams();
                layoutParams.height = value;
                ChooseInterestStickyCardViewHolder.this.itemView.setLayoutParams(layoutParams);

                // The chooser fades in while the collapsed strip fades out over the same fraction,
                // so their alphas always sum to 1.
                chooseInterestView.setAlpha(progress);
                collapsedView.setAlpha(1 - progress);

                // The narrow top divider is swapped for the wide one only where the wide one
                // belongs above this card.
                if (hasWideDividerAbove(card, holderContext)) {
                    topWideDividerView.setAlpha(progress);
                    topNarrowDividerView.setAlpha(1 - progress);
                }

                if (shouldShowBottomNarrowDivider()) {
                    bottomNarrowDividerView.setAlpha(1 - progress);
                }
                if (shouldShowBottomWideDivider()) {
                    bottomWideDividerView.setAlpha(progress);
                }
            }
        });
        // When the animation ends, views that faded to 0 are also set to GONE and the final height
        // is applied.
        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                applyExpandedLayout(card, holderContext);
            }
        });
    }

    /**
     * True only when the card has a previous item and needWideDividerBetweenPreviousCard returns
     * false for it; position 0 always gives false. It casts the previous list item to Card.
     */
    private boolean hasWideDividerAbove(final ChooseInterestStickyCard card, final AdvertisementCardDelegate holderContext) {
        if (adapterPosition > 0) {
            Card previousCard = (Card) ((NewsListView) holderContext.presenter).getNewsItem(adapterPosition - 1);
            return !card.needWideDividerBetweenPreviousCard(previousCard);
        } else {
            return false;
        }
    }

    @Override
    public void bind(final ChooseInterestStickyCard card, @Nullable final AdvertisementCardDelegate holderContext) {
        super.bind(card, holderContext);

        // Captured here because every divider check below reads it.
        adapterPosition = getAdapterPosition();
        // An exact screen width and an unbounded height give the chooser's natural height even
        // while it is GONE, and calculateHeight reads that height.
        chooseInterestView.measure(
                View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenHeight(), View.MeasureSpec.UNSPECIFIED)
        );
        createExpandAnimator(card, holderContext);
        // Before animating, the chooser and any wide dividers that apply are made visible at their
        // current alpha, 0 after the collapsed layout, so they fade in rather than appear at once.
        collapsedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onExpand();
                // Sets the shared flag, so later binds of any instance draw the expanded form.
                expanded = true;

                chooseInterestView.setVisibility(View.VISIBLE);
                if (hasWideDividerAbove(card, holderContext)) {
                    topWideDividerView.setVisibility(View.VISIBLE);
                }
                if (shouldShowBottomWideDivider()) {
                    bottomWideDividerView.setVisibility(View.VISIBLE);
                }

                expandAnimator.start();
            }
        });
        collapsedCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the same as the card's close button: record a skip, then the loadCard path
                presenter.skip(getElapsedTime(), getTitleText());
                loadCard(card);
            }
        });

        // Only the collapsed form reports a crowd show; binding in the expanded form reports
        // nothing.
        if (!expanded) {
            applyCollapsedLayout(card, holderContext);
            reportCrowdShow();
        } else {
            applyExpandedLayout(card, holderContext);
        }
    }

    /**
     * Final expanded state: narrow dividers hidden, wide dividers shown by position, chooser
     * opaque, strip gone and height taken from calculateHeight.
     */
    private void applyExpandedLayout(final ChooseInterestStickyCard card, final AdvertisementCardDelegate holderContext) {
        topNarrowDividerView.setAlpha(0);
        topNarrowDividerView.setVisibility(View.GONE);

        if (hasWideDividerAbove(card, holderContext)) {
            topWideDividerView.setAlpha(1);
            topWideDividerView.setVisibility(View.VISIBLE);
        } else {
            topWideDividerView.setAlpha(0);
            topWideDividerView.setVisibility(View.GONE);
        }

        bottomNarrowDividerView.setAlpha(0);
        bottomNarrowDividerView.setVisibility(View.GONE);

        if (shouldShowBottomWideDivider()) {
            bottomWideDividerView.setAlpha(1);
            bottomWideDividerView.setVisibility(View.VISIBLE);
        } else {
            bottomWideDividerView.setAlpha(0);
            bottomWideDividerView.setVisibility(View.GONE);
        }

        chooseInterestView.setAlpha(1);
        chooseInterestView.setVisibility(View.VISIBLE);

        collapsedView.setAlpha(0);
        collapsedView.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams = ChooseInterestStickyCardViewHolder.this.itemView.getLayoutParams();
        layoutParams.height = calculateHeight(card, holderContext);
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * Final collapsed state: the chooser and wide dividers are hidden, narrow dividers are shown
     * by position, and the height is the fixed collapsed value.
     */
    private void applyCollapsedLayout(final ChooseInterestStickyCard card, final AdvertisementCardDelegate holderContext) {
        topWideDividerView.setAlpha(0);
        topWideDividerView.setVisibility(View.GONE);

        if (hasWideDividerAbove(card, holderContext)) {
            topNarrowDividerView.setAlpha(1);
            topNarrowDividerView.setVisibility(View.VISIBLE);
        } else {
            topNarrowDividerView.setAlpha(0);
            topNarrowDividerView.setVisibility(View.GONE);
        }

        if (shouldShowBottomNarrowDivider()) {
            bottomNarrowDividerView.setAlpha(1);
            bottomNarrowDividerView.setVisibility(View.VISIBLE);
        } else {
            bottomNarrowDividerView.setAlpha(0);
            bottomNarrowDividerView.setVisibility(View.GONE);
        }

        chooseInterestView.setAlpha(0);
        chooseInterestView.setVisibility(View.GONE);

        bottomWideDividerView.setAlpha(0);
        bottomWideDividerView.setVisibility(View.GONE);

        collapsedView.setAlpha(1);
        collapsedView.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = ChooseInterestStickyCardViewHolder.this.itemView.getLayoutParams();
        layoutParams.height = collapsedHeight;
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public String getPageName() {
        return "chooseInterestSticky";
    }
}
