/*
 * Shows a long-press popup over a comment with share, copy, delete and report actions, and handles
 * whichever one is tapped. The constructor inflates the layout and routes every button to this
 * listener. show() must run first, because it stores the comment that onClick reads and swaps
 * delete for report depending on whether the comment is the user's own. Each action sends its
 * statistics events. Delete starts an asynchronous request whose DeleteCommentObserver notifies
 * the optional OnCommentActionListener or, if there is none, posts an EventBus event.
 */
package unnamed;

import android.content.ContentValues;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.oppo.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class CommentPopupMenu
        implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final String sourceId;
    public PopupWindow popupWindow;
    public Comment comment;
    public Card card;
    public OnCommentActionListener listener;
    public final View contentView;
    public final View shareButton;
    public final View copyButton;
    public final View deleteButton;
    public final View accuseButton;
    public final View deleteDivider;
    public final View accuseDivider;

    public CommentPopupMenu(AppCompatActivity activity, String sourceId, Card card) {
        this.activity = activity;
        this.sourceId = sourceId;
        this.card = card;
        // Inflated with no parent, so the popup window is the only host of this view.
        this.contentView = LayoutInflater.from(this.activity).inflate(R.layout.comment_popup_menu, null);
        this.popupWindow = new PopupWindow(this.contentView);
        // Not focusable, touchable and closed by outside touches, so a tap elsewhere dismisses the
        // popup while input focus stays with the activity.
        this.popupWindow.setFocusable(false);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(ResourceUtil.getColor(R.color.transparent)));
        this.shareButton = this.contentView.findViewById(R.id.shareBtn);
        this.shareButton.setOnClickListener(this);
        this.copyButton = this.contentView.findViewById(R.id.copyBtn);
        this.copyButton.setOnClickListener(this);
        this.deleteButton = this.contentView.findViewById(R.id.deleteBtn);
        this.deleteButton.setOnClickListener(this);
        this.accuseButton = this.contentView.findViewById(R.id.accuse_Btn);
        this.accuseButton.setOnClickListener(this);
        this.contentView.findViewById(R.id.copyDivider);
        this.deleteDivider = this.contentView.findViewById(R.id.deleteDivider);
        this.accuseDivider = this.contentView.findViewById(R.id.accuse_divider);
    }

    /**
     * Page id for statistics, taken from the activity when it implements PageEnumProvider and 0
     * otherwise.
     */
    public final int getPageType() {
        if ((this.activity instanceof PageEnumProvider)) {
            return ((PageEnumProvider) this.activity).getPageEnumId();
        }
        return 0;
    }

    @Override
    public void onClick(View view) {
        // Every branch reads this.comment, so show() must have set it before any button can be
        // clicked.
        int id = view.getId();
        if (id == R.id.shareBtn) {
            AnalyticsReporter.reportNamedEvent(ContextHolder4.getCurrentContext(), "shareComment", "popup");
            StatisticsEvent.EventBuilder shareEvent = new StatisticsEvent.EventBuilder(906);
            shareEvent.page(getPageType());
            shareEvent.actionSrc("comment_long_push");
            shareEvent.param("comment_id", this.comment.id);
            shareEvent.send();
            // Only a HipuBasedCommentActivity host performs the actual share, using the card
            // passed to the constructor.
            if ((this.activity instanceof HipuBasedCommentActivity)) {
                ((HipuBasedCommentActivity) this.activity).onShareClicked(view, this.card);
            }
            if (this.listener != null) {
                this.listener.onCommentAction(R.id.shareBtn, this.comment);
            }
        } else if (id == R.id.copyBtn) {
            KeyboardUtils.copyToClipboard(this.comment.comment);
            ToastUtil2.showToast(ContextHolder4.getCurrentContext(), R.string.comment_copy_clipboard);
            AnalyticsReporter.reportNamedEvent(ContextHolder4.getCurrentContext(), "copyComment", getActionSrc());
            StatisticsEvent.EventBuilder copyEvent = new StatisticsEvent.EventBuilder(905);
            copyEvent.page(getPageType());
            copyEvent.actionSrc("comment_long_push");
            copyEvent.param("comment_id", this.comment.id);
            copyEvent.send();
            if (this.listener != null) {
                this.listener.onCommentAction(R.id.copyBtn, this.comment);
            }
        } else if (id == R.id.deleteBtn) {
            // With no network the method returns here and skips the request, the logs and the
            // dismiss() at the end, so the popup stays open.
            if (!PushNewsConfig.isNetworkAvailable()) {
                ToastUtil.showNetworkDisconnectedToast();
                return;
            }
            ShareComment deleteCommentRequest;
            // A comment with no parent is deleted by commentId and a reply by replyId, both scoped
            // to sourceId.
            if (this.comment.parent == null) {
                ShareComment.Builder builder = ShareComment.newBuilder();
                builder.commentId(this.comment.id);
                builder.sourceId(this.sourceId);
                deleteCommentRequest = builder.build();
            } else {
                ShareComment.Builder builder = ShareComment.newBuilder();
                builder.replyId(this.comment.id);
                builder.sourceId(this.sourceId);
                deleteCommentRequest = builder.build();
            }
            // The use case runs on the io scheduler, delivers on the main thread and is tied to
            // the activity's lifecycle. DeleteCommentObserver handles the result, while the
            // analytics below are sent at once, before the result arrives.
            LifecycleUseCase<ShareComment, CommentPair> deleteUsecase = new UpdateListCardUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
            deleteUsecase.setLifecycleOwner(this.activity);
            deleteUsecase.execute(deleteCommentRequest, new DeleteCommentObserver());
            AnalyticsReporter.reportNamedEvent(ContextHolder4.getCurrentContext(), "deleteComment", getActionSrc());
            ContentValues values = new ContentValues();
            values.put("commentid", this.comment.id);
            LogReporter.logCardFullEvent(907, getPageType(), null, null, this.sourceId, 0, values, 0, AppConfig.getInstance().primaryLogParam, AppConfig.getInstance().secondaryLogParam);
        } else if (R.id.accuse_Btn == id) {
            boolean isTopLevel;
            // A comment counts as a reply only when both reply_id and reply_to are non-empty; if
            // either is empty it is treated as top level.
            if ((!TextUtils.isEmpty(this.comment.reply_id)) && (!TextUtils.isEmpty(this.comment.reply_to))) {
                isTopLevel = false;
            } else {
                isTopLevel = true;
            }
            // Top-level comments are reported by their own id and replies by reply_id; the boolean
            // passed on is true for replies.
            String targetId = isTopLevel ? this.comment.id : this.comment.reply_id;
            CommentReporter.report(this.activity, !isTopLevel, targetId, this.sourceId);
            StatisticsEvent.EventBuilder accuseEvent = new StatisticsEvent.EventBuilder(801);
            accuseEvent.page(getPageType());
            accuseEvent.actionSrc("comment_long_push_report");
            accuseEvent.param("comment_id", this.comment.id);
            accuseEvent.send();
        }
        // Reached by every branch except the offline delete, including for unknown view ids.
        dismiss();
    }

    public void dismiss() {
        this.popupWindow.dismiss();
    }

    /**
     * Action-source label from a HipuBasedCommentActivity host, otherwise an empty string.
     */
    public final String getActionSrc() {
        if ((this.activity instanceof HipuBasedCommentActivity)) {
            return ((HipuBasedCommentActivity) this.activity).getActionSrc();
        }
        return "";
    }

    public void show(View anchor, int offset, Comment comment, boolean flag) {
        // A finishing activity makes this a no-op, which also leaves the previously stored comment
        // in place.
        if (this.activity.isFinishing()) {
            return;
        }
        this.comment = comment;
        // Own comments show delete and hide report; other users' comments show report and hide
        // delete, each with its divider.
        if (this.comment.mine) {
            this.deleteButton.setVisibility(View.VISIBLE);
            this.deleteDivider.setVisibility(View.VISIBLE);
            this.accuseButton.setVisibility(View.GONE);
            this.accuseDivider.setVisibility(View.GONE);
        } else {
            this.deleteButton.setVisibility(View.GONE);
            this.deleteDivider.setVisibility(View.GONE);
            this.accuseButton.setVisibility(View.VISIBLE);
            this.accuseDivider.setVisibility(View.VISIBLE);
        }
        // Measuring with zero (unspecified) specs gives the content's natural size, which is then
        // copied into the window because it was constructed with only the content view.
        this.contentView.measure(0, 0);
        this.popupWindow.setWidth(this.contentView.getMeasuredWidth());
        this.popupWindow.setHeight(this.contentView.getMeasuredHeight());
        // Centers the popup horizontally on the anchor: an anchor 300 px wide and a popup 200 px
        // wide give an x offset of 50. A popup wider than the anchor gives a negative offset.
        int xOffset = (anchor.getWidth() - this.popupWindow.getWidth()) / 2;
        // The negative y moves the popup up from its drop-down position by the caller's offset,
        // its own height and a 10 dp gap. For example, offset 40, height 120 and density 3 give
        // -40 - 120 - 30 = -190 px.
        this.popupWindow.showAsDropDown(anchor, xOffset, -offset - this.popupWindow.getHeight() - (int)(10.0F * ScreenUtil.getDensity()));
    }

    public void setListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    public static abstract interface OnCommentActionListener {
        public abstract void onCommentAction(int viewId, Comment comment);
    }

    /**
     * Receives the delete result. An error only shows a server-error toast and changes nothing
     * else.
     */
    public class DeleteCommentObserver
            extends DisposableObserver<CommentPair> {
        public DeleteCommentObserver() {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable e) {
            ToastUtil.showToastById(R.string.server_error, false);
        }

        @Override
        public void onNext(CommentPair result) {
            // Both paths show the success toast. With a listener, the listener is told about the
            // deletion; otherwise a CommentDeletedEvent for the same comment goes out on the
            // default EventBus.
            if (CommentPopupMenu.this.listener != null) {
                CommentPopupMenu.this.listener.onCommentAction(R.id.deleteBtn, CommentPopupMenu.this.comment);
                ToastUtil.showToastById(R.string.delete_comment_success, true);
            } else {
                EventBus.getDefault().post(new CommentDeletedEvent(CommentPopupMenu.this.comment));
                ToastUtil.showToastById(R.string.delete_comment_success, true);
            }
        }
    }
}
