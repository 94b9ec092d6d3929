package com.torbedor.iReader.account;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.torbedor.iReader.app.URL;
import com.torbedor.net.CachedRequest;
import com.torbedor.net.HttpChannel;

import org.json.JSONObject;

/**
 * Signs in to the reader's account with an account and its secret, as the sign-in pages submit
 * them: a phone with its verification code (Phone, Forget, BundPhone and the follow-up checks), or
 * an account id with its password (TorbedorId, ChangePwd). The answer ({code, msg, body: {name,
 * reg_type, token, ...}}) is stored as the signed-in account (see {@link AccountBase}); the
 * listener hears the start and the result. Codes 30054 (verify by SMS) and 30055 (bind a phone)
 * ask the page for a follow-up step.
 */
public class AccountLogin extends AccountBase {

    public static final int CODE_NEED_VERIFY = 30054;
    public static final int CODE_NEED_BIND_PHONE = 30055;

    private AccountCallback mListener;
    private boolean mMergeMe;
    private CachedRequest mRequest;

    /** Whether the guest's data goes over to the account signed in to. */
    public void setMergeMe(boolean mergeMe) {
        mMergeMe = mergeMe;
    }

    public void setListener(AccountCallback listener) {
        mListener = listener;
    }

    /**
     * @param account  the phone or account id
     * @param secret   the verification code or password
     * @param userName the account the sign-in is for (follow-up checks), else empty
     */
    public void login(LoginType type, String account, String secret, String userName) {
        loginType = type;
        accountKey = account;
        pendingUserName = userName == null ? "" : userName;

        ArrayMap<String, String> form = new ArrayMap<>();
        form.put("type", String.valueOf(type == null ? 0 : type.ordinal()));
        if (usesCode(type)) {
            form.put("phone", account == null ? "" : account);
            form.put("pcode", secret == null ? "" : secret);
        } else {
            form.put("user_name", account == null ? "" : account);
            form.put("password", secret == null ? "" : secret);
        }
        if (!TextUtils.isEmpty(userName)) {
            form.put("cur_user_name", userName);
        }
        if (mMergeMe) {
            form.put("is_mergeme", "1");
        }
        addSignature(form);

        if (mListener != null) {
            mListener.onLoginStart();
        }
        mRequest = new CachedRequest(new LoginChannel());
        mRequest.postWithParams(URL.appendURLParamNoSign(URL.URL_ACCOUNT_LOGIN), form);
    }

    private static boolean usesCode(LoginType type) {
        return type != LoginType.TorbedorId && type != LoginType.ChangePwd;
    }

    /** Hands the answer of the request to the listener. */
    private class LoginChannel implements HttpChannel {
        @Override
        public void onHttpEvent(int event, Object data) {
            if (event == 0) {
                if (mListener != null) {
                    mListener.onLoginResult(false, null, -1, message, null, false, false);
                }
            } else if (event == 5) {
                String json = String.valueOf(data);
                boolean success = parseLoginResponse(json);
                String name = null;
                boolean newAccount = false;
                try {
                    JSONObject body = new JSONObject(json).optJSONObject(LoginResponseKeys.KEY_BODY);
                    if (body != null) {
                        // A forgotten password's code check hands on the code session, with which
                        // the new password is then set.
                        name = loginType == LoginType.Forget && pcodeSid != null ? pcodeSid : body.optString(LoginResponseKeys.KEY_NAME, null);
                        newAccount = body.optBoolean(LoginResponseKeys.KEY_IS_NEWLY_BIND, false);
                    }
                } catch (Exception e) {
                    // an answer that is no JSON failed above already
                }
                boolean needStep = errorCode == CODE_NEED_VERIFY || errorCode == CODE_NEED_BIND_PHONE;
                if (mListener != null) {
                    mListener.onLoginResult(success, json, success ? 0 : errorCode, message, name, newAccount, needStep);
                }
            }
        }
    }
}
