package com.torbedor.iReader.sign;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the daily sign-in: today's key, the user's key, the defaults shown before the server
 * answered, and reading the server's sign data.
 */
public final class SignDataHelper {

    private static final String TAG = "SignController";

    private SignDataHelper() {
    }

    /** Today as "yyyy-MM-dd" (sign data and digests are kept per day). */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** The user the sign data belongs to (empty for a guest). */
    public static String getUserKey() {
        String user = Account.getInstance().getUserName();
        return user == null ? "" : user;
    }

    /** Not signed in, nothing to scroll, ask again at once. */
    public static SignData createDefaultSignData() {
        SignData data = new SignData();
        data.needRefresh = true;
        return data;
    }

    /** The placeholder digest shown until real digests arrive. */
    public static DigestData createDefaultDigest() {
        DigestData digest = new DigestData();
        digest.isDefault = true;
        return digest;
    }

    public static void logMessage(String message) {
        LOG.I(TAG, message);
    }

    /** Reads the sign data from the server's answer ({"code":0,"body":{...}}); null when it cannot. */
    public static SignData parseSignData(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (object.optInt("code", -1) != 0 || object.optJSONObject("body") == null) {
                return null;
            }
            SignData data = new Gson().fromJson(object.optJSONObject("body").toString(), SignData.class);
            if (data != null) {
                data.isSigned = data.isSigned || data.signed;
                data.signed = data.isSigned;
            }
            return data;
        } catch (Exception e) {
            LOG.e(e);
            return null;
        }
    }

    /** Puts a stored tip into the data when the data has none of its own. */
    public static void setTip(SignData data, String tip) {
        if (data != null && TextUtils.isEmpty(data.tip)) {
            data.tip = tip;
        }
    }
}
