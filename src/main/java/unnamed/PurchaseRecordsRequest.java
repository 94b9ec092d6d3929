package unnamed;

import com.wellatro.news.api.payfm.PayAction;
import com.wellatro.news.ui.newslist.data.FMPayAudioCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's purchase records of paid audio albums (pay/order, action query_purchase_records),
 * for the "my purchases" screen: each entry of the reply's "result" list becomes an
 * FMPayAudioCard (entries it rejects are left out). The callback hears success or the API error.
 */
public class PurchaseRecordsRequest extends PayOrderTask {

    public final ResultCallback10<PurchaseRecordsRequest> callback;
    public final List<FMPayAudioCard> purchaseRecords = new ArrayList<>();

    public PurchaseRecordsRequest(ResultCallback10<PurchaseRecordsRequest> callback) {
        super(PayAction.QUERY_PURCHASE_RECORDS);
        this.callback = callback;
    }

    public List<FMPayAudioCard> getPurchaseRecords() {
        return purchaseRecords;
    }

    @Override
    public void parseResponse(JSONObject response) {
        super.parseResponse(response);
        purchaseRecords.clear();
        JSONArray array = response == null ? null : response.optJSONArray("result");
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            FMPayAudioCard card = FMPayAudioCard.fromJSON(array.optJSONObject(i));
            if (card != null) {
                purchaseRecords.add(card);
            }
        }
    }

    @Override
    public void onOrderSuccess() {
        if (callback != null) {
            callback.onSuccess(this, json);
        }
    }

    @Override
    public void onOrderError(int code, String message) {
        if (callback != null) {
            callback.onError(this, code, message);
        }
    }
}
