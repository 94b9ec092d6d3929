/*
 * Shows a checkout screen for a priced item, lets the user pick WeChat Pay or Alipay, and runs the
 * payment. Its inputs come either from a URI query string or from the extras that the nested
 * Builder writes. The pay button leads to submitPayment, which may first renew the order, then
 * requests prepay data, and pay() hands that data to the chosen platform's helper. The outcome
 * comes back as a PayResultEvent on EventBus; on success a PayOrderRequest is posted, analytics
 * are reported and the screen closes. Per-platform state lives in two-slot arrays picked by
 * getPayIndex, so switching method never reuses the other platform's prepay data.
 */
package com.wellatro.news.ui.payfm;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.data.payfm.OrderResult;
import com.wellatro.news.data.payfm.PayOrderResult;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AlipayHelper;
import unnamed.AnalyticsReporter;
import unnamed.ClickThrottle2;
import unnamed.ComponentRegistry;
import unnamed.LoginService;
import unnamed.PayOrderRequest;
import unnamed.PayQueryRequest;
import unnamed.PayResultEvent;
import unnamed.ResultCallback10;
import unnamed.StatisticsEvent;
import unnamed.ToastUtil;
import unnamed.ToastUtil2;
import unnamed.UpdateOrderRequest;
import unnamed.UserDataStore;
import unnamed.UserPreferences;
import unnamed.WeChatPayHelper;

