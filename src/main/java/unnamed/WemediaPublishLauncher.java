/*
 * Opens the publish web page, routing anonymous users through login first. Intents come from
 * buildPublishIntent, which falls back to the configured entry URL and appends the session id and
 * theme type through buildWebUrl. An anonymous user's requested URL is held in the url field until
 * login ends, when urlCallback reads it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;

/**
 * 自媒体相关接口  发布
 */
public class WemediaPublishLauncher {

    /**
     * Written only by launchWithUrl for anonymous users; an empty value makes urlCallback open
     * nothing.
     */
    public String url = "";

    public final Context context;

    /**
     * Used after login from launchPublish: it opens the default publish page and ignores the
     * intent passed in.
     */
    public final IntentCallback publishCallback = new IntentCallback() {

        @Override
        public void onIntent(Intent intent) {
            startPublish(context);
        }

        @Override
        public void onComplete() {

        }
    };

    public final IntentCallback urlCallback = new IntentCallback() {
        @Override
        public void onIntent(Intent intent) {
            if(url.isEmpty()) {
                return;
            }
            context.startActivity(buildIntent(context, url, false));
        }

        @Override
        public void onComplete() {

        }
    };

    public WemediaPublishLauncher(Context context) {
        this.context = context;
    }

    public static void startPublish(Context context) {
        startPublishActivity(context);
    }

    public static void startPublishActivity(Context context) {
        context.startActivity(buildPublishIntent(context, null, false));
    }

    public static Intent buildIntent(Context context, String url, boolean isFromOuter) {
        return buildPublishIntent(context, url, isFromOuter);
    }

    public static Intent buildPublishIntent(Context context, String url, boolean isFromOuter) {
        String defaultUrl = AppDataManager.getInstance().getWemediaEntryUrl();
        // A null or empty url falls back to the entry URL from AppDataManager.
        if(TextUtils.isEmpty(url)) {
            url = defaultUrl;
        }
        DebugException.assertIt( !TextUtils.isEmpty(url), "示例号入驻url为空");

        return WmPublishWebActivity.generateIntentForWemedia(context, buildWebUrl(url), isFromOuter);
    }

    public void launchWithUrl(NormalLoginPosition from, String url) {
        if (context == null) {
            return;
        }

        if (UserDataStore.getInstance().getAccount().isAnonymous()) {
            // A null url is stored as "" so the isEmpty check in urlCallback cannot fail on null.
            this.url = url == null ? "" : url;
            ComponentRegistry.get(LoginService.class)
                    .startLogin(context, urlCallback, -1, from);
        } else {
            Context context = this.context;
            context.startActivity(
                    buildPublishIntent(context, url, false));
        }
    }

    public static String buildWebUrl(String url) {
        String key = UserDataStore.getInstance().getAccountKey();
        // strip the cookie name so only the session id is passed as sid
        if (key != null) {
            String s = "JSESSIONID=";
            if (key.startsWith(s)) {
                key = key.substring(s.length());
            }
        }
        StringBuilder builder = new StringBuilder();
        if(url.contains("?")) {
            builder.append("&sid=");
        } else {
            builder.append("?sid=");
        }
        builder.append(key);
        String type = ThemeManager.getInstance().getThemeType();
        if (!TextUtils.isEmpty(type)) {
            builder.append("&theme_type=").append(type);
        }
        url = url + builder;
        String logMessage = "WmPublishWebActivity url" + url;
        return url;
    }


    public void launchPublish(NormalLoginPosition from) {
        if (context == null) {
            return;
        }

        // Signed-in users skip login and open the default page at once.
        if (UserDataStore.getInstance().getAccount().isAnonymous()) {
            ComponentRegistry.get(LoginService.class)
                    .startLogin(context, publishCallback, -1, from);
        } else {
            startPublishActivity(context);
        }
    }

    public Intent createIntent(String url) {
        if(context == null) {
            return null;
        }

        // Anonymous users get a toast, posted through ThreadUtil.postOnMainThread, and a null
        // intent; signed-in users get an intent flagged as coming from outside.
        if (UserDataStore.getInstance().getAccount().isAnonymous()) {
            ThreadUtil.postOnMainThread(new Runnable() {

                @Override
                public void run() {
                    ToastUtil.showToastIfNotEmpty(getContext(WemediaPublishLauncher.this).getResources()
                                    .getString(R.string.accout_not_login_wedia), false);

                }
            });
           return null;
        }
        return buildIntent(context, url, true);
    }

    /**
     * Static accessor the anonymous Runnable uses to reach the outer instance's context.
     */
    public static Context getContext(WemediaPublishLauncher launcher) {
        return launcher.context;
    }

    public static String getUrl(WemediaPublishLauncher launcher) {
        return launcher.url;
    }
}
