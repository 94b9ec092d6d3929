/*
 * Turns a push payload into something the user sees and can tap. The payload's rtype, and for some
 * types its rstype or meta flags, picks the Intent for the screen to open. createPushNotification
 * is the entry point: it calls getLaunchIntent, derives an id with getNotifyId, then calls
 * createNotification. createNotification sets sound, delete and content intents, and may start
 * loadBigPicture. loadBigPicture later hands the updated notification to the single static
 * NotifyListener. It records ids in notifyIds, which its download callback removes on onMessage.
 * The other helpers cover vendor codes, statistics events, API 26+ channel creation, template and
 * brand name lookups, and prompt timing.
 */
package com.wellatro.news.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.oppo.news.R;
import com.wellatro.news.HipuService;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.PushData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.replugin.liveplug.PluginRouterActivity;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.message.presentation.ui.MessageListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;
import com.wellatro.video.VideoManager;

import java.io.File;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.ActivityTaskUtil;
import unnamed.AppLifecycleCallbacks;
import unnamed.AppSettings;
import unnamed.ChannelLauncher;
import unnamed.DateUtils;
import unnamed.EmptyTransferListener;
import unnamed.FileCacheUtil;
import unnamed.ImageUrlBuilder;
import unnamed.LogReporter;
import unnamed.LogUtil2;
import unnamed.LogUtils3;
import unnamed.NotificationButtonHelper;
import unnamed.PushHelper;
import unnamed.ResourceDownloader;
import unnamed.RomUtil;
import unnamed.StatisticsEvent;
import unnamed.ThemeActionTracer;
import unnamed.ThreadUtil;
import unnamed.VineIntentBuilder;
import unnamed.WemediaPublishLauncher;

public class YdPushUtil {
    /**
     * Holds the ids whose big-picture download was started. loadBigPicture adds an id before
     * downloading, and only the onMessage callback removes it, so an id whose file arrived through
     * onFileReady stays in the set.
     */
    public static final Set<Integer> notifyIds = new HashSet<Integer>();

    /**
     * Receives notifications that were updated after their picture loaded. While this is null,
     * loaded pictures reach no one, because the download callback checks for null before calling
     * it.
     */
    public static NotifyListener notifyListener;

    public interface NotifyListener {
        /**
         * The id is the notifyId given to loadBigPicture. The notification is either the one built
         * first, with its remote view patched in place, or a fresh build carrying a big-picture
         * style.
         */
        void onNotify(int notifyId, Notification notification);
    }

    public static NotifyListener getNotifyListener() {
        return notifyListener;
    }

    /**
     * TextUtils.equals accepts null, so a null rtype falls through to the empty string like every
     * type other than "interact".
     */
    public static String getPushClickAction(PushMeta pushMeta) {
        if (TextUtils.equals("interact", pushMeta.rtype)) {
            return "clickPushInteract";
        }

        return "";
    }

    /**
     * A null meta makes this a no-op. Otherwise the click is logged with the action from
     * getPushClickAction and a log meta from DateUtils.
     */
    public static void reportPushClick(PushMeta pushMeta, int dest, String logmeta, String impid, String docid) {
        if (pushMeta != null) {
            LogReporter.logPushEvent(dest, logmeta,
                    getPushClickAction(pushMeta), pushMeta,
                    impid, docid, DateUtils.getLogMeta());
        }
    }

