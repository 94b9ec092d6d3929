/*
 * Singleton that drives the bookshelf sign-in button and the rotating book-digest card. init
 * registers a time and network receiver, loads today's sign data, then starts the sign-data,
 * digest-list and read-time requests. Responses come back through SignHttpHandler,
 * SignDataHttpListener and the cache callbacks, which write the shared fields and post numbered
 * events to the listener on the main looper. Rotation keeps two indexes: digestIndex for the
 * digest shown and savedDigestIndex for the one persisted. nextDigest, getDigestAt and the current
 * and pending digest accessors hold a ReentrantLock.
 */
package com.torbedor.iReader.sign;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.OnlineNavigator;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.account.LoginEntrySource;
import com.torbedor.iReader.account.AccountBase;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.idea.ActionManager;
import com.torbedor.iReader.idea.ActionObservable;
import com.torbedor.iReader.tools.DATE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;
import com.torbedor.net.NetRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.ThreadPools;

public class SignController {
    public static final String KEY_SHELF_READ_TIME = "shelfReadTime";
    public static final String KEY_SHELF_TOTAL_TIME = "shelfTotalTime";
    public static final String KEY_SHELF_READ_DATE = "shelfReadDate";
    public static final String DEFAULT_BOOK_DIGEST = "default_bookdigest";
    public static final String TAG = "SignController";
    public static final String KEY_SHOW_SIGN_DATE = "showSignDate";
    public static final String PUNCH_PARAM = "&pk=client_ShfDe_Punch";

    /**
     * Set lazily by getInstance and cleared by release; after release the next getInstance builds
     * a new controller.
     */
    public static SignController instance;

    /**
     * Digests in display order, replaced as a whole by the HTTP handler and the digest cache
     * callback; insertPendingDigest may put an extra entry at index 0.
     */
    public List<DigestData> digestList;
    /**
     * Extra digest that insertPendingDigest puts at the head of the list unless it is a default
     * digest.
     */
    public DigestData pendingDigest;
    /**
     * Latest parsed read-time result, written by SignCacheCallback and SignDataHttpListener.
     */
    public ReadTimeActivity signResult;
    /**
     * Receives the numbered sign-state events, mostly through posts to handler;
     * setHeadRecommendEnabled calls it directly on the caller's thread.
     */
    public MonitorInitRunnable listener;
    /**
     * Bound to the main looper, so posted notifications, preloads and NextDayTask run on the UI
     * thread.
     */
    public Handler handler;
    public SignData signData;
    public BroadcastReceiver timeReceiver;
    public DigestData currentDigest;
    /**
     * Lets unregisterTimeReceiver skip the unregister call when the receiver is not registered.
     */
    public boolean receiverRegistered = false;

    public ReentrantLock lock = new ReentrantLock();
    /**
     * Index of the digest being shown. After saveDigestIndex it trails savedDigestIndex until
     * nextDigest copies the saved value over.
     */
    public volatile int digestIndex = 0;
    /**
     * Persisted index under KEY_DIGEST_SHOW_NUMBER. While it differs from digestIndex,
     * saveDigestIndex will not advance it again.
     */
    public volatile int savedDigestIndex = 0;
    /**
     * Created at field initialisation so the constructor can register it for the reward-video
     * action.
     */
    public ActionObservable.ActionReceiver actionReceiver = new RewardVideoReceiver(this);
    /** 签到摘录总开关 */
    public boolean headRecommendEnabled;

    /**
     * Reads the switch (default on) and the persisted digest index, starts both indexes equal, and
     * registers the reward-video receiver.
     */
    public SignController() {
        headRecommendEnabled = SPHelper.getInstance().getBoolean("bksh_head_recommend_switch", true);
        handler = new Handler(Looper.getMainLooper());
        savedDigestIndex = SPHelper.getInstance().getInt("KEY_DIGEST_SHOW_NUMBER", 0);
        digestIndex = savedDigestIndex;
        ActionManager.registerBroadcastReceiver(actionReceiver, new IntentFilter("ACTION_REWARD_VIDEO_COMPLETE"));
    }

