/*
 * Parses server login replies, keeps a per-flow sync stamp, and offers static helpers that sign
 * request maps and start register or zyeid follow-ups. parseLoginResponse reads code and msg. On
 * code 0 it reads the body, rejects a reply that names another account while the flow is
 * incomplete, asks changeCallback, then stores the user in Account and calls checkLoginState.
 * markSync and isSynced share the static globalSyncMark under the class lock, so only the instance
 * that stamped last reports itself synced. addSignature and addAccountSignature differ only in the
 * signer they use: Security.hash versus Account.sign.
 */
package com.torbedor.iReader.account;

import android.os.SystemClock;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.Platform.Collection.behavior.AppEventReporter;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;

import java.util.Map;

import org.json.JSONObject;

public abstract class AccountBase implements AccountSyncState {
    /**
     * Not a server code: parseLoginResponse only ever sets the -2 value below, and nothing shown
     * here sets -1.
     */
    public static final int RESULT_FAILURE = -1;
    public static final int RESULT_ACCOUNT_MISMATCH = -2;
    /**
     * Static and shared by every instance; holds the stamp of whichever instance called markSync
     * last.
     */
    public static long globalSyncMark = 0;
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_SIGN = "sign";
    /**
     * This instance's own stamp, compared with globalSyncMark in isSynced.
     */
    public long syncMark;
    public LoginType loginType;
    public String accountKey;
    public boolean newlyBind;
    public boolean mergedFlag;
    public boolean suppressChange;
    public boolean allowAccountMerge;
    public int errorCode;
    public String message;
    /**
     * Used in place of the stored Account user name when loginType is NeedBindPhone (see
     * getCurrentUserName).
     */
    public String pendingUserName = "";
    /**
     * Set to null on every successful parse whose body lacks pcode_sid, so no earlier value
     * survives.
     */
    public String pcodeSid;
    /**
     * Consulted only for complete logins; when it returns false, the account is not saved.
     */
    public IAccountChangeCallback changeCallback;

    /**
     * 返回Json参数
     */
    public class LoginResponseKeys {
        public static final String KEY_CODE = "code";
        public static final String KEY_MSG = "msg";
        public static final String KEY_BODY = "body";
        public static final String KEY_NAME = "name";
        public static final String KEY_REG_TYPE = "reg_type";
        public static final String KEY_NICK = "nick";
        public static final String KEY_AVATAR = "avatar";
        public static final String KEY_TOKEN = "token";
        public static final String KEY_NEW_PHONE = "newphone";
        public static final String KEY_PCODE_SID = "pcode_sid";
        public static final String KEY_IS_NEWLY_BIND = "is_newly_bind";
        public static final String KEY_MERGED_FLAG = "merged_flag";
        public static final String KEY_ZYEID = "zyeid";
        public static final String KEY_PHONE = "phone";
    }

    @Override
    public void markSync() {
        // The class object is the lock because globalSyncMark is static and shared across
        // instances.
        synchronized (AccountBase.class) {
            // uptimeMillis is monotonic, so changes to the wall clock cannot reorder stamps.
            syncMark = SystemClock.uptimeMillis();
            globalSyncMark = syncMark;
        }
    }

    @Override
    public boolean isSynced() {
        synchronized (AccountBase.class) {
            // Example: A marks at 100 and B at 250, so globalSyncMark is 250; A then reports false
            // and B reports true until someone marks again.
            return globalSyncMark == syncMark;
        }
    }

    /**
     * False for ChangePwd and NeedBindPhone, and for BundPhone unless mergedFlag is set; true for
     * every other type, Forget included. Example: BundPhone with mergedFlag false gives false.
     */
    public boolean isLoginComplete() {
        return loginType != LoginType.ChangePwd
                && ((loginType != LoginType.BundPhone) || (mergedFlag))
                && loginType != LoginType.NeedBindPhone;
    }

