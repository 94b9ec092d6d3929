/*
 * Requests pre-pay parameters over GET and keeps the reply's values for the caller to read through
 * the getters. The constructor points the request at the bare base URL. buildPayUrl then replaces
 * that with a URL carrying the order's query parameters, and parseResponse fills the public fields
 * from the reply's "data" object.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class AliPrePayRequest extends BaseApiTask {
    public String sign;
    public String partner;
    public String sellerId;
    public String subject;
    public String totalFee;
    public String body;
    public String itBPay;
    public String notifyUrl;
    public String outTradeNo;

    public final String baseUrl;

    public AliPrePayRequest(String baseUrl, TaskCallback callback) {
        super(callback);
        // The empty argument is replaced at once by the signed URL set below, which buildPayUrl
        // later overwrites.
        apiUrlBuilder = new ApiRequest("");
        apiUrlBuilder.setSignedUrl(baseUrl);
        this.baseUrl = baseUrl;
        taskName = "ali-pre-pay";
        apiUrlBuilder.setMethod("GET");
    }

    public String getBody() {
        return body;
    }

    public String getItBPay() {
        return itBPay;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPartner() {
        return partner;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSign() {
        return sign;
    }

    public String getSubject() {
        return subject;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void buildPayUrl(long uid, long mediaId, @NonNull String docId, @NonNull String title,
                            int fee, String payName, int isAnonymous, String date) {
        // For uid 7, mediaId 3, docId "d1", title "t", fee 100, payName "p", isAnonymous 0, date
        // "x" and the flag off, this gives
        // baseUrl?pay_uid=7&media_id=3&doc_id=d1&title=t&fee=100&pay_name=p&app=1&is_anonymous=0&date=x;
        // with the flag on, app is 2.
        String url = baseUrl + "?pay_uid=" + uid + "&media_id=" + mediaId + "&doc_id=" + docId
                + "&title=" + title + "&fee=" + fee
                + "&pay_name=" + payName
                + "&app=" + (AppConstants.FEATURE_ENABLED ? 2 : 1)
                + "&is_anonymous=" + isAnonymous
                + "&date=" + date;
        apiUrlBuilder.setSignedUrl(url);
    }

    @Override
    public void parseResponse(JSONObject response) {
        // A null response, or one without a "data" object, leaves every field as it was; a key
        // missing inside "data" sets its field to an empty string, since optString returns that.
        if (response != null) {
            JSONObject result = response.optJSONObject("data");
            if (result != null) {
                String service = result.optString("service");
                partner = result.optString("partner");
                String input_charset = result.optString("inputCharset");
                String sign_type = result.optString("signType");
                sign = result.optString("sign");
                notifyUrl = result.optString("notifyUrl");

                outTradeNo = result.optString("outTradeNo");
                subject = result.optString("subject");
                String payment_type = result.optString("paymentType");
                sellerId = result.optString("sellerId");
                totalFee = result.optString("totalFee");
                body = result.optString("body");
                itBPay = result.optString("itBPay");

                String rn_check = result.optString("rn_check");
            }
        }
    }
}
