package unnamed;

import android.app.Activity;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.comment.CommentDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * The action helper of the plain news cards (one picture, three pictures, Q&A, channel
 * recommendation): opening and reporting a card, all as NewsListCardPresenter does it. The
 * three-picture card (MultiImageNewsViewHolder) also shows the card's first featured ("hot")
 * comment: loadComment, likeComment, reportLike, openReviewDetail and openReviewList serve it.
 */
public class NewsCardActionHelper<GenericCard extends Card> extends NewsListCardPresenter<GenericCard> {

    public static NewsCardActionHelper<News> create() {
        return new NewsCardActionHelper<>();
    }

    /** The card's first featured comment, null when it has none. */
    public Comment loadComment(News news) {
        if (news == null || news.amazingComments == null || news.amazingComments.isEmpty()) {
            return null;
        }
        return news.amazingComments.get(0);
    }

    /**
     * Likes the hot comment as CommentLikePresenter.likeReply does: saved locally and counted
     * at once, the request sent, the like undone when it fails. An already liked comment is
     * returned as it is.
     */
    public Comment likeComment(News news, Comment comment) {
        if (news == null || comment == null || HipuDBUtil.isCommentUp(news.id, comment.id)) {
            return comment;
        }
        HipuDBUtil.addCommentUp(news.id, comment.id);
        comment.likeCount++;
        UseCase<ShareComment, CommentPair> favoriteUseCase = new CommentFavoriteUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        ShareComment.Builder param = ShareComment.newBuilder();
        param.setReplyComment(comment);
        param.setCard(news);
        favoriteUseCase.execute(param.build(), new CommentLikePresenter.ReplyLikeCallback(comment, null, news));
        EventBus.getDefault().post(new CommentLikeEvent(comment.id, true, comment.likeCount));
        return comment;
    }

    /** Logs the like of the hot comment from the card (event 902, as the comment screens). */
    public void reportLike(News news) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(902);
        builder.pageId(pageEnumId);
        builder.channelId(news != null ? news.channelId : "");
        builder.channelFromId(news != null ? news.channelFromId : "");
        builder.docId(news != null ? news.id : "");
        builder.groupId(news != null ? news.groupId : "");
        builder.groupFromId(news != null ? news.groupFromId : "");
        builder.impId(news != null ? news.impId : "");
        builder.send();
    }

    /** Opens the hot comment's detail page (source 2: from a card). */
    public void openReviewDetail(News news) {
        Comment comment = loadComment(news);
        if (comment != null && context instanceof Activity) {
            CommentDetailActivity.launchActivity((Activity) context, comment, news, 2);
        }
    }

    /** Opens the article at its comment list. */
    @SuppressWarnings("unchecked")
    public void openReviewList(News news) {
        openWithComments((GenericCard) news);
    }
}
