/*
 * Handles likes on comments and on replies to comments, and the statistics that go with them. Each
 * like works optimistically. It first checks a local database record so the same item is liked
 * only once. It then records the like, raises the count and posts a CommentLikeEvent before the
 * server call finishes. If the server call fails, the matching callback shows a toast, deletes the
 * record, lowers the count and posts an event with the like cleared. The class also forwards
 * comment-closed callbacks to an optional listener and starts replies to a comment.
 */
package unnamed;

import android.content.ContentValues;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class CommentLikePresenter extends CommentController implements CommentCallback {

    /**
     * Where the comment screen was opened from. Value 5 adds a from-push marker to reports, and
     * value 2 makes dialog likes report full card fields.
     */
    public int sourceType;
    public CommentCallback listener;

    public CommentLikePresenter(AppCompatActivity activity) {
        super(activity);
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Likes a top-level comment. The key is docId when that is non-empty, and otherwise the card's
     * id. It returns false only when there is no comment or no key source at all. It returns true
     * if the like is already recorded, without counting it again.
     */
    public boolean likeReply(Comment item) {
        if (item == null || (TextUtils.isEmpty(this.docId) && this.card == null)) {
            return false;
        }
        String id;
        if (!TextUtils.isEmpty(this.docId)) {
            id = this.docId;
        } else {
            id = this.card != null ? this.card.id : null;
        }
        if (HipuDBUtil.isCommentUp(id, item.id)) {
            return true;
        }
        // Uses the same key choice as above, so the record and the lookup match. ReplyLikeCallback
        // repeats that choice on failure to remove the right record.
        HipuDBUtil.addCommentUp((!TextUtils.isEmpty(this.docId) ? this.docId : (this.card == null ? null : this.card.id)), item.id);
        item.likeCount++;
        UseCase<ShareComment, CommentPair> favoriteUseCase = new CommentFavoriteUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        ShareComment.Builder param = ShareComment.newBuilder();
        param.setReplyComment(item);
        param.setCard(this.card);
        // docId is passed as parentId, so the failure path can rebuild the same key.
        favoriteUseCase.execute(param.build(), new ReplyLikeCallback(item, this.docId, this.card));
        EventBus.getDefault().post(new CommentLikeEvent(item.id, true, item.likeCount));
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "thumbUpReply");
        reportLikeFromCard();
        return true;
    }

    /**
     * Likes a reply nested under a root comment. The key is the root comment's id, so an item
     * without a root is refused. Failures are undone through LikeCallback.
     */
    public boolean likeSubReply(Comment item) {
        if (item == null || item.root == null) {
            return false;
        }
        if (HipuDBUtil.isReplyUp(item.root.id, item.id)) {
            return true;
        }
        HipuDBUtil.addReplyUp(item.root.id, item.id);
        item.likeCount++;
        UseCase<ShareComment, CommentPair> favoriteUseCase = new CommentFavoriteUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        ShareComment.Builder param = ShareComment.newBuilder();
        param.setReplyComment(item);
        param.setComment(item.root);
        favoriteUseCase.execute(param.build(), new LikeCallback(item));
        EventBus.getDefault().post(new CommentLikeEvent(item.id, true, item.likeCount));
        // Unlike likeReply, this path sends its analytics through reportLikeFromDialog, whose
        // fields depend on sourceType.
        reportLikeFromDialog();
        return true;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * Sends event 902 with the card's channel, group and impression fields, using empty strings
     * when there is no card. The doc id prefers a non-empty card id and falls back to docId.
     */
    public void reportLikeFromCard() {
        ContentValues contentValues = null;
        if (5 == sourceType) {
            contentValues = new ContentValues();
            contentValues.put("click_source", "from_push");
        }
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(902);
        builder.pageId(getPageId());
        builder.channelId(card != null ? card.channelId : "");
        builder.channelFromId(card != null ? card.channelFromId : "");
        builder.docId(card != null && !TextUtils.isEmpty(card.id) ? card.id : docId);
        builder.groupId(card != null ? card.groupId : "");
        builder.groupFromId(card != null ? card.groupFromId : "");
        builder.impId(card != null ? card.impId : "");
        builder.extras(contentValues);
        builder.send();
    }

    /**
     * Source type 2 sends the full card fields with no extras. Any other source sends only page,
     * doc id and extras marked as coming from the dialog, plus the from-push marker for type 5.
     */
    public void reportLikeFromDialog() {
        if (sourceType == 2) {
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "thumbUpReply");
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(902);
            builder.pageId(getPageId());
            builder.channelId(card != null ? card.channelId : "");
            builder.channelFromId(card != null ? card.channelFromId : "");
            builder.docId(card != null && !TextUtils.isEmpty(card.id) ? card.id : docId);
            builder.groupId(card != null ? card.groupId : "");
            builder.groupFromId(card != null ? card.groupFromId : "");
            builder.impId(card != null ? card.impId : "");
            builder.send();
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("from", "dialog");
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "thumbUpReply");
            if (sourceType == 5) {
                contentValues.put("click_source", "from_push");
            }
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(902);
            builder.pageId(getPageId());
            builder.extras(contentValues);
            builder.docId(card != null && !TextUtils.isEmpty(card.id) ? card.id : docId);
            builder.send();
        }
    }

    @Override
    public void onCommentClosed() {
        if (listener != null) {
            listener.onCommentClosed();
        }
    }

    public void setListener(CommentCallback listener) {
        this.listener = listener;
    }

    /**
     * Does nothing for a missing comment or an empty nickname, because the nickname fills the
     * reply prefix. Otherwise it logs the input-box events and opens a reply prefilled from the
     * comment_re string.
     */
    public void replyToComment(Comment item, boolean flag) {
        if (item == null || TextUtils.isEmpty(item.nickname)) {
            return;
        }
        AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "replyComment", "inputbox");
        LogReporter.logCardFullEvent(903, getPageId(), card, "inputbox", null, 0, null, 0, AppConfig.getInstance().actionSource, AppConfig.getInstance().pageSource);
        replyToComment(item, ResourceUtil.formatString(R.string.comment_re, new Object[]{item.nickname}), "CommentDetailActivity_inputbox", false);
    }

    /**
     * Failure handler for likeSubReply; undoes the like under the root comment's id.
     */
    public static class LikeCallback extends ResultObserver<CommentPair> {
        public final Comment comment;

        public LikeCallback(Comment comment) {
            this.comment = comment;
        }

        @Override
        public void onError(Throwable e) {
            String message = e.getMessage();
            ToastUtil.showToastIfNotEmpty(TextUtils.isEmpty(message) ? ResourceUtil.getString(R.string.unknown_error) : message, false);
            // Record removal, count decrement and event reverse the three changes made in
            // likeSubReply, so the UI count goes back to its value before the like.
            HipuDBUtil.deleteReplyUp(comment.root.id, comment.id);
            comment.likeCount--;
            EventBus.getDefault().post(new CommentLikeEvent(comment.id, false, comment.likeCount));
        }
    }

    /**
     * Failure handler for likeReply. It keeps the docId and card it was created with, so it can
     * rebuild the record key.
     */
    public static class ReplyLikeCallback extends ResultObserver<CommentPair> {
        public final Comment comment;
        public final String parentId;
        public final Card card;

        public ReplyLikeCallback(Comment comment, String parentId, Card card) {
            this.comment = comment;
            this.parentId = parentId;
            this.card = card;
        }

        @Override
        public void onError(Throwable e) {
            String message = e.getMessage();
            ToastUtil.showToastIfNotEmpty(TextUtils.isEmpty(message) ? ResourceUtil.getString(R.string.unknown_error) : message, false);
            // Same key order as likeReply: parentId if non-empty, else the card's id.
            String id = TextUtils.isEmpty(parentId) ? (card == null ? null : card.id) : parentId;
            HipuDBUtil.removeCommentUp(id, comment.id);
            comment.likeCount--;
            EventBus.getDefault().post(new CommentLikeEvent(comment.id, false, comment.likeCount));
        }
    }
}
