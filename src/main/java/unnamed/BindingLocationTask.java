/*
 * Builds and sends a gzip-compressed POST to user/binding-location2. The body joins three form
 * fragments, in order: wifi data, shuwei data and location data. Callers fill them through
 * setWifiData, setShuweiData and buildLocationData before the task writes its body. writeBody
 * joins them with "&" at send time, so a fragment that was never set appears as the literal text
 * "null". buildLocationData also collects cell-tower details as JSON and reports whether the
 * supplied geo data holds POI entries, while parseResponse does nothing with the reply.
 */
package unnamed;

import android.telephony.NeighboringCellInfo;
import android.text.TextUtils;

import com.wellatro.news.tasks.TaskExecuteException;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindingLocationTask extends BaseApiTask {
    public String wifiData;
    public String shuweiData;
    public String requestBody;
    public String locationData;

    public BindingLocationTask(TaskCallback taskCallback) {
        super(taskCallback);
        this.taskName = "binding-location2";
        this.apiUrlBuilder = new ApiRequest("user/binding-location2");
        this.apiUrlBuilder.setMethod("POST");
        this.apiUrlBuilder.setCacheable(true);
        setFollowRedirect(true);
        this.enabledFlag = true;
    }

    /**
     * The order here is fixed. A fragment left unset adds the text "null", because Java string
     * concatenation renders a null reference that way.
     */
    public final String buildBody() {
        return this.wifiData + "&" + this.shuweiData + "&" + this.locationData;
    }

    /**
     * Returns the serving cell plus any neighbouring cells as a JSON string. It returns null when
     * the cell lookup throws, yields nothing, or building the JSON fails, and buildLocationData
     * then leaves out the cell_info field.
     */
    public final String buildCellInfoJson() {
        CellInfoHelper.CellInfo cellInfo;
        try {
            cellInfo = CellInfoHelper.getCellInfo(getContext());
        } catch (Exception e) {
            e.printStackTrace();
            cellInfo = null;
        }
        if (cellInfo != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("mcc", cellInfo.getMcc());
                json.put("mnc", cellInfo.getMnc());
                json.put("lac", cellInfo.getLac());
                json.put("cid", cellInfo.getCid());
                json.put("sid", cellInfo.getSystemId());
                List<NeighboringCellInfo> neighboringCells = cellInfo.getNeighboringCells();
                // The "neighbors" key is written only when the neighbour list is non-empty. Null
                // entries are skipped, so the array can be shorter than the list.
                if (neighboringCells != null && !neighboringCells.isEmpty()) {
                    JSONArray neighbors = new JSONArray();
                    for (NeighboringCellInfo neighboringCellInfo : neighboringCells) {
                        if (neighboringCellInfo == null) {
                            continue;
                        }
                        JSONObject neighbor = new JSONObject();
                        neighbor.put("lac", neighboringCellInfo.getLac());
                        neighbor.put("cid", neighboringCellInfo.getCid());
                        neighbor.put("rssi", neighboringCellInfo.getRssi());
                        neighbors.put(neighbor);
                    }
                    json.put("neighbors", neighbors);
                }
                return json.toString();
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Stores "wifi_data=" followed by a JSON object with BSSID and SSID. If a JSON put throws, the
     * previous wifiData value is kept.
     */
    public void setWifiData(String bssid, String ssid) {
        try {
            JSONObject json = new JSONObject();
            json.put("BSSID", bssid);
            json.put("SSID", ssid);
            this.wifiData = "wifi_data=" + json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Classifies the POI array: a missing or non-array value gives "null", an empty array gives
     * "zero", and anything else gives "not_zero". The result is reported as a Location2 analytics
     * event. If geoData is not valid JSON, the exception is logged and no event is sent.
     */
    public final void reportPoiCount(String geoData) {
        String poiCount;
        try {
            JSONArray poiArray = new JSONObject(geoData).optJSONArray("POI");
            if (poiArray == null) {
                poiCount = "null";
            } else {
                poiCount = poiArray.length() == 0 ? "zero" : "not_zero";
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("poiCount", poiCount);
            AnalyticsReporter.reportEventWithParams(ContextHolder4.getCurrentContext(), "Location2", hashMap);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    public void setShuweiData(String data) {
        this.shuweiData = "shuwei_data=" + data;
    }

    /**
     * For example, latitude 1.5, longitude 2.0, empty geoData, no location permission and no cell
     * info produce "latitude=1.5&longitude=2.0". The values are appended as-is, with no URL
     * encoding.
     */
    public void buildLocationData(double latitude, double longitude, String geoData) {
        StringBuilder sb = new StringBuilder();
        sb.append("latitude=").append(String.valueOf(latitude));
        sb.append("&longitude=").append(String.valueOf(longitude));
        if (!TextUtils.isEmpty(geoData)) {
            sb.append("&geo_data=").append(geoData);
            reportPoiCount(geoData);
        }
        if (PermissionHelper.hasLocationPermission()) {
            sb.append("&locauthstatus=1");
        }
        String cellInfoJson = buildCellInfoJson();
        if (!TextUtils.isEmpty(cellInfoJson)) {
            sb.append("&cell_info=").append(cellInfoJson);
        }
        this.locationData = sb.toString();
    }

    @Override
    public int writeBody(OutputStream outputStream) throws TaskExecuteException {
        // The body is kept in requestBody so it stays readable after sending. getBytes uses the
        // platform default charset.
        this.requestBody = buildBody();
        return writeGzipBody(outputStream, this.requestBody.getBytes());
    }

    @Override
    public void parseResponse(JSONObject json) {
    }
}
