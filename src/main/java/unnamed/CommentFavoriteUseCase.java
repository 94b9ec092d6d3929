/*
 * Toggles a like on a comment or reply and keeps the local store and visible list in step. When
 * the share has a card, the local up-record is added or removed, and this runs as soon as the
 * observable is built rather than on subscription. The server call goes through
 * CardActionLoader.likeCard. Each result that carries a comment then updates the list held by the
 * CardListManager that was current at build time.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.profile.data.NewProfileComment;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

public class CommentFavoriteUseCase extends LifecycleUseCase<ShareComment, CommentPair> {

    public final CardActionLoader repository = new CardActionLoader();

    public CommentFavoriteUseCase(LifecycleOwner lifecycleOwner, Scheduler executor, Scheduler postExecutor) {
        super(lifecycleOwner, executor, postExecutor);
    }

    @Override
    public Observable<CommentPair> buildUserCaseObservable(final ShareComment share) {
        // Captured when the observable is built, so later updates go to this manager even if the
        // current one changes.
        final CardListManager manager = ListenerStack.getInstance().current();
        if (share.card != null) {
            if (share.isCancel()) {
                // A null comment means a top-level comment, keyed by replyComment.id, which must
                // then be non-null; otherwise the reply is keyed by comment.id.
                if (share.comment == null) {
                    if (HipuDBUtil.isCommentUp(share.card.id, share.replyComment.id))
                        HipuDBUtil.removeCommentUp(share.card.id, share.replyComment.id);
                } else {
                    if (HipuDBUtil.isReplyUp(share.card.id, share.comment.id))
                        HipuDBUtil.deleteReplyUp(share.card.id, share.comment.id);
                }
            } else {
                if (share.comment == null) {
                    // The exists check before adding or removing keeps repeated likes or cancels
                    // from duplicating or failing on the stored record.
                    if (!HipuDBUtil.isCommentUp(share.card.id, share.replyComment.id))
                        HipuDBUtil.addCommentUp(share.card.id, share.replyComment.id);
                } else {
                    if (!HipuDBUtil.isReplyUp(share.card.id, share.comment.id))
                        HipuDBUtil.addReplyUp(share.card.id, share.comment.id);
                }
            }
        }
        return repository.likeCard(share).doOnNext(new Consumer<CommentPair>() {
            @Override
            public void accept(CommentPair commentPair) throws Exception {
                Comment favorite = commentPair.first;
                // Results without a comment leave the list untouched.
                if (favorite != null) {
                    Card card = share.card;
                    if (card != null) {
                        // Profile comment cards are refreshed as a whole; other cards get only
                        // their sub-info updated with the returned comment.
                        if (card instanceof NewProfileComment) {
                            manager.updateListCard(card, 3);
                            return;
                        }
                        manager.updateListCardSubInfo(card, favorite, 3);
                    }
                }
            }
        });
    }

    public CommentFavoriteUseCase(Scheduler executor, Scheduler postExecutor) {
        super(executor, postExecutor);
    }
}
