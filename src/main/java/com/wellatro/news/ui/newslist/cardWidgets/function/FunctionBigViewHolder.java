/*
 * A view-holder version of the big-image function card, using the card_function_bigimage layout
 * through FunctionBaseViewHolder with an action button bound from the card's actionName.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;

public class FunctionBigViewHolder extends FunctionBaseViewHolder {
    /**
     * Has no initializer, so the value assigned during the superclass constructor is kept.
     */
    public TextView actionButtonView;

    public FunctionBigViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_function_bigimage);
    }

    @Override
    public void initExtraViews() {
        // Called from the base constructor, so the button is found before the first bind.
        actionButtonView = (TextView) findView(R.id.actionBtn);
    }

    /**
     * An empty actionName hides the button; otherwise it is shown with the action name.
     */
    @Override
    public void bindExtraViews() {
        if (TextUtils.isEmpty(cardData.actionName)) {
            actionButtonView.setVisibility(View.GONE);
        } else {
            // Visibility is reset here because a holder that hid the button for an earlier card
            // may show a card that has a name.
            actionButtonView.setVisibility(View.VISIBLE);
            actionButtonView.setText(cardData.actionName);
        }
    }

}
