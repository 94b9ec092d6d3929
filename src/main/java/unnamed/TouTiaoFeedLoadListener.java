/*
 * Receives feed ad load results, hands them to FeedAdFactory.create(requestId) for this request id
 * and reports the outcome through AdReporter. The single-item onResult callback does nothing.
 */
package unnamed;

import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;

import java.util.List;

public class TouTiaoFeedLoadListener implements ResultListener14<TouTiaoFeedAdData> {
    public static final String TAG = "d41";
    public int requestId;
    public int slotType;

    public TouTiaoFeedLoadListener(int iFlowAdSdkRequestId, int slotType) {
        this.requestId = iFlowAdSdkRequestId;
        this.slotType = slotType;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils3.verbose(TAG, "onError code =" + code + "message =" + message);
        // A failure still dispatches a null result for this request id. It then reports the SDK
        // error code with an ad count of 0.
        FeedAdFactory.create(requestId).dispatchResult(null, requestId);
        AdReporter.reportSdkResponse(1, slotType, code, requestId, 0);
    }

    @Override
    public void onResults(List<TouTiaoFeedAdData> list) {
        LogUtils3.verbose(TAG, "onTouTiaoFeedAdLoad :" + (list == null ? "null" : list.toString()));
        FeedAdFactory.create(requestId).dispatchResult(list, requestId);
        // Success is reported with code 20000 and the list size, or 0 when the list is null. The
        // list is dispatched as received, null included.
        AdReporter.reportSdkResponse(1, slotType, 20000, requestId, list == null ? 0 : list.size());
    }

    @Override
    public void onResult(TouTiaoFeedAdData touTiaoFeedAdData) {
    }
}
