/*
 * Renders the bottom strip of a live-TV card in a news list: a status badge with its background
 * and animated icon, a status label, an online-participant count, a time line and a feedback
 * toggle. Each constructor inflates the layout through initViews, so every view field is set
 * before any bind. bindCard stores the card in the shared card field and then runs the per-status
 * binders, each of which switches on the card's liveStatus to pick visibility, text or drawable.
 * Clicks on the toggle or on an attached expand-area view open a dislike feedback dialog whose
 * result goes to the bound feedback listener or, failing that, to the panel action callback.
 * recycle registers the toggle as an anchor for a feedback guide popup.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdFrameLayout;

import java.text.DecimalFormat;

import unnamed.CardListener3;
import unnamed.ResultCallback;
import unnamed.CardItemCallback;
import unnamed.CardItemView;
import unnamed.ConfigItem;
import unnamed.DateUtils;
import unnamed.DislikeFeedbackProvider;
import unnamed.FeedbackGuidePopup;
import unnamed.ResultCallback;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.ScreenUtil;
import unnamed.UserDataStore;
import unnamed.ViewCallback;

/**
 * The type parameter lets the panel be bound to any Card subtype, but the live-status parts only
 * act when the card is a MiguTvCard.
 */
public class MiguBottomPanel<GenericCard extends Card>  extends YdFrameLayout
        implements CardItemView<GenericCard>, View.OnClickListener {

    public final Context context;
    public TextView timeView;
    public View liveStatusBgView;
    public YdNetworkImageView liveStatusGifView;
    public TextView liveStatusTextView;
    public TextView peopleCountView;
    /**
     * expandAreaFeedbackView is optional and stays null until setExpandAreaFeedbackView supplies
     * one, so every use of it is null-checked.
     */
    public View toggleButton, expandAreaFeedbackView;
    public CardItemCallback<GenericCard> feedbackListener;
    public CardListener3<GenericCard> cardActionListener;
    public ViewCallback bottomPanelAction;
    /**
     * Holds the last card passed to bindCard. onClick, recycle and the feedback callback read it,
     * so it is null until the first bind.
     */
    public GenericCard card;

    public MiguBottomPanel(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MiguBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public MiguBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // Inflating with this as root attaches the layout's children to this frame, so the lookups
        // below find them.
        View bottomPanelView = LayoutInflater.from(context).inflate(R.layout.migutv_panel_without_right_padding_ns, this);
        timeView = (TextView) bottomPanelView.findViewById(R.id.news_time);
        liveStatusBgView = bottomPanelView.findViewById(R.id.migu_live_statue_bg);
        liveStatusGifView = (YdNetworkImageView) bottomPanelView.findViewById(R.id.migu_status_gif);
        liveStatusTextView = (TextView) bottomPanelView.findViewById(R.id.migu_status_txt);
        peopleCountView = (TextView) bottomPanelView.findViewById(R.id.news_people);
        toggleButton = bottomPanelView.findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);
        // When the new list style is not allowed, the time text size depends on screen density:
        // below 481 dpi it is a fixed 11sp, otherwise 12sp passed through FontSizeManager scaling.
        // With the new style, the layout's own size stands.
        if (!ListLayoutHelper.getInstance().isNewStyleAllowed()) {
            if (ScreenUtil.getDensityDpi() < 481) {
                timeView.setTextSize(11.0F);
            } else {
                timeView.setTextSize(FontSizeManager.getScaledTextSize(12.0F));
            }
        }
    }

    @Override
    public void bindCard(GenericCard card, boolean showHeadSectionLine) {
        this.card = card;
        // Feedback visibility is set first and for every card, including cards that match neither
        // display type.
        setFeedbackButtonVisibleState(this.card);
        // Display type 122 gets the full live-status treatment, while type 121 hides the badge and
        // count and shows only the date. Any other type, or a card that is not a MiguTvCard,
        // leaves these views as the previous bind left them.
        if (this.card instanceof MiguTvCard && card.displayType == 122) {
            applyLiveStatusGif(card);
            bindStatusText(card);
            applyStatusBackground(card);
            bindPeopleCount(card);
            bindTimeByStatus(card);
        } else if(this.card instanceof MiguTvCard && card.displayType== 121){
            liveStatusBgView.setVisibility(GONE);
            peopleCountView.setVisibility(GONE);
            bindDate(card);
        }
    }

    public final void bindDate(GenericCard card){
        if (card instanceof MiguTvCard){
            timeView.setVisibility(View.VISIBLE);
            // Formats the stored card's date, passing lastDiffTime from UserDataStore as the
            // reference offset.
            timeView.setText(DateUtils.formatNewsTime(this.card.date, getContext(), UserDataStore.getInstance().lastDiffTime));

        }
    }

    public final void applyLiveStatusGif(GenericCard card) {
        if (card instanceof MiguTvCard) {
            // Switching on a String throws NullPointerException when liveStatus is null, so it
            // must be set. An unknown status falls to default and changes nothing, which holds for
            // each status switch in this class.
            switch (((MiguTvCard) card).liveStatus) {
                case "tv_pre":
                    liveStatusGifView.setVisibility(GONE);
                    break;
                case "tv_ing":
                    liveStatusGifView.setVisibility(VISIBLE);
                    // Picks the small or large animated placeholder by display type. Reached
                    // through bindCard, this method only runs for type 122, so the small one is
                    // used there.
                    if (122 == card.displayType) {
                        liveStatusGifView.setStrokeColor(0).setPlaceholderResId(R.drawable.migu_live_small_gif).build();
                    } else {
                        liveStatusGifView.setStrokeColor(0).setPlaceholderResId(R.drawable.migu_live_large_gif).build();
                    }
                    break;
                case "tv_end":
                    liveStatusGifView.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }
    }

    public final void bindStatusText(GenericCard card) {
        if (card instanceof MiguTvCard) {
            // Each known status sets its own label text; the label's visibility is never changed
            // here.
            switch (((MiguTvCard) card).liveStatus) {
                case "tv_pre":
                    liveStatusTextView.setText("直播预告");
                    break;
                case "tv_ing":
                    liveStatusTextView.setText("直播中");
                    break;
                case "tv_end":
                    liveStatusTextView.setText("直播结束");
                    break;
                default:
                    break;
            }
        }
    }

    public final void bindPeopleCount(GenericCard card) {
        if (card instanceof MiguTvCard && card instanceof MiguTvCard) {
            MiguTvCard miguTvCard = (MiguTvCard) card;
            switch (miguTvCard.liveStatus) {
                case "tv_pre":
                    peopleCountView.setVisibility(GONE);
                    break;
                case "tv_ing":
                    // A zero or negative count hides the view rather than showing zero
                    // participants.
                    if (miguTvCard.onLinePeople <= 0) {
                        peopleCountView.setVisibility(GONE);
                    } else {
                        peopleCountView.setVisibility(VISIBLE);
                        peopleCountView.setText(formatOnlinePeople(miguTvCard.onLinePeople));
                    }
                    break;
                case "tv_end":
                    peopleCountView.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Below 10000 the raw count is followed by the participant suffix, e.g. 9999 gives "9999" plus
     * that suffix. From 10000 up the count is divided by 10000 and printed with two decimals plus
     * the ten-thousand suffix, e.g. 12345 gives 1.23. Negative input is clamped to 0 first.
     */
    public final String formatOnlinePeople(long count) {
        if (count < 0)
            count = 0;
        StringBuilder builder = new StringBuilder();
        if (count < 10000) {
            builder.append(count);
            builder.append("人参与");
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            builder.append(df.format(count / 10000f));
            builder.append("万人参与");
        }
        return builder.toString();
    }

    /**
     * The time is shown for upcoming and ended broadcasts and hidden while the broadcast is live.
     */
    public final void bindTimeByStatus(GenericCard card) {
        if (card instanceof MiguTvCard) {
            switch (((MiguTvCard) card).liveStatus) {
                case "tv_pre":
                    timeView.setVisibility(VISIBLE);
                    timeView.setText(DateUtils.formatNewsTime(this.card.date, getContext(), UserDataStore.getInstance().lastDiffTime));
                    break;
                case "tv_ing":
                    timeView.setVisibility(GONE);
                    break;
                case "tv_end":
                    timeView.setVisibility(VISIBLE);
                    timeView.setText(DateUtils.formatNewsTime(this.card.date, getContext(), UserDataStore.getInstance().lastDiffTime));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each known status shows the badge with its own rounded background drawable. The badge is
     * never hidden here, so only the type-121 path in bindCard hides it.
     */
    public final void applyStatusBackground(GenericCard card) {
        if (card instanceof MiguTvCard) {
            switch (((MiguTvCard) card).liveStatus) {
                case "tv_pre":
                    liveStatusBgView.setVisibility(VISIBLE);
                    liveStatusBgView.setBackgroundResource(R.drawable.btn_coner_migu_status_pre);
                    break;
                case "tv_ing":
                    liveStatusBgView.setVisibility(VISIBLE);
                    liveStatusBgView.setBackgroundResource(R.drawable.btn_coner_migu_status_ing);
                    break;
                case "tv_end":
                    liveStatusBgView.setVisibility(VISIBLE);
                    liveStatusBgView.setBackgroundResource(R.drawable.btn_coner_migu_status_end);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void recycle() {
        // Registration needs a bound card for its id. It only happens while the toggle is visible
        // and the bad-feedback hint is not due.
        if (card != null) {
            if (toggleButton != null && toggleButton.getVisibility() == VISIBLE
                    && !PopupTipsManager.getInstance().shouldShowBadFeedbackHint()) {
                FeedbackGuidePopup.registerAnchors(toggleButton.getRootView(), toggleButton, card.id);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Either the toggle or the attached expand-area view opens the dislike dialog, always
        // anchored at the toggle button and for the currently bound card.
        if (v == expandAreaFeedbackView || id == R.id.btnToggle) {
            new DislikeFeedbackProvider().showDislikeFeedback(getContext(), card, toggleButton,
                    new ResultCallback<ConfigItem>() {
                        @Override
                        public void onResult(ConfigItem configItem) {
                            // A bound feedbackListener gets bind and then unbind with the chosen
                            // item. The panel action callback receives the item only when no
                            // listener is bound.
                            if (feedbackListener != null) {
                                feedbackListener.bind(card, configItem);
                                feedbackListener.unbind(card);
                            } else {
                                if (bottomPanelAction != null) {
                                    bottomPanelAction.onDataLoaded(configItem);
                                }
                            }
                        }
                    });
        } else {
            // Other clicks call onCardShown then onCardHidden, or fall back to onRefresh when no
            // cardActionListener is set.
            if (cardActionListener != null) {
                cardActionListener.onCardShown(card);
                cardActionListener.onCardHidden(card);
            } else {
                if (bottomPanelAction != null) {
                    bottomPanelAction.onRefresh();
                }
            }
        }
    }

    @Override
    public void bindActions(CardItemCallback<GenericCard> feedback, CardListener3<GenericCard> cardViewHelper) {
        // Either argument may be null; onClick then falls back to bottomPanelAction for that path.
        this.feedbackListener = feedback;
        this.cardActionListener = cardViewHelper;
    }

    @Override
    public void setBottomPanelAction(ViewCallback anylistener) {
        this.bottomPanelAction = anylistener;
    }

    @Override
    public void setExpandAreaFeedbackView(View feedbackView) {
        // The new view gets this panel as its click listener, and then its visibility is synced
        // with the current card. With no card bound, both it and the toggle are hidden.
        if (feedbackView != null) {
            feedbackView.setOnClickListener(this);
        }
        this.expandAreaFeedbackView = feedbackView;
        setFeedbackButtonVisibleState(card);
    }

    private void setFeedbackButtonVisibleState(Card card) {
        // toggleButton is used without a null check, which holds because initViews runs in every
        // constructor. A null card or a forbidden one hides the toggle and the expand area
        // together.
        if (card == null || isFeedbackForbidden(card)) {
            toggleButton.setVisibility(GONE);
            if (expandAreaFeedbackView != null) {
                expandAreaFeedbackView.setVisibility(GONE);
            }
        } else {
            toggleButton.setVisibility(VISIBLE);
            if (expandAreaFeedbackView != null) {
                expandAreaFeedbackView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * a feedback button will never be visible when:
     * a). newsFeedBackFobidden == true
     * b). it's a special card that never allows to show feedback.
     *
     * @return true if user's feedback action is forbidden
     */
    public final boolean isFeedbackForbidden(Card card) {
        // Dereferences card, so callers check for null first, as setFeedbackButtonVisibleState
        // does.
        return card.newsFeedBackFobidden || card.cTypeIs("recommend_appcard_view_newslike");
    }
}
