/*
 * Fetches prepay parameters with a GET request and keeps the returned fields. The constructor
 * signs the bare base URL; setPayParams rebuilds the URL from the base with the payment query and
 * signs it again. setPayParams must therefore run before the request is sent for those parameters
 * to be included. parseResponse copies seven string fields from the "data" object and leaves them
 * null when the response or data is missing.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class WxPrePayRequest extends BaseApiTask {
    public String baseUrl;
    public String appId;
    public String nonceStr;
    public String packageValue;
    public String partnerId;
    public String prepayId;
    public String sign;
    public String timeStamp;

    public WxPrePayRequest(String baseUrl, TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("");
        apiUrlBuilder.setSignedUrl(baseUrl);
        // Kept separately so setPayParams always starts from the bare base URL.
        this.baseUrl = baseUrl;
        taskName = "wx-pre-pay";
        apiUrlBuilder.setMethod("GET");
    }

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * @param payUid      用户id
     * @param mid         媒体id
     * @param docId       docId
     * @param title       文章标题
     * @param fee         支付金额
     * @param name        支付名称
     * @param isAnonymous 是否匿名
     * @param date        日期
     */
    public void setPayParams(long payUid, long mid, @NonNull String docId, @NonNull String title, int fee, String name, int isAnonymous, String date) {
        // Each call starts from baseUrl, so calling it twice replaces the query instead of
        // appending a second one.
        StringBuilder sb = new StringBuilder(this.baseUrl);
        // app is 2 when AppConstants.FEATURE_ENABLED is true, else 1. Example: payUid 7, mid 3,
        // docId "d" give baseUrl?pay_uid=7&media_id=3&doc_id=d followed by the remaining pairs in
        // this order.
        sb.append("?pay_uid=").append(payUid).append("&media_id=").append(mid).append("&doc_id=").append(docId).append("&title=").append(title).append("&fee=").append(fee).append("&pay_name=").append(name).append("&app=").append(AppConstants.FEATURE_ENABLED.booleanValue() ? 2 : 1).append("&is_anonymous=")
                .append(isAnonymous).append("&date=").append(date);
        apiUrlBuilder.setSignedUrl(sb.toString());
    }

    @Override
    public void parseResponse(JSONObject response) {
        if (response != null) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                // optString yields "" for a missing key, so once data is present every field is
                // set to a string, never null.
                this.appId = data.optString("appId");
                this.nonceStr = data.optString("nonceStr");
                // The JSON key "package" is stored as packageValue because package is a Java
                // keyword.
                this.packageValue = data.optString("package");
                this.partnerId = data.optString("partnerId");
                this.prepayId = data.optString("prepayId");
                this.sign = data.optString("sign");
                this.timeStamp = data.optString("timeStamp");
            }
        }
    }
}
