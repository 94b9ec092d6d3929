/*
 * An abstract base activity that gives its subclasses a comment input and share dialogs built
 * around one card, `mCard`. `onCreate` creates a `CommentLikePresenter` and wires its dismiss,
 * send-finish and pre-send hooks; before each send the presenter receives the current card and a
 * doc id, taken from `mDocId` or else from the card id. `onMoreClicked` and `onShareClicked` build
 * a `ShareDialogFragment`; the more dialog sends the chosen share type back through
 * `dispatchShareAction` to `handleShareMedia`. Opening a dialog or comment input sets
 * `popupWindowShowing` and tells the optional listener, and dismissing the comment dialog clears
 * it. Comment methods rely on `commentDetailHelper`, so they need `onCreate` to have run first.
 */
package com.wellatro.news.ui.comment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.share.WeiboEditActivity;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter;
import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.business.ShareItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.CardActions;
import unnamed.ChannelManager;
import unnamed.CommentController;
import unnamed.CommentLikePresenter;
import unnamed.CommentListener;
import unnamed.FontSettingDialog;
import unnamed.LoginSuccessEvent;
import unnamed.ReviewableCard;
import unnamed.ShareCallbackHandler;
import unnamed.ShareDialogFragment;
import unnamed.ShareManager;
import unnamed.StatisticsEvent;
import unnamed.ToastUtil;
import unnamed.UserDataStore;

public abstract class HipuBasedCommentActivity extends HipuBaseAppCompatActivity  implements CommentController.SendFinishListener {
    public static final int REQUEST_CODE_COMMENT_ACTIVITY = 1010;
    /**
     * Handled in `onActivityResult`: on `RESULT_OK`, a `LoginSuccessEvent` is posted only when the
     * current card is an `AudioCard`.
     */
    public static final int REQUEST_CODE_LOGIN = 113;
    // share
    public static final int REQUEST_SHARE = 109;

    /**
     * The card this screen works on; when it is null, the more dialog does nothing, and share
     * types in `handleShareMedia` that dereference it would throw.
     */
    public Card mCard;
    public AdvertisementCard mShardAd;
    /**
     * Preferred doc id for sending comments; when empty, `beforeSend` falls back to `mCard.id`.
     */
    public String mDocId;

    public String presetId;
    /**
     * Written only through `updatePopupWindowShowing`, which also notifies
     * `popupWindowShowListener`.
     */
    public boolean popupWindowShowing;

    /**
     * Passed as the src type to both share dialogs and to like actions; the values 11, 16, 17 and
     * 30 make `onShareClicked` mark the share data as from push.
     */
    public int mSourceType = 0;

    /**
     * Created in `onCreate`; every comment method dereferences it, so calling one earlier throws a
     * `NullPointerException`.
     */
    public CommentLikePresenter commentDetailHelper;

    /**
     * Holds the last dialog built by `onShareClicked`, replaced on each call.
     */
    public ShareDialogFragment shareFragment;

    /**
     * When true, `onShareClicked` appends the account's sid to the card URL before sharing.
     */
    public boolean shareWithSid;

    public boolean sharable = true;

    /**
     * Called with the new state on every `updatePopupWindowShowing` call, including repeated
     * identical values.
     */
    public interface PopupWindowShowListener {
        void onPopupWindowChanged(boolean isShowing);
    }

    public PopupWindowShowListener popupWindowShowListener;

    /**
     * Dismissed when request code 202 returns `RESULT_OK` in `onActivityResult`.
     */
    public FontSettingDialog bottomSheetDialog;

    /**
     * Builds the adapter from `mCard` and the channel found by its `channelFromId`; a null return
     * makes `onMoreClicked` stop without showing anything.
     */
    public IShareDataAdapter getShareDataAdapter() {
        if (mCard == null) {
            return null;
        }

        return BaseCardShareDataAdapter.create(mCard, ChannelManager.getInstance().getChannel(mCard.channelFromId));
    }

    /**
     * Sends event 801 on page 34 with action "more" each time the more dialog opens.
     */
    public void trackMoreClicked(){
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
        builder.page(34);
        builder.actionName("more");
        builder.send();
    }

