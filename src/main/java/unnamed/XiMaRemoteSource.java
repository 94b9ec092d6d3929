package unnamed;

import com.wellatro.network.QueryMap;
import com.wellatro.news.api.payfm.PayAction;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the user's bought Ximalaya albums for "My FM - paid" (XiMaPaidDataSource): the purchase
 * records of the pay service, pay/order with action query_purchase_records (the request the
 * "my purchases" screen sends as PurchaseRecordsRequest), through the Rx form of that endpoint
 * (MallApiService.getPayOrder). Each entry of the reply's "result" list becomes an XiMaPaidBean
 * (docid, update_time, url, detail_info); entries it rejects are left out.
 */
public class XiMaRemoteSource {

    @Inject
    public XiMaRemoteSource() {
    }

    /** The whole list at once; the request card carries nothing (there is no paging). */
    public Observable<List<XiMaPaidBean>> fetchList(EmptyCardBase request) {
        QueryMap queryMap = QueryMap.newInstance()
                .putSafety("action", PayAction.QUERY_PURCHASE_RECORDS.action);
        return ApiClient.create(MallApiService.class).getPayOrder(queryMap)
                .compose(RxTransformers.responseTransformer())
                .map(new Function<JSONObject, List<XiMaPaidBean>>() {
                    @Override
                    public List<XiMaPaidBean> apply(JSONObject json) {
                        List<XiMaPaidBean> result = new ArrayList<>();
                        JSONArray array = json.optJSONArray("result");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                XiMaPaidBean bean = XiMaPaidBean.fromJSON(array.optJSONObject(i));
                                if (bean != null) {
                                    result.add(bean);
                                }
                            }
                        }
                        return result;
                    }
                });
    }
}
