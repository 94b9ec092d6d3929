package cn.jpush.android.helpers;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.data.a;
import cn.jpush.android.data.c;
import cn.jpush.android.data.s;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.util.PushLogger;

/*
 * Stand-in for a part of the JPush SDK (not served, shrunk name): parses a pushed payload (JSON:
 * msg_id, type 0 notification / 1 message / 2 app / 3 rich media, title, content, extras, url,
 * package, version) and shows it, hands it to the app, or downloads it.
 */
public final class f {
    private f() {
    }

    /** The message of a payload, or null when it is no message. */
    public static a a(Context context, String payload, String appId, String token, String senderId) {
        try {
            JSONObject json = new JSONObject(payload);
            int type = json.optInt("type", c.TYPE_NOTIFICATION);
            c message;
            if (type == c.TYPE_APP) {
                cn.jpush.android.data.i app = new cn.jpush.android.data.i();
                app.G = json.optString("package", null);
                app.H = json.optInt("version", 0);
                app.a_4 = app.G;
                app.N = true;
                app.O = json.optBoolean("install", true);
                message = app;
            } else if (type == c.TYPE_RICH) {
                message = new s();
            } else {
                message = new c();
                message.type = type;
            }
            message.c = json.optString("msg_id", null);
            if (message.c == null) {
                return null;
            }
            message.s = json.optString("title", "");
            message.t = json.optString("content", "");
            message.extras = json.optString("extras", "");
            message.url = json.optString("url", null);
            message.largeIcon = json.optBoolean("large_icon", false);
            message.v = true;
            return message;
        } catch (JSONException e) {
            PushLogger.warn("JPush", "payload is no JSON: " + e.getMessage());
            return null;
        }
    }

    /** Hands a message on: to the app's receiver, to the download service, or as a notification. */
    public static void a(Context context, a payload) {
        if (!(payload instanceof c)) {
            return;
        }
        c message = (c) payload;
        i.a(message.c, 1000, context);
        if (message.e()) {
            cn.jpush.android.util.a.b(context, message);
        } else if ((message.a() || message.b()) && message.url != null) {
            ServiceInterface.a(context, message);
        } else {
            int id = cn.jpush.android.api.m.a(message, 0);
            Notification n = cn.jpush.android.api.m.a(context, id, cn.jpush.android.util.a.a(context, message, false), message, message.c(), false);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, n);
        }
    }

    /** Whether the package is installed at the version or newer. */
    public static boolean a(String packageName, int versionCode, Context context) {
        if (packageName == null) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode >= versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
