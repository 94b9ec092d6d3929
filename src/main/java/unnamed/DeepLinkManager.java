/*
 * Decides on an early launch whether to route the user to content named by a deep message. The
 * message comes from a META-INF/deep-message entry inside the installed APK, or else from an
 * asynchronous remote match request. dispatchDeepLink is the main entry: it skips users flagged by
 * the login-prompt check, tries the APK text through readMetaInfo and handleMetaInfo, and
 * otherwise falls back to fetchDeepShareMatch. Each outcome is posted as a sticky DeepLinkEvent on
 * EventBus. Parsing fills the shared metaParser, which the open and query methods read afterwards,
 * so a parse must run before metaParser.deepMessage or its other fields are used. Loaded flags
 * persist in the DEEPSHAR_SETTING preferences, so once a launch has set them later launches post
 * an empty event instead of repeating the lookup.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.news.api.deepshare.DeepShareMatchApi;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.util.PopupTipsManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkManager {
    public static final String TAG = "bu1";
    /**
     * Shared parse target: every handleMetaObject call passes its JSON to this one instance, and
     * dealWithMetaInfo, getKeywordChannel and getPushOrigin read its fields afterwards, so they
     * see the most recent parse.
     */
    public DeepLinkParams metaParser;
    /**
     * Set before the APK is read, so a failed or empty read is cached too and never retried in
     * this process.
     */
    public boolean metaLoaded;
    /**
     * In-memory mirror of the persisted HAS_PRESERVED_MESSAGE_LOADED flag; restoreLoadedState,
     * setLoadedState and resetLoadedState keep the two in step.
     */
    public boolean deepLinkLoaded;
    public String metaInfo;
    public SharedPreferences prefs;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * manager.
     */
    public static volatile DeepLinkManager instance;

    /**
     * Restores the persisted loaded flag at construction, so dispatchDeepLink sees a state saved
     * by an earlier launch.
     */
    public DeepLinkManager() {
        prefs = ContextHolder4.getPreferences("DEEPSHAR_SETTING");
        deepLinkLoaded = restoreLoadedState();
        metaParser = new DeepLinkParams();
    }

    /**
     * Returns null for null or empty input; when the text is not valid JSON, the exception is
     * logged and the still-empty object is returned. fromid takes priority over docid:
     * {"wuid":"u1","fromid":"c9"} gives type "channel" with payload "c9", and with neither key
     * present no type or payload is added.
     */
    public static JSONObject buildDeepJson(String deepLinkInfo) {
        if (TextUtils.isEmpty(deepLinkInfo)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject deepInfoObj = new JSONObject(deepLinkInfo);
            jsonObject.put("wuid", deepInfoObj.optString("wuid"));
            jsonObject.put("bucket_id", ExperimentManager.getInstance().getBucketId());
            jsonObject.put("deep_data", deepLinkInfo);
            if (deepInfoObj.has("fromid")) {
                String channelId = deepInfoObj.optString("fromid");
                jsonObject.put("type", "channel");
                jsonObject.put("payload", channelId);
            } else if (deepInfoObj.has("docid")) {
                String docId = deepInfoObj.optString("docid");
                jsonObject.put("type", "doc");
                jsonObject.put("payload", docId);
            }

            // Compared against currentTimeMillis with a 10 * 1000 ms window: an account created
            // 4000 ms ago counts as new, one created 12000 ms ago does not.
            boolean isNewUser = (System.currentTimeMillis() - HipuAccount.createTime) <= 10 * 1000;
            jsonObject.put("date", DateUtils.getCurrentDate());
            jsonObject.put("isNewUser", isNewUser);
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }

        return jsonObject;
    }

    public static String getTag() {
        return TAG;
    }

    public static DeepLinkManager getInstance() {
        if (instance == null) {
            synchronized (DeepLinkManager.class) {
                if (instance == null) {
                    instance = new DeepLinkManager();
                }
            }
        }

        return instance;
    }

    // 默认false, 表示没有预加载过deep信息
    public static boolean isMetaDataLoaded() {
        // The LOAD_META_DATA flag gates only fetchDeepShareMatch's request; readMetaInfo uses the
        // separate in-memory metaLoaded field.
        return AppDataManager.getBooleanPref("LOAD_META_DATA", false);
    }

    public static void setMetaDataLoaded() {
        // fetchDeepShareMatch calls this before dispatching, so the request is attempted at most
        // once, even when it fails.
        AppDataManager.saveBooleanPref("LOAD_META_DATA", true);
    }


    /**
     * Unlike dispatchDeepLink, posts no event. It records the APK deep message text under
     * LOAD_DEEP_MSG and, only when the parsed action is CREATE_KEYWORD_CHANNEL, sets that channel
     * id and marks the link loaded. Users flagged by the login-prompt check and verified accounts
     * return early.
     */
    public void loadDeepLink() {

        if (PopupTipsManager.getInstance().shouldShowLoginPrompt()) {
            LogUtil2.debug(TAG, "The User is not a new user");
            return;
        }

        if (UserDataStore.getInstance().isAccountVerified()) {
            return;
        }

        String metaInfo = readMetaInfo();

        if (isDeepMsgAlreadyLoaded(metaInfo)) {
            LogUtil2.debug(TAG, "Deep link loaded");
            return;
        }


        // The text is stored before it is parsed, so a message that yields no channel is still
        // recorded and skipped on the next call.
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("LOAD_DEEP_MSG", metaInfo);
        editor.apply();

        // getKeywordChannel goes through handleMetaInfo, which also queues an open report for any
        // non-empty text.
        String channelId = getKeywordChannel(metaInfo);
        if (!TextUtils.isEmpty(channelId)) {
            SessionState.setChannelId(channelId);
            setLoadedState();
        }
    }

    /**
     * Opens with metaParser.deepMessage as filled by the parse, not with the raw metaInfo text;
     * returns false when the text is empty, expired or rejected.
     */
    public boolean dealWithMetaInfo(Activity activity, String metaInfo) {
        LogUtil2.debug(TAG, "Deal With Meta Info");

        boolean shouldOpen = handleMetaInfo(metaInfo);

        if (shouldOpen) {
            String deepMsg = metaParser.deepMessage;
            return openDeepLink(activity, deepMsg);
        }

        return false;
    }

    /**
     * Reads META-INF/deep-message from the installed APK; the result is cached after the first call.
     */
    public String readMetaInfo() {
        // Later calls return the cached text, even if the first read failed.
        if (metaLoaded) {
            return metaInfo;
        }

        metaLoaded = true;
        StringBuilder builder = new StringBuilder();

        String apkPath = ContextHolder4.getCurrentContext().getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                if (TextUtils.equals("META-INF/deep-message", entryName)) {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(zipFile.getInputStream(entry)));

                    String msg = "";
                    // Every line read gets a trailing "\n", so "abc" is cached as "abc\n"; that
                    // exact text is what isDeepMsgAlreadyLoaded compares with LOAD_DEEP_MSG.
                    while ((msg = reader.readLine()) != null) {
                        builder.append(msg);
                        builder.append("\n");
                    }
                    reader.close();
                }
            }
        } catch (IOException e) {
            LogUtils3.logException(e);
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ex) {
                    LogUtils3.logException(ex);
                }
            }
        }


        // With no matching entry, or after an IOException before any line was read, this is ""
        // rather than null, so callers' isEmpty checks treat it as no message.
        metaInfo = builder.toString();
        return metaInfo;
    }

    public final boolean restoreLoadedState(){
        // Returns the persisted flag and copies it into deepLinkLoaded; prefs is looked up here if
        // it is still null.
        if(prefs == null)  prefs = ContextHolder4.getPreferences("DEEPSHAR_SETTING");

        LogUtil2.debug(TAG + "See Deep Link Info Loded" , prefs.getBoolean("HAS_PRESERVED_MESSAGE_LOADED", false) + "");
        deepLinkLoaded =  prefs.getBoolean("HAS_PRESERVED_MESSAGE_LOADED", false);
        return deepLinkLoaded;
    }

    /**
     * 重置deeplink的状态
     */
    public void resetLoadedState(){
        // Clears both the persisted flag and the field so the next dispatchDeepLink runs again;
        // LOAD_DEEP_MSG and LOAD_META_DATA are left as they are.
        LogUtil2.debug(TAG, "Reset Deep Link Info Loded");
        prefs = ContextHolder4.getPreferences("DEEPSHAR_SETTING");
        prefs.edit().putBoolean("HAS_PRESERVED_MESSAGE_LOADED", false).apply();
        deepLinkLoaded = false;
    }

    public final void setLoadedState(){
        LogUtil2.debug(TAG, "Set Deep Link Info Loded");

        // apply writes to disk asynchronously, so the field is set as well, making the new state
        // visible at once in this process.
        prefs = ContextHolder4.getPreferences("DEEPSHAR_SETTING");
        prefs.edit().putBoolean("HAS_PRESERVED_MESSAGE_LOADED", true).apply();
        deepLinkLoaded = true;
    }

    public final void fetchDeepShareMatch() {
        LogUtil2.debug(TAG, "fetchDeepShareMatch");
        // Runs the remote match at most once, guarded by the persisted LOAD_META_DATA flag.
        if (isMetaDataLoaded()) {
            return;
        }

        setMetaDataLoaded();

        TaskCallback callback = new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                if (task instanceof DeepShareMatchApi) {
                    DeepShareMatchApi deepShareMatchApi = (DeepShareMatchApi) task;

                    // Both the transport result and the API result must succeed. A success that is
                    // not matched posts nothing; any failure posts an event with both fields null.
                    if ((deepShareMatchApi.getResult().isSuccessful() && deepShareMatchApi.getApiResult().isSuccess())) {

                        boolean deepShareMatch = deepShareMatchApi.isMatched();
                        LogUtil2.debug(getTag(), "deepShareMatch" + deepShareMatch);

                        if (deepShareMatch) {
                            JSONObject deepLink_jsonObject = deepShareMatchApi.getReportJson();
                            String deepLinkInfo_reportString = deepLink_jsonObject.toString();
                            String deepLinkInfo = deepShareMatchApi.getDeepLinkInfo();
                            // True when the report JSON's text is non-empty; only then is an event
                            // posted with the report JSON as data and the deep link info as
                            // payload.
                            boolean deepLinkInfo_invalid = !TextUtils.isEmpty(deepLinkInfo_reportString);

                            LogUtil2.debug(getTag(), "Splash 无效的时候 deepLink_info= " + deepLinkInfo +
                                    "\nSplash 无效的时候  deepLink_reportString= " + deepLinkInfo_reportString +
                                    "\nSplash 无效的时候  deepLink_infoValid" + deepLinkInfo_invalid + "\n");

                            if (deepLinkInfo_invalid) {
                                LogUtil2.debug(getTag(), "执行deeplink");
                                try {
                                    DeepLinkEvent deepLinkEvent = new DeepLinkEvent(deepLink_jsonObject,
                                            deepLinkInfo);
                                    EventBus.getDefault().postSticky(deepLinkEvent);
                                } catch (Exception e) {
                                    LogUtils3.logException(e);
                                }
                            }
                        }
                    } else {
                        LogUtil2.debug(getTag(), "api.result_error" + deepShareMatchApi.getResult());
                        DeepLinkEvent deepLinkEvent = new DeepLinkEvent(null, null);
                        EventBus.getDefault().postSticky(deepLinkEvent);
                    }
                }
            }
        };

        DeepShareMatchApi deepShareMatchApi = new DeepShareMatchApi(
                "http://ds.deeplink.example/deeplink/v1/match",
                callback);
        // prepare is called before dispatch; the callback then runs when the task finishes.
        deepShareMatchApi.prepare();
        deepShareMatchApi.dispatch();

    }


    /**
     * Returns true only when the text parses, has not expired, carries a deep_message object and
     * metaParser accepts it. The open report is queued for every non-empty input, including ones
     * rejected afterwards.
     */
    public final boolean handleMetaInfo(final String metaInfo) {
        if (TextUtils.isEmpty(metaInfo)) {
            return false;
        }

        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                DeeplinkReporter.reportApkMetaOpen(metaInfo);
            }
        });

        LogUtil2.debug(TAG + "Meta Info response", metaInfo);

        try {
            JSONObject jsonObject = new JSONObject(metaInfo);

            String expiredTimeStamp = jsonObject.optString("expire_timestamp_ms");
            if (!TextUtils.isEmpty(expiredTimeStamp)) {
                LogUtil2.debug(TAG + "current time",  System.currentTimeMillis() + "");
                // Expired only when now is strictly past the timestamp: an expiry of 1000 ms with
                // the clock at 2000 gives 1000 > 0, so the message is dropped, while equal values
                // pass.
                if(System.currentTimeMillis() - Long.parseLong(expiredTimeStamp) > 0){
                    return false;
                }
            }

            JSONObject metaMessage =  jsonObject.optJSONObject("deep_message");

            if(metaMessage == null){
                return false;
            }

            // Only the nested deep_message object is parsed; the outer fields are used just for
            // the expiry check.
            return handleMetaObject(metaMessage);
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
        return false;
    }

    public final boolean isDeepMsgAlreadyLoaded(String metaInfo) {
        // Empty text falls back to the persisted loaded flag; otherwise the text must equal the
        // one loadDeepLink last stored.
        if (TextUtils.isEmpty(metaInfo)) {
            return deepLinkLoaded;
        }
        return metaInfo.equals(prefs.getString("LOAD_DEEP_MSG", ""));
    }


    public final String getKeywordChannel(String metaInfo) {
        // Also fills metaParser; any action other than CREATE_KEYWORD_CHANNEL, or a rejected
        // parse, yields "".
        if (handleMetaInfo(metaInfo)) {
            DeepLinkParams parser = metaParser;
            if ("CREATE_KEYWORD_CHANNEL".equals(parser.action)) {
                return parser.value;
            }
        }

        return "";
    }

    public boolean handleFingerprint(Activity activity, JSONObject jsonObject, final String deepLinkInfo) {
        // A null jsonObject returns false without parsing. The object is used only for logging and
        // the open report, while deepLinkInfo drives both the parse and the routing.
        if (jsonObject == null) {
            return false;
        }

        LogUtil2.debug(TAG + "fingerprint response", jsonObject.toString());

        boolean shouldOpen = handleFingerprintString(deepLinkInfo);

        if (shouldOpen) {
            // The report is queued only after the parse is accepted, and before routing.
            ThreadUtil.runInBackground(new Runnable() {
                @Override
                public void run() {
                    DeeplinkReporter.reportDeepLinkOpen(jsonObject);
                }
            });

            return openDeepLink(activity, deepLinkInfo);
        }
        return false;
    }

    /** The home screen's name for handleFingerprint. */
    public boolean handleDeepLink(Activity activity, JSONObject jsonObject, String deepLinkInfo) {
        // Same arguments and result as handleFingerprint.
        return handleFingerprint(activity, jsonObject, deepLinkInfo);
    }

    /** The home screen's name for dealWithMetaInfo. */
    public boolean handleDeepLinkPayload(Activity activity, String metaInfo) {
        // Same arguments and result as dealWithMetaInfo.
        return dealWithMetaInfo(activity, metaInfo);
    }

    /** The preset the install's deep message came from, empty when none was read. */
    public String getPushOrigin() {
        // Reads the parser's fromSource, mapping null to "".
        return metaParser.fromSource == null ? "" : metaParser.fromSource;
    }

    public void dispatchDeepLink() {
        // Order matters: the login-prompt check, then the loaded flag, then the APK text, then the
        // remote match.
        if(PopupTipsManager.getInstance().shouldShowLoginPrompt()){
            LogUtil2.debug(TAG, "The User is not a new user");
            return;
        }


        if (deepLinkLoaded) {
            LogUtil2.debug(TAG, "Deep link loaded");
            // An event with both fields null still gives a subscriber a result when nothing is to
            // be opened.
            DeepLinkEvent deepLinkEvent = new DeepLinkEvent(null, null);
            EventBus.getDefault().postSticky(deepLinkEvent);
            return;
        }

        String metaInfo = readMetaInfo();
        boolean shouldHandleMetaInfo = handleMetaInfo(metaInfo);

        if(shouldHandleMetaInfo){
            // The event carries the raw APK text as payload with null data; setLoadedState then
            // keeps later launches from repeating this.
            DeepLinkEvent deepLinkEvent = new DeepLinkEvent(null, metaInfo);
            EventBus.getDefault().postSticky(deepLinkEvent);

            LogUtil2.debug(TAG, "Loaded from meta Info");
            setLoadedState();
            return;
        }

        // The request is asynchronous, so the loaded state below is set without waiting for its
        // result.
        fetchDeepShareMatch();

        setLoadedState();
    }

    public final boolean openDeepLink(Activity activity, String deepLinkInfo) {
        // Routing is delegated to DeepLinkRouter, and its result is returned as is.
        return DeepLinkRouter.dispatchMessage(activity, deepLinkInfo);
    }

    public final boolean handleMetaObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }

        // Every accepted parse goes into the shared metaParser.
        return metaParser.parse(jsonObject);
    }

    public final boolean handleFingerprintString(String deepLinkInfo) {
        // Parses deepLinkInfo itself as the message object, with no deep_message wrapper and no
        // expiry check, unlike handleMetaInfo.
        if (TextUtils.isEmpty(deepLinkInfo)) {
            return false;
        }
        try {
            JSONObject obj = new JSONObject(deepLinkInfo);
            return handleMetaObject(obj);
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
        return false;
    }

    /**
     * data is the remote match's report JSON and null otherwise; payload is the APK text or the
     * remote deep link info; both null means nothing is to be opened.
     */
    public static class DeepLinkEvent {
        public JSONObject data;
        public String payload;

        public DeepLinkEvent(JSONObject jsonObject, String msg) {
            this.data = jsonObject;
            this.payload = msg;
        }
    }
}
