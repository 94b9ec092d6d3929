package cn.zenbedex.android.shell;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import cn.zenbedex.android.device.provider.BaseProvider;
import cn.zenbedex.android.device.provider.ProviderConfig;
import cn.zenbedex.android.device.provider.impl.DelegatingProvider;
import cn.zenbedex.android.device.provider.impl.UriProvider;
import cn.zenbedex.android.shell.inter.FMCallback;

/**
 * Entry of the device-fingerprint SDK. {@link #initWithCallback} gathers what the options allow
 * about the device (build data, Android id, the vendor advertising ids from the providers) on a
 * worker thread, packs it as JSON into a Base64 "black box" and hands that to the callback; the
 * app sends the black box along with its own requests.
 */
public final class FMAgent {

    public static final String ENV_PRODUCTION = "production";

    /** Boolean option: may the SDK read phone data (Android id, serial). Default true. */
    public static final String OPTION_READPHONEINFO_ENABLE = "readPhoneInfo";
    /** Boolean option: may the SDK read and write external storage. Default true. */
    public static final String OPTION_STORAGE_READWRITE_ENABLE = "storageReadWrite";
    /** Boolean option: may the SDK list the installed packages. Default true. */
    public static final String OPTION_INSTALLPACKAGES_ENABLE = "installPackages";

    private static volatile String blackBox;

    private FMAgent() {
    }

    /**
     * Builds the black box once and tells {@code callback}; a later call hands the same black box
     * to its callback.
     */
    public static void initWithCallback(Context context, final String env, final Map<String, Object> options,
                                        final FMCallback callback) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread("fm-agent") {
            @Override
            public void run() {
                String box = blackBox;
                if (box == null) {
                    box = buildBlackBox(appContext, env, options);
                    blackBox = box;
                }
                if (callback != null) {
                    callback.onEvent(box);
                }
            }
        }.start();
    }

    private static boolean option(Map<String, Object> options, String key) {
        Object value = options == null ? null : options.get(key);
        return !(value instanceof Boolean) || (Boolean) value;
    }

    static String buildBlackBox(Context context, String env, Map<String, Object> options) {
        JSONObject json = new JSONObject();
        try {
            json.put("env", env);
            json.put("pkg", context.getPackageName());
            json.put("os", "android");
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("sdkInt", Build.VERSION.SDK_INT);
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("time", System.currentTimeMillis());
            if (option(options, OPTION_READPHONEINFO_ENABLE)) {
                json.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            }
            ProviderConfig config = new ProviderConfig(false);
            new UriProvider(context, config);
            BaseProvider delegating = new DelegatingProvider(context, config);
            for (BaseProvider provider : BaseProvider.registry.getProviders()) {
                putIfAbsent(json, "oaid", safe(provider, 0));
                putIfAbsent(json, "vaid", safe(provider, 1));
                putIfAbsent(json, "aaid", safe(provider, 2));
            }
            putIfAbsent(json, "oaid", safe(delegating, 0));
        } catch (JSONException e) {
            // every value above is a plain string or number
        }
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String safe(BaseProvider provider, int which) {
        try {
            return which == 0 ? provider.getOaid() : which == 1 ? provider.getVaid() : provider.getAaid();
        } catch (RuntimeException e) {
            provider.log("id query failed: " + e);
            return null;
        }
    }

    private static void putIfAbsent(JSONObject json, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value) && !json.has(key)) {
            json.put(key, value);
        }
    }
}
