/*
 * Fetches product categories through a MallApiService created by ApiClient, turns the reply into a
 * JSONObject with RxTransformers.toJsonObject, and maps its "result" array to a list of
 * XiMaFMCategoryCard. The list is built inside the map step, so it is produced once per reply the
 * service Observable emits.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 音频入口分类数据加载器
 */
public class XiMaCategoryLoader {

    public XiMaCategoryLoader() {
    }

    public Observable<List<XiMaFMCategoryCard>> loadCategories(final EmptyPageState emptyPageState) {
        MallApiService apiService = ApiClient.create(MallApiService.class);
        return apiService.getProductCategories()
                .compose(RxTransformers.toJsonObject())
                .map(new Function<JSONObject, List<XiMaFMCategoryCard>>() {
                    @Override
                    public List<XiMaFMCategoryCard> apply(JSONObject jsonObject) throws Exception {
                        List<XiMaFMCategoryCard> cardList;
                        // A missing or non-array "result" yields an empty list instead of an
                        // error.
                        JSONArray array = jsonObject.optJSONArray("result");
                        if (array == null) {
                            cardList = new ArrayList<>();
                        } else {
                            cardList = new ArrayList<>();
                            for (int i = 0, length = array.length(); i < length; i++) {
                                JSONObject cardJson = array.optJSONObject(i);
                                // Entries that are not JSON objects, and objects that fromJson
                                // turns into null, are skipped. For [obj, 5, obj] at most two
                                // cards result, kept in array order.
                                if (cardJson != null) {
                                    XiMaFMCategoryCard card = XiMaFMCategoryCard.fromJson(cardJson);
                                    if (card != null) {
                                        cardList.add(card);
                                    }
                                }
                            }
                        }
                        return cardList;
                    }
                });
    }
}
