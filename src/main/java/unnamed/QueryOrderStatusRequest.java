package unnamed;

import com.google.gson.Gson;
import com.wellatro.news.api.payfm.PayAction;
import com.wellatro.news.data.payfm.OrderStatusResult;

import org.json.JSONObject;

/**
 * 获取订单状态
 */
public class QueryOrderStatusRequest extends PayOrderTask {

    public final ResultCallback10<QueryOrderStatusRequest> callback;
    public OrderStatusResult orderStatus;

    /**
     * The order number goes into the request parameters as "order_no".
     */
    public QueryOrderStatusRequest(String orderNo, ResultCallback10<QueryOrderStatusRequest> callback) {
        super(PayAction.QUERY_ORDER_STATUS);
        this.callback = callback;
        apiUrlBuilder.putParam("order_no", orderNo);
    }

    @Override
    public void onOrderError(int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onError(this, errorCode, errorMsg);
        }
    }

    @Override
    public void onOrderSuccess() {
        if (callback != null) {
            // Passes the raw json kept by the base class. The parsed status is read separately
            // through getOrderStatus.
            callback.onSuccess(this, json);
        }
    }

    public OrderStatusResult getOrderStatus() {
        return orderStatus;
    }

    @Override
    public void parseResponse(JSONObject json) {
        // The superclass parses first. orderStatus stays null, or keeps an earlier value, when
        // "info" is missing.
        super.parseResponse(json);
        JSONObject subJ = json.optJSONObject("info");
        if (subJ != null) {
            orderStatus = new Gson().fromJson(subJ.toString(), OrderStatusResult.class);
        }
    }
}
