package unnamed;

import com.wellatro.ad.thirdad.TencentAdData;

import org.json.JSONObject;

public class TencentAdItem extends AdPresenter {

    public TencentAdData.DownloadData downloadData;
    /**
     * 1 when the answer is expected to carry the download conversion data (ThirdAdTracker's
     * sendWithCallback); kept apart from the task's own run state.
     */
    public int requestState;
    /** Whether the request is logged as an exposure (AdLogger, ThirdAdTracker). */
    public boolean exposed;
    public boolean needsRefresh;
    public String exposeUrl;

    /**
     * The click URL becomes the request's signed URL. The ad starts unexposed and without refresh.
     */
    public TencentAdItem(String clickUrl, TaskCallback callback) {
        super(clickUrl, callback);
        apiUrlBuilder = new ApiRequest("");
        exposeUrl = "adExposeUrl";
        apiUrlBuilder.setSignedUrl(clickUrl);
        needsRefresh = false;
        exposed = false;
    }

    public TencentAdData.DownloadData getDownloadData() {
        return downloadData;
    }

    public void setState(int state) {
        this.requestState = state;
    }

    /**
     * Placement is 0 for any id.
     */
    public int getPlacement(String id) {
        return 0;
    }

    @Override
    public void parseResponse(JSONObject json) {
        // downloadData is replaced only when requestState is 1, ret is 0 and a data object is present.
        // Otherwise the previous value stays. Missing fields become "" through optString.
        if (this.requestState == 1) {
            if (json.optInt("ret") == 0) {
                if (json.optJSONObject("data") != null) {
                    JSONObject dataObj = json.optJSONObject("data");
                    downloadData = new TencentAdData.DownloadData(dataObj.optString("dstlink"), dataObj.optString("clickid"));
                }
            }
        }
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }
}
