/*
 * Builds a create-order payment request. The constructor sets three params: a fixed cp_number, the
 * current user's id, and a detail JSON array built from the rid and count list. parseResponse
 * fills orderResult from the response's "info" object using Gson. The success and error hooks
 * forward to the listener only when it is non-null.
 */
package unnamed;

import com.google.gson.Gson;
import com.wellatro.news.api.payfm.PayAction;
import com.wellatro.news.data.payfm.OrderResult;

import java.util.List;

import org.json.JSONObject;

public class CreateOrderRequest extends PayOrderTask {

    public final ResultCallback10<CreateOrderRequest> listener;
    public OrderResult orderResult;
    public CreateOrderRequest(List<? extends RidCount> rcList,
                              ResultCallback10<CreateOrderRequest> l) {
        super(PayAction.CREATE_ORDER);
        this.listener = l;
        apiUrlBuilder.putParam("cp_number", "ximalaya");
        apiUrlBuilder.putParam("userid", UserDataStore.getInstance().getAccount().userId);
        apiUrlBuilder.putParam("detail", RidCount.toJsonArray(rcList));
    }

    @Override
    public void onOrderSuccess() {
        if (listener != null) {
            listener.onSuccess(this, json);
        }
    }

    public OrderResult getOrderResult() {
        return orderResult;
    }

    @Override
    public void onOrderError(int code, String error) {
        if (listener != null) {
            listener.onError(this, code, error);
        }
    }

    /**
     * The superclass parses first. Without an "info" object, orderResult stays null, and so does
     * getOrderResult.
     */
    @Override
    public void parseResponse(JSONObject json) {
        super.parseResponse(json);
        JSONObject jInfo = json.optJSONObject("info");
        if (jInfo != null) {
            orderResult = new Gson().fromJson(jInfo.toString(), OrderResult.class);
        }
    }
}
