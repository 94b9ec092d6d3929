/*
 * A bottom bar for a profile list card that shows the card's time, its comment count and a sticky
 * marker. Each constructor calls initViews to inflate the bar's layout into this view and cache
 * its three text views. bindCard then reads the card and sets the text and visibility of those
 * views, so initViews must run before any bind.
 */
package com.wellatro.news.profile.viewholder.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.UserDataStore;
import unnamed.CardItemCallback;
import unnamed.CardItemView;
import unnamed.CardListener3;
import unnamed.DateUtils;
import unnamed.ViewCallback;

public class ProfileItemBottomView extends YdLinearLayout implements CardItemView<Card>, View.OnClickListener {
    /**
     * The card from the most recent bindCard call, kept so later callbacks can read it.
     */
    public Card card;
    public TextView timeText;
    public TextView commentCountText;
    public TextView stickyView;

    @Override
    public void bindCard(Card card, boolean isOnline) {
        this.card = card;
        // The whole bar is hidden only when there is nothing to show: for example, an empty date
        // with a comment count of 0 gives GONE, while an empty date with a count of 3 still shows
        // the bar.
        if (TextUtils.isEmpty(this.card.date) && this.card.commentCount <= 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // Only positive counts are shown; for example, 12 becomes "12" followed by a
            // one-character suffix, and 0 or a negative count hides the label.
            if (this.card.commentCount > 0) {
                commentCountText.setText(this.card.commentCount + "评");
                commentCountText.setVisibility(View.VISIBLE);
            } else {
                commentCountText.setVisibility(View.GONE);
            }
            // The date is passed as stored, together with the shared lastDiffTime from the
            // UserDataStore singleton, so every card formats its time against the same value.
            timeText.setText(DateUtils.formatNewsTime(this.card.date, getContext(),
                    UserDataStore.getInstance().lastDiffTime));
        }
        // Runs after both branches, so a recycled bar always resets the marker from the current
        // card; inside a GONE bar it stays invisible anyway.
        stickyView.setVisibility(card.isSticky() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindActions(CardItemCallback<Card> callback, CardListener3<Card> cardListener) {

    }

    @Override
    public void setExpandAreaFeedbackView(View view) {
    }

    @Override
    public void setBottomPanelAction(ViewCallback viewCallback) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void recycle() {

    }

    public ProfileItemBottomView(Context context) {
        super(context);
        initViews();
    }

    public ProfileItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProfileItemBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Passing this as the root attaches the inflated children to this layout, so the lookups
        // below search this view's own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_profile_bottom, this);
        timeText = (TextView) view.findViewById(R.id.news_time);
        commentCountText = (TextView) view.findViewById(R.id.txtCommentCount);
        stickyView = (TextView) view.findViewById(R.id.sticky);
    }
}