    /**
     * A null card or one that is not a `ReviewableCard` never counts as failed, since `instanceof`
     * is false for both.
     */
    public final boolean checkReviewFailed() {
        if (mCard instanceof ReviewableCard && ((ReviewableCard) mCard).isReviewFailed()) {
            ToastUtil.showToastById(R.string.ugc_review_fail_prompt, false);
            return true;
        }

        return false;
    }

    /**
     * Same gate as `checkReviewFailed`, with its own toast; callers run the two checks in
     * differing orders, which only changes which toast shows when both flags hold.
     */
    public final boolean checkUnderReview() {
        if (mCard instanceof ReviewableCard && ((ReviewableCard) mCard).isUnderReview()) {
            ToastUtil.showToastById(R.string.ugc_under_review_prompt, false);
            return true;
        }

        return false;
    }

    /**
     * Gives up silently on no card, a review flag, or a null adapter; otherwise shows the dialog
     * with card type 0, the scenario from `getShareStyle` and the activity name only when this is
     * a `NewsActivity`.
     */
    public void onMoreClicked(View view) {
        if (mCard == null) {
            return;
        }

        if (checkReviewFailed() || checkUnderReview()) {
            return;
        }

        IShareDataAdapter dataAdapter = getShareDataAdapter();
        if (dataAdapter == null) {
            return;
        }

        String activityName = "";

        if (this instanceof NewsActivity) {
            activityName = NewsActivity.class.getSimpleName();
        }

        ShareDialogFragment.ShareDialogBuilder dialogBuilder = new ShareDialogFragment.ShareDialogBuilder();
        dialogBuilder.setShareDataAdapter(dataAdapter);
        dialogBuilder.setCardType(0);
        dialogBuilder.setScenario(getShareStyle());
        dialogBuilder.setSharable(sharable);
        dialogBuilder.setActivityName(activityName);
        dialogBuilder.setCard(mCard);
        dialogBuilder.setChannelId(mCard.channelFromId);
        dialogBuilder.setSrcType(mSourceType);
        dialogBuilder.setShareEnabled(isShareEnabled());

        ShareDialogFragment fragment = ShareDialogFragment.newInstance(dialogBuilder);
        fragment.show(getSupportFragmentManager(), null);
        // The listener is attached after `show`; whatever share type the user picks is routed to
        // `handleShareMedia` on this activity.
        fragment.actionListener = shareType -> HipuBasedCommentActivity.dispatchShareAction(HipuBasedCommentActivity.this,shareType);

        trackMoreClicked();
        updatePopupWindowShowing(true);
    }

    /**
     * Maps a share type to a social media target and shares it through `ShareManager` with a
     * freshly built adapter; types 14, 30, 31 and 40 do their own work instead, and unknown types
     * do nothing.
     */
    public final void handleShareMedia(int shareType) {
        boolean shouldInvoke = true;

        YdSocialMedia media = null;

        switch (shareType) {
            case 11:
                media = ShareItem.MOMENTS.convert2YdSocialMedia();
                break;
            case 10:
                media = ShareItem.WECHAT.convert2YdSocialMedia();
                break;
            case 12:
                media = ShareItem.QQ.convert2YdSocialMedia();
                break;
            case 13:
                media = ShareItem.QQ_ZONE.convert2YdSocialMedia();
                break;
            case 15:
                media = ShareItem.DINGDING.convert2YdSocialMedia();
                break;
            case 34:
                media = ShareItem.SHARE_COPY_URL_TO_CLIPBOARD.convert2YdSocialMedia();
                break;
            case 14:
                // Sina sharing goes through `WeiboEditActivity`, with the adapter passed as the
                // "shareData" extra, instead of `ShareManager`.
                Intent sinaIntent = new Intent(this, WeiboEditActivity.class);
                sinaIntent.putExtra("target", 0);
                BaseCardShareDataAdapter shareDataAdapter = BaseCardShareDataAdapter.create(mCard,
                        ChannelManager.getInstance().getChannel(mCard.channelFromId));
                sinaIntent.putExtra("shareData", shareDataAdapter);
                startActivity(sinaIntent);
                shouldInvoke = false;
                break;
            case 30:
                // Types 30 and 31 take the same like path with the same placeholder arguments.
                CardActions.handleLike(this, mCard, "viewName", "mChannelId", mSourceType, null, null, 0);
                shouldInvoke = false;
                break;
            case 31:
                CardActions.handleLike(this, mCard, "viewName", "mChannelId", mSourceType, null, null, 0);
                shouldInvoke = false;
                break;
            case 40:
                // No break: after refreshing, control falls into default, so `shouldInvoke`
                // becomes false and nothing is shared.
                onRefresh(null);
            default:
                shouldInvoke = false;
                break;
        }

        // Only the cases that set a media value leave `shouldInvoke` true, so `media` is non-null
        // here.
        if (shouldInvoke) {
            BaseCardShareDataAdapter dataAdapter = BaseCardShareDataAdapter.create(mCard,
                    ChannelManager.getInstance().getChannel(mCard.channelFromId));
            ShareCallbackHandler callbackHandler = new ShareCallbackHandler(this, dataAdapter, media, false, null);
            ShareManager.getInstance().share(this, dataAdapter, media, callbackHandler);
        }
    }

