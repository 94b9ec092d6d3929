package unnamed;

import org.json.JSONObject;

/**
 * Fetches the stock news bulletin of a stock index card from the card's news source (a full
 * URL) and keeps the raw answer; the stock list reads the headlines out of it.
 */
public class StockNewsTask extends BaseApiTask {

    private String response;

    public StockNewsTask(String newsSourceUrl, TaskCallback callback) {
        super(callback);
        sendCookie = false;
        parseJson = false;
        apiUrlBuilder = new ApiRequest("");
        apiUrlBuilder.setSignedUrl(newsSourceUrl);
        taskName = "stock-news";
    }

    /** Keeps the answer as it came; any answer counts as success. */
    @Override
    public int buildRequestBody(String body) {
        response = body;
        return 0;
    }

    /** Not called: the answer is not read as an API result. */
    @Override
    public void parseResponse(JSONObject json) {
        response = json != null ? json.toString() : null;
    }

    /** The answer's text; null until the task has finished successfully. */
    public String getResponse() {
        return response;
    }
}
