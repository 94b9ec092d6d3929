package com.torbedor.iReader.online;

import android.app.Activity;

import org.json.JSONObject;

/**
 * The online (store) screen's helper: it knows the screen it works for and whether that screen is
 * in the background (then page commands that would show something wait), and builds the answers
 * the store's pages are given.
 */
public class OnlineHelper {

    public final Activity mActivity;
    /** The screen is paused (in the background). */
    public boolean mIsPause;

    public OnlineHelper(Activity activity) {
        mActivity = activity;
    }

    /** The answer a fee page gets about a payment that did not go through: {"code": code}. */
    public static String getPayResultJson(int code) {
        try {
            return new JSONObject().put("code", code).toString();
        } catch (Exception e) {
            return "{\"code\":" + code + "}";
        }
    }
}