    /**
     * Used as the comment source in `onCreate` and as the action src in `onShareClicked`, so it
     * must already return a value during `onCreate`.
     */
    public abstract String getActionSrc();


    /**
     * Default has no audio ad; subclasses may override.
     */
    public AudioCard.AdInfo getAudioAdInfo(){
        return null;
    }

    public CommentLikePresenter getCommentDetailHelper() {
        return commentDetailHelper;
    }

    /**
     * Static bridge used by the presenter's dismiss listener to reset the popup state.
     */
    public static void setPopupShowing(HipuBasedCommentActivity activity, boolean isShowing) {
        activity.updatePopupWindowShowing(isShowing);
    }

    public final void addCommentAndShow(String docid, String channelId, boolean clear) {
        // Comments on a document id (not the card): the draft under that id is cleared on request.
        commentDetailHelper.useDocId = true;
        commentDetailHelper.setDocId(docid);
        commentDetailHelper.setSource(channelId);
        if (clear) {
            commentDetailHelper.putExtra(docid, "");
        }
        // The popup state is set only when `sendComment` reports true.
        if (commentDetailHelper.sendComment(docid, "inputbox", false)) {
            updatePopupWindowShowing(true);
        }
    }

    /**
     * Passes `clear` as false, so any text saved under this doc id stays in place.
     */
    public void launchAddCommentUi(String docid, String channelId) {
        addCommentAndShow(docid, channelId, false);
    }

    /**
     * True opens the input with the emoji panel, as requested by the `comment_emoji` button.
     */
    public void onWriteComment(boolean fromCommentEmoji) {
        commentDetailHelper.openCommentInputDefault(fromCommentEmoji);
    }

    /**
     * Only a view whose id is `comment_emoji` asks for the emoji panel; every other id opens the
     * plain input.
     */
    public void onWriteComment(View view) {
        if (checkUnderReview() || checkReviewFailed()) {
            return;
        }

        boolean invokeExpressWidget = false;
        switch (view.getId()) {
            case R.id.comment_emoji:
                invokeExpressWidget = true;
                break;
            default:
                break;
        }

        onWriteComment(invokeExpressWidget);
    }

    /**
     * Points the presenter at the given doc and channel first, so the reply is attached to that
     * document rather than the card set in `beforeSend`.
     */
    public void onWriteComment(Comment comment, String docid, String channelId) {
        commentDetailHelper.setDocId(docid);
        commentDetailHelper.setSource(channelId);
        commentDetailHelper.replyToComment(comment, "", "reply", false);
    }

    /**
     * Stores text under the doc id through the same `putExtra` slot that `addCommentAndShow`
     * empties when `clear` is true.
     */
    public void saveComment(String docid, Object comment) {
        commentDetailHelper.putExtra(docid, comment);
    }

    public void setCommentListView(CommentListener commentListener) {
        commentDetailHelper.setParentListener(commentListener);
    }

