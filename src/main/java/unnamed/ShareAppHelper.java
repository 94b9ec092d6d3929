/*
 * Static holder of an app Context, used for string lookup and for checking whether a share target
 * app is installed. setAppContext must run before getStringById or isMediaAppInstalled, since both
 * read the context.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.wellatro.share2.YdSocialMedia;

public class ShareAppHelper {

    public static boolean sharingEnabled;
    public static Context appContext;

    public static void setAppContext(Context context) {
        // Only the first context is kept; later calls are ignored while one is set.
        if (appContext == null)
            appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getStringById(int resId) {
        return appContext.getString(resId);
    }

    public static int getDefaultFlags() {
        return 131072;
    }

    public static boolean isMediaAppInstalled(@NonNull YdSocialMedia media) {
        // Each check creates a fresh SDK client using the app id from the share config. DINGDING
        // needs both the app installed and its API supported. WEIXIN and PENGYOUQUAN share one
        // check, and QZONE and QQ share another.
        switch (media) {
            case DINGDING:
                final IDDShareApi ddShareApi = DDShareApiFactory.createDDShareApi(appContext, ShareManager.getInstance().getShareConfig().getDingDingAppId(), true);
                return ddShareApi.isDDAppInstalled() && ddShareApi.isDDSupportAPI();
            case WEIXIN:
            case PENGYOUQUAN:
                final IWXAPI wxApi = WXAPIFactory.createWXAPI(appContext, ShareManager.getInstance().getShareConfig().getWeiXinAppId(), true);
                return wxApi.isWXAppInstalled();
            case QZONE:
            case QQ:
                final Tencent mTencent = Tencent.createInstance(ShareManager.getInstance().getShareConfig().getQQAppId(), appContext);
                return mTencent.isQQInstalled(appContext);
            default:
                break;
        }
        // Any media without a case above is reported as installed.
        return true;
    }
}
