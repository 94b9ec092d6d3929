/*
 * Works out the app's distribution channel and build number, caching results in static fields and
 * in PreferenceStore. getMetaChannel reads a META-INF entry name from the installed APK, and the
 * parse methods pull parameters out of that name. getChannelName tries preinstall marker files,
 * then vendor checks, then the APK entry, and finally fallbacks by brand and API base URL.
 * initContext must set the context first; without it readMetaChannel returns null and the MIUI
 * lookup fails.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
    /**
     * Null until first resolved. After that, getChannelName returns this field whenever it is
     * non-null, even if it is empty.
     */
    public static String channelName;
    /**
     * Unlike channelName, an empty value here is looked up again on the next call.
     */
    public static String metaChannel;
    public static String buildNumber;
    public static String buildInfo;
    public static Context context;
    /**
     * Channel names that isOppoPreload treats as preinstalled builds, compared without regard to
     * case.
     */
    public static String[] preloadKeywords = new String[]{
        "www.oppo.com",
            "oppo_preload",
            "mi.preload",
            "samsung_preload"};
    /**
     * Filled by parseGenActionParams, which returns this same shared map rather than a new one.
     */
    public static final Map<String, String> genActionParams = new HashMap<String, String>();

    public static String getMetaChannel() {
        // Lookup order is the field, then the stored preference, then a scan of the APK.
        // readMetaChannel returns "unKnown" rather than empty when no entry matches, so that value
        // is saved too; only a null from a missing context is not saved.
        if (!TextUtils.isEmpty(metaChannel)) {
            return metaChannel;
        }

        metaChannel = PreferenceStore.getString("apkMetaChannel");
        if (TextUtils.isEmpty(metaChannel)) {
            try {
                String channel = readMetaChannel();
                metaChannel = channel;
                if (!TextUtils.isEmpty(channel)) {
                    PreferenceStore.putString("apkMetaChannel", metaChannel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return metaChannel;
    }

    public static String getBuildInfo() {
        return buildInfo;
    }

    public static void setBuildInfo(String info) {
        buildInfo = info;
    }

    /**
     * Returns null without a context. Otherwise it takes the first APK entry starting with
     * META-INF/channel and keeps everything after its first underscore. For example,
     * "META-INF/channel_abc_1" gives "abc_1". No match, no underscore or a failed open gives
     * "unKnown".
     */
    public static String readMetaChannel() {
        if (context == null) {
            return null;
        }
        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipfile = null;
        String ret = "";
        try {
            // The zip is closed in finally whether or not an entry matched or reading failed.
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/channel")) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String channelName = "";
        // When nothing matched, ret is ""; splitting it gives one element, so the length check
        // fails and "unKnown" is used.
        String[] spArray = ret.split("_");
        if (spArray.length >= 2) {
            channelName = ret.substring(spArray[0].length() + 1);
        }

        if (TextUtils.isEmpty(channelName)) {
            channelName = "unKnown";
        }

        return channelName;
    }

    public static String getChannelName() {
        if (channelName != null) {
            return channelName;
        }

        // Any non-null name is reused without further checks. The stored preference is tried next,
        // and the lookup chain below runs only when that is empty.
        channelName = PreferenceStore.getString("channelName");
        if (TextUtils.isEmpty(channelName)) {
            try {
                // Each preload directory is probed twice, once to test and once for the value.
                // data/etc comes before system/etc, and then the device maker picks the MIUI,
                // Samsung or plain APK lookup.
                if (!TextUtils.isEmpty(findPreloadInDir("data/etc/appchannel/"))) {
                    channelName = findPreloadInDir("data/etc/appchannel/");
                } else if (!TextUtils.isEmpty(findPreloadInDir("system/etc/appchannel/"))) {
                    channelName = findPreloadInDir("system/etc/appchannel/");
                } else if (RomUtil.isXiaomiDevice()) {
                    channelName = readMiuiChannel();
                } else if (RomUtil.isSamsungDevice()) {
                    channelName = readSystemChannel();
                } else {
                    channelName = readMetaChannel();
                }

                // Every branch above ends in a non-empty name or in readMetaChannel. These
                // fallbacks therefore apply only when that returned null for lack of a context,
                // and they are tried in order.
                if (TextUtils.isEmpty(channelName) && "oppo".equalsIgnoreCase(Build.BRAND)) {
                    channelName = "oppo_preload";
                }

                if (TextUtils.isEmpty(channelName) && ApiRequest.getDefaultBaseUrl().startsWith("http://a3.newsapi.example")) {
                    channelName = "wellatro";
                }

                // Only a non-empty name is persisted. An empty one is still returned from the
                // field for the rest of this process, because it is not null.
                if (!TextUtils.isEmpty(channelName)) {
                    PreferenceStore.putString("channelName", channelName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return channelName;
    }

    /**
     * A non-empty map is returned as it is, but an empty one is parsed again on every call. The
     * section runs from after the prefix up to the last underscore, so "wellatro_genaction_a|1_x"
     * gives {a=1}.
     */
    public static Map<String, String> parseGenActionParams() {
        if (!genActionParams.isEmpty())
            return genActionParams;
        String metaChannel = getMetaChannel();
        String genAction = "wellatro_genaction_";
        if (!TextUtils.isEmpty(metaChannel) && metaChannel.startsWith(genAction)) {
            try {
                int end = metaChannel.lastIndexOf("_");
                int start = genAction.length();

                // When nothing lies between the prefix and the last underscore, start equals end
                // and the empty section adds nothing. With no underscore after the prefix at all,
                // end is smaller and parsing is skipped.
                if (start <= end) {
                    String sub = metaChannel.substring(start, end);
                    if (!TextUtils.isEmpty(sub)) {
                        String[] arr;
                        // The double-bar split into several pairs happens only when the section
                        // contains an underscore. A section of "a|1||b|2_c" gives {a=1, b=2_c}.
                        // "a|1||b|2" splits on single bars into five parts and adds nothing.
                        if (sub.contains("_")) {
                            arr = sub.split("\\|\\|");
                            for (String a : arr) {
                                String[] kv = a.split("\\|");
                                // Pieces that do not split into exactly two parts are skipped, and
                                // a repeated key keeps the later value.
                                if (kv.length == 2) {
                                    genActionParams.put(kv[0], kv[1]);
                                }
                            }
                        } else {
                            String[] kv = sub.split("\\|");
                            if (kv.length == 2) {
                                genActionParams.put(kv[0], kv[1]);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return genActionParams;
    }

    /**
     * Gives "samsung_preload" when the marker file exists under system/etc/, otherwise the APK
     * channel.
     */
    public static String readSystemChannel() {
        String channelName = checkSamsungPreload("system/etc/");
        if (TextUtils.isEmpty(channelName)) {
            channelName = readMetaChannel();
        }

        return channelName;
    }

    /**
     * Gives the text between the prefix and the last underscore, so "wellatro_bottomtab_1_x" gives
     * "1". "wellatro_bottomtab_1" gives "" because no trailing section follows.
     */
    public static String parseBottomTab() {
        String metaChannel = getMetaChannel();
        String param = "wellatro_bottomtab_";
        String bottomTabStatus = "";
        // A channel without the prefix leaves the result empty.
        if (!TextUtils.isEmpty(metaChannel) && metaChannel.startsWith(param)) {
            int end = metaChannel.lastIndexOf("_");
            int start = param.length();
            if (start <= end)
                bottomTabStatus = metaChannel.substring(start, end);
        }

        return bottomTabStatus;
    }

    /**
     * Asks the MIUI runtime, by reflection, for this package's channel file path; if that file
     * exists the channel is "mi.preload". Any failure, including a missing class, null path or
     * null context, falls back to the APK channel.
     */
    public static String readMiuiChannel() {
        try {
            Class c = Class.forName("miui.os.MiuiInit");
            Method method = c.getMethod("getMiuiChannelPath", String.class);
            String channelPath = (String) method.invoke(null, context.getPackageName());
            if (new File(channelPath).exists()) {
                return "mi.preload";
            }
        } catch (Exception e) {
        }

        return readMetaChannel();
    }

    /**
     * Must run before any lookup that reads the APK path or the package name.
     */
    public static void initContext() {
        context = AppConfig.getInstance().getContext();
    }

    /**
     * True for any of the four preload keywords, the Xiaomi and Samsung ones included.
     */
    public static boolean isOppoPreload() {
        String appChannel = getChannelName();
        for (String keyword : preloadKeywords) {
            if (keyword.equalsIgnoreCase(appChannel)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isZtChannel() {
        String appChannel = getChannelName();
        // A null or empty name counts as false.
        return !TextUtils.isEmpty(appChannel) && appChannel.startsWith("zt_");
    }

    public static String checkSamsungPreload(String preloadPath) {
        try {
            // The path must end with a separator, since the file name is appended directly.
            String fullname = preloadPath + "wellatro_preload.json";
            if (new File(fullname).exists()) {
                return "samsung_preload";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Checks two exact marker names, then any file in the directory whose name starts with the
     * same stem. Any hit gives "oppo_preload". No hit, or a failure while listing, gives "".
     */
    public static String findPreloadInDir(String path) {
        String fullname = path + "ydPreInstalledInfo";
        if (new File(fullname).exists()) {
            return "oppo_preload";
        }

        fullname = path + "ydPreInstalledInfo.json";
        if (new File(fullname).exists()) {
            return "oppo_preload";
        }

        try {
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    String fileName = f.getName();
                    if (!TextUtils.isEmpty(fileName) && fileName.startsWith("ydPreInstalledInfo")) {
                        return "oppo_preload";
                    }
                }
            }
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Takes the text between the first '(' and the first ')', so "1.2 (345)" gives "345". A '(' at
     * index 0 or missing, or a ')' before it, gives "0:0". Null info returns null without caching;
     * any other result is cached, and later setBuildInfo calls do not change it.
     */
    public static String getBuildNumber() {
        if (buildNumber != null)
            return buildNumber;
        String info = getBuildInfo();
        if (info == null)
            return null;
        int starPos = info.indexOf('(');
        int endPos = info.indexOf(')');
        if ((starPos > 0) && (endPos > 0)
                && (endPos > starPos)) {
            buildNumber = info.substring(starPos + 1, endPos);
        } else {
            buildNumber = "0:0";
        }
        return buildNumber;
    }
}
