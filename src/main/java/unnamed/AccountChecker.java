/*
 * Decides whether a signed-in user earns a doc, video, share-limited or comment-limited reward,
 * sends the signed request, and reacts to the server's answer. The constructor picks the reward
 * flavour, "love_reward" or "firecrackers", and most checks plus both request branches in
 * sendRewardRequest follow it. Each try method gates on a feature switch, login state, limits and
 * read marks in TacitTaskPrefs, and the shared shown flag. It then builds a SignedParams whose
 * sort order names the task (1 doc, 2 video, 3 share limit, 4 comment limit) and hands it to
 * sendRewardRequest. tryShowFirecrackerReward also needs scheduleTimer's 8-second delay to have
 * passed, and several server callbacks clear shown so later attempts can run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.oppo.news.R;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.HipuAccount;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AccountChecker {
    /**
     * Context used to show the love-reward dialog; setContext replaces it.
     */
    public Context context;
    public Handler handler;
    /**
     * Guards against sending twice: the try methods set it once a reward is sent or ruled out and
     * skip work while it is true. tryShowDocReward clears it for a new docId, and the callbacks
     * clear it after share and comment rewards and after any failure.
     */
    public boolean shown;
    /**
     * Last docId seen by tryShowDocReward, used to tell a new document from a repeat.
     */
    public String currentDocId;
    // Set once the delay posted by scheduleTimer() has passed.
    public boolean delayElapsed;
    /**
     * Stays empty unless the constructor picks a flavour; while empty, sendRewardRequest sends
     * nothing, and neither flavour check in scheduleTimer stops the timer.
     */
    public String rewardType = "";

    public AccountChecker(Context context) {
        this.context = context;
        if (TacitManager.isActive() && TacitManager.isAllowed()) {
            this.rewardType = "love_reward";
        }
        // The firecracker check runs second, so when both features are active and allowed the
        // flavour ends up as "firecrackers".
        if (FirecrackerConfig.isActive() && FirecrackerConfig.isAllowed()) {
            this.rewardType = "firecrackers";
        }
    }

    public static boolean isUserLoggedIn() {
        HipuAccount hipuAccount = UserDataStore.getInstance().getAccount();
        // A missing account counts as not logged in, the same as an anonymous one.
        return hipuAccount != null && !hipuAccount.isAnonymous();
    }

    public final boolean isLoveRewardEnabled() {
        return TacitManager.isActive() && TacitManager.isAllTacitCollected();
    }

    public final boolean isFirecrackerEnabled() {
        return FirecrackerConfig.isActive();
    }

    /**
     * Starts the 8-second delay that tryShowFirecrackerReward waits for, unless the current
     * flavour is switched off, a reward was already shown, the doc limit is reached or the user is
     * not logged in.
     */
    public void scheduleTimer() {
        if (TextUtils.equals(this.rewardType, "love_reward") && (!isLoveRewardEnabled() || this.shown || TacitTaskPrefs.isDocLimitReached() || !isUserLoggedIn())) {
            return;
        }
        if (TextUtils.equals(this.rewardType, "firecrackers") && (!isFirecrackerEnabled() || this.shown || TacitTaskPrefs.isDocLimitReached() || !isUserLoggedIn())) {
            return;
        }
        if (this.handler == null) {
            this.handler = new Handler();
        }
        // Dropping any pending callback first means a second call restarts the full 8 seconds
        // rather than queuing another run.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayElapsed = true;
            }
        }, 8000L);
    }

    public void cancelTimer() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Nulling the handler makes the next scheduleTimer create a fresh one.
            this.handler = null;
        }
    }

    /**
     * Comment-linked reward, sort order 4; it checks the love-reward switch whatever the flavour,
     * and sets shown when any gate fails so later calls stop early. Returns true as soon as the
     * request is sent, before any answer arrives.
     */
    public boolean tryShowIdleReward() {
        if (!isLoveRewardEnabled() || this.shown || TacitTaskPrefs.isCommentLimitReached() || !isUserLoggedIn()) {
            this.shown = true;
            return false;
        }
        final SignedParams request = new SignedParams();
        request.setSortOrder(4);
        request.build();
        sendRewardRequest(request);
        return true;
    }

    /**
     * Share-linked reward, sort order 3, gated by the current flavour's switch and the share
     * limit. Both paths return false; the outcome arrives only through the callbacks in
     * sendRewardRequest.
     */
    public boolean tryShowTimedReward() {
        boolean isReward = false;
        if ((TextUtils.equals(this.rewardType, "love_reward") ? isLoveRewardEnabled() : isFirecrackerEnabled()) && !this.shown && !TacitTaskPrefs.isShareLimitReached() && isUserLoggedIn()) {
            final SignedParams request = new SignedParams();
            request.setSortOrder(3);
            request.build();
            sendRewardRequest(request);
            return isReward;
        }
        this.shown = true;
        return false;
    }

    /**
     * Video reward, sort order 2, with the docId as query. A repeat of the last docId sets shown
     * and sends nothing, so calling with "a" and then "a" again sends at most one request.
     */
    public void tryShowDocReward(String docId) {
        if (!TextUtils.equals(this.currentDocId, docId)) {
            this.currentDocId = docId;
            this.shown = false;
        } else {
            this.shown = true;
        }
        if ((TextUtils.equals(this.rewardType, "love_reward") ? isLoveRewardEnabled() : isFirecrackerEnabled()) && !this.shown && isUserLoggedIn() && !TacitTaskPrefs.isVideoRead(docId) && !TacitTaskPrefs.isVideoLimitReached()) {
            // Set before the request so a second call made during the network round trip finds
            // shown already true.
            this.shown = true;
            final SignedParams request = new SignedParams();
            request.setSortOrder(2);
            request.setQuery(docId);
            request.build();
            sendRewardRequest(request);
            return;
        }
        this.shown = true;
    }

    /**
     * Doc reward, sort order 1, sent only once scheduleTimer's delay has passed. With the gates
     * open but the delay still running nothing changes, so a later call can still send. With any
     * gate closed the timer is cancelled and shown is set, dropping the reward for this document.
     */
    public void tryShowFirecrackerReward(String docId) {
        boolean flag = false;
        if (TextUtils.equals(this.rewardType, "love_reward")) {
            flag = isLoveRewardEnabled() && isUserLoggedIn() && !this.shown && !TacitTaskPrefs.isDocRead(docId) && !TacitTaskPrefs.isDocLimitReached();
        }
        if (TextUtils.equals(this.rewardType, "firecrackers")) {
            flag = isFirecrackerEnabled() && isUserLoggedIn() && !this.shown && !TacitTaskPrefs.isDocRead(docId) && !TacitTaskPrefs.isDocLimitReached();
        }
        if (flag && this.delayElapsed) {
            this.shown = true;
            final SignedParams request = new SignedParams();
            request.setSortOrder(1);
            request.setQuery(docId);
            request.build();
            sendRewardRequest(request);
        } else if (!flag) {
            cancelTimer();
            this.shown = true;
        }
    }

    /**
     * Builds the form map: type is the sort order, userid comes from the request, fake_date is
     * added only when AppFlags is on and a fake date is set, docid only for a non-empty query, and
     * sign from request.createSign(). Which API is called follows rewardType; the firecracker call
     * also needs the SpringFestivalFirstLoadedKey pref to equal "1".
     */
    public final void sendRewardRequest(final SignedParams request) {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(request.getSortOrder()));
        map.put("userid", request.getAppId());
        if (AppFlags.isEnabled() && !TextUtils.isEmpty(AppSettings.getInstance().getFakeDate())) {
            map.put("fake_date", AppSettings.getInstance().getFakeDate());
        }
        if (!TextUtils.isEmpty(request.getQuery())) {
            map.put("docid", request.getQuery());
        }
        map.put("sign", request.createSign());
        if (TextUtils.equals(this.rewardType, "love_reward")) {
            // The JSON answer is mapped on the io scheduler into a ValueRange holding the response
            // code (default -1), tacit as end value and sum_tacit as start value; optInt gives 0
            // for a missing field.
            ApiClient.create(RewardApi.class).requestTacitReward(map).compose(RxTransformers.jsonResponse(null)).map(new Function<JSONObject, ValueRange>() {
                @Override
                public ValueRange apply(JSONObject jSONObject) throws Exception {
                    ValueRange valueRange = new ValueRange();
                    if (jSONObject != null) {
                        valueRange.onStepChanged(jSONObject.optInt("code", -1));
                        JSONObject result = jSONObject.optJSONObject("result");
                        if (result != null) {
                            valueRange.setEndValue(result.optInt("tacit"));
                            valueRange.setStartValue(result.optInt("sum_tacit"));
                        }
                    }
                    return valueRange;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver2<ValueRange>() {
                @Override
                public void onSuccess(ValueRange valueRange) {
                    super.onSuccess(valueRange);
                    // Doc and video rewards are recorded as read so their gates skip the same
                    // docId next time.
                    switch (request.getSortOrder()) {
                        case 1:
                            TacitTaskPrefs.markDocRead(request.getQuery());
                            break;
                        case 2:
                            TacitTaskPrefs.markVideoRead(request.getQuery());
                            break;
                    }
                    // A positive end value, the tacit from the answer, tells listeners a reward
                    // was earned.
                    if (valueRange.getEndValue() > 0) {
                        EventBus.getDefault().post(new LoveRewardEvent(true));
                    }
                    switch (request.getSortOrder()) {
                        case 1:
                            // The dialog for doc and video rewards appears only while the pref
                            // reports its toast as not yet shown; clearDocToast or clearVideoToast
                            // runs just before showing it.
                            if (!TacitTaskPrefs.isDocToastShown()) {
                                TacitTaskPrefs.clearDocToast();
                                showRewardToast(AccountChecker.this.context, valueRange);
                                return;
                            }
                            return;
                        case 2:
                            if (!TacitTaskPrefs.isVideoToastShown()) {
                                TacitTaskPrefs.clearVideoToast();
                                showRewardToast(AccountChecker.this.context, valueRange);
                                return;
                            }
                            return;
                        case 3:
                        case 4:
                            // Share and comment rewards show the dialog after a 16 ms delay and
                            // then clear shown so the next attempt is allowed.
                            ThreadUtil.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showRewardToast(AccountChecker.this.context, valueRange);
                                    AccountChecker.this.shown = false;
                                }
                            }, 16L);
                            return;
                        default:
                            return;
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onFailure(Throwable th) {
                    super.onFailure(th);
                    // Only an ApiException carries a server code; any other error just falls
                    // through to clearing shown.
                    if (th instanceof ApiException) {
                        int code = ((ApiException) th).errorCode;
                        // A failed share-limited request posts a sticky MarkerEvent whatever the
                        // code.
                        if (request.getSortOrder() == 3) {
                            EventBus.getDefault().postSticky(new MarkerEvent());
                        }
                        // Code 934 still marks the doc or video as read; 947 clears the comment
                        // limit and shows the comment-success message; 937, 938 and 939 clear the
                        // doc, video and share limits, the last also toasting share success and
                        // posting LoveRewardEvent(false).
                        if (code == 934) {
                            switch (request.getSortOrder()) {
                                case 1:
                                    TacitTaskPrefs.markDocRead(request.getQuery());
                                    break;
                                case 2:
                                    TacitTaskPrefs.markVideoRead(request.getQuery());
                                    break;
                            }
                        } else if (code != 947) {
                            switch (code) {
                                case 937:
                                    TacitTaskPrefs.clearDocLimit();
                                    break;
                                case 938:
                                    TacitTaskPrefs.clearVideoLimit();
                                    break;
                                case 939:
                                    TacitTaskPrefs.clearShareLimit();
                                    ToastUtil.showToastById(R.string.share_success, true);
                                    EventBus.getDefault().post(new LoveRewardEvent(false));
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            TacitTaskPrefs.clearCommentLimit();
                            ToastUtil.showToastIfNotEmpty(CommentErrorMessages.getCommentSuccessMessage(), true);
                        }
                    }
                    // Every failure resets shown so the reward can be triggered again.
                    AccountChecker.this.shown = false;
                }
            });
        }
        if (TextUtils.equals(this.rewardType, "firecrackers") && "1".equals(SharedPrefUtil.getString("web_sp_data", this.context, "SpringFestivalFirstLoadedKey", ""))) {
            // Created once per request and filled inside the map function, which captures it.
            ValueRange valueRange = new ValueRange();
            ApiClient.create(RewardApi.class).requestFirecrackerReward(map).compose(RxTransformers.jsonResponse(null)).map(new Function<JSONObject, ValueRange>() {
                @Override
                public ValueRange apply(JSONObject jSONObject) throws Exception {
                    if (jSONObject != null) {
                        valueRange.onStepChanged(jSONObject.optInt("code", -1));
                        JSONObject result = jSONObject.optJSONObject("result");
                        if (result != null) {
                            // setLottery goes to the value and lottery to the step value, which is
                            // the number the toast displays.
                            valueRange.onValueChanged(result.optInt("setLottery"));
                            valueRange.setStepValue(result.optInt("lottery"));
                        }
                    }
                    return valueRange;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver2<ValueRange>() {
                @Override
                public void onSuccess(ValueRange valueRange2) {
                    super.onSuccess(valueRange2);
                    switch (request.getSortOrder()) {
                        case 1:
                            TacitTaskPrefs.markDocRead(request.getQuery());
                            break;
                        case 2:
                            TacitTaskPrefs.markVideoRead(request.getQuery());
                            break;
                    }
                    // Doc and video rewards toast at once and a share reward after 3 seconds; sort
                    // order 4 has no case here and shows nothing.
                    switch (request.getSortOrder()) {
                        case 1:
                            AccountChecker.this.showFirecrackerToast("抽炮机会", valueRange2.getStepValue());
                            return;
                        case 2:
                            AccountChecker.this.showFirecrackerToast("抽炮机会", valueRange2.getStepValue());
                            return;
                        case 3:
                            ThreadUtil.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AccountChecker.this.showFirecrackerToast("抽炮机会", valueRange2.getStepValue());
                                    AccountChecker.this.shown = false;
                                }
                            }, 3000L);
                            // Cleared right away, and again when the delayed toast runs.
                            AccountChecker.this.shown = false;
                            return;
                        default:
                            return;
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onFailure(Throwable th) {
                    super.onFailure(th);
                    // Error codes are handled exactly as in the love-reward branch.
                    if (th instanceof ApiException) {
                        int code = ((ApiException) th).errorCode;
                        if (request.getSortOrder() == 3) {
                            EventBus.getDefault().postSticky(new MarkerEvent());
                        }
                        if (code == 934) {
                            switch (request.getSortOrder()) {
                                case 1:
                                    TacitTaskPrefs.markDocRead(request.getQuery());
                                    break;
                                case 2:
                                    TacitTaskPrefs.markVideoRead(request.getQuery());
                                    break;
                            }
                        } else if (code != 947) {
                            switch (code) {
                                case 937:
                                    TacitTaskPrefs.clearDocLimit();
                                    break;
                                case 938:
                                    TacitTaskPrefs.clearVideoLimit();
                                    break;
                                case 939:
                                    TacitTaskPrefs.clearShareLimit();
                                    ToastUtil.showToastById(R.string.share_success, true);
                                    EventBus.getDefault().post(new LoveRewardEvent(false));
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            TacitTaskPrefs.clearCommentLimit();
                            ToastUtil.showToastIfNotEmpty(CommentErrorMessages.getCommentSuccessMessage(), true);
                        }
                    }
                    AccountChecker.this.shown = false;
                }
            });
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Shows LoveRewardTacitPage with end then start value only for an Activity that is not
     * destroyed and is in portrait; any other context shows nothing.
     */
    public final void showRewardToast(Context context, ValueRange valueRange) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!ContextHolder4.isContextDestroyed(activity) && isPortrait(activity)) {
                new LoveRewardTacitPage(context, valueRange.getEndValue(), valueRange.getStartValue()).showDialog();
            }
        }
    }

    public final boolean isPortrait(Activity activity) {
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT.
        return activity.getResources().getConfiguration().orientation == 1;
    }

    /**
     * Shows a short custom toast reading prefix+N; for example, a stepValue of 3 gives the prefix
     * followed by "+3", with "+3" coloured. The inflated layout's root view is cast and used as
     * the TextView.
     */
    public final void showFirecrackerToast(CharSequence prefix, int stepValue) {
        try {
            View view = LayoutInflater.from(ContextHolder4.getCurrentContext()).inflate(R.layout.customized_firecrackers_toast_layout, null);
            TextView textView = (TextView) view;
            SpannableStringBuilder ssb = new SpannableStringBuilder(prefix + "+" + stepValue);
            ForegroundColorSpan highlightSpan = new ForegroundColorSpan(-18881);
            // The span starts at prefix.length() so only the "+N" part is coloured; flag 34 is
            // SPAN_EXCLUSIVE_INCLUSIVE.
            ssb.setSpan(highlightSpan, prefix.length(), ssb.length(), 34);
            textView.setText(ssb);
            Toast toast = new Toast(ContextHolder4.getCurrentContext());
            // Duration 0 is Toast.LENGTH_SHORT.
            toast.setDuration(0);
            toast.setView(view);
            ToastUtil2.show(toast);
        } catch (Exception e) {
            // The toast is optional; failures are ignored.
        }
    }
}
