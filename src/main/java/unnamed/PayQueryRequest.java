/*
 * Queries the status of a pay order. The constructor sets the PAY_QUERY action and adds the
 * platform 1, payment and order_no parameters. Success and error are forwarded to the callback
 * when it is non-null. parseResponse also turns the "info" object into a PayOrderResult with Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.wellatro.news.api.payfm.PayAction;
import com.wellatro.news.data.payfm.PayOrderResult;

import org.json.JSONObject;

public class PayQueryRequest extends PayOrderTask {
    public final ResultCallback10<PayQueryRequest> callback;
    public PayOrderResult payOrderResult;

    public PayQueryRequest(String orderNo, int payment, ResultCallback10<PayQueryRequest> callback) {
        super(PayAction.PAY_QUERY);
        this.callback = callback;
        apiUrlBuilder.putParam("platform", 1);
        apiUrlBuilder.putParam("payment", payment);
        apiUrlBuilder.putParam("order_no", orderNo);
    }

    @Override
    public void onOrderSuccess() {
        if (callback != null) {
            callback.onSuccess(this, json);
        }
    }

    @Override
    public void onOrderError(int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onError(this, errorCode, errorMsg);
        }
    }

    @Override
    public void parseResponse(JSONObject json){
        super.parseResponse(json);
        JSONObject info = json.optJSONObject("info");
        // Without an "info" object payOrderResult is not set, so getPayOrderResult can return
        // null.
        if(info != null){
            payOrderResult = new Gson().fromJson(info.toString(), PayOrderResult.class);
        }
    }

    public PayOrderResult getPayOrderResult(){
        return payOrderResult;
    }
}
