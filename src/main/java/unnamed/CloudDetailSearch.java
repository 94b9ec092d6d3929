/*
 * Requests one cloud item by layer id and item id and turns the JSON reply into a CloudItemDetail.
 * Request parameters are signed before the signature and timestamp are added to them. Parsing goes
 * through the shared helpers in CloudSearchHandler.
 */
package unnamed;

import android.content.Context;

import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.core.AMapException;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CloudDetailSearch extends CloudSearchHandler {

    public CloudDetailSearch(Context context, StringPair query) {
        super(context, query);
    }

    /**
     * Null or empty data, an empty or missing result array, and any parse exception all yield
     * null; only the first array element is read.
     */
    public static CloudItemDetail parseItemDetail(String data) throws AMapException {
        CloudItemDetail detail = null;
        if (data != null && !data.equals("")) {
            try {
                JSONObject e = new JSONObject(data);
                JSONArray localresult = CloudSearchHandler.parseDataArray(e);
                if (localresult != null && localresult.length() > 0) {
                    JSONObject item = localresult.getJSONObject(0);
                    CloudItemDetail itemDetail = CloudSearchHandler.createItemDetail(item);
                    CloudSearchHandler.fillItemDetail(itemDetail, item);
                    detail = itemDetail;
                }
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        return detail;
    }

    @Override
    public final Object parseResponse(String data) throws AMapException {
        return parseItemDetail(data);
    }

    @Override
    public final String getUrl() {
        return UrlConfig.getBaseUrl() + "/datasearch/id";
    }

    @Override
    public final Map<String, String> getRequestParams() {
        // Hashtable rejects null values, so a null key, layer id or id makes put throw.
        Map<String, String> map = new Hashtable<>(16);
        map.put("key", AppKeyUtil.getKey(context));
        StringPair pair = (StringPair)query;
        map.put("layerId", pair.key);
        map.put("output", "json");
        map.put("id", ((StringPair)query).value);
        String timestamp = SignUtil.getTimestamp();
        // The signature covers only the four entries already in the map; ts and scode are added
        // afterwards, so moving those puts above this line would change what is signed.
        String encryptionTxt = SignUtil.sign(context, timestamp, ByteConverter.toQueryString(map));
        map.put("ts", timestamp);
        map.put("scode", encryptionTxt);
        return map;
    }

    @Override
    public final String getAlternateUrl() {
        return null;
    }

}
