/*
 * Starts a WeChat payment in two steps. A prepay request to an order endpoint returns signed
 * parameters, and its callback hands them to the WeChat SDK to open the payment screen. The
 * nine-argument overload always uses the production endpoint, while the ten-argument one chooses
 * by isProduction. isWeChatInstalled asks WeChatMiniProgramHelper first and otherwise scans
 * installed packages.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.oppo.news.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.test.PayTestActivity;

import java.util.List;

public class WeChatPayHelper {
    /**
     * 发起微信支付，使用正式下单地址
     */
    public static void startWeChatPay(final Context context, final long fee, String orderId, long docId, String productTitle,
                                      String productBody, int payType, boolean autoRenew, String billCode) {
        startWeChatPay(context, fee, orderId, docId, productTitle, productBody, payType, autoRenew, billCode, true);
    }

    public static void startWeChatPay(final Context context, final long fee, String orderId, long docId, String productTitle,
                                      String productBody, int payType, boolean autoRenew, String billCode, boolean isProduction) {
        TaskCallback preparePayCallback =
                new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        // Other task types, or a failure at either the request or API level, end
                        // here silently, with no toast and no payment screen.
                        if (!(task instanceof WxPrePayRequest))
                            return;
                        WxPrePayRequest wxTask = (WxPrePayRequest) task;
                        if (!wxTask.getResult().isSucceeded() || !wxTask.getApiResult().isSuccess())
                            return;
                        // Only under the pay test screen are the signed parameters shown before
                        // the request is sent.
                        if (context instanceof PayTestActivity) {
                            String str = "AppId:" + wxTask.getAppId() + " PartnerId:" + wxTask.getPartnerId() +
                                    " PrePayId:" + wxTask.getPrepayId() + " Package:" + wxTask.getPackageValue() +
                                    " NonceStr:" + wxTask.getNonceStr() + " Sign:" + wxTask.getSign();

                            ((PayTestActivity) context).setInfo(str);
                        }

                        sendPayRequest(context, wxTask.getAppId(), wxTask.getPartnerId(), wxTask.getPrepayId(),
                                wxTask.getPackageValue(), wxTask.getNonceStr(), wxTask.getTimeStamp(), wxTask.getSign());
                    }
                };

        // isProduction false selects a separate non-production ordering endpoint.
        String url = isProduction ? "https://pay.news.example/wxpay/order"
                : "http://203.0.113.19:9696/wxpay/fetch/unified-order";
        WxPrePayRequest mPayTask = new WxPrePayRequest(url, preparePayCallback);
        // The server receives auto-renew as 1 for true and 0 for false.
        int isAutoRenew = autoRenew ? 1 : 0;
        mPayTask.setPayParams(fee, docId, orderId, productTitle, payType, productBody, isAutoRenew, billCode);
        mPayTask.dispatch();
    }

    /**
     * 拉起微信进行支付
     */
    public static void sendPayRequest(Context context, String appId, String partnerId,
                                      String prePayId, String packages, String nonceStr,
                                      String timeStamp, String sign) {

        // The SDK handle is created per call for the appId returned by the prepay step, not a
        // fixed one.
        IWXAPI iwxApi = WXAPIFactory.createWXAPI(context, appId, true);

        // If registration throws, a generic failure toast is shown and no request is built.
        try {
            iwxApi.registerApp(appId);
        } catch (Exception e) {
            ToastUtil.showToastById(R.string.operation_fail, false);
            return;
        }
        PayReq req = new PayReq();
        // 应用ID
        req.appId = appId;
        // 商户号
        req.partnerId = partnerId;
        // 预支付交易会话ID
        req.prepayId = prePayId;
        // 扩展字段
        req.packageValue = packages;
        // 随机字符串
        req.nonceStr = nonceStr;
        // 时间戳
        req.timeStamp = timeStamp;
        // 签名
        req.sign = sign;

        // sendReq returning false means the request could not be handed to WeChat; only that case
        // shows the failure toast here.
        if (!iwxApi.sendReq(req)) {
            ToastUtil.showToastIfNotEmpty("支付失败", false);
        }

    }

    /**
     * 判断是否安装微信APP
     */
    public static boolean isWeChatInstalled(Context context) {
        if (WeChatMiniProgramHelper.isWeChatInstalled())
            return true;

        // This fallback runs only when the helper reports WeChat missing.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);

        // The result stays false on a null package list. The loop checks every entry without
        // breaking early.
        boolean flag = false;

        if (packageInfos != null) {

            for (int i = 0; i < packageInfos.size(); i++) {
                if ("com.tencent.mm".equals(packageInfos.get(i).packageName))
                    flag = true;
            }
        }

        return flag;
    }

}
