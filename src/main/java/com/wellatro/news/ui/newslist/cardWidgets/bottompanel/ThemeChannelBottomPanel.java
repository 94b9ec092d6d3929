/*
 * Builds the footer row of a news list card: the source name, an optional label tag, the comment
 * count, the date and a dislike-feedback toggle. A card view supplies callbacks through
 * bindActions and setBottomPanelAction, bindCard fills the row from a card, and recycle may
 * register the toggle with the feedback guide popup. A toggle click opens the dislike menu, and
 * its result goes to the action listener or, when that is null, to the bottom-panel action. Other
 * clicks go to the click listener or, when that is null, become a refresh request. The label
 * background drawable is stored in the tag view's tag and reused on later binds.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CardItemCallback;
import unnamed.ResultCallback;
import unnamed.CardItemView;
import unnamed.CardListener3;
import unnamed.ColorParser2;
import unnamed.ConfigItem;
import unnamed.DateUtils;
import unnamed.DislikeFeedbackProvider;
import unnamed.FeedbackGuidePopup;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.NightModePrefs;
import unnamed.ResultCallback15;
import unnamed.ScreenUtil;
import unnamed.UserDataStore;
import unnamed.ViewCallback;
import unnamed.ViewPaddingUtil;
import unnamed.WeMediaCardUtils;

public class ThemeChannelBottomPanel<GenericCard extends Card> extends YdFrameLayout implements CardItemView<GenericCard>, View.OnClickListener {
    public final Context context;
    public YdTextView sourceText;
    public YdTextView commentCountText;
    public YdTextView dateText;
    /**
     * Card from the latest bindCard; while it is null, setFeedbackButtonVisibleState keeps both
     * feedback entries hidden.
     */
    public GenericCard card;

    /**
     * Preferred receiver of dislike results; when it is null the result goes to bottomPanelAction
     * instead.
     */
    public CardItemCallback<GenericCard> actionListener;
    /**
     * Receives clicks that are not from the toggle; onCardShown is called before onCardHidden.
     */
    public CardListener3<GenericCard> clickListener;

    public View toggleButton;

    /**
     * Fallback for both click paths when the matching listener is null.
     */
    public ViewCallback bottomPanelAction;
    public TextView sourceChannelTag;
    public View sourceDivider;

    public ThemeChannelBottomPanel(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ThemeChannelBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ThemeChannelBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @Override
    public void bindActions(CardItemCallback<GenericCard> actionListener, CardListener3<GenericCard> clickListener) {
        this.actionListener = actionListener;
        this.clickListener = clickListener;
    }

    /**
     * Each constructor calls this after storing context, because inflation uses that field. It
     * inflates the layout into this view and looks up the child views.
     */
    public final void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.theme_channel_pannel, this);

        toggleButton = v.findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);
        // Padding of 15 dp on every side grows the area that receives the toggle's taps.
        int padding = ScreenUtil.dpToPx(15.0f);
        ViewPaddingUtil.setPadding(toggleButton, padding, padding, padding, padding);

        sourceText = (YdTextView) v.findViewById(R.id.source);
        sourceDivider = v.findViewById(R.id.source_divider);
        sourceChannelTag = (TextView) v.findViewById(R.id.sourceChannelTag);
        commentCountText = (YdTextView) v.findViewById(R.id.comment_count);
        dateText = (YdTextView) v.findViewById(R.id.data);
    }

    @Override
    public void recycle() {
        // Runs only when a card is bound and the toggle is visible; the card's id is passed along
        // with the toggle as anchor.
        if (card != null && toggleButton != null && toggleButton.getVisibility() == VISIBLE) {
            PopupTipsManager manager = PopupTipsManager.getInstance();
            // Registration happens only when the tips manager says the bad-feedback hint should
            // not be shown.
            if (!manager.shouldShowBadFeedbackHint()) {
                FeedbackGuidePopup.registerAnchors(toggleButton.getRootView(), toggleButton, card.id);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Toggle clicks open the dislike menu anchored on the toggle, and the chosen ConfigItem
        // arrives in onResult.
        if (v.getId() == R.id.btnToggle) {
            new DislikeFeedbackProvider().showDislikeFeedback(getContext(), card, toggleButton, new ResultCallback<ConfigItem>() {
                @Override
                public void onResult(ConfigItem result) {
                    // With an action listener, the card and result go to bind and then to unbind.
                    // Otherwise the bottom-panel action gets the result through onDataLoaded.
                    if (actionListener != null) {
                        actionListener.bind(card, result);
                        actionListener.unbind(card);
                    } else {
                        if (bottomPanelAction != null) {
                            bottomPanelAction.onDataLoaded(result);
                        }
                    }
                }
            });
        } else if (clickListener != null) {
            // An expand-area view whose id differs from the toggle's ends up here. Without a click
            // listener, onRefresh is called on the bottom-panel action.
            clickListener.onCardShown(card);
            clickListener.onCardHidden(card);
        } else {
            if (bottomPanelAction != null) {
                bottomPanelAction.onRefresh();
            }
        }

    }

    @Override
    public void setBottomPanelAction(ViewCallback action) {
        this.bottomPanelAction = action;
    }

    /**
     * Routes the external view's clicks to onClick and matches its visibility to the current card.
     * It therefore gives the same result whether it is called before or after bindCard.
     */
    @Override
    public void setExpandAreaFeedbackView(View expandAreaFeedbackView) {
        if (expandAreaFeedbackView != null) {
            expandAreaFeedbackView.setOnClickListener(this);
        }
        mExpandAreaFeedbackView = expandAreaFeedbackView;
        setFeedbackButtonVisibleState(card);
    }

    /**
     * Optional second feedback entry outside this panel; its visibility always follows the
     * toggle's.
     */
    public View mExpandAreaFeedbackView;

    /**
     * Hides both feedback entries when no card is bound or the card forbids feedback, and shows
     * both otherwise.
     */
    private void setFeedbackButtonVisibleState(Card card) {
        // feedback button toggle
        if (card == null || card.newsFeedBackFobidden) {
            toggleButton.setVisibility(GONE);
            if (mExpandAreaFeedbackView != null) {
                mExpandAreaFeedbackView.setVisibility(GONE);
            }
        } else {
            toggleButton.setVisibility(VISIBLE);
            if (mExpandAreaFeedbackView != null) {
                mExpandAreaFeedbackView.setVisibility(VISIBLE);
            }
        }
    }

    public final boolean isFeedbackForbidden(Card data) {
        return data.newsFeedBackFobidden;
    }

    @Override
    public void bindCard(GenericCard card, boolean shouldShowDate) {
        this.card = card;
        setFeedbackButtonVisibleState(this.card);
        // Sets the toggle again from the same forbidden flag that setFeedbackButtonVisibleState
        // just used.
        if (toggleButton != null) {
            toggleButton.setVisibility(isFeedbackForbidden(this.card) ? View.GONE : View.VISIBLE);
        }
        // Text sizes are set only in the old style. A screen 480 dp wide gets a fixed 11, and one
        // 481 dp or wider gets a scaled 12.
        if (!ListLayoutHelper.getInstance().isNewStyleAllowed()) {
            if (ScreenUtil.getScreenWidthDp() < 481) {
                sourceText.setTextSize(11);
                dateText.setTextSize(11);
                commentCountText.setTextSize(11);
            } else {
                float textSize = FontSizeManager.getScaledSize(12.0f);
                sourceText.setTextSize(textSize);
                commentCountText.setTextSize(textSize);
                dateText.setTextSize(textSize);
            }
        }
        // The tag is shown only when the card has a label with non-empty text. Otherwise it is
        // hidden, so a reused view keeps no earlier label.
        if (this.card != null && this.card.cardLabel != null && !TextUtils.isEmpty(card.cardLabel.text)) {
            sourceChannelTag.setVisibility(View.VISIBLE);
            // The old style draws a bordered background from the label's border and fill colors.
            // The new style keeps the tag's own background and uses the label's fill color for the
            // text. The red skin color resource is passed to the parser as the default.
            if (!ListLayoutHelper.getInstance().isNewStyleAllowed()) {
                sourceChannelTag.setBackgroundDrawable(createLabelBackground(this.card.cardLabel.borderColor, this.card.cardLabel.bgColor));
            }
            if (ListLayoutHelper.getInstance().isNewStyleAllowed()) {
                sourceChannelTag.setTextColor(ColorParser2.parseColor(this.card.cardLabel.bgColor, R.color.skin_primary_red));
            } else {
                sourceChannelTag.setTextColor(ColorParser2.parseColor(this.card.cardLabel.textColor, R.color.skin_primary_red));
            }
            sourceChannelTag.setText(this.card.cardLabel.text);
        } else {
            sourceChannelTag.setVisibility(View.GONE);
        }

        if (sourceText != null && sourceDivider != null) {
            if (this.card != null) {
                String sourceString = null;
                // We-media cards show their category in place of the source. An empty result hides
                // both the source text and its divider.
                if (WeMediaCardUtils.isWeMediaCard(this.card)) {
                    sourceString = WeMediaCardUtils.getCategory(this.card);
                } else {
                    sourceString = this.card.source;
                }
                if (!TextUtils.isEmpty(sourceString)) {
                    sourceText.setVisibility(View.VISIBLE);
                    sourceDivider.setVisibility(View.VISIBLE);
                    sourceText.setText(sourceString);
                } else {
                    sourceText.setVisibility(View.GONE);
                    sourceDivider.setVisibility(View.GONE);
                }

                // The source color is set again on each bind, using the night or day resource
                // according to night mode.
                if (NightModePrefs.getInstance().isNightMode()) {
                    sourceText.setTextColor(getResources().getColor(R.color.content_other_text_nt));
                } else {
                    sourceText.setTextColor(getResources().getColor(R.color.content_other_text));
                }
            } else {
                sourceText.setVisibility(View.GONE);
                sourceDivider.setVisibility(View.GONE);
            }
        }

        if (commentCountText != null) {
            // The count is shown only when it is positive, with a character appended: 12 gives
            // "12评". A zero count or a missing card hides it.
            if (this.card != null && this.card.commentCount > 0) {
                commentCountText.setText(String.valueOf(this.card.commentCount) + "评");
                commentCountText.setVisibility(View.VISIBLE);
            } else {
                commentCountText.setVisibility(View.GONE);
            }
        }
        if (dateText != null) {
            // The date is shown only when the caller asks for it and the card has one. It is
            // formatted against the user store's lastDiffTime.
            if (shouldShowDate && !TextUtils.isEmpty(this.card.date)) {
                dateText.setVisibility(View.VISIBLE);
                dateText.setText(DateUtils.formatDate(this.card.date, getContext(), UserDataStore.getInstance().lastDiffTime));
            } else {
                dateText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the label background. It is built once and cached in the tag view's tag, so later
     * binds restyle the same GradientDrawable.
     */
    public final Drawable createLabelBackground(String borderColor, String bg) {
        GradientDrawable background;
        if (sourceChannelTag.getTag() instanceof GradientDrawable) {
            background = (GradientDrawable) sourceChannelTag.getTag();
        } else {
            background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(ScreenUtil.dpToPx(1.0f));
            sourceChannelTag.setTag(background);
        }
        // The stroke is 1 px wide. Each call then sets a 9 px radius, which replaces the 1 dp
        // radius set at creation.
        background.setStroke(1, ColorParser2.parseColor(borderColor, R.color.skin_primary_red));
        background.setCornerRadius(9.0f);
        // An empty or null fill color leaves the inside transparent, which gives an outline-only
        // label.
        if (TextUtils.isEmpty(bg)) {
            background.setColor(Color.TRANSPARENT);
        } else {
            background.setColor(ColorParser2.parseColor(bg, R.color.skin_primary_red));
        }
        return background;
    }
}
