package cn.jpush.android.util;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.c;

/*
 * Stand-in for a part of the JPush SDK (not served, shrunk name): the SDK's Android helpers, which
 * hand messages to the app, open apps and the package installer.
 */
public final class a {
    private a() {
    }

    /** Opens an installed package, at the activity {@code content} names when it names one. */
    public static boolean a(Context context, String packageName, String content) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        if (!StringUtils.isEmpty(content) && content.indexOf('.') > 0) {
            intent.setComponent(new ComponentName(packageName, content));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Whether the user lets this app show notifications. */
    public static boolean m(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return Build.VERSION.SDK_INT < 24 || nm.areNotificationsEnabled();
    }

    /** Whether a receiver of this app (or of any, when not {@code ownPackage}) takes the action. */
    public static boolean a(Context context, String action, boolean ownPackage) {
        Intent intent = new Intent(action);
        if (ownPackage) {
            intent.setPackage(context.getPackageName());
        }
        return !context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty();
    }

    /** Warns that the app declares no receiver for the SDK's broadcasts. */
    public static void e(Context context) {
        PushLogger.warn("JPush", "no receiver for push messages in " + context.getPackageName());
    }

    /** Opens the package installer on a downloaded APK. */
    public static void e(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The broadcast that a tap on the message's notification sends to the app. */
    public static Intent a(Context context, c task, boolean received) {
        Intent intent = new Intent(received ? JPushInterface.ACTION_NOTIFICATION_RECEIVED : JPushInterface.ACTION_NOTIFICATION_OPENED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_MSG_ID, task.c);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, task.t);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, task.extras);
        return intent;
    }

    /** Hands a message that shows no notification to the app's receiver. */
    public static void b(Context context, c task) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_MSG_ID, task.c);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, task.t);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, task.extras);
        context.sendBroadcast(intent);
    }

    /** Logs whether the network is up after a change. */
    public static void a(Context context, boolean available) {
        PushLogger.debug("JPush", "network available: " + available);
    }
}
