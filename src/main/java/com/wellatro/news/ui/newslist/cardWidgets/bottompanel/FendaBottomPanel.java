/*
 * Shows the footer of a fenda card: author, author title, and a source with its separator, each
 * hidden when its text is empty. Each constructor inflates the layout and makes the whole panel
 * clickable. bindActions keeps only the click listener, and each click reports the bound card
 * through it. The feedback, expand-area, panel-action and recycle hooks are accepted but do
 * nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.FendaCard;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import unnamed.CardItemCallback;
import unnamed.CardItemView;
import unnamed.CardListener3;
import unnamed.ViewCallback;

public class FendaBottomPanel extends YdLinearLayout implements CardItemView<FendaCard>, View.OnClickListener {
    public FendaCard card;
    public final Context context;
    public CardListener3<FendaCard> cardClickListener;

    public YdTextView sourceView;
    public YdTextView authorView;
    public YdTextView authorTitleView;
    public YdView separatorView;

    public FendaBottomPanel(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FendaBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public FendaBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The click listener sits on the panel itself rather than on a child, so a tap anywhere on the
     * footer reports the card.
     */
    public final void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.fenda_pannel, this);
        authorView = (YdTextView) contentView.findViewById(R.id.author);
        authorTitleView = (YdTextView) contentView.findViewById(R.id.authorTitle);
        sourceView = (YdTextView) contentView.findViewById(R.id.fenda_src);
        separatorView = (YdView) contentView.findViewById(R.id.separator);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks before bindActions are ignored; afterwards the current card goes to onCardShown
        // and then onCardHidden.
        if (cardClickListener != null) {
            cardClickListener.onCardShown(card);
            cardClickListener.onCardHidden(card);
        }
    }

    @Override
    public void bindCard(FendaCard fendaCard, boolean isOnResume) {
        this.card = fendaCard;
        if (!TextUtils.isEmpty(card.author)) {
            // A trailing space keeps the author apart from the author title shown after it.
            authorView.setText(card.author + " ");
            authorView.setVisibility(VISIBLE);
        } else {
            authorView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(card.authorTitle)) {
            authorTitleView.setText(card.authorTitle);
            authorTitleView.setVisibility(VISIBLE);
        } else {
            authorTitleView.setVisibility(GONE);
        }

        // The separator is tied to the source, not to the author fields: with no source both
        // disappear, even when an author is shown.
        if (!TextUtils.isEmpty(card.source)) {
            sourceView.setText(card.source);
            sourceView.setVisibility(VISIBLE);
            separatorView.setVisibility(VISIBLE);
        } else {
            sourceView.setVisibility(GONE);
            separatorView.setVisibility(GONE);
        }
    }

    @Override
    public void bindActions(CardItemCallback<FendaCard> actionListener, CardListener3<FendaCard> cardClickListener) {
        // The action listener is not kept because this panel offers no feedback action.
        this.cardClickListener = cardClickListener;
    }


    @Override
    public void recycle() {

    }

    @Override
    public void setBottomPanelAction(ViewCallback viewCallback) {

    }

    @Override
    public void setExpandAreaFeedbackView(View view) {

    }
}
