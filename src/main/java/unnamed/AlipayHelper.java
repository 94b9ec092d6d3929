/*
 * Runs an Alipay app payment in three stages. First, payWithEnvironment sends a pre-pay request to
 * the server. Next, its callback turns the returned fields into a quoted key=value order string
 * with the server's signature appended. Then launchAlipay runs the Alipay SDK PayTask off the main
 * thread. The SDK result comes back as a message to the shared static handler, which parses the
 * status and publishes a PayResultEvent on the default EventBus. Callers learn the outcome only by
 * subscribing to that event, not from any return value.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.test.PayTestActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付宝 App 支付
 */
public class AlipayHelper {

    /**
     * 支付宝 APP支付, 使用线上地址
     */
    public static void pay(final Activity activity, long onGoneCid, String cardUsed, long onGoneBid, String payName, String totalFee, int payType, boolean topParent, String payResultListener) {
        // Always takes the release branch of payWithEnvironment.
        payWithEnvironment(activity, onGoneCid, cardUsed, onGoneBid, payName, totalFee, payType, topParent, payResultListener, true);
    }

    public static void payWithEnvironment(final Activity activity,
                                          final long onGoneCid,
                                          final String cardUsed,
                                          final long onGoneBid,
                                          final String payName,
                                          final String totalFee,
                                          int payType,
                                          final boolean topParent,
                                          final String payResultListener,
                                          boolean isRelease) {
        TaskCallback taskCallback = new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask baseTask) {
                // Only a successful transport result together with a successful API result leads
                // on to Alipay. If either check fails, the callback ends and no PayResultEvent is
                // posted.
                if (baseTask instanceof AliPrePayRequest) {
                    AliPrePayRequest aliPrePayRequest = ((AliPrePayRequest) baseTask);
                    if (aliPrePayRequest.getResult().isSuccess() && aliPrePayRequest.getApiResult().isSuccess()) {
                        String orderParam = getOrderInfo(aliPrePayRequest);
                        //获取sign
                        String sign = "&sign=\"" + aliPrePayRequest.getSign() + "\"";
                        //将 sign , sign_type 拼接到订单的参数中
                        String orderInfo = orderParam + sign + "&sign_type=\"RSA\"";
                        // A test screen gets the full signed order string shown before the payment
                        // starts.
                        if (activity instanceof PayTestActivity) {
                            ((PayTestActivity) activity).setInfo("OrderParam:" + orderInfo);
                        }
                        launchAlipay(activity, orderInfo);
                    }
                }
            }
        };
        String requrl;
        if (isRelease) {
            // The pay host serves the same /Website/ API; the system property news.api.base, when
            // set, points it at another server (see NetworkFactory.getBaseUrl).
            requrl = System.getProperty("news.api.base", "https://pay.media.example/Website/") + "wemedia/alipay-order";
        } else {
            requrl = "http://203.0.113.19:9696/alipay/fetch/unified-order";
        }
        AliPrePayRequest task = new AliPrePayRequest(requrl, taskCallback);
        // topParent is sent as 1 for true and 0 for false; the other values go into the request
        // unchanged.
        task.buildPayUrl(onGoneCid, onGoneBid, cardUsed, payName, payType, totalFee, (topParent ? 1 : 0), payResultListener);
        RequestHelper.beforeRequest();
        task.dispatch();
    }


    /**
     * create the order info. 创建订单信息
     */
    public static String buildOrderString(String partner, String seller, String tradeNo,
                                          String subject, String body, String price, String itBPay, String notifyUrl) {

        //合作者身份ID
        String orderInfo = "partner=" + "\"" + partner + "\"";

        //卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + seller + "\"";

        //商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + tradeNo + "\"";
        //商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        //商品详情
        orderInfo += "&body=" + "\"" + body + "\"";
        //商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        //服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";
        //服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        //支付类型， 固定值
        orderInfo += "&payment_type=\"" + 1 + "\"";
        //参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";


        //设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"" + itBPay + "\"";

        // Every value is wrapped in double quotes and fields are joined with &. For example,
        // partner p and seller s start the string as partner="p"&seller_id="s". A null argument is
        // written as the text null by string concatenation. The field order is fixed, and the
        // caller appends the sign and sign_type fields after this exact text.
        return orderInfo;
    }


    /**
     * Get the handler of alipay result. 获取支付宝返回的支付结果处理 handler
     */
    public static Handler getHandler() {
        // Returns the one shared handler that receives every PayTask result.
        return handler;
    }

    /**
     * Launch the Alipay client to interact with alipay. 唤起 Alipay 客户端与 Alipay 交互
     *
     * @param orderInfo launch the Alipay clients parms. 唤起 Alipay 客户端的参数
     */
    public static void launchAlipay(final Activity activity, final String orderInfo) {
        // PayTask.pay blocks until the Alipay client finishes. It therefore runs on a background
        // thread and hands its result back through the handler instead of returning it.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造 PayTask 对象
                PayTask aliPay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = aliPay.pay(orderInfo, true);
                // SDK_PAY_FLAG tags the message so that handleMessage recognises it; messages with
                // any other what value are ignored.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                //send the asynchronous result to handler. 将异步路支付返回的结果以异步消息的形式发送到handler中
                getHandler().sendMessage(msg);
            }
        };

        ThreadUtil.runInBackground(payRunnable);
    }

    /**
     * 待签名的订单参数字符串
     *
     * @param aliPrePayRequest aliPrePayRequest
     */
    public static String getOrderInfo(AliPrePayRequest aliPrePayRequest) {
        // Thin wrapper that returns buildOrderInfo's string unchanged.
        String orderInfo = buildOrderInfo(aliPrePayRequest);
        return orderInfo;
    }

    /**
     * 构建待签名的订单信息
     */
    public static String buildOrderInfo(AliPrePayRequest aliPrePayRequest) {
        // Maps the pre-pay response's fields one-to-one onto buildOrderString's parameters, in
        // that method's order.
        return buildOrderString(aliPrePayRequest.getPartner(),
                aliPrePayRequest.getSellerId(),
                aliPrePayRequest.getOutTradeNo(),
                aliPrePayRequest.getSubject(),
                aliPrePayRequest.getBody(),
                aliPrePayRequest.getTotalFee(),
                aliPrePayRequest.getItBPay(),
                aliPrePayRequest.getNotifyUrl());
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Get the asynchronous result of alipay. 获取支付宝异步处理回调结果
     */
    @SuppressLint("HandlerLeak")
    public static final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();
                    // Both 9000 and 8000 post an event whose success flag is true; only the
                    // numeric code tells them apart.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        EventBus.getDefault().post(new PayResultEvent(true, 9000, payResult.getResult(), 1));
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // "8000"代表支付结果还在等待确认
                        EventBus.getDefault().post(new PayResultEvent(true, 8000, payResult.getResult(), 1));
                    } else {
                        // 其他值判断为支付失败, 无法解析时状态为 -1
                        int nStatus;
                        try {
                            // A status of "1234" posts a failure event with code 1234. A null,
                            // empty or non-numeric status makes parseInt throw, which is caught,
                            // and the event carries -1.
                            nStatus = Integer.parseInt(resultStatus);
                        } catch (NumberFormatException e) {
                            nStatus = -1;
                        }
                        EventBus.getDefault().post(new PayResultEvent(false, nStatus, payResult.getResult(), 1));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
