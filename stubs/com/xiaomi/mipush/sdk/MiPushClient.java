package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/*
 * Stand-in for Xiaomi Push's MiPushClient (a push SDK, not served): keeps what the app asked for
 * (registration, paused state, alias, topics) without a connection to Xiaomi's push service.
 */
public final class MiPushClient {
    private static final Set<String> TOPICS = new LinkedHashSet<>();
    private static volatile String sAppId;
    private static volatile String sAlias;
    private static volatile boolean sPaused;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        sAppId = appId;
    }

    public static void unregisterPush(Context context) {
        sAppId = null;
        synchronized (TOPICS) {
            TOPICS.clear();
        }
        sAlias = null;
    }

    public static void pausePush(Context context, String category) {
        sPaused = true;
    }

    public static void resumePush(Context context, String category) {
        sPaused = false;
    }

    public static void setAlias(Context context, String alias, String category) {
        sAlias = alias;
    }

    public static void subscribe(Context context, String topic, String category) {
        if (topic != null) {
            synchronized (TOPICS) {
                TOPICS.add(topic);
            }
        }
    }

    public static void unsubscribe(Context context, String topic, String category) {
        synchronized (TOPICS) {
            TOPICS.remove(topic);
        }
    }

    public static List<String> getAllTopic(Context context) {
        synchronized (TOPICS) {
            return new ArrayList<>(TOPICS);
        }
    }
}
