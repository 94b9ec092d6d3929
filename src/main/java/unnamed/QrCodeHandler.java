/*
 * Routes the text read from a QR code to the matching in-app screen, and draws share images that
 * carry QR codes. Scanning runs through the zxingplug plugin: startScanIfAvailable installs or
 * upgrades it if needed, and launchCaptureActivity starts its capture screen with request code
 * 57344. onScanActivityResult takes that same code and passes the decoded string to
 * handleScannedUrl. handleScannedUrl picks a category by URL prefix, acts on it, and then reports
 * the URL and category in event 1403. The bitmap builders encode QR images by calling the plugin's
 * QrUtils class by reflection, so they yield null when the plugin cannot be loaded.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.oppo.news.R;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;
import com.wellatro.news.ui.settings.QrCodeLoginActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.util.List;

public class QrCodeHandler {
    /**
     * Prefixes of ad preview pages. A scanned URL that starts with any of these gets the current
     * account's activateUserId appended before it is opened and reported.
     */
    public static final String[] adPreviewUrls = new String[]{
            "https://console.news.example/web/translate/createAd",
            "http://203.0.113.11:8081/web/translate/createAd",
            "http://203.0.113.12:3203/web/idea/addPreviewUserId",
            "http://203.0.113.13:3203/web/idea/addPreviewUserId",
            "https://console.news.example/web/idea/addPreviewUserId",
            "https://promo.news.example/web/idea/addPreviewUserId",
            "http://203.0.113.12:3203/web/translate/createAd",
            "http://203.0.113.14:3203/web/translate/createAd",
            "http://203.0.113.15/web/translate/createAd"
    };

    /**
     * Scanning needs the zxingplug plugin at version 103 or higher. If it is missing or too old,
     * the plugin is installed first and the scan starts only once the install succeeds.
     */
    public static void startScanIfAvailable(final Activity activity) {
        if (!isScanPluginVersionSupported()) {
            PluginInstaller.installPlugin(activity, "zxingplug", new PluginInstaller.PluginCallback() {
                @Override
                public void onFinish(boolean success) {
                    // The install finishes asynchronously, so the activity may already be closing
                    // by then; starting an activity from a finishing one is skipped.
                    if (success && !activity.isFinishing()) {
                        startScan(activity);
                    }
                }

                @Override
                public void onComplete(boolean success) {
                }
            });
        } else {
            // The plugin is present and new enough, so the capture screen opens right away.
            launchCaptureActivity(activity);
        }
    }

    /**
     * 由“扫一扫”或解析二维码中获得频道相关字段，获得频道并打开
     */
    public static void openChannelFromUrl(Activity activity, String channelId) {
        fetchAndOpenChannel(activity, channelId);
    }

    /**
     * Dispatches on the URL prefix in a fixed order: article pages, then channel pages, then any
     * other http(s) link, then the debug scheme, then the daily and boiling PC logins. Anything
     * else is shown as a toast. Article and channel prefixes must be tested before the generic
     * http branch, because those URLs start with "http" too.
     */
    public static void handleScannedUrl(final Activity activity, final String url) {
        // An empty or null scan result is ignored and nothing is reported.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Category label sent with the statistics event. Each recognised branch overwrites it, and
        // unrecognised text keeps "other".
        String result = "other";
        // 广告预览链接会追加用户id，统计上报的也是追加后的地址
        String realUrl = url;

        if (url.startsWith("https://www.news.example/article/")) { // from web
            result = "doc";
            // The document id is the last path segment, e.g. ".../article/abc123" gives "abc123".
            String docId = Uri.parse(url).getLastPathSegment();
            Intent detailIntent = new Intent(activity, NewsActivity.class);
            detailIntent.putExtra("docid", docId);
            activity.startActivity(detailIntent);
        } else if (url.startsWith("https://www.news.example/channel/")) { // from web, openChannel
            result = "channel";
            Uri uri = Uri.parse(url);
            final String channelId = uri.getLastPathSegment();
            // A bare channel built from the id alone; fromId and id are both set, and it serves
            // only as a lookup key or as the subscription payload.
            final Channel channel = new Channel();
            channel.fromId = channelId;
            channel.id = channelId;
            final String autoSubscript = uri.getQueryParameter("subscribe");
            // With subscribe=1 the channel is subscribed, or moved forward if it is already
            // subscribed. Without it, the channel is only fetched and opened.
            if ("1".equals(autoSubscript)) {
                result = "channel_auto_subscript";
                String currentUserId = AppConfig.getCurrentUser().userId;
                // The channel is already subscribed: open the stored instance and move it to the
                // first movable tab position.
                if (ChannelManager.getInstance().hasChannel(channel)) {
                    Channel existChannel = ChannelManager.getInstance().getChannelById(channelId);
                    if (!routeToChannel(activity, existChannel, null)) {
                        ToastUtil2.showToastRes(activity, R.string.load_channel_failed);
                    }

                    List<Channel> channels = ChannelManager.getInstance().getChannelList(currentUserId);
                    // The loop walks the list once. At the first index i whose channel can be
                    // moved, it removes the channel at idx and reinserts it at i. It then reads
                    // ids from the updated list, so channelIds holds the new order. Example:
                    // [A(fixed), B, C] with C at idx 2 becomes [A, C, B].
                    int idx = channels.indexOf(existChannel);
                    if (idx >= 0) {
                        boolean flag = false;
                        int size = channels.size();
                        String[] channelIds = new String[channels.size()];
                        for (int i = 0; i < size; ++i) {
                            Channel tmpChannel = channels.get(i);

                            if (!flag && tmpChannel.canBeMoved()) {
                                channels.remove(idx);
                                channels.add(i, existChannel);
                                flag = true;
                            }

                            channelIds[i] = channels.get(i).id;
                        }

                        // Saves the new tab order for the current user, so it survives beyond this
                        // list instance.
                        ChannelManager.getInstance().saveChannelOrder(currentUserId, channelIds, null);
                    }
                } else {
                    // Not subscribed yet: subscribe through the channel manager and open whatever
                    // channel the callback returns.
                    ChannelManager.getInstance().subscribeChannels(currentUserId, "wemediaEntrance", ChannelManager.getInstance().getTabsKey(currentUserId), new ChannelManager.ChannelCallback() {
                        @Override
                        public void onResult(int code, Channel channel1) {
                            // A null channel from the subscribe callback falls back to fetching
                            // the channel by id and opening it that way.
                            if (channel1 == null) {
                                openChannelFromUrl(activity, channelId);
                                return;
                            }

                            if (!openChannel(activity, channel1, null)) {
                                ToastUtil2.showToastRes(activity, R.string.load_channel_failed);
                            }
                        }
                    }, 1, 0, new Channel[]{channel});
                }
            } else {
                fetchAndOpenChannel(activity, channelId);
            }
        } else if (url.startsWith("http") || url.startsWith("https")) { // H5页面，内/外链展示
            result = "h5_out_app";
            boolean isAllow;
            // The allow-list check uses the URL as scanned, before any activateUserId is appended.
            isAllow = WebAppManager.getInstance().getObservers().isAllowedUrl(url);
            for (String sp : adPreviewUrls) {
                if (url.startsWith(sp)) {
                    StringBuilder stringBuilder = new StringBuilder(url);
                    // Joins the parameter correctly in each case: "x" gives "x?activateUserId=U",
                    // "x?a=1" gives "x?a=1&activateUserId=U", and "x?" gives "x?activateUserId=U".
                    if (!url.contains("?")) {
                        stringBuilder.append("?");
                    }
                    if (!stringBuilder.toString().endsWith("?")) {
                        stringBuilder.append("&");
                    }
                    stringBuilder.append("activateUserId=")
                            .append(UserDataStore.getInstance().getAccount().userId);
                    realUrl = stringBuilder.toString();
                    // Only the first matching prefix applies, so the parameter is added at most
                    // once.
                    break;
                }
            }

            if (isAllow) {
                result = "h5_in_app";
                // Allowed links open in an in-app web view. The hipuwv=1 marker selects
                // HipuWebViewActivity, and YdWebViewActivity is used otherwise.
                if (realUrl.contains("hipuwv=1")) {
                    HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(activity);
                    builder.setUrl(realUrl);
                    builder.asBuilder();
                    HipuWebViewActivity.launch(builder);
                } else {
                    YdWebViewActivity.launchActivity(activity, null, false, realUrl);
                }
            } else {
                // Links not on the allow-list ask for confirmation first. Cancel only dismisses
                // the dialog; OK opens the URL in YdWebViewActivity.
                SimpleDialog.Builder builder = new SimpleDialog.Builder();
                builder.setTitleRes(R.string.notice);
                builder.setMessage("是否用示例新闻打开链接？");
                builder.setLeftText(ResourceUtil.getString(R.string.cancel));
                builder.setRightText(ResourceUtil.getString(R.string.ok));
                // The listener needs a final copy, because realUrl is reassigned above.
                final String targetUrl = realUrl;
                builder.setListener(new SimpleDialog.ButtonClickListener() {
                            @Override
                            public void onLeftClick(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(Dialog dialog) {
                                dialog.dismiss();
                                YdWebViewActivity.launchActivity(activity, null, false, targetUrl);
                            }
                        })
                        .build(activity)
                        .show();
            }
        } else if (url.startsWith("wellatro_android_debug://")) { // 开关Android日志
            result = "wellatro_debug";
            // Debug scheme. enable_file_log turns on trace logging, and enable_log turns on debug
            // logging and saves the log setting. Any other payload only sets the category.
            if (url.contains("enable_file_log")) {
                LogUtils3.setTraceLogEnabled(true);
                ToastUtil.showToastIfNotEmpty("工程模式开启！", true);
            } else if (url.contains("enable_log")) {
                LogUtils3.setDebugEnabled(true);
                AppSettings.getInstance().setLogEnabled(true);
                ToastUtil.showToastIfNotEmpty("开启Android日志！", true);
            }
        } else if (url.startsWith("daily_login:")) { // 日报Pc登录
            result = "daily_login";
            // A userType other than 0 is treated as logged in, and the login page opens at once.
            if (HipuAccount.getInstance().userType != 0) {
                startDailyLoginActivity(activity, url);
            } else {
                ToastUtil2.showToast("您尚未登录，请登录后再扫码");
                // A non-cancelable login dialog is requested. Once login produces an intent, the
                // same scanned URL is processed again through openDailyLogin.
                LoginDialogRequest.LoginDialogRequestBuilder builder = new LoginDialogRequest.LoginDialogRequestBuilder(activity, NormalLoginPosition.DAILY_SCAN);
                builder.setCallback(new IntentCallback() {
                    @Override
                    public void onIntent(Intent intent) {
                        openDailyLogin(activity, url);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                builder.setCancelable(false);
                LoginDialogRequest request = builder.build();
                ComponentRegistry.get(LoginService.class).requestLogin(request);
            }
        } else if (url.startsWith("boiling_")) { // 开水学堂Pc登录
            result = "boiling_login";
            // Same flow as the daily login, but it uses the BOILING_SCAN login position and the
            // boiling login screen.
            if (HipuAccount.getInstance().userType != 0) {  // already login
                startBoilingLoginActivity(activity, url);
            } else { // haven't login
                ToastUtil2.showToast("您尚未登录，请登录后再扫码");
                LoginDialogRequest.LoginDialogRequestBuilder builder = new LoginDialogRequest.LoginDialogRequestBuilder(activity, NormalLoginPosition.BOILING_SCAN);
                builder.setCallback(new IntentCallback() {
                    @Override
                    public void onIntent(Intent intent) {
                        openBoilingLogin(activity, url);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                builder.setCancelable(false);
                LoginDialogRequest request = builder.build();
                ComponentRegistry.get(LoginService.class).requestLogin(request);
            }

        } else {
            ToastUtil2.showToastMessage(activity, url);
        }
        // Reached by every non-empty input, including unrecognised text. It reports realUrl, so ad
        // preview links are logged with the appended user id.
        EventReporter.EventBuilder eventBuilder = new EventReporter.EventBuilder(1403);
        eventBuilder.addParam("url", realUrl);
        eventBuilder.addParam("url_type", result);
        eventBuilder.send();
    }

    public static void openBoilingLogin(Context context, String url) {
        startBoilingLoginActivity(context, url);
    }

    /**
     * Passes the whole scanned string as the boiling login key, unlike the daily login, which
     * sends only the part after the colon.
     */
    public static void startBoilingLoginActivity(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, QrCodeLoginActivity.class);
        intent.putExtra("scanLoginTypeKey", "boilingLoginType");
        intent.putExtra("boilingLoginKey", url);
        context.startActivity(intent);
    }

    public static void startDailyLoginActivity(Context context, String url) {
        // For "daily_login:KEY", splitting on ':' gives "KEY" at index 1, which is what
        // QrCodeLoginActivity receives.
        String dailyLoginKey = url.split(":")[1];
        Intent intent = new Intent();
        intent.setClass(context, QrCodeLoginActivity.class);
        intent.putExtra("scanLoginTypeKey", "dailyLoginType");
        intent.putExtra("dailyLoginKey", dailyLoginKey);
        context.startActivity(intent);
    }

    public static void openDailyLogin(Context context, String url) {
        startDailyLoginActivity(context, url);
    }

    public static void onScanActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        // 57344 is the request code launchCaptureActivity passes when starting the capture screen;
        // results from other requests or canceled scans are ignored.
        if (requestCode == 57344 && resultCode == Activity.RESULT_OK) {
            // result_type 0 means a string was decoded. Any other value shows a recognition-failed
            // toast.
            if (data.getIntExtra("result_type", 0) == 0) {
                String result = data.getStringExtra("result_string");
                handleScannedUrl(context, result);
            } else {
                ToastUtil.showToastIfNotEmpty("识别失败", false);
            }
        }
    }

    /**
     * Loads QrUtils.encode(String, int) from the plugin's class loader by reflection. It returns
     * null when the plugin class loader is unavailable or the call throws, so callers must handle
     * null.
     */
    public static Bitmap createQrBitmap(String uuid, int wh) {
        ClassLoader classLoader = RePlugin.fetchClassLoader("zxingplug");
        if (classLoader != null) {
            try {
                Bitmap result = (Bitmap) ReflectUtil2.invokeStatic(classLoader, "com.wellatro.news.utils.QrUtils", "encode", new Class<?>[]{String.class, int.class}, uuid, wh);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Same as createQrBitmap but calls the encode overload that takes separate width and height.
     */
    public static Bitmap createQrBitmapSized(String uuid, int width, int height) {
        ClassLoader classLoader = RePlugin.fetchClassLoader("zxingplug");
        if (classLoader != null) {
            try {
                Bitmap result = (Bitmap) ReflectUtil2.invokeStatic(classLoader, "com.wellatro.news.utils.QrUtils", "encode", new Class<?>[]{String.class, int.class, int.class}, uuid, width, height);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Reflectively calls QrUtils.decode on the bitmap. Failures are logged, and null is returned
     * both for them and when the plugin class loader is unavailable.
     */
    public static String decodeQrBitmap(Bitmap bitmap) {
        ClassLoader classLoader = RePlugin.fetchClassLoader("zxingplug");
        if (classLoader != null) {
            try {
                String result = (String) ReflectUtil2.invokeStatic(classLoader, "com.wellatro.news.utils.QrUtils", "decode", new Class<?>[]{Bitmap.class}, bitmap);
                return result;
            } catch (Exception e) {
                LogUtils3.logException(e);
            }
        }

        return null;
    }

    public static boolean isScanPluginInstalled() {
        return RePlugin.isPluginInstalled("zxingplug");
    }

    public static boolean isScanPluginVersionSupported() {
        if (!isScanPluginInstalled()) {
            return false;
        }

        // 103 is the lowest plugin version this class accepts for scanning.
        return RePlugin.getPluginVersion("zxingplug") >= 103;
    }

    public static void startScan(Activity activity) {
        launchCaptureActivity(activity);
    }

    public static boolean openChannel(Activity activity, Channel channel, String source) {
        return routeToChannel(activity, channel, source);
    }

    /**
     * Fetches the channel asynchronously with the given key. The callback opens it only when the
     * request succeeded, the channel info is valid and a channel object exists; otherwise it shows
     * the load-failed toast.
     */
    public static void fetchAndOpenChannel(final Activity activity, String channelFetchKey) {
        ChannelFetchTask2 fetchTask = new ChannelFetchTask2(channelFetchKey, new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {

                ChannelFetchTask2 finishedTask = (ChannelFetchTask2) task;
                if (finishedTask.getResult().isSuccess() && finishedTask.getChannelInfo().isValid() && finishedTask.getChannel() != null) {
                    Channel channel = finishedTask.getChannel();

                    if (!openChannel(activity, channel, null)) {
                        ToastUtil2.showToastRes(activity, R.string.load_channel_failed);
                    }
                } else {
                    ToastUtil2.showToastRes(activity, R.string.load_channel_failed);
                }
            }
        });
        // Nothing happens until dispatch; the callback runs after the task finishes.
        fetchTask.dispatch();
    }

    public static void launchCaptureActivity(Activity activity) {
        // The capture screen lives in the plugin, so the intent is built through RePlugin rather
        // than against a local class.
        Intent intent = RePlugin.createIntent("zxingplug", "com.wellatro.news.zxingplug.CaptureActivity");
        intent.putExtra("theme_color", ThemeManager.getInstance().getThemeColor());
        intent.putExtra("night_mode", true);
        // The request code must match the 57344 checked in onScanActivityResult, or the scan
        // result is dropped.
        PluginHelper.startPluginActivity(activity, intent, 57344, "zxingplug");

        // Scan event statistics
        AnalyticsReporter.reportEvent(activity, "openScan");
        new EventReporter.EventBuilder(1402).send();
    }

    /**
     * 分享单条文章，根据文章内容创建分享的图片
     *
     * @param title       文章标题
     * @param name        标题下方显示的文案
     * @param url         生成二维码需要的url
     * @param activity    activity
     * @return 生成的图片
     */
    public static Bitmap createShareImage(String title, String name, String url, Context activity) {
        // All measurements are in raw pixels on a 1080 px wide canvas. The height grows with the
        // title and name text.
        String hintText = activity.getString(R.string.press_share);
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(activity.getResources().getColor(R.color.black_222222));
        textPaint.setTextSize(60);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        int titlePx = 360;
        StaticLayout titleLayout = null;
        if (!TextUtils.isEmpty(title)) {
            // Cuts the title to what fits in 2375 px of single-line width, ending with an
            // ellipsis, before it is wrapped into 825 px lines.
            title = TextUtils.ellipsize(title, textPaint, 2375, TextUtils.TruncateAt.END).toString();
            titleLayout = new StaticLayout(title, textPaint, 825,
                    Layout.Alignment.ALIGN_NORMAL, 1.2f, 1.0f, false);

            // The title band is at least 360 px, or the title height plus 162 px of margin.
            // Example: a 150 px title gives 312, so the band stays 360.
            titlePx = Math.max(titlePx, titleLayout.getHeight() + 162);
        }
        // namePx is the bottom of the name text: the title band plus 369 px plus the name layout
        // height.
        int namePx = 369 + titlePx;
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(activity.getResources().getColor(R.color.black_222222));
        textPaint.setTextSize(51);
        StaticLayout nameLayout = new StaticLayout(name, textPaint, 825,
                Layout.Alignment.ALIGN_NORMAL, 1.4f, 1.0f, false);

        namePx += nameLayout.getHeight();
        int width = 1080;
        int height = namePx;
        int height_qr_img = 300;
        // Images up to 1920 px tall get a 225 px QR placed beside the hint. Taller ones get a 300
        // px QR and 400 extra px at the bottom, where the QR, hint and logo are stacked.
        if (namePx <= 1920) {
            height_qr_img = 225;
        } else { // 逻辑有些绕。保证没有实际内容的部分是400个像素
            height += 400;
        }
        int hint_text_size = namePx <= 1920 ? 30 : 33;
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        // draw title background
        Drawable bgDrawable = activity.getResources().getDrawable(
                titlePx <= 200 ? R.drawable.share_image_background : R.drawable.share_image_background_big);
        bgDrawable.setBounds(0, 0, width, titlePx);
        bgDrawable.draw(canvas);
        if (titleLayout != null) {
            canvas.save();
            // 165 px left inset, and the title is centred vertically: (titlePx - layout height) /
            // 2.
            canvas.translate(165,
                    (titlePx - titleLayout.getHeight()) / 2);
            titleLayout.draw(canvas);
            canvas.restore();
        }

        canvas.save();
        canvas.translate(165, titlePx);
        nameLayout.draw(canvas);
        canvas.restore();

        Drawable drawable = activity.getResources().getDrawable(
                R.drawable.share_image_mark);
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // The mark drawable is centred horizontally on x = 82, with its bottom 30 px above the
        // title band's lower edge.
        int l = 82 - drawableWidth / 2, r = 82 + drawableWidth / 2;
        drawable.setBounds(l, titlePx - 30 - drawableHeight, r, titlePx - 30);
        drawable.draw(canvas);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setARGB(255, 239, 246, 255);
        // A 6 px pale blue bar at x 79 to 85, running the height of the name text, under the mark.
        canvas.drawRect(79, titlePx, 85, titlePx + nameLayout.getHeight(), paint);

        // add qr code
        Bitmap bmp = null;
        try {
            // Without a URL, bmp stays null. The image is still built, just with no QR.
            if(!TextUtils.isEmpty(url)) {
                bmp = createQrBitmap(url, height_qr_img);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // add hint characters and logo
        drawable = activity.getResources().getDrawable(ShareManager.getInstance().getShareStyle().getLogoResId());
        int logoWidth = drawable.getIntrinsicWidth(),
                logoHeight = drawable.getIntrinsicHeight();
        Rect textBounds = new Rect();
        textPaint.setColor(activity.getResources().getColor(R.color.text_grey));
        textPaint.setTextSize(hint_text_size);
        textPaint.getTextBounds(hintText, 0, hintText.length(), textBounds);
        // Side-by-side layout. The QR sits 45 px from the right and bottom edges. l is the centre
        // x of the logo-and-hint column, which ends 30 px left of the QR. t is the centre y of the
        // taller of that column and the QR.
        if (namePx <= 1920) {
            int textBlockHeight = textBounds.height() + logoHeight + 15;
            l = width - (Math.max(logoWidth, textBounds.width()) / 2 + 30 + height_qr_img + 45);
            int t = height - (Math.max(textBlockHeight, height_qr_img) / 2 + 45);
            // t1 is the top of the logo. The hint baseline is placed at the bottom of the column
            // block.
            int t1 = t - textBlockHeight / 2;
            drawable.setBounds(l - logoWidth / 2, t1, l + logoWidth / 2, t1 + logoHeight);
            drawable.draw(canvas);
            canvas.drawText(hintText, l - textBounds.width() / 2, t + textBlockHeight / 2, textPaint);

            if (bmp != null) {
                canvas.drawBitmap(bmp, width - 45 - height_qr_img,
                        height - 45 - height_qr_img, textPaint);
            }
        } else {
            textPaint.setTextSize(33);
            // Stacked layout, centred horizontally: the QR top at t, the hint right below it, and
            // the logo with its bottom 87 px above the image bottom.
            int t = height - (textBounds.height() + logoHeight + height_qr_img + 111 + 87);
            if (bmp != null) {
                canvas.drawBitmap(bmp, width / 2 - height_qr_img / 2, t, textPaint);
            }
            canvas.drawText(hintText, width / 2 - textBounds.width() / 2, t + height_qr_img + textBounds.height(), textPaint);

            int b1 = height - 87;
            drawable.setBounds(width / 2 - logoWidth / 2, b1 - logoHeight, width / 2 + logoWidth / 2, b1);
            drawable.draw(canvas);
        }

        return bitmap;
    }

    /**
     * 通过 {@link #createQrBitmap(String, int)} 生成带有应用Logo的二维码
     *
     * @param context
     * @param url     二维码对应的url
     * @param width   生成的二维码图片宽度
     * @param height  生成的二维码图片高度
     * @return 二维码图片
     */
    public static Bitmap createQrCodeImage(@NonNull Context context, @NonNull String url, @IntRange(from = 1) int width, @IntRange(from = 1) int height) {
        // width and height are in dp and must be positive.
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("生成二维码的 width 或 height 不能小于等于 0。 width=" + width + ",height=" + height);
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Example: 100 dp at density 2 gives w = 200. The QR is square at w px, so it takes the
        // top w px of the bitmap.
        int w = ScreenUtil.dpToPx(width);
        int h = ScreenUtil.dpToPx(height);
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(newBitmap);
        Paint toPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap qrBitmap = createQrBitmap(url, w);
        // A null QR (plugin unavailable or encode failed) means no image at all.
        if (qrBitmap == null) {
            return null;
        }

        canvas.drawBitmap(qrBitmap, 0, 0, toPaint);

        // 使用quick_news_share_app_logo作为底部logo
        Drawable drawable = context.getResources().getDrawable(R.drawable.quick_news_share_app_logo);
        // 底部logo距离两边7dp
        int padding = 7;
        int offset = ScreenUtil.dpToPx(padding);
        int l3, t3, r3, b3;
        l3 = offset;
        r3 = w - ScreenUtil.dpToPx(padding);
        // The logo under the QR spans the width minus 7 dp on each side. Its height is a quarter
        // of that span: with w = 200 and a 14 px offset, the span is 172, so o = 43.
        int o = (r3 - l3) / 4;
        t3 = qrBitmap.getHeight();
        b3 = t3 + o;
        drawable.setBounds(l3, t3, r3, b3);
        drawable.draw(canvas);
        return newBitmap;
    }

    /**
     * Returns false only for a null channel. The checks run in a fixed order: theme sub-channel,
     * we-media profile, channel with its own URL, and then a plain channel. Each launch except the
     * we-media profile and the search result page finishes the caller, unless it is the home
     * activity.
     */
    public static boolean routeToChannel(Activity activity, Channel channel, String source) {
        if (channel == null) {
            return false;
        }

        if (Channel.isThemeSubChannel(channel)) {
            SimpleThemeChannelActivity.launch(activity, channel, 0);
            if (!(activity instanceof NavibarHomeActivity)) {
                activity.finish();
            }
            return true;
        }

        if (Channel.isWeMediaChannel(channel)) {
            ProfileFeedActivityV2.launchActivity(activity, channel.fromId);
            return true;
        }

        if (!TextUtils.isEmpty(channel.url)) {
            Intent intent = new Intent(activity, HipuWebViewActivity.class);
            // Adds header=2 with the right separator, e.g. "p?a=1" becomes "p?a=1&header=2" and
            // "p" becomes "p?header=2".
            intent.putExtra("url", channel.url + (channel.url.contains("?") ? "&header=2" : "?header=2"));
            intent.putExtra("webview_toolbar_type", "transparent");
            activity.startActivity(intent);

            if (!(activity instanceof NavibarHomeActivity)) {
                activity.finish();
            }
            return true;
        }

        // Only source "main" jumps to the channel tab on the home screen. Every other source, null
        // included, opens the channel in SearchResultPageActivity.
        if ("main".equals(source)) {
            NavibarHomeActivity.launchToChannel(activity, channel.id, false);
            if (!(activity instanceof NavibarHomeActivity)) {
                activity.finish();
            }
        } else {
            Intent intent = new Intent(activity, SearchResultPageActivity.class);
            intent.putExtra("channel", channel);
            intent.putExtra("source_type", 1);
            activity.startActivity(intent);
        }
        return true;
    }

    /**
     * Draws a 375 dp wide video share card: cover image, play badge with duration, title, dashed
     * divider, app logo and QR. The card is saved to the cache directory, and the file path is
     * returned. The result is "" when no QR can be made or the save returns an empty path.
     */
    public static String createVideoShareImage(Drawable drawable, String title, String videoDuration, String videoUrl, Context activity) {
        int w = 375;
        int space = ScreenUtil.dpToPx(w);
        int padding = ScreenUtil.dpToPx(39);
        int outBorderWidth = ScreenUtil.dpToPx(21);
        int textMaxWidth = space - padding * 2;
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(activity.getResources().getColor(R.color.black_222222));
        textPaint.setTextSize(ScreenUtil.dpToPx(20));
        textPaint.setFakeBoldText(true);
        StaticLayout titleLayout = new StaticLayout(title, textPaint, textMaxWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.2f, 1.0f, false);
        // The height grows with the title: 356 dp of fixed content plus the wrapped title height.
        int mH = (int) (0 + titleLayout.getHeight() + ScreenUtil.dpToPx(356));
        Bitmap bitmap = Bitmap.createBitmap(space, mH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#f2f2f2"));

        // 外边框
        Paint outBorderPaint = new Paint();
        outBorderPaint.setColor(Color.WHITE);
        // A white card inset 21 dp on every side of the grey background.
        canvas.drawRect(outBorderWidth, outBorderWidth, space - outBorderWidth, mH - outBorderWidth, outBorderPaint);

        // 绘制图片
        drawable.setBounds(padding, padding, space - padding, ScreenUtil.dpToPx(166) + padding);
        drawable.draw(canvas);

        // 视频背景
        Drawable bgDrawable = activity.getResources().getDrawable(R.drawable.icon_share_video_play);
        // The play badge's bottom-right corner sits 38 dp left of the right padding and 160 dp
        // below the top padding, at the cover's lower area.
        bgDrawable.setBounds(space - padding - ScreenUtil.dpToPx(38) - bgDrawable.getIntrinsicWidth(),
                ScreenUtil.dpToPx(160) + padding - bgDrawable.getIntrinsicHeight(),
                space - padding - ScreenUtil.dpToPx(38),
                ScreenUtil.dpToPx(160) + padding);
        bgDrawable.draw(canvas);


        Paint textPaint2 = new TextPaint();
        textPaint2.setColor(Color.WHITE);
        textPaint2.setTextSize(ScreenUtil.dpToPx(10));
        textPaint2.setAntiAlias(true);
        canvas.drawText(videoDuration, space - padding - ScreenUtil.dpToPx(34), ScreenUtil.dpToPx(159) + padding, textPaint2);

        // 绘制标题
        canvas.save();
        canvas.translate(padding, ScreenUtil.dpToPx(224));
        titleLayout.draw(canvas);
        canvas.restore();

        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#d9d9d9"));
        mPaint.setStrokeWidth(3);
        mPaint.setPathEffect(new DashPathEffect(new float[]{7, 10}, 0)); // 第一个参数：实线部分长度；第二个参数：虚线部分长度；第三个参数：offset，画后面的线的时候的偏移
        // Dashed divider 113 dp above the bottom, running between the card edges with 5 dp kept
        // clear on each side.
        canvas.drawLine(outBorderWidth + ScreenUtil.dpToPx(5), mH - ScreenUtil.dpToPx(113), space - outBorderWidth - ScreenUtil.dpToPx(5), mH - ScreenUtil.dpToPx(113), mPaint);

        Paint mPaint2 = new Paint();
        mPaint2.setColor(Color.parseColor("#f2f2f2"));
        // Circles in the background grey, centred on the card edges at the divider, cut
        // semicircular notches into the card.
        canvas.drawCircle(outBorderWidth, mH - ScreenUtil.dpToPx(113), ScreenUtil.dpToPx(5), mPaint2);
        canvas.drawCircle(space - outBorderWidth, mH - ScreenUtil.dpToPx(113), ScreenUtil.dpToPx(5), mPaint2);

        // 底部的应用Logo
        Drawable appDrawable = activity.getResources().getDrawable(R.drawable.quick_news_share_app_logo);
        appDrawable.setBounds(padding, mH - ScreenUtil.dpToPx(82), padding + ScreenUtil.dpToPx(112),
                mH - ScreenUtil.dpToPx(82) + ScreenUtil.dpToPx(29));
        appDrawable.draw(canvas);

        // 底部的二维码
        Bitmap bmp = null;
        try {
            if(!TextUtils.isEmpty(videoUrl)) {
                bmp = createQrBitmap(videoUrl, 200);
            }
        } catch (Exception e) {
            LogUtils3.logException(e);
            bmp = null;
        }
        // Without a QR bitmap the card is abandoned and nothing is saved.
        if (bmp == null) {
            return "";
        }

        // The QR sits 27 dp from the right edge and 30 dp from the bottom.
        canvas.drawBitmap(bmp, space - ScreenUtil.dpToPx(27) - bmp.getWidth(), mH - ScreenUtil.dpToPx(30) - bmp.getHeight(), textPaint);

        // 绘制识别二维码，长按保存图片microText
        TextPaint textPaint3 = new TextPaint();
        textPaint3.setAntiAlias(true);
        textPaint3.setTextAlign(Paint.Align.LEFT);
        textPaint3.setColor(activity.getResources().getColor(R.color.ad_17_input_suspend_divider_nt));
        textPaint3.setTextSize(ScreenUtil.dpToPx(10));
        String simpleHint = activity.getString(R.string.video_qr_share);
        // The hint wraps into a 50 dp wide, opposite-aligned column, placed 145 dp from the right
        // edge.
        StaticLayout tipLayout = new StaticLayout(simpleHint, textPaint3, ScreenUtil.dpToPx(50), Layout.Alignment.ALIGN_OPPOSITE, 1.3f, 1.0f, false);
        canvas.save();
        canvas.translate(space - ScreenUtil.dpToPx(145), mH - ScreenUtil.dpToPx(80));
        tipLayout.draw(canvas);
        canvas.restore();

        Drawable shadowDrawable = activity.getResources().getDrawable(R.drawable.quick_news_share_shadow);
        int shadowWidth = shadowDrawable.getIntrinsicWidth();
        int shadowHeight = shadowDrawable.getIntrinsicHeight();

        // The shadow is centred horizontally and starts 23 dp above the bottom edge.
        int l = (space / 2 - shadowWidth / 2);
        int t = mH - ScreenUtil.dpToPx(23);
        shadowDrawable.setBounds(l, t, l + shadowWidth, t + shadowHeight);
        shadowDrawable.draw(canvas);

        String path = FileHashVerifier.saveBitmap(activity, activity.getCacheDir().getAbsolutePath(), bitmap);
        if (TextUtils.isEmpty(path)) {
            path = "";
        }
        return path;
    }

}