    public boolean parseLoginResponse(String result) {
        try {
            JSONObject jObj = new JSONObject(result);
            // A missing code or msg throws into the catch, so the method returns false; if code
            // itself is missing, errorCode keeps its previous value.
            errorCode = jObj.getInt(LoginResponseKeys.KEY_CODE);
            message = jObj.getString(LoginResponseKeys.KEY_MSG);
            // A nonzero code falls through to return false, leaving the server's code and message
            // in errorCode and message.
            if (errorCode == 0) {
                JSONObject jObjBody = jObj.getJSONObject(LoginResponseKeys.KEY_BODY);
                String account = jObjBody.getString(LoginResponseKeys.KEY_NAME);
                String regType = jObjBody.getString(LoginResponseKeys.KEY_REG_TYPE);
                String token = jObjBody.optString(LoginResponseKeys.KEY_TOKEN, "");
                String nick = jObjBody.optString(LoginResponseKeys.KEY_NICK, "");
                String avatar = jObjBody.optString(LoginResponseKeys.KEY_AVATAR, "");
                String zyeid = jObjBody.optString(LoginResponseKeys.KEY_ZYEID, "");
                pcodeSid = jObjBody.optString(LoginResponseKeys.KEY_PCODE_SID, null);
                newlyBind = jObjBody.optBoolean(LoginResponseKeys.KEY_IS_NEWLY_BIND, false);
                // mergedFlag must be read before isLoginComplete is called below, because the
                // BundPhone case depends on it.
                mergedFlag = jObjBody.optBoolean(LoginResponseKeys.KEY_MERGED_FLAG, false);
                String phone = jObjBody.optString(LoginResponseKeys.KEY_PHONE, "");
                // While the flow is incomplete, the reply must name the same user as
                // getCurrentUserName. Example: NeedBindPhone with pendingUserName "a" and reply
                // name "b" gives errorCode -2 and false.
                if (!isLoginComplete() && isUserChanged(account)) {
                    errorCode = RESULT_ACCOUNT_MISMATCH;
                    return false;
                }
                if (loginType == LoginType.BundPhone) {
                    AppEventReporter.reportBindSuccessClick();
                }
                // If the callback refuses the switch, nothing is saved. With allowAccountMerge the
                // result is true only when either name is empty or the two are equal; otherwise it
                // is false.
                if (changeCallback != null && isLoginComplete() && !changeCallback.onBeforeAccountChange(Account.getInstance().getUserName(), account)) {
                    if (allowAccountMerge) {
                        return StringUtils2.isEmpty(Account.getInstance().getUserName())
                                || StringUtils2.isEmpty(account)
                                || Account.getInstance().getUserName().equals(account);
                    }
                    return false;
                }
                // Forget flows and suppressChange still return true, but they skip saving the user
                // and the follow-up checks.
                if (loginType != LoginType.Forget && !suppressChange) {
                    Account.getInstance().saveUserInfo(avatar, account, regType, nick, token, phone);
                    Account.getInstance().setZyeid(zyeid);
                    Account.getInstance().saveLoginType(accountKey, loginType);
                    // Runs after saving, so its isLoggedIn and hasZyeid checks see the user that
                    // was just stored.
                    checkLoginState();
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isUserChanged(String account) {
        // For NeedBindPhone the comparison is against pendingUserName; otherwise against the
        // stored Account user name.
        return !getCurrentUserName().equals(account);
    }

    private String getCurrentUserName() {
        return loginType == LoginType.NeedBindPhone ? pendingUserName : Account.getInstance().getUserName();
    }

    /** Starts a new flow: the last answer's code and message are dropped, and answers to earlier requests are no longer taken (see {@link #isSynced}). */
    public void reset() {
        errorCode = 0;
        message = "";
        markSync();
    }

    public void setSuppressChange(boolean suppressChange) {
        this.suppressChange = suppressChange;
    }

    /**
     * Changes the map in place. The timestamp is added before sorting so it is part of the signed
     * string. sign is added afterwards, so it is not part of its own input. Existing timestamp or
     * sign entries are overwritten.
     */
    public static void addAccountSignature(Map<String, String> params) {
        params.put(KEY_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        String joinedValues = Util.getSortedParamStr(params);
        String sign = Account.getInstance().sign(joinedValues);
        params.put(KEY_SIGN, sign);
    }

    public void setAccountChangeCallback(IAccountChangeCallback callback) {
        changeCallback = callback;
    }

    /**
     * Same steps as addAccountSignature, but the sorted string is hashed with Security.hash
     * instead of Account.sign.
     */
    public static void addSignature(Map<String, String> params) {
        params.put(KEY_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        String joinedParams = Util.getSortedParamStr(params);
        String signature = Security.hash(joinedParams);
        params.put(KEY_SIGN, signature);
    }

    /**
     * If the user is not logged in, it registers with the given request. If logged in without a
     * zyeid, it fetches one and reports to the listener. If logged in with a zyeid, it does
     * nothing and the listener is never called.
     */
    public static void syncAccountState(RegisterRequest request, ZyeidResultListener listener) {
        if (!Account.getInstance().isLoggedIn()) {
            AccountRegister register = new AccountRegister();
            register.register(request);
        } else if (!Account.getInstance().hasZyeid()) {
            ZyeidFetcher zyeidRequest = new ZyeidFetcher();
            zyeidRequest.requestZyeid(Account.getInstance().getUserName(), listener);
        }
    }

    /**
     * Same branches as syncAccountState, but with no listener: the register path registers
     * without one (AccountRegister.clearListener).
     */
    public static void checkLoginState() {
        if (!Account.getInstance().isLoggedIn()) {
            AccountRegister register = new AccountRegister();
            register.clearListener();
        } else if (!Account.getInstance().hasZyeid()) {
            ZyeidFetcher zyeidRequest = new ZyeidFetcher();
            // No listener is passed, so the outcome of this fetch, including a throttled skip,
            // reaches no one.
            zyeidRequest.requestZyeid(Account.getInstance().getUserName());
        }
    }
}