public class CashierActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    public static final String UMENG_CASHIER = "cashier";
    private String programme, period;
    /**
     * Amount in fen (hundredths of a yuan). parseIntent sets it to -1 before reading, so a missing
     * price is caught by the below-zero check.
     */
    private int price;
    private String orderNum;
    private TextView priceText;
    private int payType;     /* 0 为微信，2 为支付宝 */
    /**
     * Set true once any prepay request succeeds. After that, a payment on a platform without
     * cached prepay data first asks the server for a fresh order number through createOrder.
     */
    private boolean orderPlaced;
    /**
     * Slot 0 is WeChat and slot 1 is Alipay, as chosen by getPayIndex. A slot is true after that
     * platform's prepay succeeded and false again after its prepay fails.
     */
    private boolean[] paidFlags;
    private String[] orderNums;
    private OrderResult orderResult;
    private PayOrderResult[] payOrderResults;
    private TextView payButton;
    private ImageView wechatCheck, alipayCheck;
    private TextView periodText;
    private View periodLayout;
    private View alipayLayout;

    /**
     * Maps payType to an array slot: 0 gives 0, and every other value, including 2, gives 1. All
     * three per-platform arrays are length 2 and are indexed this way.
     */
    private int getPayIndex() {
        return payType == 0 ? 0 : 1;
    }

    /**
     * 将以分为单位的价格格式化为以元为单位的字符串
     *
     * @param price 以分为单位的价格
     * @return 格式化后的价格字符串
     */
    public static String formatPrice(int price) {
        // Whole yuan skip the decimal part, e.g. 200 gives "2".
        if (price % 100 == 0) {
            return String.valueOf(price / 100);
        }
        // The "#.00" pattern always keeps two decimals but can drop the leading zero, e.g. 150
        // gives "1.50" while 5 gives ".05".
        String p = new DecimalFormat("#.00").format(price / 100.0);
        // Restores the missing zero, so 5 becomes "0.05".
        if (p.startsWith(".")) {
            return "0" + p;
        } else {
            return p;
        }
    }

    public static void launch(Builder builder) {
        builder.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens before the layout is built and is undone in onDestroy, so onEvent
        // receives payment results only while the activity exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        parseIntent(getIntent());
        initWidgets();
    }

    private void parseIntent(Intent intent) {
        // Starts from the platform the user last paid with. submitPayment saves it again before
        // each first prepay.
        payType = UserPreferences.getInstance().getFmDefPayPlatform();
        price = -1;
        orderPlaced = false;
        paidFlags = new boolean[2];
        orderNums = new String[2];
        payOrderResults = new PayOrderResult[2];
        // Without an intent there is no price or order, so the screen closes straight away.
        if (intent == null) {
            DebugException.throwIt("CashierActivity----缺少支付信息！");
            finish();
            return;
        }
        Uri uri = intent.getData();
        Bundle paras = intent.getExtras();
        // A URI takes precedence: when data is present, extras are ignored, and orderResult stays
        // null in this path.
        if (uri != null) {
            Set<String> paraNames = uri.getQueryParameterNames();
            if (paraNames.contains("programme")) {
                programme = uri.getQueryParameter("programme");
            }
            if (paraNames.contains("period")) {
                period = uri.getQueryParameter("period");
            }
            String priceStr = null;
            if (paraNames.contains("price")) {
                priceStr = uri.getQueryParameter("price");
            }
            if (paraNames.contains("order")) {
                orderNum = uri.getQueryParameter("order");
            }
            try {
                // A missing "price" parameter leaves priceStr null, and Integer.valueOf(null) also
                // throws NumberFormatException, so an absent price closes the screen the same way
                // a malformed one does.
                price = Integer.valueOf(priceStr);
            } catch (NumberFormatException e) {
                //价格无效
                DebugException.throwIt("price is not a valid number!");
                finish();
                return;
            }
        } else if (paras != null) {
            if (paras.containsKey("key_programme")) {
                programme = paras.getString("key_programme");
            }
            if (paras.containsKey("key_period")) {
                period = paras.getString("key_period");
            }
            if (paras.containsKey("key_price")) {
                price = paras.getInt("key_price");
            }
            if (paras.containsKey("key_ordernum")) {
                orderNum = paras.getString("key_ordernum");
            }
            // Holds the order's owner id, which submitPayment compares with the signed-in account.
            orderResult = (OrderResult) paras.getSerializable("key_order");
        }
        // Catches both a negative price and the -1 left behind when no price was supplied.
        if (price < 0) {
            DebugException.throwIt("price below zero!");
            finish();
            return;
        }
        // An empty order number is reported but does not close the screen.
        if (TextUtils.isEmpty(orderNum)) {
            DebugException.throwIt("order number is Empty!");
        }
    }

    public final void initWidgets() {
        setToolbarTitleText(getResources().getString(R.string.cashier_title));
        TextView progText = (TextView) findViewById(R.id.txt_cashier_programme);
        periodLayout = findViewById(R.id.period_layout);
        periodText = (TextView) findViewById(R.id.txt_cashier_period);
        priceText = (TextView) findViewById(R.id.txt_cashier_price);
        payButton = (TextView) findViewById(R.id.btn_cashier_pay);
        wechatCheck = (ImageView) findViewById(R.id.img_cashier_wechat_check);
        wechatCheck.setColorFilter(getResources().getColor(R.color.red_fc4246));
        alipayCheck = (ImageView) findViewById(R.id.img_cashier_alipay_check);
        alipayCheck.setColorFilter(getResources().getColor(R.color.red_fc4246));
        View wechatLayout = findViewById(R.id.rl_cashier_wechat);
        alipayLayout = findViewById(R.id.rl_cashier_alipay);
        setPayType(payType);
        progText.setText(programme);
        periodText.setText(period);
        priceText.setText(formatPrice(price) + "元");
        payButton.setText(getResources().getString(R.string.cashier_pay_button_caption) + "： " + formatPrice(price) + "元");
        // The period row is shown only when a period was supplied.
        periodLayout.setVisibility(TextUtils.isEmpty(period) ? View.GONE : View.VISIBLE);

        // All three clickable views route to onClick through the throttled listener.
        ClickThrottle2.setThrottledClickListener(alipayLayout, this);
        ClickThrottle2.setThrottledClickListener(wechatLayout, this);
        ClickThrottle2.setThrottledClickListener(payButton, this);
    }

    /**
     * Updates the field and both check marks together so the visible selection always matches the
     * type used for prepay.
     */
    private void setPayType(int payType) {
        this.payType = payType;
        wechatCheck.setImageResource(payType == 0 ? R.drawable.cashier_pay_selected : R.drawable.cashier_pay_unselected);
        alipayCheck.setImageResource(payType == 2 ? R.drawable.cashier_pay_selected : R.drawable.cashier_pay_unselected);
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The left button confirms leaving and the right one cancels, so a back press never closes
        // the checkout without a second tap.
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setMessage(getResources().getString(R.string.cashier_dlg_exit));
        builder.setLeftText(getResources().getString(R.string.payfee_exit_dlg_ok));
        builder.setRightText(getResources().getString(R.string.payfee_exit_dlg_cancel));
        builder.setListener(new SimpleDialog.ButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                finish();
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).build(CashierActivity.this).show();
    }

    @Override
    public void onClick(View v) {
        // Only the pay button starts a request; the two rows just switch the selected platform.
        switch (v.getId()) {
            case R.id.btn_cashier_pay:
                submitPayment();
                break;
            case R.id.rl_cashier_wechat:
                setPayType(0);
                break;
            case R.id.rl_cashier_alipay:
                setPayType(2);
                break;
            default:
                break;
        }
    }

    private void submitPayment() {
        // Guests are sent to login first; nothing is charged on this tap.
        if (UserDataStore.getInstance().getAccount().isGuest()) {
            ComponentRegistry.get(LoginService.class).launchLogin(this, NormalLoginPosition.FM_PRE_PAY, false);
        } else if (paidFlags[getPayIndex()] && (payOrderResults[getPayIndex()] != null)) {
            pay();
        } else if (orderPlaced) {
            createOrder();
        } else if ((orderResult != null) && (!orderResult.userid.equalsIgnoreCase(String.valueOf(UserDataStore.getInstance().getAccount().userId)))) {
            ToastUtil2.showToast(this, "账单失效，请重新购买");
            finish();
        } else {
            requestPrepay();
            UserPreferences.getInstance().setFmDefPayPlatform(payType);
        }
    }

    /**
     * Asks the server to update the current order. On success the new order number replaces
     * orderNum and orderResult and is stored for the current platform, and then prepay runs with
     * it. A null result stops the chain silently.
     */
    private void createOrder() {
        new UpdateOrderRequest(orderNum, new ResultCallback10<UpdateOrderRequest>() {
            @Override
            public void onSuccess(UpdateOrderRequest request, JSONObject rawMessage) {
                OrderResult res = request.getOrderResult();
                if (res != null) {
                    orderNum = res.orderNo;
                    orderResult = res;
                    orderNums[getPayIndex()] = orderNum;
                    requestPrepay();
                }
            }

            @Override
            public void onError(UpdateOrderRequest request, int errCode, @Nullable String errMsg) {
                ToastUtil.showToastById(R.string.cashier_pay_failed, false);
            }
        }).dispatch();
    }

    private void requestPrepay() {
        // WeChat needs its app installed. Alipay goes ahead unchecked, and any other value stops
        // with a prompt to choose a method.
        switch (payType) {
            case 0:
                if (!WeChatPayHelper.isWeChatInstalled(this)) {
                    ToastUtil.showToastById(R.string.payfee_prompt_wechat_not_available, false);
                    return;
                }
                break;
            case 2:
                //支付宝无需检查
                break;
            default:
                ToastUtil.showToastById(R.string.payfee_prompt_select_paymethod, false);
                return;
        }
        PayQueryRequest request = new PayQueryRequest(orderNum, payType, new ResultCallback10<PayQueryRequest>() {
            @Override
            public void onSuccess(PayQueryRequest request, JSONObject rawMessage) {
                // Records the result for the platform selected when the response arrives, since
                // getPayIndex reads payType at that moment.
                orderPlaced = true;
                payOrderResults[getPayIndex()] = request.getPayOrderResult();
                orderNums[getPayIndex()] = orderNum;
                paidFlags[getPayIndex()] = true;
                // The payment app is opened only when the server returned a prepay result.
                if (payOrderResults[getPayIndex()] != null) {
                    //预支付成功，则调用prepay后的pay接口
                    pay();
                }
            }

            @Override
            public void onError(PayQueryRequest request, int errCode, @Nullable String errMsg) {
                // Clearing the flag makes the next tap on this platform request prepay again
                // instead of reusing stale data.
                paidFlags[getPayIndex()] = false;
                if (!TextUtils.isEmpty(errMsg)) {
                    ToastUtil.showToastIfNotEmpty(errMsg, false);
                    // For error code 900 with a message, the toast is followed by closing the
                    // checkout.
                    if (errCode == 900) {
                        finish();
                    }
                } else {
                    ToastUtil.showToastById(R.string.cashier_pay_failed, false);
                }
            }
        });
        request.dispatch();
        ContentValues extraParams = new ContentValues();
        // The statistics code uses its own encoding: WeChat (0) is sent as 1 and every other type
        // as 0, e.g. Alipay (2) is sent as 0.
        int payType_ = payType == 0 ? 1 : 0;
        extraParams.put("pay_source", payType_);
        StatisticsEvent.EventBuilder events = new StatisticsEvent.EventBuilder(3173);
        events.setPageId(getPageEnumId());
        events.setExtras(extraParams);
        events.send();
    }

    private void pay() {
        // Nothing happens when the prepay result has no paymentInfo, so a tap then has no visible
        // effect.
        if (payOrderResults[getPayIndex()].paymentInfo != null) {
            switch (payType) {
                case 2:
                    // Alipay needs only the signed order string, while WeChat needs the separate
                    // fields below, with the timestamp sent as text.
                    AlipayHelper.launchAlipay(this, payOrderResults[getPayIndex()].paymentInfo.orderStr);
                    break;
                case 0:
                    WeChatPayHelper.sendPayRequest(this,
                            payOrderResults[getPayIndex()].paymentInfo.appId,
                            payOrderResults[getPayIndex()].paymentInfo.partnerId,
                            payOrderResults[getPayIndex()].paymentInfo.prepayId,
                            payOrderResults[getPayIndex()].paymentInfo.packageValue,
                            payOrderResults[getPayIndex()].paymentInfo.nonceStr,
                            String.valueOf(payOrderResults[getPayIndex()].paymentInfo.timestamp),
                            payOrderResults[getPayIndex()].paymentInfo.sign);
                    break;
            }
        }
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public int getPageEnumId() {
        return 99;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent event) {
        // The activity posts PayOrderRequest itself further down, so skipping it keeps the handler
        // from reacting to its own post.
        if (event instanceof PayOrderRequest) {
            //PayOrderRequest事件直接忽略
            return;
        } else if (event.success) {
            Bundle bundle = getIntent().getExtras();
            // The follow-up order request and analytics run only when the launcher set a pay type
            // through Builder.payType; otherwise a successful payment just closes the screen.
            if (bundle != null && bundle.containsKey("key_xima_pay_type")) {
                // This local value is the launcher's content type, not the WeChat or Alipay
                // selection held in the field.
                int payType = bundle.getInt("key_xima_pay_type");
                long[] choiceIds = null;
                long timestamp = 0;
                // Content ids and the album value are read only for types 1 and 2. Otherwise they
                // stay null and 0, and an absent album value reads as -1.
                if (payType == 1 || payType == 2) {
                    choiceIds = bundle.getLongArray("key_xima_pay_content");
                    // Builder.payAlbum writes this key, so the "timestamp" here carries the album
                    // value.
                    timestamp = bundle.getLong("key_xima_pay_album", -1);
                }
                PayOrderRequest payOrderRequest = new PayOrderRequest(event, orderResult);
                payOrderRequest.choiceIds = choiceIds;
                payOrderRequest.payType = payType;
                payOrderRequest.timestamp = timestamp;
                EventBus.getDefault().post(payOrderRequest);
                HashMap<String, String> logParams = new HashMap<>();
                // Splits the fen amount, e.g. 150 gives yuan "1" and fen "50".
                logParams.put("yuan", String.valueOf(price / 100));
                logParams.put("fen", String.valueOf(price % 100));
                logParams.put("id", String.valueOf(timestamp));
                // Type 1 maps to "Xima_track", 2 to "Xima_album" and anything else to
                // "Xima_known".
                logParams.put("type", "Xima_" + ((payType == 1) ? "track" : ((payType == 2) ? "album" : "known")));
                AnalyticsReporter.reportEventWithParams(null,
                        UMENG_CASHIER, logParams);
            }
            finish();
        } else {
            ToastUtil.showToastById(R.string.payfee_prompt_pay_fail, false);
        }
    }

    /**
     * Fluent launcher: each setter writes one extra that parseIntent or onEvent reads, and start()
     * launches the activity with them. build() returns the same instance and changes nothing.
     */
    public static class Builder {
        private Context context;
        private Intent intent;

        public Builder(Context context) {
            this.context = context;
            intent = new Intent(context, CashierActivity.class);
        }

        public Builder programme(String programme) {
            intent.putExtra("key_programme", programme);
            return this;
        }

        public Builder period(String period) {
            intent.putExtra("key_period", period);
            return this;
        }

        public Builder price(int price) {
            intent.putExtra("key_price", price);
            return this;
        }

        public Builder orderNum(String orderNum) {
            intent.putExtra("key_ordernum", orderNum);
            return this;
        }

        public Builder orderResult(OrderResult result) {
            intent.putExtra("key_order", result);
            return this;
        }

        public Builder build() {
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public Builder payType(int type) {
            intent.putExtra("key_xima_pay_type", type);
            return this;
        }

        public Builder payContent(long[] cids) {
            intent.putExtra("key_xima_pay_content", cids);
            return this;
        }

        /**
         * Stored under the album key that onEvent reads as its timestamp.
         */
        public Builder payAlbum(long pid) {
            intent.putExtra("key_xima_pay_album", pid);
            return this;
        }
    }
}
