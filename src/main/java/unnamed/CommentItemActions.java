/*
 * Backs the action bar of one comment item: bind stores the comment, its card and a doc id, and
 * the click handlers then read these to open the article, album or author profile, start a reply
 * through the shared presenter, or query like and reply state from the local database. The
 * handlers that report analytics build the same kind of statistics event from the card's ids,
 * using empty strings when no card is bound. When the presenter's source type is 5 they also tag
 * the click as from push.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 *
 * 操作栏
 */
public class CommentItemActions {

    /**
     * Card, comment and docId stay null until bind runs; every handler reads them at click time,
     * so rebinding changes what the next click acts on.
     */
    public Card card;
    public Comment comment;
    public String docId;
    public final View view;
    /**
     * Taken from the view once, in the constructor.
     */
    public final Context context;
    public final CommentLikePresenter presenter;

    public CommentItemActions(View view, CommentLikePresenter presenter) {
        this.view = view;
        this.context = view.getContext();
        this.presenter = presenter;
    }

    public static CommentItemActions create(View view, CommentLikePresenter presenter) {
        return new CommentItemActions(view, presenter);
    }

    /**
     * True only when a root comment exists and the local database records this comment id as
     * upvoted under the root's id; with no comment or no root it returns false without touching
     * the database.
     */
    public boolean isRootReply() {

        return comment != null && comment.root != null ? HipuDBUtil.isReplyUp(comment.root.id, comment.id) : false;
    }

    public void openAlbumDetail() {

        if(this.context == null) {
            return;
        }

        // actionSrc 4 tags the report with this entry point; card is dereferenced here and for
        // docid and cType below, so bind must have supplied a card.
        final MediaReportElement report = new MediaReportElement().fromAudioCard(this.card).actionSrc(4);
        XimaRouterActivity.launchToAlbumDetailPage(this.context, card.docid, card.cType, card, null, report);
    }

