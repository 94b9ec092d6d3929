package unnamed;

import org.json.JSONObject;

/**
 * The API task that TaskRunner2 runs: it makes whatever call its request (an {@link ApiRequest},
 * handed over by setParam) describes, and keeps the answer's JSON for whoever gets the finished
 * task. (TaskRunner2 once named it RequestTask, which in this tree is a network library's class.)
 */
public class ApiRequestTask extends BaseApiTask {

    /** The answer of the call; null until it has come. */
    public JSONObject response;

    public ApiRequestTask(TaskCallback callback) {
        super(callback);
        taskName = "request";
    }

    public void setParam(ApiRequest request) {
        apiUrlBuilder = request;
    }

    @Override
    public void parseResponse(JSONObject json) {
        response = json;
    }
}
