/*
 * Decides whether a URI is routed to the pluginwebdiff_bookstore plugin and builds the parameters
 * passed to it. matchScore returns 1 or 0 from the URI's query parameters, using the static
 * channelFlags table of accepted keys. parseParams packs the plugin id, getPriority and a style
 * JSON from buildStyleJson into a fixed array. buildStyleJson reads the loaded plugin's version
 * once and caches it in the static pluginVersion, then chooses a style number from the key and
 * that version.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.dync.PluginUriResolver;
import com.torbedor.iReader.tools.LOG;

import java.util.HashMap;

import org.json.JSONObject;

public class BookstorePluginHandler extends PluginRouter {

    /**
     * Cached plugin version shared by every buildStyleJson call; 0 means not read yet, so the
     * lookup repeats on each call until a nonzero value is stored.
     */
    public static Double pluginVersion = 0.0;
    /**
     * Keys that make matchScore accept a URI by its key parameter. Only ch_readClub can map to
     * false, on app version codes below 640. A repeated put for the same key just stores true
     * again.
     */
    public static final HashMap<String, Boolean> channelFlags = new HashMap<>();

    static {
        channelFlags.put("ch_feature_feed", true);
        channelFlags.put("ch_feature", true);
        channelFlags.put("ch_male", true);
        channelFlags.put("ch_female", true);
        channelFlags.put("ch_publish", true);
        channelFlags.put("ch_cartoon", true);
        channelFlags.put("ch_femaleAncRoman", true);
        channelFlags.put("ch_femaleModRoman", true);
        channelFlags.put("ch_maleFant", true);
        channelFlags.put("ch_maleCity", true);
        channelFlags.put("ch_pubForLiter", true);
        channelFlags.put("ch_readClub", PluginUriResolver.getAppVersionCode() < 640 ? false : true);
        channelFlags.put("PR1300", true);
        channelFlags.put("PR1567", true);
        channelFlags.put("PR1568", true);
        channelFlags.put("PR1569", true);
        channelFlags.put("PR1570", true);
        channelFlags.put("TC9", true);
        channelFlags.put("TC8", true);
        channelFlags.put("TC5", true);
        channelFlags.put("TC6", true);
        channelFlags.put("TC11", true);
        channelFlags.put("ch_net", true);
        channelFlags.put("ceshi-hk", true);
        channelFlags.put("csbd-xys", true);
        channelFlags.put("cs_recser", true);
        channelFlags.put("ch_male_v2", true);
        channelFlags.put("ch_female_v2", true);
        channelFlags.put("ch_publish_v2", true);
        channelFlags.put("ch_cartoon_v2", true);
        channelFlags.put("ch_magezine", true);
        channelFlags.put("ch_free", true);
        channelFlags.put("PR109", true);
        channelFlags.put("ch_pub_xiaoshuo", true);
        channelFlags.put("PR504", true);
        channelFlags.put("ch_pub_duxinshu", true);
        channelFlags.put("ch_pub_yingxiao", true);
        channelFlags.put("ch_pub_zhuanqian", true);
        channelFlags.put("ch_pub_yuer", true);
        channelFlags.put("ch_pub_liangxing", true);
        channelFlags.put("ch_pub_junshi", true);
        channelFlags.put("ch_pubJingguan", true);
        channelFlags.put("ch_pubLizhi", true);
        channelFlags.put("PR105", true);
        channelFlags.put("ch_pub_lishi", true);
        channelFlags.put("PR504", true);
        channelFlags.put("ch_pub_zhichang", true);
        channelFlags.put("ch_pubKeji", true);
        channelFlags.put("ch_pubShenghuo", true);
        channelFlags.put("ch_pubWenxue", true);
        channelFlags.put("4B140", true);
        channelFlags.put("PR1500", true);
        channelFlags.put("PR983", true);
        channelFlags.put("0B211", true);
        channelFlags.put("0B111", true);
        channelFlags.put("ch_pubSale", true);
        channelFlags.put("4B143", true);
        channelFlags.put("ch_7.0qiwen", true);
        channelFlags.put("PR087", true);
        channelFlags.put("PR088", true);
        channelFlags.put("4B142", true);
        channelFlags.put("PR109", true);
        channelFlags.put("PR148", true);
        channelFlags.put("PR147", true);
        channelFlags.put("PR961", true);
        channelFlags.put("PR909", true);
        channelFlags.put("0B213", true);
        channelFlags.put("PR323", true);
        channelFlags.put("4B160", true);
        channelFlags.put("PR1443", true);
        channelFlags.put("PR265", true);
        channelFlags.put("PR183", true);
        channelFlags.put("PR148", true);
        channelFlags.put("PR1432", true);
        channelFlags.put("PR795", true);
        channelFlags.put("ch_femaleFree", true);
        channelFlags.put("PR121", true);
        channelFlags.put("PR1378", true);
        channelFlags.put("4B800", true);
        channelFlags.put("4B141", true);
        channelFlags.put("PR237", true);
        channelFlags.put("4B364", true);
        channelFlags.put("PR1275", true);
        channelFlags.put("PR1539", true);
        channelFlags.put("PR477", true);
        channelFlags.put("PR1527", true);
        channelFlags.put("PR1528", true);
        channelFlags.put("PR1529", true);
        channelFlags.put("PR1530", true);
        channelFlags.put("PR1535", true);
        channelFlags.put("PR1533", true);
        channelFlags.put("PR1537", true);
        channelFlags.put("ch_earclub", true);
    }

    @Override
    public int matchScore(String pluginID, Uri uri) {
        String key = uri.getQueryParameter("key");
        String ca = uri.getQueryParameter("ca");
        String sectionId = uri.getQueryParameter("sectionId");
        String isNative = uri.getQueryParameter("isNative");
        // An explicit isNative=false rejects the URI before any other test, even for a key listed
        // in channelFlags.
        if ("false".equals(isNative)) return 0;
        // Otherwise the score is 1 in three cases: isNative=true; the key maps to true; or ca is
        // Book.GetList with a non-empty sectionId that lacks bl-. The null check keeps an absent
        // key from unboxing into a NullPointerException. For example, key=ch_male gives 1, and
        // ca=Book.GetList with sectionId=bl-12 and no other match gives 0.
        return "true".equals(isNative) || (channelFlags.get(key) != null && channelFlags.get(key)) || ("Book.GetList".equals(ca) && !TextUtils.isEmpty(sectionId) && !sectionId.contains("bl-")) ? 1 : 0;
    }

    @Override
    public String getPluginId() { // 插件ID
        return "pluginwebdiff_bookstore";
    }

    @Override
    public String getPriority() {
        // App version codes below 700 get priority 25; all others get the largest int, returned as
        // the string 2147483647.
        if (PluginUriResolver.getAppVersionCode() < 700) {
            return String.valueOf(25);
        } else {
            return String.valueOf(Integer.MAX_VALUE);
        }
    }

    @Override
    public String[] parseParams(String pluginID, Uri uri, int type) {
        String key = uri.getQueryParameter("key");
        String style = buildStyleJson(key).toString();
        // The array has fixed positions: plugin id, priority string, an empty string, then the
        // style JSON text built from the key.
        return new String[]{"pluginwebdiff_bookstore", getPriority(), "", style};
    }

    public static JSONObject buildStyleJson(String key){
        boolean useStyle25 = false;
        JSONObject style = new JSONObject();
        try {
            // The version is read only while the cached value is still 0 and the app version code
            // is below 700. At 700 or above no lookup happens here, so with the initial 0 the
            // feature keys get style 0.
            if(pluginVersion == 0 && PluginUriResolver.getAppVersionCode() < 700) { // 获取插件版本号
                Object pluginInfo = PluginManager.getLoadedDiffPlugin().get("pluginwebdiff_bookstore");
                if(pluginInfo != null) {
                    // The loaded-plugin entry is either a Double used directly, or an object whose
                    // string form is parsed as JSON with a version field.
                    if(pluginInfo instanceof Double) {
                        pluginVersion = (Double) pluginInfo;
                    } else {
                        try {
                            pluginInfo = pluginInfo.toString();
                            JSONObject jsonObject = new JSONObject(pluginInfo.toString());
                            String version = jsonObject.optString("version");
                            // For a missing field optString returns an empty string, so
                            // Double.valueOf throws. The inner catch then leaves the version at 0
                            // for a retry on the next call. For example, {"version":"26"} stores
                            // 26.0.
                            if (version != null){
                                pluginVersion = Double.valueOf(version);
                            }
                        } catch (Throwable t) {

                        }

                    }
                }
            }
            int style_ = 1;
            // A version of 25 or above selects the newer style; for example, 24.9 selects the old
            // one.
            if (pluginVersion < 25) {
                useStyle25 = false;
            } else {
                useStyle25 = true;
            }
            // Feature keys map to 1 on the newer plugin and to 0 otherwise, ch_readClub maps to 3
            // and ch_readClub_detail to 4. Every other key, including null, keeps 1.
            if ("ch_feature".equals(key) || "ch_feature_feed".equals(key) || "PR1300".equals(key)) {
                if (useStyle25) {
                    style_ = 1;
                } else {
                    style_ = 0;
                }
            } else if ("ch_readClub".equals(key)) {
                style_ = 3;
            } else if ("ch_readClub_detail".equals(key)) {
                style_ = 4;
            }

            style.put("style", style_);
            style.put("key", key);
        } catch (Exception e) {
            // A failure here, including the checked JSONException from put, is only logged, so the
            // caller may get an object without the style or key fields.
            LOG.e(e);
        }
        return style;
    }
}
