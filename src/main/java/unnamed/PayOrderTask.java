/*
 * Abstract task that sends a GET request to "pay/order" with the given action as a parameter. The
 * constructor's callback casts the finished task back to PayOrderTask and calls onOrderSuccess
 * only when both the task result and the API result report success, and otherwise onOrderError
 * with the API result's code and message. parseResponse keeps the raw JSON for subclasses.
 */
package unnamed;

import com.wellatro.news.api.payfm.PayAction;
import com.wellatro.news.tasks.BaseTask;

import org.json.JSONObject;

public abstract class PayOrderTask extends BaseApiTask {
    public JSONObject json;

    public abstract void onOrderSuccess();

    public abstract void onOrderError(int code, String message);

    public PayOrderTask(PayAction payAction) {
        super(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask baseTask) {
                PayOrderTask payOrderTask = (PayOrderTask) baseTask;
                if (payOrderTask.getResult().isSuccessful() && payOrderTask.getApiResult().isSuccess()) {
                    payOrderTask.onOrderSuccess();
                } else {
                    payOrderTask.onOrderError(payOrderTask.getApiResult().getCode(), payOrderTask.getApiResult().getMessage());
                }
            }
        });
        this.apiUrlBuilder = new ApiRequest("pay/order");
        this.apiUrlBuilder.setMethod("GET");
        this.taskName = "pay-order";
        this.enabledFlag = true;
        this.apiUrlBuilder.putParam("action", payAction.action);
    }

    @Override
    public void parseResponse(JSONObject response) {
        this.json = response;
    }
}
