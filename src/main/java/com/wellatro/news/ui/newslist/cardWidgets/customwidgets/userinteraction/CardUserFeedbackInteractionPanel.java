/*
 * Inflates a panel layout and wires its feedback button. A click on that button opens a
 * dislike-feedback popup for the current card, anchored at the button, and the item the user picks
 * is handed to the listener. card and listener are public fields that the owner sets. onClick
 * reads them at click time, not at construction, so they must be set before a click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.CardItemCallback;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.ResultCallback;

/**
 * A panel which shows user interaction
 * Include :
 * 1. the number of thumb up
 * 2. the number of comments
 * 3. help user report a feedback
 */
public class CardUserFeedbackInteractionPanel extends YdFrameLayout implements View.OnClickListener {

    public View feedbackButton;

    public CardItemCallback listener;
    public Card card;


    public CardUserFeedbackInteractionPanel(Context context) {
        super(context);
        initView(context);
    }

    public CardUserFeedbackInteractionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CardUserFeedbackInteractionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here, so the panel's children exist as soon as it is built;
     * feedbackButton is the only child kept in a field.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_user_feedback_interaction_panel, this);
        TextView thumbUpCount = (TextView) findViewById(R.id.thumb_up_count);
        TextView commentCount = (TextView) findViewById(R.id.comment_count);
        feedbackButton = findViewById(R.id.feedback_button);
        feedbackButton.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        if (view == feedbackButton) {

            DislikeFeedbackProvider provider = new DislikeFeedbackProvider();
            provider.showDislikeFeedback(getContext(), card, feedbackButton, new ResultCallback<ConfigItem>() {
                @Override
                public void onResult(ConfigItem actionItem) {
                    // The listener is read when the popup returns a result, so if it is still null
                    // at that point the chosen item is dropped.
                    if (listener != null) {
                        listener.bind(card, actionItem);
                    }
                }
            });
        }
    }
}