    public void openNewsDetail() {

        // An empty docId stops the method before any navigation or reporting.
        if(context == null || TextUtils.isEmpty(docId)) {
            return;
        }

        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("docid", docId);
        // showGifEmotion is false when no card is bound.
        intent.putExtra("showGifEmotion", card != null && card.showGifEmotion);
        // Only picture-gallery cards add the page type and the fixed display type; other cards
        // open with just docid and showGifEmotion.
        if (card != null && Card.PageType.PictureGallery == card.getPageType()) {
            intent.putExtra("pageType", Card.PageType.PictureGallery);
            // 图集,要设置下displayType
            intent.putExtra("displayType", 56);
        }
        context.startActivity(intent);

        // Two reports follow the launch: a named click event, then statistics event 26 built from
        // the card's ids.
        AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "clickDoc", "commentDetailArticleEntrance");
        ContentValues contentValues = null;
        // Source type 5 attaches click_source=from_push; otherwise extraValues receives null.
        if (presenter.getSourceType() == 5) {
            contentValues = new ContentValues();
            contentValues.put("click_source", "from_push");
        }
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(26);
        event.pageId(getPageId());
        event.channelId(card != null ? card.channelId : "");
        event.channelFromId(card != null ? card.channelFromId : "");
        event.docId(getSourceId());
        event.groupId(card != null ? card.groupId : "");
        event.groupFromId(card != null ? card.groupFromId : "");
        event.impId(card != null ? card.impId : "");
        event.extraValues(contentValues);
        event.send();
    }

    public void openArticle() {

        if(context == null || TextUtils.isEmpty(docId)) {
            return;
        }

        // Opens by the card's docid and title, not by the docId field the guard checked, so a
        // bound card is required.
        ComicNavigator.openAlbumByDocId(context, card.docid, card.title, false, -1, false);
    }

    public void refreshPresenter() {
        presenter.onCommentClosed();
    }

    /**
     * Falls back to the presenter's card when none was bound; the card field itself stays null.
     */
    public Card getCard() {
        return card == null ? presenter.getCard() : card;
    }

    public Comment getComment() {
        return comment;
    }

    /**
     * Example: docId "" and card.id "42" gives "42"; docId "7" gives "7" whatever the card; no
     * docId and no card gives "".
     */
    public final String getSourceId() {

        if (!TextUtils.isEmpty(docId)) {
            return docId;
        } else {
            return card != null ? card.id : "";
        }
    }

    /**
     * 0 when the context does not implement PageEnumProvider.
     */
    public final int getPageId() {
        return context instanceof PageEnumProvider ? ((PageEnumProvider) context).getPageEnumId() : 0;
    }

    /**
     * Like and dislike both open the same presenter menu at position 0, passing whether the
     * comment is the user's own and the source id; with no comment nothing happens.
     */
    public void onLikeClick() {
        if(comment == null) {
            return;
        }
        presenter.showMoreMenu(view, 0, comment, comment.mine, getSourceId());
    }

    public void onDislikeClick() {
        if(comment == null) {
            return;
        }
        presenter.showMoreMenu(view, 0, comment, comment.mine, getSourceId());
    }

    /**
     * Reports statistics event 903, then asks the presenter to open a reply dialog whose hint is
     * the comment_re string formatted with the comment author's nickname.
     */
    public void replyToComment() {

        if(comment == null) {
            return;
        }

        AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "replyComment", "commentIcon");
        ContentValues contentValues = null;
        if (presenter.getSourceType() == 5) {
            contentValues = new ContentValues();
            contentValues.put("click_source", "from_push");
        }
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(903);
        event.pageId(getPageId());
        event.channelId(card != null ? card.channelId : "");
        event.channelFromId(card != null ? card.channelFromId : "");
        // With an empty docId the event carries the card id, or an empty string when no card is
        // bound.
        event.docId(getSourceId());
        event.groupId(card != null ? card.groupId : "");
        event.groupFromId(card != null ? card.groupFromId : "");
        event.impId(card != null ? card.impId : "");
        event.extraValues(contentValues);
        event.send();

        presenter.replyToComment(comment, context.getString(R.string.comment_re, comment.nickname), "CommentDetailActivity_dialog", false);
    }

    /**
     * Runs the same reporting and the same presenter call, with the same arguments, as
     * replyToComment.
     */
    public void replyInDetail() {

        if(comment == null) {
            return;
        }

        AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "replyComment", "commentIcon");
        ContentValues contentValues = null;
        if (presenter.getSourceType() == 5) {
            contentValues = new ContentValues();
            contentValues.put("click_source", "from_push");
        }
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(903);
        event.pageId(getPageId());
        event.channelId(card != null ? card.channelId : "");
        event.channelFromId(card != null ? card.channelFromId : "");
        event.docId(getSourceId());
        event.groupId(card != null ? card.groupId : "");
        event.groupFromId(card != null ? card.groupFromId : "");
        event.impId(card != null ? card.impId : "");
        event.extraValues(contentValues);
        event.send();

        presenter.replyToComment(comment, context.getString(R.string.comment_re, comment.nickname), "CommentDetailActivity_dialog", false);
    }

    /**
     * openUserProfile ignores a null comment, so this needs no guard of its own.
     */
    public void onAvatarClick() {
        openUserProfile(comment);
    }

    /**
     * Both this and isReportable delegate to the presenter with the bound comment, which may be
     * null.
     */
    public boolean isDeletable() {
        return presenter.likeReply(comment);
    }

    public boolean isReportable() {
        return presenter.likeSubReply(comment);
    }

    /**
     * Replaces all three fields at once; null arguments are stored as they are.
     */
    public void bind(Comment comment, Card card, String docId) {

        this.comment = comment;
        this.card = card;
        this.docId = docId;
    }

    public void openUserProfile(Comment comment) {

        // Needs a comment with a non-empty user token and a context; otherwise nothing is reported
        // or launched.
        if (comment != null && !TextUtils.isEmpty(comment.mCommentUtk) && context != null) {

            int pageEnum = 913;
            String evtKey = "showProfileGuest";

            // A token matching the signed-in account's switches to the own-profile event key and
            // page enum 910; anyone else gets showProfileGuest and 913.
            if (TextUtils.equals(comment.mCommentUtk, UserDataStore.getInstance().getAccount().utk)) {
                // 自己
                evtKey = "showProfile";
                pageEnum = 910;
            }
            AnalyticsReporter.reportEventValue(ContextHolder4.getContext(), evtKey, getPageId());
            StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(pageEnum);
            event.pageId(getPageId());
            event.send();

            // The profile opens by the comment's user token after both reports are sent.
            ProfileFeedActivityV2.launchActivity(context, comment.mCommentUtk);
        }
    }

    /**
     * Looks up the liked state in the local database by getSourceId() and the comment id once the
     * guard below passes.
     */
    public boolean isCommentLiked() {
        // && binds tighter than ||, so this is false with no comment, or when docId and card.id
        // are both empty. card.id is read only when docId is empty, and a missing card counts as
        // an empty card.id.
        return comment == null || TextUtils.isEmpty(docId) && (card == null || TextUtils.isEmpty(card.id)) ? false : HipuDBUtil.isCommentUp(getSourceId(), comment.id);
    }
}
