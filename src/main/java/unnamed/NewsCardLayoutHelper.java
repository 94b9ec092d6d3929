/*
 * Lays out a news list item that has an image, a title and a card-specific bottom view. The bottom
 * view sits either in the inner panel beside the image or in the outer panel below it. bind gets
 * the card view from the creator, and updateLayoutForCard measures the title against the image
 * height to choose the panel. switchPanels then moves the card view between the two panels. The
 * current choice is kept in innerPanelActive and the last bound card in card, so a draw listener
 * can redo the layout when the title's text size changes. TextLayoutMeasure's static results from
 * the latest measurement feed the title-height checks.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;

/**
 * 用于实现item内容的展示
 */
public class NewsCardLayoutHelper<GenericCard extends Card, DislikeHelper extends CardItemCallback<GenericCard>,
        OpenDocHelper extends CardListener3<GenericCard>> {
    public final ViewGroup outerBottomPanel;
    public final ViewGroup innerBottomPanel;
    public final View innerFeedbackView;
    public final View outerFeedbackView;
    /**
     * Left list padding counted for both sides.
     */
    public final int horizontalPadding;
    /**
     * The smaller screen dimension is used, so the text width stays the same in either
     * orientation.
     */
    public final int screenWidth;
    public final int titlePaddingRight;
    public final int bottomPanelHeight;
    public final Context context;
    /**
     * Image size and available title width in pixels, refreshed by measureImage on each layout
     * pass.
     */
    public int imageWidth;
    public int imageHeight;
    public int textWidth;
    public ImageView image;
    public TextView title;
    /**
     * True when the card view sits in the inner panel. switchPanels reads the old value, so it is
     * updated only after switchPanels returns.
     */
    public boolean innerPanelActive;
    public CardItemView<GenericCard> cardView;
    public CardViewCreator<GenericCard> cardViewCreator;
    public Card card;

    public NewsCardLayoutHelper(@NonNull View itemView) {
        this.context = itemView.getContext();

        image = itemView.findViewById(R.id.news_image);
        title = itemView.findViewById(R.id.news_title);
        outerBottomPanel = itemView.findViewById(R.id.outer_bottom_panel);
        innerBottomPanel = itemView.findViewById(R.id.inner_bottom_panel);
        innerFeedbackView = itemView.findViewById(R.id.expand_feedback_view_inner);
        outerFeedbackView = itemView.findViewById(R.id.expand_feedback_view_outer);

        // The layout starts with the inner panel shown and the outer panel and its feedback view
        // hidden.
        innerPanelActive = true;
        outerBottomPanel.setVisibility(View.GONE);
        outerFeedbackView.setVisibility(View.GONE);
        innerBottomPanel.setVisibility(View.VISIBLE);

        horizontalPadding = (int) (itemView.getResources().getDimension(R.dimen.news_list_padding_left_ns)) * 2;
        screenWidth = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        titlePaddingRight = title.getPaddingRight();
        bottomPanelHeight = innerBottomPanel.getLayoutParams().height;

        // The listener is added from a posted runnable, after the title view has been attached.
        title.post(new Runnable() {
            @Override
            public void run() {
                title.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
                    private float lastTextSize;

                    @Override
                    public void onDraw() {
                        if (!title.isShown()) return;
                        float textSize = title.getTextSize();
                        // The first visible draw only records the size. A later draw with a
                        // different size re-runs the layout for the last bound card, which is null
                        // until the first bind.
                        if (lastTextSize == 0) {
                            lastTextSize = textSize;
                        }
                        if (Float.compare(lastTextSize, textSize) != 0) {
                            lastTextSize = textSize;
                            if (card != null) updateLayoutForCard(card);
                        }
                    }
                });
            }
        });
    }

    /**
     * Only clears the bottom constraint for the outer layout. For the inner layout it leaves what
     * adjustTitleConstraints set and just reapplies the params, which also makes the unapplied
     * edits from that method take effect.
     */
    public final void setTitleBottomConstraint(boolean inner) {
        ConstraintLayout.LayoutParams titleLayout = (ConstraintLayout.LayoutParams) title.getLayoutParams();
        if (!inner) {
            titleLayout.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
        }
        title.setLayoutParams(titleLayout);
    }

    public final void adjustTitleConstraints() {
        ConstraintLayout.LayoutParams titleLayout = (ConstraintLayout.LayoutParams) title.getLayoutParams();
        ConstraintLayout.LayoutParams panelLayout = (ConstraintLayout.LayoutParams) innerBottomPanel.getLayoutParams();
        // For example, a 60 px title plus a 40 px panel exceeds a 90 px image, so title and panel
        // are chained through the spacer; otherwise both constraints are cleared. The params
        // change here without a setLayoutParams call.
        if (getTitleHeight() + bottomPanelHeight > imageHeight) {
            titleLayout.bottomToTop = R.id.space_between_title_and_panel;
            panelLayout.topToBottom = R.id.space_between_title_and_panel;
        } else {
            titleLayout.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            panelLayout.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        }
    }

    public final void setOuterPanelAnchor() {
        ConstraintLayout.LayoutParams panelLayout = (ConstraintLayout.LayoutParams) outerBottomPanel.getLayoutParams();
        // A title no taller than the image leaves room for the outer panel right under the image
        // frame; a taller title pushes the panel below the title.
        if (getTitleHeight() <= imageHeight) {
            panelLayout.topToBottom = R.id.news_image_frame;
        } else {
            panelLayout.topToBottom = R.id.news_title;
        }
        outerBottomPanel.setLayoutParams(panelLayout);
    }

    /**
     * Used when the image is hidden: the outer panel then always hangs below the title.
     */
    public final void resetOuterPanelAnchor() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) outerBottomPanel.getLayoutParams();
        layoutParams.topToBottom = R.id.news_title;
        outerBottomPanel.setLayoutParams(layoutParams);
    }

    /**
     * 获取card对应的view
     */
    public CardItemView<GenericCard> getCardView() {
        return cardView;
    }

    public final int getTitleHeight() {
        int maxLines = title.getMaxLines();
        // Reads the static result of the last TextLayoutMeasure.measureLayout, so it must follow
        // that call. For example, a height of 90 over 3 lines with maxLines 2 gives 30 × 2 = 60.
        // Zero measured lines gives 0.
        int lines = TextLayoutMeasure.lineCount;
        int lineHeight = lines != 0 ? TextLayoutMeasure.height / lines : 0;
        return lineHeight * (lines < maxLines ? lines : maxLines);
    }

    public boolean isInnerPanelActive() {
        return innerPanelActive;
    }

    /**
     * 设置cardView的创造工厂
     */
    public void setCreator(CardViewCreator<GenericCard> cardViewCreator) {
        this.cardViewCreator = cardViewCreator;
    }

    public void bind(GenericCard card, DislikeHelper dislikeHelper, OpenDocHelper openDocHelper) {
        // If the creator returns the view already held, it is not re-attached; a new view goes
        // into whichever panel is active now.
        CardItemView<GenericCard> cardView = cardViewCreator.create(context, card);
        if (this.cardView != cardView) {
            if (innerPanelActive) {
                innerBottomPanel.removeAllViews();
                innerBottomPanel.addView(cardView.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                cardView.setExpandAreaFeedbackView(innerFeedbackView);
            } else {
                outerBottomPanel.removeAllViews();
                outerBottomPanel.addView(cardView.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                cardView.setExpandAreaFeedbackView(outerFeedbackView);
            }
            this.cardView = cardView;
        }

        // The card view is assigned before this call because switchPanels may move it; the panel
        // choice is made before bindCard, which is told whether the outer panel is in use.
        updateLayoutForCard(card);
        setTitleBottomConstraint(innerPanelActive);
        this.cardView.bindCard(card, !innerPanelActive);
        this.cardView.bindActions(dislikeHelper, openDocHelper);
        // Stored last so the text-size listener replays layout only for a fully bound card.
        this.card = card;
    }

    /**
     * Does nothing when the requested panel is already active. Otherwise it removes the card view
     * from both panels before adding it, so the view never has two parents, and swaps the
     * visibility of the panels and feedback views.
     */
    public final void switchPanels(boolean showInnerPanel) {
        if (showInnerPanel) {
            if (!innerPanelActive) {
                outerBottomPanel.removeView(cardView.getView());
                outerBottomPanel.setVisibility(View.GONE);
                outerFeedbackView.setVisibility(View.GONE);
                innerBottomPanel.removeView(cardView.getView());
                innerBottomPanel.addView(cardView.getView());
                innerBottomPanel.setVisibility(View.VISIBLE);
                innerFeedbackView.setVisibility(View.VISIBLE);
                cardView.setExpandAreaFeedbackView(innerFeedbackView);
            }
        } else {
            if (innerPanelActive) {
                innerBottomPanel.removeView(cardView.getView());
                innerBottomPanel.setVisibility(View.GONE);
                innerFeedbackView.setVisibility(View.GONE);
                outerBottomPanel.removeView(cardView.getView());
                outerBottomPanel.addView(cardView.getView());
                outerBottomPanel.setVisibility(View.VISIBLE);
                outerFeedbackView.setVisibility(View.VISIBLE);
                cardView.setExpandAreaFeedbackView(outerFeedbackView);
            }
        }
    }

    /**
     * 判断Card的标题展示在哪里
     */
    public final void updateLayoutForCard(Card card) {
        // A card whose image is hidden always uses the outer panel, anchored under the title.
        if (CardImageHelper.shouldHideImage(card)) {
            switchPanels(false);
            innerPanelActive = false;
            resetOuterPanelAnchor();
        } else {
            measureImage();
            TextLayoutMeasure.measureLayout(title, textWidth);
            // Inner layout needs the measured title height plus 10 dp to fit within the image
            // height, and fewer than 3 lines. For example, a 120 px title plus 30 px for 10 dp
            // fits a 160 px image at 2 lines, so it goes inner; 3 lines forces outer.
            if (TextLayoutMeasure.height + ScreenUtil.dp2px(10.0f) <= imageHeight && TextLayoutMeasure.lineCount < 3) {
                adjustTitleConstraints();
                switchPanels(true);
                innerPanelActive = true;
            } else {
                setOuterPanelAnchor();
                switchPanels(false);
                innerPanelActive = false;
            }
        }
    }

    /**
     * The title width is what the screen leaves after padding, image and the title's right
     * padding. For example, 1080 − 96 − 300 − 24 = 660 px. The image size comes from its layout
     * params, not from a measured size.
     */
    public final void measureImage() {
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        imageWidth = layoutParams.width;
        imageHeight = layoutParams.height;
        textWidth = screenWidth - horizontalPadding - imageWidth - titlePaddingRight;
    }
}
