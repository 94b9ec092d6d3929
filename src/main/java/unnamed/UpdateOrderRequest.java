/*
 * Pay request that updates one order: the order id goes out as order_no, and the response's info
 * object is parsed into an OrderResult. Success and error are each passed on to the callback, if
 * one was given.
 */
package unnamed;

import com.google.gson.Gson;
import com.wellatro.news.api.payfm.PayAction;
import com.wellatro.news.data.payfm.OrderResult;

import org.json.JSONObject;

public class UpdateOrderRequest extends PayOrderTask {

    public final ResultCallback10<UpdateOrderRequest> callback;

    public OrderResult orderResult;

    public UpdateOrderRequest(String orderId, ResultCallback10<UpdateOrderRequest> callback) {
        super(PayAction.UPDATE_ORDER);
        this.callback = callback;
        apiUrlBuilder.putParam("order_no", orderId);
    }

    @Override
    public void onOrderSuccess() {
        if (callback != null) {
            // Passes the inherited json along with this request.
            callback.onSuccess(this, json);
        }
    }

    public OrderResult getOrderResult() {
        return orderResult;
    }

    @Override
    public void onOrderError(int errorCode, String error) {
        if (callback != null) {
            callback.onError(this, errorCode, error);
        }
    }

    @Override
    public void parseResponse(JSONObject rootResponse) {
        super.parseResponse(rootResponse);
        // With no info object, orderResult stays null, so getOrderResult can return null after
        // success.
        JSONObject infoResponse = rootResponse.optJSONObject("info");
        if (infoResponse != null) {
            orderResult = new Gson().fromJson(infoResponse.toString(), OrderResult.class);
        }
    }
}
