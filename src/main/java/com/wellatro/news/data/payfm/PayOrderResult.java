/*
 * Gson maps an order-payment response onto this class. It inherits the order-status fields and
 * adds a nested payment_info object, whose snake_case JSON keys are bound to the fields below by
 * their @SerializedName values.
 */
package com.wellatro.news.data.payfm;

import com.google.gson.annotations.SerializedName;

public class PayOrderResult extends OrderStatusResult {
    @SerializedName("payment_info")
    public PaymentInfo paymentInfo;

    public static class PaymentInfo {
        @SerializedName("appid")
        public String appId;
        @SerializedName("partnerid")
        public String partnerId;
        @SerializedName("prepayid")
        public String prepayId;
        @SerializedName("package")
        public String packageValue;
        @SerializedName("noncestr")
        public String nonceStr;
        /**
         * This field is a primitive int, so a missing key leaves it at 0, and a JSON value that
         * isn't an integer fails parsing.
         */
        @SerializedName("timestamp")
        public int timestamp;
        @SerializedName("sign")
        public String sign;
        @SerializedName("order_str")
        public String orderStr;
    }
}