    /**
     * Checks the target itself and every descendant, returning true on the first `ViewStub` found.
     */
    public boolean hasViewStub(View target) {
        List<View> viewsInTree = getAllChildrenBFS(target);
        for (View view : viewsInTree) {
            if (view instanceof ViewStub) {
                return true;
            }
        }
        return false;
    }

    public Resources.Theme getSpecificTheme() {
        return null;
    }

    /**
     * The returned list starts with `v` itself; only `ViewGroup` nodes are expanded, so leaves end
     * their branch.
     */
    public List<View> getAllChildrenBFS(View v) {
        List<View> visited = new ArrayList<View>();
        List<View> unvisited = new ArrayList<View>();
        unvisited.add(v);
        while (!unvisited.isEmpty()) {
            // Taking from the front makes the list a FIFO queue, giving breadth-first order: root
            // R with children A (holding B) and C yields R, A, C, B.
            View child = unvisited.remove(0);
            visited.add(child);
            if (!(child instanceof ViewGroup)) {
                continue;
            }
            ViewGroup group = (ViewGroup) child;
            final int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                unvisited.add(group.getChildAt(i));
            }
        }
        return visited;
    }

    public final void updatePopupWindowShowing(boolean isShowing) {
        popupWindowShowing = isShowing;
        if (popupWindowShowListener != null) {
            popupWindowShowListener.onPopupWindowChanged(isShowing);
        }
    }

    public boolean isPopupWindowShow() {
        return popupWindowShowing;
    }

    public void setOnPopupWindowShowListener(PopupWindowShowListener listener) {
        popupWindowShowListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is built after `super.onCreate` so the activity is initialised when it is
        // passed in.
        super.onCreate(savedInstanceState);
        commentDetailHelper = new CommentLikePresenter(this);
        commentDetailHelper.setSource(getActionSrc());
        commentDetailHelper.setSendFinishListener(this);
        commentDetailHelper.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setPopupShowing(HipuBasedCommentActivity.this, false);
            }
        });
        commentDetailHelper.setPreSendCallback(new CommentController.PreSendCallback() {

            @Override
            public void beforeSend() {
                // Reading `mCard` and `mDocId` at send time, not in `onCreate`, picks up values
                // set after creation.
                commentDetailHelper.setCard(mCard);
                String aDoc = mDocId;
                if (TextUtils.isEmpty(aDoc)) {
                    if (mCard != null) {
                        aDoc = mCard.id;
                    }
                }
                commentDetailHelper.setDocId(aDoc);
            }
        });
    }

    /**
     * No-op hook; `handleShareMedia` calls it for share type 40.
     */
    public void onRefresh(View v) {
    }

    @Override
    public void onSendFinish(Intent data) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == RESULT_OK) {
                // 语音评论页面点登录后走这个判断
                if (mCard instanceof AudioCard) {
                    EventBus.getDefault().post(new LoginSuccessEvent());
                }
            }
        } else if (requestCode == 202
                && resultCode == RESULT_OK) {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
            }
        }
    }

    /**
     * One-way switch: nothing in this class sets `shareWithSid` back to false.
     */
    public void setShareWithSid() {
        this.shareWithSid = true;
    }

    /**
     * Accepts a `Card` or an `ImageShareDataAdapter`; any other object leaves `dataAdapter` null
     * and returns before a dialog is shown.
     */
    public void onShareClicked(View view, Object object) {
        if (isFinishing()) {
            return;
        }

        if (object == null) {
            return;
        }

        boolean keepMonitoring = true;

        Channel channel = null;

        if (object instanceof Card) {
            channel = ChannelManager.getInstance().getChannel(((Card) object).channelFromId);
        }

        BaseShareDataAdapter dataAdapter = null;

        if (object instanceof Card) {
            Card card = (Card) object;
            dataAdapter = BaseCardShareDataAdapter.create(card, channel);

            // some cards' cType will be null
            if (card.isFetched() && TextUtils.isEmpty(card.cType)) {
                // A fetched card with no `cType` cannot be shared, so the user gets a failure
                // toast and no dialog.
                ToastUtil.showToastIfNotEmpty(getString(R.string.share_fail), true);
                return;
            }

            // Strips a leading "JSESSIONID=" from the account key and appends the rest only when
            // the URL has no sid parameter yet, e.g. "a?x=1" with key "JSESSIONID=abc" becomes
            // "a?x=1&sid=abc"; `card.url` is changed in place, so later uses see it.
            if (shareWithSid) {
                String sid = UserDataStore.getInstance().getAccountKey();
                if (sid != null) {
                    String JSessionIDString = "JSESSIONID=";
                    if (sid.startsWith(JSessionIDString)) {
                        sid = sid.substring(JSessionIDString.length());
                    }
                } else {
                    sid = null;
                }
                if (sid != null && card.url != null
                        && !card.url.contains("?sid=") && !card.url.contains("&sid=")) {
                    card.url = card.url + (card.url.contains("?") ? "&" : "?") + "sid=" + sid;
                }
            }

            int from = 0;

            // The scenario is 10 for `XimaAudioCard` and 7 for other cards when the view sits in a
            // `NewsActivity`; otherwise it stays 0.
            if (view.getContext() != null && view.getContext() instanceof NewsActivity) {
                if (object instanceof XimaAudioCard) {
                    from = 10;
                } else {
                    from = 7;
                }
            }

            ShareDialogFragment.ShareDialogBuilder dialogBuilder = new ShareDialogFragment.ShareDialogBuilder();
            dialogBuilder.setShareDataAdapter(dataAdapter);
            dialogBuilder.setCardType(116);
            dialogBuilder.setActionSrc(getActionSrc());
            dialogBuilder.setSrcType(mSourceType);
            dialogBuilder.setSharable(sharable);
            dialogBuilder.setScenario(from);
            dialogBuilder.setCard(card);
            shareFragment = ShareDialogFragment.newInstance(dialogBuilder);

            // Xima and ReBang cards send their own page events and suppress the generic share
            // event sent below.
            if (object instanceof XimaAudioCard) {
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
                eventBuilder.page(302);
                eventBuilder.actionName("share");
                eventBuilder.docId(card.id);
                eventBuilder.send();

                keepMonitoring = false;
            }

            if (object instanceof ReBangCard) {
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
                eventBuilder.page(6049);
                eventBuilder.actionName("share");
                eventBuilder.cType(card.cType);
                eventBuilder.docId(card.id);
                eventBuilder.send();

                keepMonitoring = false;
            }
        } else if (object instanceof ImageShareDataAdapter) {
            // Image shares carry no card and use scenario 3 with the action src "select_text".
            dataAdapter = (BaseShareDataAdapter) object;
            ShareDialogFragment.ShareDialogBuilder dialogBuilder = new ShareDialogFragment.ShareDialogBuilder();
            dialogBuilder.setShareDataAdapter(dataAdapter);
            dialogBuilder.setCardType(116);
            dialogBuilder.setActionSrc("select_text");
            dialogBuilder.setSrcType(mSourceType);
            dialogBuilder.setSharable(sharable);
            dialogBuilder.setScenario(3);
            shareFragment = ShareDialogFragment.newInstance(dialogBuilder);
        }

        if (dataAdapter == null) {
            return;
        }

        if (mSourceType == 11 || mSourceType == 17
                || mSourceType == 16 || mSourceType == 30) {
            dataAdapter.setFromPush(true);
        }

        // Both branches that set `dataAdapter` also build `shareFragment`, so it is set whenever
        // this line is reached.
        shareFragment.show(getSupportFragmentManager(), null);

        // The generic event uses page 34 with action "share", the same page as the more event.
        if (keepMonitoring) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
            eventBuilder.page(34);
            eventBuilder.actionName("share");
            eventBuilder.send();
        }

        updatePopupWindowShowing(true);
    }

    /**
     * Default allows sharing; passed to the more dialog as `shareEnabled`.
     */
    public boolean isShareEnabled(){
        return true;
    }

    /**
     * Default scenario 2 for the more dialog; subclasses may override.
     */
    public int getShareStyle(){
        return 2;
    }


    /**
     * Static bridge used by the more dialog's action listener to reach `handleShareMedia`.
     */
    public static void dispatchShareAction(HipuBasedCommentActivity activity, int shareType) {
        activity.handleShareMedia(shareType);
    }
}
