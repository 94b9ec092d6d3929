package com.torbedor.iReader.cartoon;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The charge reply of a comic chapter that must be ordered (Data.Charging and Data.DownloadInfo
 * of the fee reply). The fee session keeps it per chapter path in ReadingSessionManager while the
 * order request runs.
 */
public class CartoonChargeInfo {
    public int feeType;
    public String orderUrl;
    public int bookId;
    public String downloadUrl;

    public CartoonChargeInfo(String response) throws JSONException {
        JSONObject data = new JSONObject(response).getJSONObject("Data");
        JSONObject charging = data.getJSONObject("Charging");
        feeType = charging.optInt("FeeType");
        orderUrl = charging.optString("OrderUrl");
        JSONObject download = data.optJSONObject("DownloadInfo");
        if (download != null) {
            bookId = download.optInt("FileId");
            downloadUrl = download.optString("DownloadUrl");
        }
    }
}
