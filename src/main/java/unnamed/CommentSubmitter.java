/*
 * Runs comment submission for a comment dialog. The constructor copies the dialog's argument
 * bundle into mutable fields, and fetches GIF emotions into the dialog when the card allows them.
 * submitContent validates the text, then either starts a forced login for accountType 0 or calls
 * submitComment. submitComment picks one of three request paths, and all three share the callback
 * from createSubmitCallback. On success that callback returns a result to the dialog. On
 * NeedBindMobileException it dismisses the dialog and starts a bind flow, which re-shows the
 * dialog if binding fails.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.comment.emotion.Emotion;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.NeedBindMobileException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for comment dialog.
 */

public class CommentSubmitter {
    public String actionSrc;
    public String docId;
    public final CommentDialog presenter;

    public String commentId;
    public String content;
    public FragmentActivity activity;
    public Card card;

    public String requestId;
    public String hint;
    public String defaultComment;
    public boolean isTopic;
    public String commentFrom;
    public boolean onlyForResult;
    public Emotion emotion;

    /**
     * readArguments must run before isGifEmotionShown, because card is only set there. With no
     * arguments card stays null and no emotions are fetched.
     */
    public CommentSubmitter(CommentDialog presenter) {
        this.presenter = presenter;
        readArguments();
        if (isGifEmotionShown()) {
            EmotionUtils.fetchEmotions(new EmotionUtils.EmotionListCallback() {
                @Override
                public void onEmotionsLoaded(List<Emotion> emotions) {
                    presenter.setGifEmotions(emotions);
                }
            });
        }
    }

    /**
     * False whenever card is null, for example when the bundle had no "card" entry.
     */
    public boolean isGifEmotionShown() {
        return card != null && card.showGifEmotion;
    }

    /**
     * Starts the bind flow. On success it resubmits with the same fields. On failure it re-shows
     * the dialog, which onError dismissed before calling this.
     */
    public final void showLoginDialog() {
        LoginRequest.Builder builder = new LoginRequest.Builder(activity, NormalLoginPosition.COMMENT);
        builder.setListener(new BindCallback() {
            @Override
            public void onSuccess() {
                new StatisticsEvent.EventBuilder(3231).report();
                submitComment();
            }

            @Override
            public void onFailed() {
                Handler handler = new Handler(activity.getMainLooper());
                showDialogDelayed(handler);
            }
        });
        LoginRequest loginRequest = builder.build();
        ComponentRegistry.get(LoginService.class).startBindFlow(loginRequest);
    }

