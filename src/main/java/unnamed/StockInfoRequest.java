/*
 * GET request to "channel/stock-info" carrying stock_code, market and stock_type. parseResponse
 * builds channel from the response's "result" object, so getChannel returns null until such a
 * response has been parsed.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import org.json.JSONObject;

public class StockInfoRequest extends BaseApiTask {

    public Channel channel;

    public StockInfoRequest(TaskCallback callback, String stockCode, String market, String stockType) {
        super(callback);
        apiUrlBuilder = new ApiRequest("channel/stock-info");
        apiUrlBuilder.setMethod("GET");
        apiUrlBuilder.putParam("stock_code", stockCode);
        apiUrlBuilder.putParam("market", market);
        apiUrlBuilder.putParam("stock_type", stockType);
    }

    public Channel getChannel() {
        return channel;
    }

    @Override
    public void parseResponse(JSONObject response) {
        // A null response or a missing "result" leaves channel as it was.
        if (response == null) {
            return;
        }
        JSONObject result = response.optJSONObject("result");
        if (result != null) {
            channel = Channel.fromJSON(result);
        }
    }
}