    /**
     * Returns null for null data or for an rtype with no branch below. Comparisons are
     * case-sensitive, unlike isSupportedPushType. The method also changes the caller's PushData,
     * because the rid and source are written into its meta.
     */
    public static Intent getLaunchIntent(Context context, PushData data, int pushSource) {
        if (data == null) {
            return null;
        }

        // Creates the meta if missing so rid and pushSource can be copied into it. The same object
        // travels with the intent as "push_meta" further down.
        if (null == data.meta) {
            data.meta = new PushMeta();
        }
        data.meta.rid = data.rid;
        data.meta.pushSource = pushSource;

        LogUtils3.verbose("YdPushUtil", data != null ? "getLaunchIntent:" + data.toString() : "data is null");

        Intent intent = null;

        if ("action".equals(data.rtype)) {
            intent = new Intent(context, NavibarHomeActivity.class);
            intent.setAction("push_common_card_action_key");
            intent.putExtra("push_data_key", data);
        } else if ("news".equals(data.rtype)) {
            // A news push has three outcomes. If silentExperiment is 28, the home activity opens
            // with a dialog action. Otherwise, if playImmerse is set, the immersive player opens
            // with a card holding only the doc id. Otherwise the regular news page opens.
            if (data.meta.silentExperiment == 28) {
                intent = new Intent(context, NavibarHomeActivity.class);
                intent.setAction("push_news_dialog_action_key");
                intent.putExtra("push_data_key", data);
            } else if (data.meta.playImmerse) {
                VideoLiveCard videoLiveCard = new VideoLiveCard();
                videoLiveCard.docid = data.rid;
                videoLiveCard.forceFetch = true;
                videoLiveCard.mDisplayMode = 2;
                intent = new Intent(context, VideoImmerseActivity.class);
                intent.putExtra("immerse_data_source", 0);
                intent.putExtra("card", videoLiveCard);
                intent.putExtra("push_data_key", data);
            } else {
                intent = NewsActivity.generateLaunchIntentForPushNews(context,
                        data.rid, data.desc, data.fromId, data.titleSn, data.content_position);
            }
        } else if ("topic".equals(data.rtype)) {
            // Topic and channel pushes both go through ChannelLauncher and pass the meta along.
            // Topic pushes pass desc as the second text; channel pushes pass channelName.
            intent = ChannelLauncher.createPushNewsListIntent(context, data.rid, data.desc, data.meta);
        } else if ("url".equals(data.rtype)) {
            // If the rid contains "fullscreenFlag=1", the URL opens in a web view with toolbar
            // type "excitation", a visible back button and an empty title. Any other URL uses the
            // standard URL-push launch.
            if (data.rid.contains("fullscreenFlag=1")) {
                HipuWebViewActivity.WebViewIntentBuilder builder =
                        new HipuWebViewActivity.WebViewIntentBuilder(context);
                builder.setUrl(data.rid);
                builder.setToolbarType("excitation");
                builder.setBackBtnVisible(true);
                builder.setTitle("");
                intent = builder.build2();
            } else {
                intent = HipuWebViewActivity.generateLaunchIntentForUrlPush(context, data.rid, data.desc);
            }
        } else if ("channel".equals(data.rtype)) {
            intent = ChannelLauncher.createChannelIntent(context, data.rid, data.channelName, data.meta);
        } else if ("comment_reply".equals(data.rtype)) {
            intent = CommentDetailActivity.generateLaunchIntentForReplyPush(context, data.rid, data.commentId, data.replyId);
        } else if ("wemedia".equals(data.rtype)) {
            WemediaPublishLauncher launcher = new WemediaPublishLauncher(context);
            intent = launcher.createIntent(data.rid);
        } else if ("news_live".equals(data.rtype)) {
            intent = PluginRouterActivity.generateLaunchIntentForZhiboPush(context, data, "zhibo_video");
        } else if ("theme".equals(data.rtype)) {
            intent = getThemeIntent(context, data);
        } else if ("interact".equals(data.rtype)) {
            intent = MessageListActivity.generateLaunchIntent(context, data);
        }

        // No branch matched, or a factory returned null. In that case nothing is posted to the UI
        // thread and nothing is logged to the tracer.
        if (intent == null) {
            return null;
        }

        // This is posted, so it runs after the method returns, not before. It leaves full-screen
        // video and sets the open source to 2 only when none has been recorded yet (0).
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (VideoManager.getInstance().isFullScreen()) {
                    VideoManager.getInstance().disableFullScreen();
                }
                if (AppLifecycleCallbacks.getInstance().onlineOpenFrom == 0) {
                    AppLifecycleCallbacks.getInstance().onlineOpenFrom = 2;
                }
            }
        });

        // Added after branch selection so that every intent type carries the meta, including the
        // rid and pushSource written above.
        intent.putExtra("push_meta", data.meta);
        // NEW_TASK is required when starting an activity from a non-Activity context, such as a
        // service. CLEAR_TOP makes an existing instance of the target activity the top of its
        // stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The time-seeded random value is used only when both desc and title are null. Otherwise
        // desc wins: "Hello" gives 69609650. This id is not the one getNotifyId computes, because
        // getNotifyId prefers the rid.
        Random random = new Random(System.currentTimeMillis());
        int id = random.nextInt();
        if (data.desc != null) {
            id = data.desc.hashCode();
        } else if (data.title != null) {
            id = data.title.hashCode();
        }

        intent.putExtra("notifyId", id);
        // Every non-null intent returned also records a push event on the theme tracer.
        ThemeActionTracer.getInstance().pushEventId(null, ThemeActionTracer.pushSource);

        return intent;
    }

    /**
     * These codes are compared with ==, not tested as flags. For example, VENDOR_ZTE_MASK (96) is
     * 64 + 32, so a bitwise test would also match VENDOR_OTHERS_MASK and VENDOR_HUAWEI_MASK.
     */
    private static final int VENDOR_HUAWEI_MASK = (1 << 5);
    private static final int VENDOR_XIAOMI_MASK = (1 << 4);
    private static final int VENDOR_ZTE_MASK = 96;
    private static final int VENDOR_OPPO_MASK = 112;
    private static final int VENDOR_VIVO_MASK = 128;
    private static final int VENDOR_MEIZU_MASK = 48;
    private static final int VENDOR_NUBIA_MASK = 80;
    private static final int VENDOR_SAMSUNG_MASK = 144;

    private static final int VENDOR_OTHERS_MASK = (1 << 6);

    /**
     * This is the id of the channel made by createSilentChannel. createNotification does not use
     * this id.
     */
    private static final String CHANNEL_ID_STATUS_CLOSE_NOTIFY = "oppo_2";

    /**
     * Build.BRAND is compared case-insensitively. Two brand strings share VENDOR_HUAWEI_MASK. A
     * null or unlisted brand returns VENDOR_OTHERS_MASK, because equalsIgnoreCase on a literal
     * returns false for null.
     */
    public static int getVendorCode() {
        String val = Build.BRAND;
        if ("huawei".equalsIgnoreCase(val) || "honor".equalsIgnoreCase(val)) {
            return VENDOR_HUAWEI_MASK;
        } else if ("meizu".equalsIgnoreCase(val)) {
            return VENDOR_MEIZU_MASK;
        } else if ("xiaomi".equalsIgnoreCase(val)) {
            return VENDOR_XIAOMI_MASK;
        } else if ("nubia".equalsIgnoreCase(val)) {
            return VENDOR_NUBIA_MASK;
        } else if ("ZTE".equalsIgnoreCase(val)) {
            return VENDOR_ZTE_MASK;
        } else if ("oppo".equalsIgnoreCase(val)) {
            return VENDOR_OPPO_MASK;
        } else if ("vivo".equalsIgnoreCase(val)) {
            return VENDOR_VIVO_MASK;
        } else if ("samsung".equalsIgnoreCase(val)) {
            return VENDOR_SAMSUNG_MASK;
        }
        return VENDOR_OTHERS_MASK;
    }

    /**
     * The four report methods differ only in event code and parameters. reportVendorStatusReason
     * sends its values as int parameters.
     */
    public static void reportVendorDisabled(String pushStatus) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(91);
        builder.addParam("vendor", pushStatus);
        builder.send();
    }

    public static void reportVendorEnabled(String pushStatus) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(89);
        builder.addParam("vendor", pushStatus);
        builder.send();
    }

    public static void reportVendorStatus(String vendor, String status) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(90);
        builder.addParam("vendor", vendor);
        builder.addParam("status", status);
        builder.send();
    }

    public static void reportVendorStatusReason(String vendor, int status, int reason) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(92);
        builder.addParam("vendor", vendor);
        builder.addIntParam("status", status);
        builder.addIntParam("reason", reason);
        builder.send();
    }

    /**
     * This is a case-insensitive whitelist, and null gives false. It accepts "tuwen_live", but
     * getLaunchIntent has no branch for that type and returns null for it.
     */
    public static boolean isSupportedPushType(String rtype) {
        boolean isSupportedPush = false;
        if ("action".equalsIgnoreCase(rtype)
                || "comment_reply".equalsIgnoreCase(rtype)
                || "url".equalsIgnoreCase(rtype)
                || "channel".equalsIgnoreCase(rtype)
                || "news".equalsIgnoreCase(rtype)
                || "wemedia".equalsIgnoreCase(rtype)
                || "news_live".equalsIgnoreCase(rtype)
                || "tuwen_live".equalsIgnoreCase(rtype)
                || "topic".equalsIgnoreCase(rtype)
                || "theme".equalsIgnoreCase(rtype)
                || "interact".equalsIgnoreCase(rtype)) {
            isSupportedPush = true;
        }

        return isSupportedPush;
    }

    /**
     * Reads the app-wide notification toggle through the context held by AppConfig, so it needs no
     * Context argument.
     */
    public static boolean areNotificationsEnabled2() {
        return NotificationManagerCompat.from(AppConfig.getInstance().getContext()).areNotificationsEnabled();
    }

    /**
     * Template 5 (large picture) and template 6 (custom image) each turn off sound in
     * createPushNotification. For these templates the direct activity intent is kept rather than
     * replaced by the service intent.
     */
    public static boolean isLargePicTemplate(int template) {
        return template == 5;
    }

    public static boolean isCusImageTemplate(int template){
        return template == 6;
    }

    /**
     * Does nothing if the activity manager is unavailable. Otherwise it moves the app's existing
     * task to the front, or launches the home activity when no task is found.
     */
    public static void bringAppToFront(Activity activity) {

        if (ActivityTaskUtil.getActivityManager(activity) != null) {
            final ActivityManager.RunningTaskInfo task = ActivityTaskUtil.findOppoNewsTask(activity);

            if (task != null) {
                ActivityTaskUtil.moveTaskToFront2(activity, task);
            } else {
                NavibarHomeActivity.launchToGroup(activity, null, null, false);
            }
        }
    }

    /**
     * createPushNotification does not use this value; it passes 1 to getLaunchIntent explicitly.
     */
    public static int getDefaultPushSource() {
        return 2;
    }

    /**
     * The prompt is due when it was never opened (timestamp 0), or when the time since the last
     * open strictly exceeds the window for its type. Example: type 4 opened four days ago gives
     * 345600000 > 259200000, so it is due. A type not listed here is never due.
     */
    public static boolean isNotifyPromptDue() {
        boolean due = false;
        switch (AppSettings.getInstance().getNotifyPromptType()) {
            case 1:
            case 2:
            case 3:
                // 7 days
                if (AppSettings.getInstance().getLastOpenNotifyTs() == 0) {
                    due = true;
                } else if (System.currentTimeMillis() - AppSettings.getInstance().getLastOpenNotifyTs() > 604800000L) {
                    due = true;
                }
                break;
            // The window is 259200000 ms (three days).
            case 4:
                // 3 days
                if (AppSettings.getInstance().getLastOpenNotifyTs() == 0) {
                    due = true;
                } else if (System.currentTimeMillis() - AppSettings.getInstance().getLastOpenNotifyTs() > 259200000L) {
                    due = true;
                }
                break;
            case 5:
            case 6:
                // 1 day
                if (AppSettings.getInstance().getLastOpenNotifyTs() == 0) {
                    due = true;
                } else if (System.currentTimeMillis() - AppSettings.getInstance().getLastOpenNotifyTs() > 86400000L) {
                    due = true;
                }
                break;
            // Types 7 and 8 have no time window; the prompt is due only while it has never been
            // opened.
            case 7:
            case 8:
                // Only if the prompt has never been opened
                if (AppSettings.getInstance().getLastOpenNotifyTs() == 0) {
                    due = true;
                }
                break;
        }

        return due;
    }

    public static boolean isNormalPush(PushData data) {
        // Dereferences data without a check, so data must be non-null; only meta may be null. The
        // rstype comparison is case-sensitive.
        return data.meta != null && ("normal".equals(data.meta.rstype) || "list".equals(data.meta.rstype) || "topic".equals(data.meta.rstype));
    }

    /** A push that opens a channel (rtype "channel"); its rid is the channel's from id. */
    public static boolean isChannelPush(PushMeta pushMeta) {
        return pushMeta != null && "channel".equals(pushMeta.rtype);
    }

    /** A push meta worth handing on to an opened page: it has a push id (as the card views check). */
    public static boolean isValidPushMeta(PushMeta pushMeta) {
        return pushMeta != null && !TextUtils.isEmpty(pushMeta.pid);
    }

    /**
     * Accepts exactly the four rstype values that getThemeIntent maps to an intent.
     */
    public static boolean isThemePush(PushMeta pushMeta) {
        boolean isTheme = false;
        if (pushMeta != null) {
            String rstype = pushMeta.rstype;
            if ("all_theme".equals(rstype) || "shorttext_theme".equals(rstype) ||
                    "shortvideo_theme".equals(rstype) || "video_theme".equals(rstype)) {
                isTheme = true;
            }
        }
        return isTheme;
    }

    /**
     * Returns null for null data or meta, or for any other rstype. Every branch uses the rid as
     * the channel or from id and 26 as the source type.
     */
    public static Intent getThemeIntent(Context context, PushData data) {
        if (data != null && data.meta != null) {
            String rstype = data.meta.rstype;
            if ("all_theme".equals(rstype) || "shorttext_theme".equals(rstype)) {
                Channel channel = new Channel();
                channel.id = channel.fromId = data.rid;
                channel.name = data.channelName;
                return SimpleThemeChannelActivity.generateIntent(context, channel, 0, 26);
            } else if ("shortvideo_theme".equals(rstype)) {
                VineIntentBuilder builder = new VineIntentBuilder(context, 2);
                builder.setSourceType(26);
                builder.setSourceEight();
                builder.setFromId(data.rid);
                return builder.getIntent();
            } else if ("video_theme".equals(rstype)) {
                // An empty Card is passed, so the impid and logmeta extras carry that card's
                // default field values.
                Card card = new Card();
                Intent intent = new Intent(context, VideoImmerseActivity.class);
                intent.putExtra("card", card);
                intent.putExtra("pageType", Card.PageType.Video);
                intent.putExtra("fromhot", false);
                intent.putExtra("source_type", 26);
                intent.putExtra("channelid", data.rid);
                intent.putExtra("video_live", true);
                intent.putExtra("scroll_to_comment", false);
                intent.putExtra("impid", card.impId);
                intent.putExtra("logmeta", card.log_meta);
                intent.putExtra("immerse_data_source", 2);
                intent.putExtra("immerse_from_type", 2);
                intent.putExtra("immerse_title", data.channelName);
                intent.putExtra("from_id", data.rid);
                return intent;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Maps a template code to a layout name that contains one %s format slot. TEMP2 and TEMP6
     * share the same name.
     */
    public enum TemplateFile {
        TEMP1(1, "push_notification_cusimage_with_detail_%sitem"),
        TEMP2(2, "push_notification_cusimage_without_detail_%sitem"),
        TEMP4(4, "push_notification_without_detail_%sitem"),
        TEMP5(5, "push_notification_large_pic_without_detail_%sitem"),
        TEMP6(6, "push_notification_cusimage_without_detail_%sitem"),
        DEFAULT(3, "push_notification_%sitem");

        public final int mTemplate;
        public final String mFileName;

        TemplateFile(int template, String fileName) {
            mTemplate = template;
            mFileName = fileName;
        }

        /**
         * This is a linear scan. An unknown code falls back to DEFAULT, which is also the entry
         * for code 3.
         */
        public static String getName(int template) {
            for (TemplateFile file : values()) {
                if (file.mTemplate == template) {
                    return file.mFileName;
                }
            }
            return DEFAULT.mFileName;
        }
    }

    /**
     * Maps a brand string to a name prefix. The ZTE entry reuses the HUAWEI suffix.
     */
    public static enum BrandSuffix {
        HUAWEI("huawei", "huawei_"),
        ZTE("ZTE", "huawei_"),
        XIAOMI("xiaomi", "xiaomi_"),
        NUBIA("nubia", "nubia_"),
        MEIZU("meizu", "meizu_"),
        SAMSUNG("samsung", "samsung_"),
        DEFAULT("", "");

        public final String mBrand;
        public final String mSuffix;

        private BrandSuffix(String brand, String suffix) {
            mBrand = brand;
            mSuffix = suffix;
        }

        /**
         * Matching uses TextUtils.equals, so it is case-sensitive, unlike getVendorCode. A null or
         * unlisted brand gets DEFAULT's empty suffix.
         */
        public static String getSuffix(String brand) {
            for (BrandSuffix brandSuffix : values()) {
                if (TextUtils.equals(brandSuffix.mBrand, brand)) {
                    return brandSuffix.mSuffix;
                }
            }
            return DEFAULT.mSuffix;
        }
    }

    /**
     * Runs only on API 26 and above. The channel keeps default importance, but sound, lights and
     * vibration are all turned off.
     */
    public static void createSilentChannel(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            CharSequence channelAppNewsName = context.getString(R.string.app_name);
            NotificationChannel android_oreo2 = new NotificationChannel(CHANNEL_ID_STATUS_CLOSE_NOTIFY, channelAppNewsName, NotificationManager.IMPORTANCE_DEFAULT);
            android_oreo2.setSound(null, null);
            android_oreo2.enableLights(false);
            android_oreo2.enableVibration(false);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(android_oreo2);
            }

        }
    }

    /**
     * Creates the channel whose id createNotification sets. On API 26+ this channel must exist
     * before those notifications are posted, or the system does not show them.
     */
    public static void createOppoChannel(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            CharSequence channelAppNewsName = context.getString(R.string.app_name);
            NotificationChannel android_oreo = new NotificationChannel("oppo", channelAppNewsName, NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(android_oreo);
            }

        }
    }

    /**
     * Builds a push notification; a big picture is loaded asynchronously when an image url is given
     * and the device supports it.
     * @param shouldAlert whether the default sound is played.
     */
    public static Notification createNotification(Context context, int id, String title, String desc,
                                                  int currentHour,
                                                  boolean shouldAlert,
                                                  PendingIntent piNotification, String imageUrl) {
        NotificationCompat.Builder uiNotificationBuilder = new NotificationCompat.Builder(context);

        // Literal backslash-n sequences in the title and text become real line breaks. Null or
        // empty values are passed through unchanged.
        uiNotificationBuilder.setContentTitle(!TextUtils.isEmpty(title) ? title.replace("\\n", "\n") : title)
                .setWhen(System.currentTimeMillis()) // 通知显示的时间
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.status_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push_logo01))
                .setColor(context.getResources().getColor(R.color.navi_bar_bg))
                .setContentText(!TextUtils.isEmpty(desc) ? desc.replace("\\n", "\n") : desc)
                .setChannelId("oppo")
                .setContentIntent(piNotification);

        // On devices that RomUtil reports as matching, this replaces the small icon set above.
        if(RomUtil.isHuaweiDevice()){
            uiNotificationBuilder.setSmallIcon(R.drawable.status_icon_colours);
        }

        // When shouldAlert is true, only the default sound is enabled; default vibration and
        // lights are not requested.
        if (!shouldAlert) {
            uiNotificationBuilder.setSound(null);
        } else {
            uiNotificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }

        // Public visibility shows the full content on the lock screen. It is applied only above
        // API 20.
        if (Build.VERSION.SDK_INT > 20) {
            uiNotificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }

        // Dismissing the notification starts HipuService with service type 2000 and this id. A
        // PendingIntent's identity ignores extras, so with request code 0 every call shares one
        // delete intent, and FLAG_UPDATE_CURRENT overwrites delete_id with the latest id.
        Intent intentDeleteIntent = new Intent(context, HipuService.class);
        intentDeleteIntent.putExtra("delete_id", id);
        intentDeleteIntent.putExtra("service_type", 2000);
        uiNotificationBuilder.setAutoCancel(true);
        uiNotificationBuilder.setDeleteIntent(PendingIntent.getService(context, 0, intentDeleteIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        // The big picture is used only on API 23+ and not on the two excluded brands. Until the
        // download finishes, the placeholder drawable is shown.
        boolean supportsBigPicture = !"xiaomi".equalsIgnoreCase(Build.BRAND) && !"oppo".equalsIgnoreCase(Build.BRAND)
                && Build.VERSION.SDK_INT >= 23;
        if (!TextUtils.isEmpty(imageUrl) && supportsBigPicture ) {
            uiNotificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().
                    bigPicture(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_big_image_default_icon)).
                    setBigContentTitle(title).
                    setSummaryText(desc)
            );
        }
        // The notification is built before the download starts, so the one returned shows the
        // placeholder. The updated version arrives only through NotifyListener.
        Notification notification = uiNotificationBuilder.build();

        // Async load image by url and put it on the existing notification.
        if(!TextUtils.isEmpty(imageUrl) && supportsBigPicture && !TextUtils.isEmpty(imageUrl)) {
            // Looks up the system big-picture image view by resource name. One brand uses a
            // different package. getIdentifier returns 0 if the name is not found.
            int bigPictureId = context.getResources().getIdentifier(
                    "big_picture", "id",
                    "meizu".equalsIgnoreCase(Build.BRAND) ? "flyme" : "android");
            // Requests a 512×256 image. If bigContentView is null, loadBigPicture rebuilds the
            // notification from the builder instead of patching that view.
            loadBigPicture(ImageUrlBuilder.buildSizedUrl(imageUrl, 512, 256),
                    uiNotificationBuilder,
                    notification,
                    id,
                    notification.bigContentView,
                    bigPictureId,
                    R.drawable.notification_big_image_default_icon,
                    title,
                    desc
                   );
        }
        return notification;
    }

    /**
     * Downloads the image to a cache path, then either patches remoteViews in place or sets a new
     * big-picture style on the builder. It then passes the result to the listener.
     */
    public static void loadBigPicture(final String imageUrl,
                                      final NotificationCompat.Builder builder,
                                      final Notification notification,
                                      final int notifyId,
                                      final RemoteViews remoteViews,
                                      final @IdRes int remoteViewImageId,
                                      final @DrawableRes int placeholderResId,
                                      final String contentTitle,
                                      final String summaryText) {
        // Uses mkdir, not mkdirs, so the parent image directory must already exist. A failure is
        // only logged, and the download is attempted anyway.
        final String dir = FileCacheUtil.getImageDir() + "/push_image";
        File file = new File(dir);
        if (!file.exists() && !file.mkdir()) {
            LogUtil2.warn("Push", "Create push temp folder failed.");
        }

        notifyIds.add(notifyId);
        final String filePath = getPushImagePath(imageUrl);
        // Only onFileReady and onMessage are overridden; the other callbacks keep
        // EmptyTransferListener's behaviour.
        ResourceDownloader.download(imageUrl, filePath, new EmptyTransferListener() {
            @Override
            public void onFileReady(String md5, File src) {
                super.onFileReady(md5, src);

                boolean usePicture = (remoteViews == null);
                File file = new File(filePath);
                // If the file is missing, nothing is posted and the id stays in notifyIds.
                if(file.exists()){
                    try {
                        // BitmapFactory.decodeFile returns null for an unreadable file. That null
                        // is then set as the image or big picture, since no exception is thrown.
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                        if(!usePicture){
                            remoteViews.setImageViewBitmap(remoteViewImageId, bitmap);
                        }else{
                            builder.setStyle(new NotificationCompat.BigPictureStyle().
                                    bigPicture(bitmap).setBigContentTitle(contentTitle).setSummaryText(summaryText));
                        }
                    } catch (Exception e) {
                    } finally {
                        // The file is deleted whether or not setting the image threw. Exceptions
                        // are swallowed, and the listener is still called below.
                        file.delete();
                    }

                    // With no remote view, the builder is rebuilt so the new style takes effect.
                    // Otherwise the original object is sent, with its remote view already updated.
                    if(usePicture)
                    {
                        if(getNotifyListener() != null){
                            getNotifyListener().onNotify(notifyId, builder.build());
                        }
                    }else {
                        if (getNotifyListener() != null) {
                            getNotifyListener().onNotify(notifyId, notification);
                        }
                    }
                }
            }

            @Override
            public void onMessage(String md5, String message) {
                super.onMessage(md5, message);

                // This is the only place where ids leave notifyIds.
                notifyIds.remove(notifyId);
            }
        });
    }

    /**
     * The path depends only on the URL, so the same URL always maps to the same file. The
     * directory is the one loadBigPicture creates.
     */
    public static String getPushImagePath(String url) {
        String fileName = FileCacheUtil.buildImageUrl(url, 4, null);
        final String dir = FileCacheUtil.getImageDir() + "/push_image";
        final String filePath = dir + "/" + fileName;
        return filePath;
    }

    /**
     * Replaces the single listener. Passing null stops picture updates from being delivered.
     */
    public static void setNotifyListener(NotifyListener notifyListener){
        YdPushUtil.notifyListener = notifyListener;
    }

    /**
     * Returns null for null data, a null context, or an rtype that getLaunchIntent cannot map. The
     * button arguments are forwarded as given.
     */
    public static Notification createPushNotification(Context context, PushData pushData, String desc, Object... btnTextAndColor) {
        if (pushData == null) {
            return null;
        }
        if (context == null) {
            return null;
        }
        // Passes source 1. Like every getLaunchIntent call, this writes the rid and source into
        // pushData.meta.
        Intent intent = getLaunchIntent(context, pushData, 1);
        if(intent == null) {
            return null;
        }

        // The id is the PendingIntent request code here and also goes to createNotification for
        // the delete and listener paths. Request codes are part of PendingIntent identity, so
        // different ids keep taps separate.
        int id = getNotifyId(pushData);
        //PendingIntent.FLAG_UPDATE_CURRENT 表示给Intent服务不做clear
        //PendingIntent.FLAG_ONE_SHOT 表示用完后做clear
        PendingIntent piNotification = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
        // The hour is read from the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        String title = TextUtils.isEmpty(pushData.title) ? context.getString(R.string.app_name) : pushData.title;

        // Sound needs all of these: getSoundEnabled() returns false, hasSound is true, the hour is
        // 7 to 22, and the template is neither 5 nor 6. Example: 22:40 gives hour 22 and may
        // alert; 23:05 and 06:59 stay silent.
        boolean shouldAlert = !PushHelper.getInstance().getSoundEnabled() && (pushData.hasSound) &&
                (currentHour < 23 && currentHour > 6)
                && !isLargePicTemplate(pushData.template) && !isCusImageTemplate(pushData.template);

        // A non-empty desc argument overrides pushData.desc.
        Notification notification = createNotification(context, id, title, TextUtils.isEmpty(desc) ? pushData.desc : desc,
                currentHour, shouldAlert, piNotification, pushData.img_url);

        // Large-picture notifications cannot be swiped away while FEATURE_ENABLED is false.
        if (isLargePicTemplate(pushData.template) && !AppConstants.FEATURE_ENABLED) {
            notification.flags |= Notification.FLAG_NO_CLEAR;
        }

        // Except for templates 5 and 6, the tap intent built in createNotification is replaced. A
        // tap then starts HipuService with service type 2001 and the whole PushData.
        if (!isLargePicTemplate(pushData.template) && !isCusImageTemplate(pushData.template)) {
            Intent serviceIntent = new Intent(context, HipuService.class);
            serviceIntent.putExtra("push_data", pushData);
            serviceIntent.putExtra("service_type", 2001);
            notification.contentIntent = PendingIntent.getService(context, id, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
        }

        // The varargs array is null only when a caller passes null explicitly. With no extra
        // arguments it is empty, and no buttons are added.
        if(btnTextAndColor != null && btnTextAndColor.length > 0){
            NotificationButtonHelper.addButtons(context, pushData, notification, id, btnTextAndColor);
        }
        return notification;
    }

    /**
     * Priority order: a comment_reply push hashes rid + commentId + replyId, where null fields
     * concatenate as "null". Otherwise it uses rid + title, or the rid alone, then desc, then
     * title, else 0. Example: rid "a", title "b" gives "ab".hashCode() = 97 × 31 + 98 = 3105.
     */
    public static int getNotifyId(PushData pushData) {
        int id = 0;
        if("comment_reply".equalsIgnoreCase(pushData.rtype)){
            String notifyId = pushData.rid + pushData.commentId + pushData.replyId;
            LogUtils3.verbose("Push", "notify id : " + notifyId);
            id = notifyId.hashCode();
        }else if(!TextUtils.isEmpty(pushData.rid)){
            if(!TextUtils.isEmpty(pushData.title)){
                id = (pushData.rid + pushData.title).hashCode();
            }else {
                id = pushData.rid.hashCode();
            }
        }else if(!TextUtils.isEmpty(pushData.desc)){
            id = pushData.desc.hashCode();
        }else if(!TextUtils.isEmpty(pushData.title)){
            id = pushData.title.hashCode();
        }
        return id;
    }
}