    /**
     * Does nothing if activity is null or finishing, or if there is no handler. Otherwise it shows
     * the dialog again, with a null tag, after 100 ms.
     */
    public final void showDialogDelayed(Handler handler) {
        if (activity == null || activity.isFinishing() || handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.show(activity.getSupportFragmentManager(), null);
            }
        }, 100);
    }

    /**
     * One callback shape serves the topic, new-comment and reply paths of submitComment.
     */
    public final ResultObserver<CommentPair> createSubmitCallback() {
        return new ResultObserver<CommentPair>() {
            @Override
            public void onNext(CommentPair commentPair) {
                boolean isRewardPopupShown = new RewardPopupController(activity).showIfNeeded();
                boolean isCommentTaskFinished = new ShareCheckController().tryCheckTask();
                // The generic success toast appears only when neither the reward popup nor the
                // task check has taken the turn.
                if (!isRewardPopupShown && !isCommentTaskFinished) {
                    ToastUtil.showToastIfNotEmpty(CommentErrorMessages.getCommentSuccessMessage(), true);
                }
                if (activity instanceof HipuBasedCommentActivity) {
                    ((HipuBasedCommentActivity) activity).saveComment(requestId, "");
                }
                Intent intent = new Intent();
                intent.putExtra("comment", commentPair.second);
                intent.putExtra("web_requestId", requestId);
                intent.putExtra("replyId", commentId);
                ContentValues values = new ContentValues();
                values.put("docid", docId);
                // The sentCommSuccess event is reported only for top-level comments; replies carry
                // a commentId and skip it.
                if (TextUtils.isEmpty(commentId)) {
                    AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "sentCommSuccess", actionSrc);
                }
                // The result goes back to the dialog with request code 111 and RESULT_OK. The
                // intent carries the returned comment, requestId and replyId, and the dialog is
                // dismissed after that.
                presenter.handleResult(111, Activity.RESULT_OK, intent);
                presenter.dismiss();
            }

            @Override
            public void onError(Throwable throwable) {
                // Progress is hidden for every error type. Errors that are neither
                // NeedBindMobileException nor ApiException get no toast.
                presenter.showProgress(false);
                if (throwable instanceof NeedBindMobileException) {
                    new StatisticsEvent.EventBuilder(3229).report();
                    presenter.dismiss();
                    showLoginDialog();
                } else if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    String errorMessage = exception.getMessage();
                    // The message falls back in order: the exception's own message, then the text
                    // mapped from errorCode, then the network-disconnected message.
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = CommentErrorMessages.getErrorMessage(exception.errorCode);
                    }
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = CommentErrorMessages.getNetworkDisconnectedMessage();
                    }
                    ToastUtil.showToastIfNotEmpty(errorMessage, false);
                }
            }
        };
    }

    public String getDefaultComment() {
        return defaultComment;
    }

    public Emotion getEmotion() {
        return emotion;
    }

    public String getHint() {
        return hint;
    }

    public final LifecycleOwner getLifecycleOwner() {
        // Lifecycle owner that bounds the use case's work: the dialog when present, the activity
        // otherwise.
        return presenter == null ? activity : presenter;
    }

    /**
     * If the dialog has no arguments, this returns before even activity is set, leaving every
     * field null or false.
     */
    public final void readArguments() {
        Bundle arguments = presenter.getArguments();
        if (arguments == null) {
            return;
        }
        activity = presenter.getActivity();
        card = (Card) arguments.getSerializable("card");
        docId = arguments.getString("docId");
        Comment comment = (Comment) arguments.getSerializable("comment");
        if (comment != null) {
            // commentId is set only when a Comment was passed. A non-empty commentId sends
            // submitComment down the reply path.
            commentId = comment.id;
        }
        actionSrc = arguments.getString("actionSrc");
        commentFrom = arguments.getString("commentFrom");
        isTopic = arguments.getBoolean("isTopic");
        defaultComment = arguments.getString("default_comment");
        hint = arguments.getString("hint");
        requestId = arguments.getString("requestId");
        onlyForResult = arguments.getBoolean("onlyForResult", false);
        emotion = (Emotion) arguments.getSerializable("emotion");
    }

    public final void submitComment() {
        // In result-only mode no request is sent. The dialog's own submitComment runs, the dismiss
        // listener is cleared so it does not fire on this dismiss, and the dialog closes.
        if (onlyForResult) {
            presenter.submitComment();
            presenter.setDismissListener((DialogInterface.OnDismissListener) null);
            presenter.dismiss();
            return;
        }
        if (activity != null) {
            activity.isFinishing();
        }
        // Progress shown here is hidden in onError. On success the dialog is dismissed instead.
        presenter.showProgress(true);
        // Topic comments and replies go through AppRecommendUseCase with a Comment carrying
        // commentId. Only the topic path also sets anonymous to true. A new comment, meaning an
        // empty commentId, uses CardUpdateUseCase and attaches no Comment.
        if (isTopic) {
            LifecycleUseCase<ShareComment, CommentPair> useCase = new AppRecommendUseCase(getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
            Comment comment = new Comment();
            comment.id = commentId;
            ShareComment.Builder builder = ShareComment.newBuilder();
            builder.setCard(card);
            // The text trimmed by isContentValid is what gets sent, through setImpressionId.
            builder.setImpressionId(content);
            builder.setComment(comment);
            builder.setLiked(presenter.isAnonymous());
            builder.setAnonymous(true);
            // Location is attached only when the user preference allows it, as cached longitude
            // then latitude.
            if (UserPreferences.getInstance().isCommentSendLocation()) {
                builder.setLocation(LocationHelper.getCachedLongitude(),
                    LocationHelper.getCachedLatitude());
            }
            useCase.execute(builder.build(), createSubmitCallback());
        } else if (TextUtils.isEmpty(commentId)) {
            LifecycleUseCase<ShareComment, CommentPair> useCase = new CardUpdateUseCase(getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
            ShareComment.Builder builder = ShareComment.newBuilder();
            builder.setCard(card);
            builder.setImpressionId(content);
            builder.setLiked(presenter.isAnonymous());
            if (UserPreferences.getInstance().isCommentSendLocation()) {
                builder.setLocation(LocationHelper.getCachedLongitude(),
                    LocationHelper.getCachedLatitude());
            }
            useCase.execute(builder.build(), createSubmitCallback());
        } else {
            Comment comment = new Comment();
            comment.id = commentId;
            ShareComment.Builder builder = ShareComment.newBuilder();
            builder.setCard(card);
            builder.setImpressionId(content);
            builder.setComment(comment);
            builder.setLiked(presenter.isAnonymous());
            if (UserPreferences.getInstance().isCommentSendLocation()) {
                builder.setLocation(LocationHelper.getCachedLongitude(),
                    LocationHelper.getCachedLatitude());
            }
            ShareComment shareComment = builder.build();
            new AppRecommendUseCase(getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread()).execute(shareComment, createSubmitCallback());
        }
    }

    /**
     * Guests always get false. Other accounts read the "should_show_wemedia_name" flag from the
     * "comment" preferences, which is true until setShouldShowWemediaName stores otherwise.
     */
    public static boolean shouldShowWemediaName(HipuAccount account) {
        if (account.isGuest()) {
            return false;
        }
        return ContextHolder4.getPreferences("comment").getBoolean("should_show_wemedia_name", true);
    }

    public static void setShouldShowWemediaName(boolean should) {
        ContextHolder4.getPreferences("comment").edit().putBoolean("should_show_wemedia_name", should).apply();
    }

    /**
     * In a HipuBasedCommentActivity the text and the emotion are saved under separate keys. For
     * requestId "r1" they are stored under "r1" and "r1gif".
     */
    public void onEmotionSelected(String comment, Emotion emotion) {
        this.defaultComment = comment;
        this.emotion = emotion;
        if (activity instanceof HipuBasedCommentActivity) {
            ((HipuBasedCommentActivity) activity).saveComment(requestId, defaultComment);
            ((HipuBasedCommentActivity) activity).saveComment(requestId + "gif", this.emotion);
        }
    }

    /**
     * content is stored before validation so that isContentValid can trim it in place. accountType
     * 0 logs the event with flag 0, dismisses the dialog and starts a forced login that reports to
     * loginListener. Any other account logs flag 1 and submits at once.
     */
    public void submitContent(String content, int commentLen) {
        this.content = content;
        if (!isContentValid()) return;

        if (UserDataStore.getInstance().getAccount().accountType == 0) {
            LogReporter.logCardFullEvent(27, 32, card, commentFrom, null, 0, null, 0,
                AppConfig.getInstance().pageSource, AppConfig.getInstance().pageSourceId, commentLen);
            presenter.dismiss();
            LoginDialogRequest.Builder dialogRequestBuilder = new LoginDialogRequest.Builder(presenter.getActivity(), com.wellatro.news.ui.guide.NormalLoginPosition.COMMENT);
            dialogRequestBuilder.setListener(loginListener);
            dialogRequestBuilder.setForceLogin(true);
            LoginDialogRequest dialogRequest = dialogRequestBuilder.build();
            ComponentRegistry.get(LoginService.class).startLoginFlow(dialogRequest);
        } else {
            LogReporter.logCardFullEvent(27, 32, card, commentFrom, null, 1, null, 0,
                AppConfig.getInstance().pageSource, AppConfig.getInstance().pageSourceId, commentLen);
            submitComment();
        }

    }

    /**
     * There are three checks, each showing the same empty-content toast. For "  \r " the
     * null-or-empty test passes, trimming leaves "", and the second check fails. As a side effect
     * content is replaced by its trimmed form.
     */
    public final boolean isContentValid() {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToastById(R.string.comment_content_empty, false);
            return false;
        } else {
            content = content.trim();
        }
        if (content.trim().length() < 1) {
            ToastUtil.showToastById(R.string.comment_content_empty, false);
            return false;
        }
        if (content.replace("\r", " ").trim().length() < 1) {
            ToastUtil.showToastById(R.string.comment_content_empty, false);
            return false;
        }
        return true;
    }

    /**
     * onIntent submits directly. onComplete posts the dialog re-show at 100 ms and, on the same
     * handler, a check at 500 ms that submits only if the account is no longer type 0, meaning
     * login took effect.
     */
    public final IntentCallback loginListener = new IntentCallback() {
        @Override
        public void onIntent(Intent intent) {
            submitComment();
        }

        @Override
        public void onComplete() {
            final Handler handler = new Handler(activity.getMainLooper());
            showDialogDelayed(handler);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (UserDataStore.getInstance().getAccount().accountType != 0) {
                        submitComment();
                    }
                }
            }, 500);
        }
    };

}
