package com.oppo.usercenter.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Whether the signed-in account still goes by an old user name that should be bound to a new
 * one: result code and message, the old and the new name, and whether the app may open the
 * user center's bind page, must do so, or the name is bound already.
 */
public class AccountResult {
    private int resultCode;
    private String resultMsg;
    private String oldUserName;
    private String newUserName;
    private boolean canJump2Bind;
    private boolean needBind;
    private boolean bound;

    public AccountResult() {
    }

    public AccountResult(int resultCode, String resultMsg, String oldUserName, String newUserName,
                         boolean canJump2Bind, boolean needBind, boolean bound) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.oldUserName = oldUserName;
        this.newUserName = newUserName;
        this.canJump2Bind = canJump2Bind;
        this.needBind = needBind;
        this.bound = bound;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getOldUserName() {
        return oldUserName;
    }

    public void setOldUserName(String oldUserName) {
        this.oldUserName = oldUserName;
    }

    public void setNewUserName(String newUserName) {
        this.newUserName = newUserName;
    }

    public void setCanJump2Bind(boolean canJump2Bind) {
        this.canJump2Bind = canJump2Bind;
    }

    public void setNeedBind(boolean needBind) {
        this.needBind = needBind;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public static String toJson(AccountResult result) {
        JSONObject json = new JSONObject();
        if (result != null) {
            try {
                json.put("resultCode", result.resultCode);
                json.put("resultMsg", result.resultMsg);
                json.put("oldUserName", result.oldUserName);
                json.put("newUserName", result.newUserName);
                json.put("canJump2Bind", result.canJump2Bind);
                json.put("needBind", result.needBind);
                json.put("isBound", result.bound);
            } catch (JSONException e) {
                // only plain values are put
            }
        }
        return json.toString();
    }

    /** Reads what {@link #toJson} wrote (also the user center's answers); null for bad JSON. */
    public static AccountResult fromJson(String text) {
        try {
            JSONObject json = new JSONObject(text);
            return new AccountResult(json.optInt("resultCode"), json.optString("resultMsg"),
                    json.optString("oldUserName"), json.optString("newUserName"),
                    json.optBoolean("canJump2Bind"), json.optBoolean("needBind"), json.optBoolean("isBound"));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
