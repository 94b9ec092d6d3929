/*
 * Keeps one shared IWXAPI and uses it to launch a WeChat mini program or to report whether WeChat
 * is installed. The API is created and registered in the static initializer with the
 * AdvertisementModule app context and source id, so that module must be ready before this class is
 * first used.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatMiniProgramHelper {
    public static IWXAPI api;

    static {
        api = WXAPIFactory.createWXAPI(AdvertisementModule.getAppContext(), AdvertisementModule.getInstance().getSourceId(), true);
        api.registerApp(AdvertisementModule.getInstance().getSourceId());
    }

    /**
     * 启动第三方小程序。
     *
     * @param userName 第三方小程序原始 id
     * @param pathPage 第三方小程序的路径、参数
     */
    public static boolean launchMiniProgram(String userName, String pathPage) {
        if (TextUtils.isEmpty(userName)) {
            return false;
        }
        if (api.isWXAppInstalled()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            req.path = pathPage;
            api.sendReq(req);
            // true only means sendReq was called; its own result is not checked.
            return true;
        } else {
            // 微信未安装
            return false;
        }
    }

    /**
     * 微信是否安装
     */
    public static boolean isWeChatInstalled(){
        return api.isWXAppInstalled();
    }
}
