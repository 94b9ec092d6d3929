/*
 * Drives commenting for one activity and one card or document. It opens the comment dialog after
 * gating checks, tracks the comment being replied to, and keeps unsent drafts per target id. When
 * a comment is posted, it threads the new comment into its root's replies, bumps the card's
 * comment count and posts EventBus events. Menus and detail screens are routed through optional
 * listeners. Callers set card or docId (and useDocId) through setters before calling sendComment
 * or its entry points. Popup menus are created once and then reused.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.comment.emotion.Emotion;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommentController implements CommentListener {
    public final AppCompatActivity activity;
    public Card card;
    public String docId;
    public String source;
    public String quote;
    /**
     * When true, sendComment targets docId and needs it non-empty. When false, it targets card.id
     * and needs a card.
     */
    public boolean useDocId;
    /**
     * The comment being replied to, set by replyToComment and read later in the result callback.
     * Null means a top-level comment.
     */
    public Comment targetComment;
    public CommentPopupMenu moreMenu;
    public CommentMorePopup replyMenu;
    public CommentUpdateListener updateListener;
    public CommentAddedListener commentAddedListener;
    public CommentListener parentListener;
    public SendFinishListener sendFinishListener;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Unsent drafts keyed by target id: text is stored under the id itself and an Emotion under
     * the id plus "gif".
     */
    public Map<String, Object> extras;
    public PreSendCallback preSendCallback;
    /**
     * These flags record whether each popup is open, so that a second show dismisses it first.
     */
    public boolean moreMenuShown;
    public boolean replyMenuShown;
    public DetailInterceptor detailInterceptor;
    public CommentPopupMenu.OnCommentActionListener moreMenuListener;

    public CommentController(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reset() {
        if (parentListener != null) {
            parentListener.reset();
        }
    }

    public void setParentListener(CommentListener parentListener) {
        this.parentListener = parentListener;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    /**
     * Only an AudioCard can be locked. The first related audio whose docId matches this docId
     * decides the result: locked unless it is free or already bought. If no entry matches, or the
     * card is any other type, it is not locked.
     */
    public final boolean isPaidAudioLocked() {
        //付费FM
        if (card instanceof AudioCard) {

            AudioCard audioCard = (AudioCard) card;

            for (AudioCard.RelatedAudio relatedAudio : audioCard.mRelatedAudios) {
                if (TextUtils.equals(relatedAudio.docId, docId)) {
                    return !(relatedAudio.isFree || relatedAudio.wasBought);
                }
            }
        }
        return false;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public Card getCard() {
        return card;
    }

    public void logInputBox(boolean isSwipe) {
        // Logs event 912 for the input box, with the current page id and the app's report tags.
        LogReporter.logCardFullEvent(912, getPageId(), card, "inputbox", null, 0,
                null, 0, AppConfig.getInstance().reportTag, AppConfig.getInstance().reportSubTag);
    }

    public void setUpdateListener(CommentUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setSendFinishListener(SendFinishListener sendFinishListener) {
        this.sendFinishListener = sendFinishListener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setPreSendCallback(PreSendCallback preSendCallback) {
        this.preSendCallback = preSendCallback;
    }

    public int getPageId() {
        // Activities that do not implement PageEnumProvider report page id 0.
        if (activity instanceof PageEnumProvider) {
            return ((PageEnumProvider) activity).getPageEnumId();
        } else {
            return 0;
        }
    }

    public void setCommentAddedListener(CommentAddedListener commentAddedListener) {
        this.commentAddedListener = commentAddedListener;
    }

    public void setDetailInterceptor(DetailInterceptor detailInterceptor) {
        this.detailInterceptor = detailInterceptor;
    }

    public void setMoreMenuListener(CommentPopupMenu.OnCommentActionListener moreMenuListener) {
        this.moreMenuListener = moreMenuListener;
    }

    /**
     * An empty key is ignored. An empty string removes the draft and a non-empty string stores it.
     * An Emotion is stored. Null and any other type leave the map unchanged.
     */
    public void putExtra(String key, Object value) {
        if (extras == null) {
            extras = new HashMap<>();
        }

        if (!TextUtils.isEmpty(key)) {
            if ((value instanceof String)) {

                if (!TextUtils.isEmpty(value.toString())) {
                    extras.put(key, value);
                } else {
                    extras.remove(key);
                }

            } else if ((value instanceof Emotion)) {
                if (value != null) {
                    extras.put(key, value);
                } else {
                    extras.remove(key);
                }
            }
        }
    }

    /**
     * The checks run in a fixed order: beforeSend, then blocking government cards, then blocking
     * locked paid audio, each with a toast and early return. Next comes logging, skipped in
     * split-keyboard mode. Finally it replies with no target and action "inputbox", so the draft
     * is keyed by docId. On this path beforeSend runs three times, since replyToComment and
     * sendComment call it again.
     */
    public void openCommentInput(boolean isSwipe, boolean isKeyboardSplit) {
        if (preSendCallback != null) {
            preSendCallback.beforeSend();
        }
        // 不允许评论的卡片
        if (card instanceof ContentCard && ((ContentCard) card).isGov) {
            ToastUtil.showToastById(R.string.comment_is_not_allow, false);
            return;
        }
        // 付费FM
        if (isPaidAudioLocked()) {
            ToastUtil.showToastById(R.string.paid_fm_comment_hint, false);
            return;
        }
        if (!isKeyboardSplit) {
            logInputBox(isSwipe);
        }
        replyToComment(null, "", "inputbox", isSwipe);
    }

    public void openCommentInputDefault(boolean isSwipe) {
        openCommentInput(isSwipe, false);
    }

    public void replyToComment(Comment comment, String quote, String action, boolean showEmotion) {
        if (preSendCallback != null) {
            preSendCallback.beforeSend();
        }
        targetComment = comment;
        this.quote = quote;
        if (extras == null) {
            extras = new HashMap<>();
        }

        // Picks the draft and target id: the comment's reply_id, else its id, else empty. With no
        // comment, "inputbox" uses docId, and any other action keeps the empty id. For example, a
        // comment with reply_id "r1" and id "c1" yields "r1".
        String id = "";
        if (comment != null) {
            if (!TextUtils.isEmpty(comment.reply_id)) {
                id = comment.reply_id;
            } else if (!TextUtils.isEmpty(comment.id)) {
                id = comment.id;
            }
        } else if ("inputbox".equals(action)) {
            id = docId;
        }

        sendComment(id, action, showEmotion);
    }

    public void showCommentDialog(boolean isReply, String hintText, CommentDialog.CommentListener listener, DialogInterface.OnDismissListener onDismissListener) {
        CommentDialog commentDialog = CommentDialog.newInstanceForResult(isReply, hintText, listener);
        commentDialog.setDismissListener(onDismissListener);
        commentDialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Returns false without showing anything when the chosen target (docId or card) is missing.
     * Otherwise it shows the dialog and returns true, and the posting result arrives later through
     * the listener.
     */
    public boolean sendComment(String id, final String action, final boolean showEmotion) {
        if (preSendCallback != null) {
            preSendCallback.beforeSend();
        }
        boolean isDocSend = false;
        if (useDocId) {
            if (TextUtils.isEmpty(docId)) {
                return false;
            }
            isDocSend = true;
        } else if (card == null) {
            return false;
        }

        HipuAccount account = UserDataStore.getInstance().getAccount();
        // Prefills the dialog with any saved draft text and Emotion for this id, leaving them
        // empty when absent or of the wrong type.
        String text = extras.containsKey(id) && (extras.get(id) instanceof String) ? (String) extras.get(id) : "";

        Emotion emotion = extras.containsKey(id + "gif") && (extras.get(id + "gif") instanceof Emotion) ? (Emotion) extras.get(id + "gif") : null;

        // An accountType of 0 marks the sender as anonymous.
        boolean isAnonymous = 0 == account.accountType;

        CommentDialog commentDialog = CommentDialog.newInstanceForComment(
                showEmotion, card, isDocSend ? docId : card.id, text, quote, targetComment, source,
                id, action, isAnonymous, isDocSend, emotion);

        commentDialog.setDismissListener(dismissListener);
        commentDialog.show(activity.getSupportFragmentManager(), null);

        commentDialog.setResultListener(new CommentDialog.ResultListener() {
            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
                // Only request code 111 with result data is handled. The comment-count update
                // below runs even when the data carries no comment.
                if (requestCode == 111 && data != null) {
                    Comment postedComment = (Comment) data.getSerializableExtra("comment");
                    if (postedComment != null) {
                        postedComment.mine = true;

                        // Threads a reply: the parent is the target, and the root is the target's
                        // root, or the target itself when it is top-level. For example, a reply to
                        // a top-level comment with 2 replies becomes the third reply, and
                        // targetComment.commentCount becomes 3.
                        if (targetComment != null) {
                            postedComment.parent = targetComment;

                            if (targetComment.root == null) {
                                postedComment.root = targetComment;
                            } else {
                                postedComment.root = targetComment.root;
                            }

                            if (postedComment.root.replies == null) {
                                postedComment.root.replies = new ArrayList<>();
                            }

                            List<Comment> replies = postedComment.root.replies;
                            replies.add(postedComment);

                            targetComment.commentCount = replies.size();
                            if (updateListener != null) {
                                updateListener.onCommentUpdate(postedComment);
                            }
                            EventBus.getDefault().post(new CommentEvent2(targetComment, postedComment));
                        } else {
                            // A top-level comment goes to the parent listener, which also scrolls
                            // to it when it is a CommentRecyclerView.
                            if (parentListener != null) {
                                parentListener.onCommentReceived(postedComment);
                                if (parentListener instanceof CommentRecyclerView) {
                                    ((CommentRecyclerView) parentListener).scrollToComment(postedComment);
                                }
                            }
                        }

                        // Only these four actions reset the parent listener after posting. Other
                        // actions keep its state.
                        if ("inputbox".equalsIgnoreCase(action) || "commentIcon".equalsIgnoreCase(action) || "dialog".equalsIgnoreCase(action) || "popup_replyComment".equalsIgnoreCase(action)) {
                            if (parentListener != null) {
                                parentListener.reset();
                            }
                        }

                        if (commentAddedListener != null) {
                            commentAddedListener.onAdded(postedComment);
                        }
                    }

                    // 评论数+1
                    if (card != null) {
                        // A negative count gets 2 and any other count gets 1. For example, -1
                        // becomes 1 and 4 becomes 5.
                        if (card.commentCount < 0) {
                            card.commentCount += 2;
                        } else {
                            card.commentCount += 1;
                        }
                    }

                    if (sendFinishListener != null) {
                        sendFinishListener.onSendFinish(data);
                    }

                    if (card != null) {
                        // Broadcasts the new count under docId, after sendFinishListener has been
                        // told.
                        EventBus.getDefault().post(new CommentCountEvent(docId, card.commentCount));
                    }
                }
            }
        });

        // Opening with the emotion panel also sends statistics event 3264 with target
        // "EmotionIcon".
        if (showEmotion) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3264);
            eventBuilder.setTarget("EmotionIcon");
            eventBuilder.send();
        }

        return true;
    }

    public void launchCommentDetail(Activity activity, Comment comment, Comment replyComment, Card card, int commentIdx) {
        if (preSendCallback != null) {
            preSendCallback.beforeSend();
        }
        // An interceptor fully replaces opening CommentDetailActivity.
        if (detailInterceptor != null) {
            detailInterceptor.intercept(comment, replyComment, card, commentIdx);
            return;
        }

        if (replyComment == null) {
            CommentDetailActivity.launchActivity(activity, comment, card, commentIdx);
        } else {
            CommentDetailActivity.launchActivity(activity, comment, replyComment, card, commentIdx);
        }
    }

    public void showMoreMenu(View anchorView, int adapterPosition, Comment comment, boolean isReply, String rootId) {
        // The menu is built once, with the first usable rootId (or card.id when empty). Later
        // calls reuse it and ignore their rootId. If it is not built yet and both rootId and card
        // are missing, nothing is shown.
        if (moreMenu == null) {
            if (TextUtils.isEmpty(rootId)) {
                if (card == null) {
                    return;
                }
                rootId = card.id;
            }
            moreMenu = new CommentPopupMenu(activity, rootId, card);
            moreMenu.setListener(moreMenuListener);
        }

        // An open menu is dismissed before it is shown again at the new anchor.
        if (moreMenuShown) {
            moreMenu.dismiss();
            moreMenuShown = false;
        }

        moreMenu.show(anchorView, adapterPosition, comment, isReply);
        moreMenuShown = true;
    }

    public void showReplyMenu(View anchorView, int adapterPosition, Comment comment, String rootId) {
        // Follows the same lazy build and re-show rule as showMoreMenu, but without a listener.
        if (replyMenu == null) {
            if (TextUtils.isEmpty(rootId)) {
                if (card == null) {
                    return;
                }
                rootId = card.id;
            }
            replyMenu = new CommentMorePopup(activity, rootId, card);
        }

        if (replyMenuShown) {
            replyMenu.dismiss();
            replyMenuShown = false;
        }

        replyMenu.showAt(anchorView, adapterPosition, comment);
        replyMenuShown = true;
    }

    @Override
    public void onCommentReceived(Comment comment) {
        if (parentListener != null) {
            parentListener.onCommentReceived(comment);
        }
    }

    public void onCardChanged(Card card) {
    }

    public boolean canShowComment() {
        return false;
    }

    /**
     * beforeSend runs at the start of openCommentInput, replyToComment, sendComment and
     * launchCommentDetail.
     */
    public interface PreSendCallback {
        void beforeSend();
    }

    public static interface CommentAddedListener {
        void onAdded(Comment comment);
    }

    public static interface SendFinishListener {
        void onSendFinish(Intent data);
    }

    public static interface DetailInterceptor {
        void intercept(Comment rootComment, Comment replyComment, Card card, int scrollPosition);
    }
}