    /**
     * Double-checked creation under the class lock; after release clears instance, the next call
     * runs the constructor again.
     */
    public static SignController getInstance() {
        if (instance == null) {
            synchronized (SignController.class) {
                if (instance == null) {
                    instance = new SignController();
                }
            }
        }
        return instance;
    }

    public ReadTimeActivity getSignResult() {
        return signResult;
    }

    /**
     * 点击事件
     */
    public void onSignClicked() {
        // Logged-in users open the sign page; others get the login screen with request code 28672.
        // In both cases two click events are recorded afterwards.
        if (isUserLoggedIn()) {
            String signButtonUrl = null;
            if (signData != null && !TextUtils.isEmpty(signData.buttonUrl)) {
                signButtonUrl = signData.buttonUrl;
            }
            // Example: with an empty buttonUrl the address is
            // URL.appendURLParam(URL_SIGN_JUMP_DEFAULT) followed by &pk=client_ShfDe_Punch.
            String url = URL.appendURLParam(TextUtils.isEmpty(signButtonUrl) ? URL.URL_SIGN_JUMP_DEFAULT : signButtonUrl) + PUNCH_PARAM;
            OnlineNavigator.openOnlineWithRight(url, "");
        }
        else {
            Activity mActivity = APP.getCurrActivity();
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("LauncherBy", LoginEntrySource.Person);
            mActivity.startActivityForResult(intent, 28672);
            Util.overridePendingTransition(mActivity, R.anim.push_bottom_in, R.anim.options_panel_out);
        }

        String isGiveSign = null;
        // tg is "1" only when sign data exists and is marked signed; it is "0" otherwise.
        if (signData != null && signData.isSigned) {
            isGiveSign = "1";
        }
        else {
            isGiveSign = "0";
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("tg", isGiveSign);
        BEvent.event("bookRecDe", map);

        Map<String, String> bEventDataMap = new ArrayMap<>();
        bEventDataMap.put("page_type", "digest");
        bEventDataMap.put("cli_res_type", "sign_in");
        // Without sign data, the button name falls back to the unsigned string resource.
        bEventDataMap.put("cli_res_name", signData != null ? signData.buttonText : APP.getString(R.string.sign_unsigned));
        BEvent.clickEvent(bEventDataMap, true, null);
    }

    /**
     * Sends a request only while the switch is on and today is not yet signed, so signed data
     * suppresses further sign requests.
     */
    public void requestSignDataIfNeeded() {
        if (headRecommendEnabled && (signData == null || !signData.isSigned)) {
            requestSignData();
        }
    }

    /**
     * Sends the sign-data request whenever the switch is on, whatever the signed state; the digest
     * list itself is fetched through scheduleSignRequest.
     */
    public void requestDigestList() {
        if (headRecommendEnabled) {
            requestSignData();
        }
    }

    public boolean isHeadRecommendEnabled() {
        return headRecommendEnabled;
    }

    /**
     * 获取打卡按钮数据，为空时使用默认数据
     *
     * @return 打卡按钮数据模型
     */
    public SignData getSignData() {
        // Substitutes a default model so callers such as isSignRequestDue and onSignClicked's
        // event never get null; the default stays in signData until a real one replaces it.
        if (signData == null) {
            signData = SignDataHelper.createDefaultSignData();
        }
        return signData;
    }

    /**
     * 签到摘录开关状态
     *
     * @return true 开启  false 关闭
     */
    public boolean isSignDataAvailable() {
        SignDataHelper.getToday();
        return headRecommendEnabled;
    }

    /**
     * Drops today's sign data, then clears the read time and forces new digest and read-time
     * requests. It also refetches sign data and posts ShowDateTask to mark today as the show date.
     */
    public void resetSignData() {
        signData = null;
        reloadSignState();

        /** 重新获取当天签到摘录数据 */
        requestSignDataIfNeeded();

        /** 将show date置为当天 */
        APP.getCurrHandler().post(new ShowDateTask(this));
    }

    /**
     * 从数据库加载button数据，然后向服务器请求签到数据
     */
    public void loadSignDataFromDb() {
        // The row is looked up by user key and day, and button fields are then overlaid from
        // preferences; a null row skips the overlay and leads to a sign-data request below.
        String today = SignDataHelper.getToday();
        String userKey = SignDataHelper.getUserKey();
        signData = DBAdapter.getInstance().querySignData(userKey, today);
        loadButtonFromPrefs(signData);
        requestSignDataIfNeeded();
    }

    public DigestData getPendingDigest() {
        try {
            lock.lock();
            return pendingDigest;
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * Chooses the digest to show, under the lock. If saveDigestIndex has moved the saved index,
     * the shown index jumps to it first. An in-range index shows that entry and preloads the next
     * picture. An index past the end wraps to 0, or to 1 when entry 0 has type 1, and forces a
     * refresh if entry 1 is missing. A default digest is returned when nothing fits.
     */
    public DigestData nextDigest() {
        try {
            lock.lock();
            if (isDigestIndexChanged()) {
                /** 上一页的数据还没有更新 */
                digestIndex = savedDigestIndex;
            }

            if (digestList != null && digestList.size() > 0) {
                // Example: a list of 3 with index 3 takes the else branch; if entry 0 has type 1
                // and entry 1 exists, both indexes become 1.
                if (digestIndex <= digestList.size() - 1) {
                    currentDigest = digestList.get(digestIndex);
                    if (currentDigest != null) {
                        // Type-1 entries skip the staleness check. Other entries force a request
                        // when isBeforeServerTime holds for their end time and the last digest
                        // request is over two hours old.
                        if (currentDigest.mDataType != 1) {
                            if (ReadTimeHelper.isBeforeServerTime(currentDigest.mEndTime) && isDigestRequestExpired()) {

                                scheduleSignRequest(true);
                            }
                        }
                        postPreload();
                    }
                }
                else {
                    currentDigest = digestList.get(0);
                    if (currentDigest != null) {
                        if (currentDigest.mDataType == 1) {
                            /** 取第二个摘录，没有第二个摘录从头开始 */
                            currentDigest = getDigestAt(1);
                            if (currentDigest != null) {
                                digestIndex = 1;
                                savedDigestIndex = 1;
                            }
                            else {
                                currentDigest = digestList.get(0);
                                resetDigestIndex();
                                scheduleSignRequest(true);
                            }
                        }
                        else {
                            // Any other first entry restarts the rotation at 0 without a request.
                            resetDigestIndex();
                        }
                    }
                }
            }
            if (currentDigest == null) {
                currentDigest = SignDataHelper.createDefaultDigest();
            }
        }
        finally {
            lock.unlock();
        }
        return currentDigest;
    }

    /**
     * Advances and persists the saved index, leaving digestIndex behind so the next nextDigest
     * call picks up the new value. A second call before then is ignored, so each shown digest
     * moves the rotation at most one step.
     */
    public void saveDigestIndex() {
        if (digestList == null) {
            return;
        }
        if (savedDigestIndex != digestIndex) {
            /** 上一页的数据还没有更新 */
            return;
        }

        // Example: 4 digests with saved index 3 gives 0, or 1 when entry 0 has type 1.
        savedDigestIndex = nextIndex(savedDigestIndex);
        SPHelper.getInstance().setInt("KEY_DIGEST_SHOW_NUMBER", savedDigestIndex);
    }

    public boolean isDigestIndexChanged() {
        return savedDigestIndex != digestIndex;
    }

    /**
     * True once requestInterval seconds have passed since the last successful sign response. With
     * no stored time the default is now, so elapsed is 0 and the result is false unless the
     * interval is 0 or less.
     */
    public boolean isSignRequestDue() {
        return System.currentTimeMillis() - getSignRequestTime() >= getSignData().requestInterval * 1000;
    }

    private void resetDigestIndex() {
        digestIndex = 0;
        savedDigestIndex = 0;
    }

    /**
     * True when more than two hours (7,200,000 ms) have passed since the last stored digest time;
     * with no record the stored time defaults to 0, so the result is true.
     */
    boolean isDigestRequestExpired() {
        long lastTime = SPHelper.getInstance().getLong("KEY_LAST_REQUEST_DIGEST_TIME", 0);
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastTime;
        if (timeInterval > 2 * 60 * 60 * 1000) {
            return true;
        }
        return false;
    }

    private void saveDigestRequestTime() {
        SPHelper.getInstance().setLong("KEY_LAST_REQUEST_DIGEST_TIME", System.currentTimeMillis());
    }

    /**
     * Compares today's yyyyMMdd date in the default time zone with the last recorded digest day;
     * an empty stored value counts as a new day.
     */
    private boolean isNewDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String currDay = sdf.format(new Date(System.currentTimeMillis()));
        String requestDay = SPHelper.getInstance().getString("KEY_LAST_REQUEST_DAY", "");

        if (!currDay.equals(requestDay)) {
            return true;
        }
        return false;
    }

    private void saveRequestDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String currDay = sdf.format(new Date(System.currentTimeMillis()));
        SPHelper.getInstance().setString("KEY_LAST_REQUEST_DAY", currDay);
    }

    private void saveSignRequestTime() {
        SPHelper.getInstance().setLong("KEY_SIGN_LAST_REQUEST_TIME", System.currentTimeMillis());
    }

    private long getSignRequestTime() {
        return SPHelper.getInstance().getLong("KEY_SIGN_LAST_REQUEST_TIME", System.currentTimeMillis());
    }

    /**
     * Stores today's date with the user name appended, so the mark belongs to one day and one
     * account; isRewardVideoToday compares the same concatenation.
     */
    public void markRewardVideoToday() {
        String userName = Account.getInstance().getUserName();
        String today = DATE.getDateYMD();
        SPHelper.getInstance().setString("KEY_BOOKSHELF_REWARD_VIDEO", today + userName);
    }

    public boolean isRewardVideoToday() {
        String userName = Account.getInstance().getUserName();
        String today = DATE.getDateYMD();
        String value = SPHelper.getInstance().getString("KEY_BOOKSHELF_REWARD_VIDEO", "");
        if ((today + userName).equals(value)) {
            return true;
        }
        return false;
    }

    /**
     * A new day since the last recorded digest day forces type 10; otherwise true picks 10 and
     * false picks 13.
     */
    public void scheduleSignRequest(boolean forceRefresh) {
        boolean newDay = isNewDay();
        if (newDay) {
            forceRefresh = true;
        }

        int requestType = 13;
        if (forceRefresh) {
            requestType = 10;
        }
        requestBookDigest(requestType);
    }

    /**
     * Unregisters the time receiver and drops the listener and the singleton, so the next
     * getInstance builds a new controller.
     */
    public void release(Context context) {
        unregisterTimeReceiver(context);
        listener = null;
        instance = null;
    }

    /**
     * Turning the switch off notifies the listener at once, so setListener must already have been
     * called.
     */
    public void setHeadRecommendEnabled(boolean enabled) {
        headRecommendEnabled = enabled;

        if (!headRecommendEnabled) {
            listener.onRecommendClosed();
        }
    }

    /**
     * Runs the request on its own thread. A digest-type SignHttpHandler handles responses, and
     * DigestListCallback handles a cache hit.
     */
    private void requestBookDigest(int requestType) {
        if (!headRecommendEnabled) {
            return;
        }
        NetRequest netRequest = new NetRequest();
        netRequest.setHttpEventListener(new SignHttpHandler(SignHttpHandler.TYPE_DIGEST));
        SignDataHelper.logMessage("开始获取书摘");
        netRequest.setCacheChecker(new DigestListCallback(this));
        new Thread(new DigestListRequest(this, netRequest, requestType), "requestBookDigest").start();
    }

    /**
     * 注册时间和网络变化广播的Receiver
     */
    private void registerTimeReceiver(Context context) {
        // Unregistering first keeps repeated init calls from stacking receivers; it also clears
        // timeReceiver, so a new TimeChangeReceiver is created here every time.
        unregisterTimeReceiver(context);
        if (timeReceiver == null) {
            timeReceiver = new TimeChangeReceiver(this);
        }
        IntentFilter filter = new IntentFilter();
        // Listens for the per-minute time tick and the app's network-change broadcast.
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction("com.torbedor.iReader.net.change");
        context.registerReceiver(timeReceiver, filter);
        receiverRegistered = true;
    }

    /**
     * Order matters: the receiver is registered before any request, and sign data is loaded before
     * the signed check decides whether to send. Read-time state is then requested twice, first
     * with type 13 and then with type 10.
     */
    public void init(Context context) {
        String today;
        String userKey;
        registerTimeReceiver(context);
        today = SignDataHelper.getToday();
        userKey = SignDataHelper.getUserKey();
        signData = DBAdapter.getInstance().querySignData(userKey, today);
        loadButtonFromPrefs(signData);

        /** 未签到时请求签到数据 */
        if (signData == null || !signData.isSigned) {
            requestSignDataIfNeeded();
        }
        /** 请求摘录书摘列表 */
        scheduleSignRequest(false);

        /** 请求页面所需signState数据 */
        refreshSignState(false);
        refreshSignState(true);
    }

    /**
     * 将必要的签到按钮数据存到SharePreference中
     */
    void saveButtonToPrefs(SignData cloudBookAdapter) {
        // Null sign data writes nothing, so the last saved button values stay.
        if (cloudBookAdapter == null) {
            return;
        }
        SPHelper.getInstance().setString("KEY_SIGN_BUTTON_ICON_URL", cloudBookAdapter.buttonIconUrl);
        SPHelper.getInstance().setString("KEY_SIGN_BUTTON_TXT", cloudBookAdapter.buttonText);
        SPHelper.getInstance().setString("KEY_SIGN_BUTTON_URL", cloudBookAdapter.buttonUrl);
        SPHelper.getInstance().setString("KEY_SIGN_TIP", cloudBookAdapter.tip);
    }

    /**
     * Unregister failures are logged and swallowed; timeReceiver is cleared either way.
     */
    private void unregisterTimeReceiver(Context context) {
        if (timeReceiver != null && receiverRegistered) {
            try {
                context.unregisterReceiver(timeReceiver);
                receiverRegistered = false;
            }
            catch (Exception e) {
                LOG.e(e);
            }
        }
        timeReceiver = null;
    }

    /**
     * isURlwithTime picks type 10, otherwise 13; responses go to SignDataHttpListener and a cache
     * hit to SignCacheCallback.
     */
    public void refreshSignState(boolean isURlwithTime) {
        if (!headRecommendEnabled) {
            return;
        }
        NetRequest netRequest = new NetRequest();
        netRequest.setHttpEventListener(new SignDataHttpListener(this));

        int requestType = 13;
        if (isURlwithTime) {
            requestType = 10;
        }
        netRequest.setCacheChecker(new SignCacheCallback(this));
        new ReadTimeRequest(this, netRequest, requestType).execute();
    }

    /**
     * Clears the stored read time, then forces both the digest and the read-time requests.
     */
    private void reloadSignState() {
        ReadTimeHelper.clearReadTime();
        scheduleSignRequest(true);
        refreshSignState(true);
    }

    /**
     * Next rotation position after start. Before the last element it is start + 1; at or past the
     * end it wraps to 0, or to 1 when entry 0 has type 1. Example: with 5 digests, start 4 gives
     * 0, or 1 with a type-1 head. A null list gives 0.
     */
    int nextIndex(int start) {
        int next = 0;
        if (digestList != null) {
            /** 已经到末尾了，第一个摘录类型为1时从index1开始 */
            if (start >= digestList.size() - 1) {
                DigestData digest = getDigestAt(0);
                if (digest != null && digest.mDataType == 1) {
                    next = 1;
                }
            }
            else {
                next = start + 1;
            }
        }
        return next;
    }

    public void setListener(MonitorInitRunnable listener) {
        this.listener = listener;
    }

    /**
     * Hands a SaveSignDataTask to ThreadPools.execute2 instead of saving on the caller's thread.
     */
    public void saveSignDataAsync(final SignData cloudBookAdapter) {
        ThreadPools.execute2(new SaveSignDataTask(this, cloudBookAdapter));
    }

    void setCurrentDigest(DigestData digest) {
        try {
            lock.lock();
            currentDigest = digest;
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * Bounds-checked read under the lock; a null or empty list, or any out-of-range index, gives
     * null.
     */
    public DigestData getDigestAt(int index) {
        try {
            lock.lock();
            if (digestList != null && digestList.size() > 0) {
                if (index >= 0 && index <= digestList.size() - 1) {
                    return digestList.get(index);
                }
            }
        }
        finally {
            lock.unlock();
        }
        return null;
    }

    /**
     * Handles events for both the sign-data and the digest requests, told apart by requestType.
     */
    public class SignHttpHandler implements HttpEventListener {
        public static final int TYPE_SIGN = 0;
        public static final int TYPE_DIGEST = 1;

        public int requestType;
        public int extra;

        public SignHttpHandler(int type) {
            this(type, -1);
        }

        public SignHttpHandler(int type, int value) {
            requestType = type;
            extra = value;
        }

        @Override
        public void onHttpEvent(HttpRequest task, int event, Object msg) {
            // Event 0 is handled as a network error, 5 as a response body, and 10 as a header used
            // to set server time; all other events are ignored.
            switch (event) {
                case 0:
                    if (TYPE_DIGEST == requestType) {
                        SignDataHelper.logMessage("从服务端获取书摘发生网络错误 ");
                        // A digest failure still posts event 1 so the listener redraws from
                        // existing data; a sign failure posts nothing.
                        notifyDigestUpdated();
                    }
                    return;
                case 5:
                    // With the switch off or a non-String body, the pending digest is inserted and
                    // the response is otherwise dropped.
                    if (!headRecommendEnabled || !(msg instanceof String)) {
                        insertPendingDigest();
                        return;
                    }
                    if (requestType == TYPE_SIGN) {
                        SignData parsedSignData = SignDataHelper.parseSignData((String) msg);
                        // A null parse keeps the old sign data and leaves the request time
                        // unchanged, so isSignRequestDue keeps counting from the last success.
                        if (parsedSignData != null) {
                            setSignData(parsedSignData);
                            saveButtonToPrefs(signData);
                            notifyListener(4);
                            saveSignRequestTime();
                        }
                    }
                    else if (TYPE_DIGEST == requestType) {
                        List<DigestData> digestList = DigestData.parseBookDigestList((String) msg);
                        // Only a non-empty list replaces the current one and stamps the time and
                        // day that isDigestRequestExpired and isNewDay read.
                        if (digestList != null && digestList.size() > 0) {
                            setDigestList(digestList);
                            insertPendingDigest();
                            notifyDigestUpdated();
                            saveDigestRequestTime();
                            saveRequestDay();
                        }
                        else {
                            // An empty response leaves an existing non-empty list untouched, with
                            // no event and no timestamps.
                            if (getDigestList() != null && getDigestList().size() != 0) {
                                return;
                            }
                            /** 有待插入的摘录时记录请求日期 */
                            if (pendingDigest != null) {
                                saveRequestDay();
                            }
                            insertPendingDigest();
                            notifyDigestUpdated();
                        }
                    }
                    return;
                case 10:
                    Util.setServerTimeFromHeader(msg);
                    return;
                default:
                    break;
            }
        }
    }

    SignData setSignData(SignData cloudBookAdapter) {
        signData = cloudBookAdapter;
        return signData;
    }

    ReadTimeActivity setSignResult(ReadTimeActivity result) {
        signResult = result;
        return result;
    }

    Handler getHandler() {
        return handler;
    }

    MonitorInitRunnable getListener() {
        return listener;
    }

    List<DigestData> getDigestList() {
        return digestList;
    }

    List<DigestData> setDigestList(List<DigestData> list) {
        digestList = list;
        return list;
    }

    /**
     * Overlays the button fields kept in preferences onto the loaded row, with missing keys
     * becoming empty strings; a null row is left alone.
     */
    private void loadButtonFromPrefs(SignData cloudBookAdapter) {
        if (cloudBookAdapter == null) {
            return;
        }
        cloudBookAdapter.buttonIconUrl = SPHelper.getInstance().getString("KEY_SIGN_BUTTON_ICON_URL", "");
        cloudBookAdapter.buttonText = SPHelper.getInstance().getString("KEY_SIGN_BUTTON_TXT", "");
        cloudBookAdapter.buttonUrl = SPHelper.getInstance().getString("KEY_SIGN_BUTTON_URL", "");
        SignDataHelper.setTip(cloudBookAdapter, SPHelper.getInstance().getString("KEY_SIGN_TIP", ""));
    }

    /**
     * Posts to the main looper rather than calling the listener from the network thread; codes
     * used here include 1 for digests updated and 4 for new sign data.
     */
    void notifyListener(int event) {
        if (handler == null) {
            return;
        }
        handler.post(new ListenerNotifyTask(this, event));
    }

    private boolean isUserLoggedIn() {
        String userName = Account.getInstance().getUserName();
        return !TextUtils.isEmpty(userName);
    }

    /**
     * Counts the popup only when the listener says it was not shown yet, then marks it shown;
     * today is stored as the show date even without a listener.
     */
    void recordSignDialogShown() {
        if (listener != null) {
            if (!listener.isSignShown()) {
                /** 记录前端展示次数 */
                BEvent.event("bookRecAU_popup");
            }

            listener.onSignShown();
        }
        SPHelperTemp.getInstance().setString("showSignDate", SignDataHelper.getToday());
    }

    /**
     * Signs the parameter map holding the user name with AccountBase.addSignature before sending;
     * the switch check is done by the callers.
     */
    private void requestSignData() {
        NetRequest netRequest = new NetRequest();
        netRequest.setHttpEventListener(new SignHttpHandler(SignHttpHandler.TYPE_SIGN));
        Map<String, String> paramMap = new HashMap<String, String>();
        String userName = Account.getInstance().getUserName();
        paramMap.put("usr", userName);
        AccountBase.addSignature(paramMap);
        netRequest.requestWithParams(URL.appendURLParam(URL.URL_SIGN_DATA), paramMap);
    }

    /**
     * A last network type of -1 is taken as no network.
     */
    boolean isNetworkAvailable() {
        return DeviceInfor.getLastNetType(APP.getAppContext()) != -1;
    }

    /**
     * Creates the list if needed so a lone pending digest can still be shown; default digests are
     * never inserted, and each call inserts again.
     */
    void insertPendingDigest() {
        if (pendingDigest != null) {
            if (digestList == null) {
                digestList = new ArrayList<DigestData>();
            }
            if (!pendingDigest.isDefault) {
                digestList.add(0, pendingDigest);
            }
        }
    }

    void notifyDigestUpdated() {
        notifyListener(1);
    }

    private void postPreload() {
        if (handler != null) {
            //预加载下一张摘录图片
            handler.post(new IconPreloadTask(this));
        }
    }

    /**
     * 在0点10分时，延时0-10分钟随机请求一次数据
     */
    void scheduleNextDayCheck() {
        // Uses DATE.getFixedTimeStamp instead of the raw device clock; when the check matches,
        // NextDayTask is posted after a random delay below ten minutes, for example 300,000 ms
        // when Math.random() returns 0.5.
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTimeInMillis(DATE.getFixedTimeStamp());

        int hourOfNow = nowTime.get(Calendar.HOUR);
        int minuteOfNow = nowTime.get(Calendar.MINUTE);

        if ((hourOfNow == 0) && (minuteOfNow == 10)) {
            handler.postDelayed(new NextDayTask(this), (long) (Math.random() * 10 * 60 * 1000)); //延时0-10分钟
        }
    }

    /**
     * Refetches sign data when none is loaded or it is flagged needRefresh, and forces a digest
     * request while no digest or only the default one is current.
     */
    void checkSignStateNow() {
        if (signData == null || signData.needRefresh) {
            requestSignDataIfNeeded();
        }
        if (getCurrentDigest() == null || getCurrentDigest().isDefault) {
            scheduleSignRequest(true);
        }
    }

    public DigestData getCurrentDigest() {
        try {
            lock.lock();
            return currentDigest;
        }
        finally {
            lock.unlock();
        }
    }

    public void doNothing() {
    }
}
