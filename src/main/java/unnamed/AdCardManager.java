/*
 * Holds the process-wide ad card state in a lazily created singleton. It caches the popup, banner,
 * video, interstitial and task cards, sends view, click and reward requests through
 * TaskCenterAdApi, and pushes card changes to registered BuoyAdListener instances on the main
 * thread. A viewing session starts with prepareTaskCard or prepareVideoCard, which record the
 * request source and toast entries and raise hasTaskCard or cardReady. showToasts then schedules
 * timed toasts while shouldShowToast is set, and onDwellTimeEnd cancels pending toasts and reports
 * the reward with the dwell time. Reward results end as toasts or AdJsonEvent posts on the default
 * EventBus, after which the fetched interstitial card is preloaded. A separate home-screen path
 * shows the interstitial card in a dialog and reports it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.JiLiAdCard;
import com.wellatro.network.QueryMap;
import com.wellatro.network.exception.ApiException;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdCardManager
{
    /**
     * Raised by prepareVideoCard and cleared by onDwellTimeEnd and reset; while it is true,
     * requestAdCard stores the fetched interstitial card without preloading it.
     */
    public boolean          cardReady;
    public JiLiAdCard       popupCard;
    public JiLiAdCard       bannerCard;
    public JiLiAdCard       videoCard;
    public JiLiAdCard       interstitialCard;
    public JiLiAdCard       taskCard;
    /**
     * Read by showToasts and onDwellTimeEnd. onDwellTimeEnd clears it before reporting, so one
     * onDwellTimeEnd call sends at most one reward report.
     */
    public boolean          shouldShowToast;
    /**
     * Makes onDwellTimeEnd pick taskCard instead of videoCard and report in EventBus mode.
     */
    public boolean          hasTaskCard;
    public boolean          pendingDismiss;
    public List<JiLiAdCard.ToastEntity> toastEntities;
    /**
     * Last value passed to a prepare method; sent as request_source with the reward report.
     */
    public int                          requestSource;
    public static AdCardManager         instance;
    /**
     * Bound to the main looper. Scheduled toasts are posted here, so
     * removeCallbacksAndMessages(null) in reset and onDwellTimeEnd cancels every toast not yet
     * shown.
     */
    public Handler                      mainHandler;
    /**
     * An ArraySet, so a listener added twice is kept once and notified once.
     */
    public Set<BuoyAdManager.BuoyAdListener> listeners;
    
    public AdCardManager() {
        this.listeners = new ArraySet<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
    
    /**
     * Creates the instance on first use. The second null check inside the class lock stops two
     * threads that both saw null from each building an instance.
     */
    public static AdCardManager getInstance() {
        if (AdCardManager.instance == null) {
            synchronized (AdCardManager.class) {
                if (AdCardManager.instance == null) {
                    AdCardManager.instance = new AdCardManager();
                }
            }
        }
        return AdCardManager.instance;
    }
    
    /**
     * Drops all cards, session flags and toast entries, and cancels pending toasts; requestSource,
     * listeners and the home-card fields are kept.
     */
    public synchronized void reset() {
        this.popupCard = null;
        this.bannerCard = null;
        this.videoCard = null;
        this.interstitialCard = null;
        this.taskCard = null;
        this.cardReady = false;
        this.shouldShowToast = false;
        this.hasTaskCard = false;
        this.pendingDismiss = false;
        this.toastEntities = null;
        this.mainHandler.removeCallbacksAndMessages((Object)null);
    }
    
    /**
     * Opens a task session; reportCard sends the card's id and secret right away.
     */
    public void prepareTaskCard(final JiLiAdCard taskCard, final int requestSource, final List<JiLiAdCard.ToastEntity> toastEntities) {
        this.requestSource = requestSource;
        this.toastEntities = toastEntities;
        this.taskCard = taskCard;
        this.hasTaskCard = true;
        this.reportCard(taskCard);
    }
    
    /**
     * Opens a video session and sends a click request for the card. cardReady is raised before the
     * request, so a response arriving while the session is open only stores the interstitial card.
     */
    public void prepareVideoCard(final JiLiAdCard videoCard, final int requestSource, final List<JiLiAdCard.ToastEntity> toastEntities) {
        this.requestSource = requestSource;
        this.toastEntities = toastEntities;
        this.videoCard = videoCard;
        this.cardReady = true;
        this.requestAdCard(true, (AdvertisementCard)videoCard);
    }
    
    public JiLiAdCard getVideoCard() {
        return this.videoCard;
    }
    
    /**
     * Popup card first, then the banner card, which may itself be null.
     */
    public AdvertisementCard getCurrentCard() {
        if (this.popupCard != null) {
            return (AdvertisementCard)this.popupCard;
        }
        return (AdvertisementCard)this.bannerCard;
    }
    
    /**
     * Ignores null cards, cards with an empty image URL and cards whose expireTime (compared in
     * epoch milliseconds) is already past, e.g. an expireTime one millisecond before now.
     * updateCard then publishes the card on the main thread.
     */
    public synchronized void preloadCard(final JiLiAdCard jiLiAdCard) {
        if (jiLiAdCard == null || TextUtils.isEmpty((CharSequence)jiLiAdCard.getImageUrl()) || jiLiAdCard.getExpireTime() < System.currentTimeMillis()) {
            return;
        }
        this.updateCard(jiLiAdCard);
    }
    
    /**
     * Asks for all ten positions in one request; Arrays.toString turns them into the string "[611,
     * 612, ..., 620]". Each card that parses only gets a view report and nothing is cached.
     */
    public synchronized void loadPositionAds() {
        final int[] array = { 611, 612, 613, 614, 615, 616, 617, 618, 619, 620 };
        final QueryMap queryMap = new QueryMap();
        queryMap.putSafety("position", Arrays.toString(array));
        queryMap.putSafety("action", "view");
        ApiClient.create(TaskCenterAdApi.class).postTaskCenterAd(queryMap, AppConfig.getInstance().getRequestTag()).compose(RxTransformers.applySchedulers()).subscribe(new ResultObserver2<JSONObject>() {
            @Override
            public void onSuccess(final JSONObject jsonObject) {
                if (jsonObject == null || !jsonObject.has("ads")) {
                    return;
                }
                final JSONObject optJSONObject = jsonObject.optJSONObject("ads");
                if (optJSONObject == null) {
                    return;
                }
                for (int i = 0; i < array.length; ++i) {
                    // Positions are looked up under their decimal string keys, e.g. "611"; a
                    // position whose card does not parse is skipped.
                    final JiLiAdCard fromJSON = JiLiAdCard.fromJSON(optJSONObject.optJSONObject(String.valueOf(array[i])));
                    if (fromJSON != null) {
                        AdReporter.reportView(fromJSON);
                    }
                }
            }
            
            @Override
            public void onError(final Throwable t) {
                super.onError(t);
            }
        });
    }
    
    public void addListener(final BuoyAdManager.BuoyAdListener e) {
        this.listeners.add(e);
    }
    
    public void removeListener(final BuoyAdManager.BuoyAdListener o) {
        this.listeners.remove(o);
    }
    
    /**
     * Sends id as aid, underscore, tid, e.g. aid 12 and tid 3 give "12_3". The secret is
     * HashUtil3.hash of the user id followed by that id, e.g. user 7 gives hash("712_3"). The
     * response body is ignored.
     */
    public final void reportCard(final JiLiAdCard jiLiAdCard) {
        if (jiLiAdCard == null) {
            return;
        }
        final QueryMap queryMap = new QueryMap();
        queryMap.putSafety("id", jiLiAdCard.getAid() + "_" + jiLiAdCard.getTid());
        queryMap.putSafety("secret", HashUtil3.hash(String.valueOf(UserDataStore.getInstance().getAccount().userId) + jiLiAdCard.getAid() + "_" + jiLiAdCard.getTid()));
        ApiClient.create(TaskCenterAdApi.class).fetchTaskCenterAdClick(queryMap).compose(RxTransformers.checkResult()).compose(RxTransformers.applySchedulers()).subscribe(new ResultObserver2<JSONObject>() {
            @Override
            public void onSuccess(final JSONObject jsonObject) {
            }
            
            @Override
            public void onError(final Throwable t) {
                super.onError(t);
            }
        });
    }
    
    /**
     * With b true and a card, this sends a click action carrying the same id and secret as
     * reportCard; otherwise it sends a view action. Either way the response supplies the new
     * interstitial card from position "600".
     */
    public synchronized void requestAdCard(final boolean b, final AdvertisementCard advertisementCard) {
        final int[] array = { 600 };
        final QueryMap queryMap = new QueryMap();
        queryMap.putSafety("position", Arrays.toString(array));
        if (b && advertisementCard != null) {
            queryMap.putSafety("action", "click");
            queryMap.putSafety("id", advertisementCard.getAid() + "_" + advertisementCard.getTid());
            queryMap.putSafety("secret", HashUtil3.hash(String.valueOf(UserDataStore.getInstance().getAccount().userId) + advertisementCard.getAid() + "_" + advertisementCard.getTid()));
        }
        else {
            queryMap.putSafety("action", "view");
        }
        ApiClient.create(TaskCenterAdApi.class).postTaskCenterAd(queryMap, AppConfig.getInstance().getRequestTag()).compose(RxTransformers.checkResult()).compose(RxTransformers.applySchedulers()).subscribe(new ResultObserver2<JSONObject>() {
            @Override
            public void onSuccess(final JSONObject jsonObject) {
                // Cleared before parsing, so an empty, malformed or failed response leaves no
                // stale interstitial card.
                AdCardManager.this.interstitialCard = null;
                if (jsonObject == null || !jsonObject.has("ads")) {
                    return;
                }
                final JSONObject optJSONObject = jsonObject.optJSONObject("ads");
                if (optJSONObject == null) {
                    return;
                }
                AdCardManager.this.interstitialCard = JiLiAdCard.fromJSON(optJSONObject.optJSONObject("600"));
                // Preloads the card only when no video session is open; otherwise the card waits
                // for the reward flow to preload it.
                if (!AdCardManager.this.cardReady) {
                    AdCardManager.this.preloadCard(AdCardManager.this.interstitialCard);
                }
            }
            
            @Override
            public void onError(final Throwable t) {
                AdCardManager.this.interstitialCard = null;
                super.onError(t);
            }
        });
    }
    
    /**
     * n is the dwell time and b selects EventBus mode (true) or toast mode (false). Only a dwell
     * strictly above taskFinish posts a reward request; e.g. with taskFinish 10, n 10 fails and n
     * 11 posts.
     */
    public synchronized void reportTaskReward(final JiLiAdCard jiLiAdCard, final long n, final boolean b) {
        if (jiLiAdCard == null) {
            return;
        }
        if (n > jiLiAdCard.getTaskFinish()) {
            final int taskFinish = jiLiAdCard.getTaskFinish();
            final int extraReward = jiLiAdCard.getExtraReward();
            // The code is the hash of the three decimal values joined, e.g. taskFinish 10,
            // extraReward 30 and dwell 45 give hash("103045").
            final String b2 = HashUtil3.hash(String.valueOf(taskFinish) + String.valueOf(extraReward) + String.valueOf(n));
            final QueryMap queryMap = new QueryMap();
            queryMap.putSafety("app_name", jiLiAdCard.getAppName());
            queryMap.putSafety("id", jiLiAdCard.id);
            queryMap.putSafety("task_finish", taskFinish);
            queryMap.putSafety("extra_reward", extraReward);
            queryMap.putSafety("dwell_time", n);
            queryMap.putSafety("code", b2);
            queryMap.putSafety("request_source", this.requestSource);
            ApiClient.create(TaskCenterAdApi.class).postTaskCenterAdPoint(queryMap, AppConfig.getInstance().getRequestTag()).compose(RxTransformers.checkResult()).compose(RxTransformers.applySchedulers()).subscribe(new ResultObserver2<JSONObject>() {
                @Override
                public void onSuccess(final JSONObject jsonObject) {
                    int n2;
                    int n3;
                    if (jsonObject != null && jsonObject.has("ads")) {
                        try {
                            // aid and tid are added so the EventBus receiver can match the
                            // response to its card.
                            jsonObject.put("aid", jiLiAdCard.getAid());
                            jsonObject.put("tid", jiLiAdCard.getTid());
                        }
                        catch (JSONException ex) {
                            LogUtils3.logException(ex);
                        }
                        final JSONObject optJSONObject = jsonObject.optJSONObject("ads");
                        if (optJSONObject != null) {
                            // optInt yields 0 for a missing key, so an absent extra_point counts
                            // as no extra reward.
                            n2 = optJSONObject.optInt("point");
                            n3 = optJSONObject.optInt("extra_point");
                        }
                        else {
                            n3 = 0;
                            n2 = 0;
                        }
                    }
                    else {
                        n3 = 0;
                        n2 = 0;
                    }
                    int reportReward;
                    // Type 3 needs a positive extraReward and a dwell of at least that value. With
                    // extraReward 30, n 45 gives 3, n 20 gives 2, and extraReward 0 always gives
                    // 2. Types 1 and 0 are used below for a failed request and a too-short dwell.
                    if (n < jiLiAdCard.getExtraReward() || jiLiAdCard.getExtraReward() <= 0) {
                        reportReward = 2;
                    }
                    else {
                        reportReward = 3;
                    }
                    AdReporter.reportReward(jiLiAdCard, reportReward, n2 + n3);
                    // EventBus mode posts the response and returns, so it shows no toast, preloads
                    // nothing and tells no listener to hide.
                    if (b) {
                        EventBus.getDefault().post(new AdJsonEvent(true, jsonObject, true));
                        return;
                    }
                    String text;
                    // The second line of text is added only when extra points were granted.
                    if (n3 > 0) {
                        text = String.format("太棒了\n完成玩一玩任务，+%s金币\n完成额外任务，+%s金币", n2, n3);
                    }
                    else {
                        text = String.format("恭喜完成任务\n%s金币已到账", n2);
                    }
                    final String s = text;
                    ThreadUtil.runOnUiThread((Runnable)new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showAdResultToast(true, s);
                        }
                    });
                    // A fetched interstitial card replaces the card on the listeners. Only when
                    // there is none are the listeners told to hide the rewarded card.
                    if (AdCardManager.this.interstitialCard != null) {
                        AdCardManager.this.preloadCard(AdCardManager.this.interstitialCard);
                        return;
                    }
                    for (final BuoyAdManager.BuoyAdListener buoyAdListener : AdCardManager.this.listeners) {
                        buoyAdListener.onAdHidden(jiLiAdCard);
                    }
                }
                
                @Override
                public void onError(final Throwable t) {
                    super.onError(t);
                    if (t instanceof ApiException) {
                        try {
                            // The error body must be JSON; otherwise the exception is logged and
                            // no event is posted.
                            final JSONObject jsonObject = new JSONObject(((ApiException)t).content);
                            jsonObject.put("aid", jiLiAdCard.getAid());
                            jsonObject.put("tid", jiLiAdCard.getTid());
                            EventBus.getDefault().post(new AdJsonEvent(true, jsonObject, b));
                        }
                        catch (Exception ex) {
                            LogUtils3.logException(ex);
                        }
                    }
                    AdReporter.reportReward(jiLiAdCard, 1, 0);
                    if (b) {
                        return;
                    }
                    String text;
                    // Error code 31 selects a different failure text; every other error reuses the
                    // text shown for a too-short dwell.
                    if (t instanceof ApiException && ((ApiException)t).errorCode == 31) {
                        text = "尚未登录哦！现在登录立领金币～";
                    }
                    else {
                        text = "浏览时长不够哦\n再体验一次吧";
                    }
                    final String s = text;
                    ThreadUtil.runOnUiThread((Runnable)new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showAdResultToast(false, s);
                        }
                    });
                    if (AdCardManager.this.interstitialCard != null) {
                        AdCardManager.this.preloadCard(AdCardManager.this.interstitialCard);
                    }
                }
            });
            return;
        }
        // The dwell did not exceed taskFinish, so no request is sent and the reward is reported as
        // type 0.
        AdReporter.reportReward(jiLiAdCard, 0, 0);
        if (!b) {
            ThreadUtil.runOnUiThread((Runnable)new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showAdResultToast(false, "浏览时长不够哦\n再体验一次吧");
                }
            });
            if (this.interstitialCard != null) {
                this.preloadCard(this.interstitialCard);
            }
        }
        else {
            try {
                // EventBus mode receives a status "failed" object carrying the card's aid and tid
                // in place of a server response.
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", (Object)"failed");
                jsonObject.put("aid", jiLiAdCard.getAid());
                jsonObject.put("tid", jiLiAdCard.getTid());
                EventBus.getDefault().post(new AdJsonEvent(true, jsonObject, true));
            }
            catch (Exception ex) {
                LogUtils3.logException(ex);
            }
        }
    }
    
    /**
     * Each entry's time is in seconds from this call, not from the previous toast; e.g. times 5
     * and 8 post toasts at 5000 and 8000 ms. Clearing toastEntities afterwards stops showToasts
     * from scheduling the same list twice.
     */
    public void scheduleToasts(final List<JiLiAdCard.ToastEntity> list) {
        for (int i = 0; i < list.size(); ++i) {
            final int n = list.get(i).time * 1000;
            final String message = list.get(i).message;
            this.mainHandler.postDelayed((Runnable)new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showAdTaskingToast(message);
                }
            }, (long)n);
        }
        this.toastEntities = null;
    }
    
    /**
     * The card is chosen before hasTaskCard is cleared. When both sessions are open, only the task
     * session reports, because it clears shouldShowToast first; the video session then just
     * closes.
     */
    public synchronized void onDwellTimeEnd(final long n) {
        JiLiAdCard jiLiAdCard;
        if (this.hasTaskCard) {
            jiLiAdCard = this.taskCard;
        }
        else {
            jiLiAdCard = this.videoCard;
        }
        // Cancels every toast still waiting, since the dwell period has ended.
        this.mainHandler.removeCallbacksAndMessages((Object)null);
        if (this.hasTaskCard) {
            this.hasTaskCard = false;
            if (this.shouldShowToast) {
                this.shouldShowToast = false;
                this.reportTaskReward(jiLiAdCard, n, true);
            }
        }
        if (this.cardReady) {
            this.cardReady = false;
            if (this.shouldShowToast) {
                this.shouldShowToast = false;
                this.reportTaskReward(jiLiAdCard, n, false);
            }
        }
    }
    
    /**
     * Runs on the main thread. With b true, every listener gets a new AdvertisementCard carrying a
     * fixed aid; otherwise it gets the popup card, or failing that the banner card. Nothing is
     * sent when both are null or no listener is registered.
     */
    public synchronized void notifyCardUpdate(final boolean b) {
        AppConfig.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (AdCardManager.this.listeners.size() > 0) {
                    if (b) {
                        final AdvertisementCard card = new AdvertisementCard();
                        card.setAid(8080808080L);
                        for (final BuoyAdManager.BuoyAdListener buoyAdListener : AdCardManager.this.listeners) {
                            buoyAdListener.onAdChanged(card);
                        }
                    }
                    else if (AdCardManager.this.popupCard != null) {
                        for (final BuoyAdManager.BuoyAdListener buoyAdListener2 : AdCardManager.this.listeners) {
                            buoyAdListener2.onAdChanged((AdvertisementCard)AdCardManager.this.popupCard);
                        }
                    }
                    else if (AdCardManager.this.bannerCard != null) {
                        for (final BuoyAdManager.BuoyAdListener buoyAdListener3 : AdCardManager.this.listeners) {
                            buoyAdListener3.onAdChanged((AdvertisementCard)AdCardManager.this.bannerCard);
                        }
                    }
                }
            }
        });
    }
    
    public static boolean isNoAdCard(final AdvertisementCard advertisementCard) {
        // True only for a non-null card whose noAdTag is set.
        return advertisementCard != null && advertisementCard.noAdTag;
    }
    
    /**
     * The interstitial and task cards are kept.
     */
    public synchronized void clearCards() {
        this.popupCard = null;
        this.bannerCard = null;
        this.videoCard = null;
    }
    
    /**
     * Runs on the main thread. A no-ad card clears the popup, banner and video slots; any other
     * card fills both the video and popup slots. In both cases every listener receives the card
     * itself.
     */
    public final void updateCard(final JiLiAdCard card) {
        AppConfig.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isNoAdCard(card)) {
                    clearCards();
                    final java.util.Iterator<BuoyAdManager.BuoyAdListener> iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onAdChanged(card);
                    }
                }
                else {
                    videoCard = card;
                    popupCard = card;
                    final java.util.Iterator<BuoyAdManager.BuoyAdListener> iterator2 = listeners.iterator();
                    while (iterator2.hasNext()) {
                        iterator2.next().onAdChanged(card);
                    }
                }
            }
        });
    }
    
    /**
     * Schedules through the singleton and consumes the entries, so a second call does nothing
     * until a prepare method supplies a new list.
     */
    public synchronized void showToasts() {
        if (this.shouldShowToast && this.toastEntities != null) {
            getInstance().scheduleToasts(this.toastEntities);
        }
    }

    /** dismiss reasons: the back key, a tap on the card, its close button. */
    public static final int REASON_BACK = 1;
    public static final int REASON_CLICK = 2;
    public static final int REASON_CLOSE = 3;
    /** The home screen's interstitial card: allowed for this launch, the home channel, its dialog. */
    public boolean homeCardEnabled;
    public com.wellatro.news.data.Channel homeChannel;
    public android.app.Dialog homeCardDialog;

    public void setEnabled(boolean enabled) {
        homeCardEnabled = enabled;
    }

    /** The interstitial shows on the home screen only while allowed, fetched, and the home channel exists. */
    public boolean isEnabled() {
        return homeCardEnabled && interstitialCard != null && homeChannel != null;
    }

    public void setHomeChannel(com.wellatro.news.data.Channel channel) {
        homeChannel = channel;
    }

    /** Shows the fetched interstitial card over the home screen in a dialog, and reports its display. */
    public void show(final android.app.Activity activity) {
        // Also skips when a dialog is already showing, so at most one home card dialog is open at
        // a time.
        if (activity == null || activity.isFinishing() || !isEnabled() || isShowing()) {
            return;
        }
        // Captured here, so a later change to interstitialCard does not alter what this dialog's
        // click handler opens.
        final JiLiAdCard card = interstitialCard;
        final AdClickListener clickHandler = new AdClickListener(card);
        JiLiAdView adView = new JiLiAdView(activity, card, new AdBuoyController.AdClickListener() {
            @Override
            public void onAdClick(AdvertisementCard clicked) {
                clickHandler.onClick(activity);
                // The click is handled before the dialog closes.
                dismiss(REASON_CLICK);
            }

            @Override
            public void onAdClose(AdvertisementCard closed) {
                dismiss(REASON_CLOSE);
            }
        }, false);
        homeCardDialog = new android.app.Dialog(activity);
        homeCardDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        homeCardDialog.setContentView(adView.getView());
        // An outside touch closes the dialog without calling dismiss, but isShowing reads the
        // dialog's own state, so show still works afterwards.
        homeCardDialog.setCanceledOnTouchOutside(true);
        homeCardDialog.show();
        // Sends the same id and secret request that prepareTaskCard sends.
        reportCard(card);
    }

    public boolean isShowing() {
        return homeCardDialog != null && homeCardDialog.isShowing();
    }

    /** Closes the home card; reason is one of the REASON_ constants. */
    public void dismiss(int reason) {
        // Drops the reference even when the dialog is already hidden, so isShowing returns false
        // and show can build a new one.
        if (homeCardDialog != null) {
            if (homeCardDialog.isShowing()) {
                homeCardDialog.dismiss();
            }
            homeCardDialog = null;
        }
    }

    /** The home screen is gone: its card dialog is closed and the home-card state dropped. */
    public static void release() {
        // Does nothing if the singleton was never created. Cards and listeners stay, but isEnabled
        // stays false until setEnabled and setHomeChannel are called again.
        if (instance != null) {
            instance.dismiss(REASON_BACK);
            instance.homeCardEnabled = false;
            instance.homeChannel = null;
        }
    }
}
