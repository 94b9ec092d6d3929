package unnamed;

import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.data.card.Card;

/**
 * The comment panel's helper on the short-video player (VineActivity hands it to the panel both
 * as its reply/like presenter and as its comment controller). Beyond the common reply and like
 * handling it takes the comment-icon taps of the comment rows: where the base only logs a plain
 * card action, this one reports the tap (action 903, source "commentIcon") through the player's
 * list presenter, so the event carries the player's page and channel like its other events
 * (CardActionHandler, the share button).
 */
public class VineCommentHelper extends CommentLikePresenter {
    public final CardListView presenter;

    public VineCommentHelper(AppCompatActivity activity, CardListView presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public boolean canShowComment() {
        return presenter != null;
    }

    @Override
    public void onCardChanged(Card card) {
        StatisticsEvent.EventBuilder builder = presenter.getCardWrapper(card, 903);
        builder.actionSrc("commentIcon");
        builder.send();
    }
}
