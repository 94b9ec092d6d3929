package com.igexin.sdk;

import android.content.Context;

/*
 * Stand-in for Getui's PushManager (a push SDK, not served): keeps the push switch and the
 * services the app registered. No Getui connection is made, so no client id is ever assigned.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private volatile boolean pushOn = true;
    private volatile Class<?> pushService;
    private volatile Class<?> intentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
        pushService = userPushService;
    }

    public void registerPushIntentService(Context context, Class<?> userIntentService) {
        intentService = userIntentService;
    }

    /** The client id Getui assigned: none, without a Getui connection. */
    public String getClientid(Context context) {
        return null;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }
}
