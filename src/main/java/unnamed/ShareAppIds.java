/*
 * Picks the share app id or key for a product name ("qq", "weixin" or "weibo") from the app's
 * package-name suffix, with a default per product and an empty string for unknown products.
 */
package unnamed;

import android.content.Context;

public class ShareAppIds {

    public static final String getAppId(Context context, String product) {
        // The application context is used so the package name does not depend on which context the
        // caller passes.
        Context mContext = context.getApplicationContext();
        String packagename = mContext.getPackageName();

        // An empty package name gives "" for every product.
        if (packagename == null || packagename.equals("")) {
            return "";
        }

        // product is dereferenced, so it must be non-null; names are matched exactly and
        // case-sensitively.
        if (product.equals("qq")) {
            return "YOUR_QQ_APP_ID";
        } else if (product.equals("weixin")) {
            if (packagename == null || packagename.equals("")) {
                return "";
            } else if (packagename.endsWith(".iReaderFree15")) {
                return "YOUR_WEIXIN_APP_ID_1";
            } else if (packagename.endsWith(".iReaderFreeAz")) {
                return "YOUR_WEIXIN_APP_ID_2";
            } else if (packagename.endsWith(".iReaderFree15.store")) {
                return "YOUR_WEIXIN_APP_ID_3";
            } else if (packagename.endsWith(".iReader")) {
                return "YOUR_WEIXIN_APP_ID_4";
            } else if (packagename.endsWith(".iReaderGionee")) {
                return "YOUR_WEIXIN_APP_ID_5";
            } else if (packagename.endsWith("iReaderNubia")) {
                return "YOUR_WEIXIN_APP_ID_6";
            } else {
                // Any package matching none of the suffixes gets the seventh weixin id.
                return "YOUR_WEIXIN_APP_ID_7";
            }
        } else if (product.equals("weibo")) {
            if (packagename.endsWith(".iReaderFree15")) {
                return "YOUR_WEIBO_APP_KEY_1";
            } else if (packagename.endsWith(".iReaderFreeAz")) {
                return "YOUR_WEIBO_APP_KEY_2";
            } else if (packagename.endsWith(".iReaderFree15.store")) {
                return "YOUR_WEIBO_APP_KEY_3";
            } else if (packagename.endsWith(".iReader")) {
                return "YOUR_WEIBO_APP_KEY_4";
            } else if (packagename.endsWith(".iReaderGionee")) {
                // The Gionee and Nubia packages share key 1 with the Free15 package.
                return "YOUR_WEIBO_APP_KEY_1";
            } else if (packagename.endsWith(".iReaderNubia")) {
                return "YOUR_WEIBO_APP_KEY_1";
            }
            return "YOUR_WEIBO_APP_KEY_5";
        }
        // Any product other than the three names gives "".
        return "";
    }
}
