package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's pay entry (AlipayHelper.launchAlipay, AlipayPayRunnable). The
 * served SDK's PayTask hands the order to the Alipay app or to Alipay's servers, a billing service
 * that can't be had; the build compiles this class over the one of the SDK's AAR. No payment is
 * taken: an order answers as cancelled by the user (6001) unless a test sets the status.
 */
public class PayTask {
    /** The status the next orders answer; only a test sets another ("9000", paid). */
    public static volatile String answerStatus = "6001";

    public final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * The SDK's answer form, resultStatus={..};memo={..};result={..}; a paid order's result is
     * the order string with success="true" after it, as Alipay returns it.
     */
    public synchronized String pay(String orderInfo, boolean showLoading) {
        String status = answerStatus;
        boolean paid = "9000".equals(status);
        return "resultStatus={" + status + "};memo={" + (paid ? "" : "cancelled") + "};result={"
                + (paid ? orderInfo + "&success=\"true\"" : "") + "}";
    }
}
