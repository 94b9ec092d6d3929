package unnamed;

import android.view.View;

import com.oppo.news.R;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;

/**
 * The comment area of a card's interaction panel (CardUserInteractionPanel): shows the card's
 * comment count ("Comment" while there is none) and, when tapped, opens the card's page
 * scrolled to its comments. The panel's listener may take the tap over first, and is told
 * afterwards.
 */
public class CommentHelper extends CardViewHolderBase implements View.OnClickListener {

    public final TextWithImageView commentView;
    public CardUserInteractionPanel.CommentClickListener commentClickListener;
    /** The page the card is listed in; the comments page opens through it. */
    public AdvertisementCardDelegate delegate;

    public CommentHelper(TextWithImageView commentView) {
        this.commentView = commentView;
        commentView.setOnClickListener(this);
    }

    @Override
    public void bind(Card card, AdvertisementCardDelegate delegate) {
        super.bind(card, delegate);
        this.delegate = delegate;
        if (card == null) {
            return;
        }
        if (card.commentCount <= 0) {
            commentView.setText(commentView.getResources().getString(R.string.comment));
        } else {
            commentView.setText(getDisplayText(card.commentCount));
        }
    }

    public void setCommentClickListener(CardUserInteractionPanel.CommentClickListener listener) {
        this.commentClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (commentClickListener != null && commentClickListener.onCommentClick()) {
            return;
        }
        if (card == null || delegate == null) {
            return;
        }
        // Profile pages list cards through a ProfileFeedAdapter, which is no NewsListView.
        NewsListView listView = delegate.presenter instanceof NewsListView ? (NewsListView) delegate.presenter : null;
        CardPresenter7<Card> presenter = new CardPresenter7<Card>(listView, delegate.context, delegate.refreshData);
        presenter.openWithComments(card);
        if (commentClickListener != null) {
            commentClickListener.afterCommentClick();
        }
    }
}
