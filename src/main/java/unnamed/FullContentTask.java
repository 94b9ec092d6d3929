package unnamed;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the navigation entries below one entry of the full-content navigation (the category
 * screens, NaviCategoryActivity): GET channel/full-content-navi with the entry's id ("from_id")
 * and its template ("template", e.g. "navi_level1"). The reply lists the entries under
 * "documents" (or "items"), in the format of a full-content navigation card; entries of an
 * unknown template are left out. isNoData tells that the reply held none.
 */
public class FullContentTask extends BaseApiTask {

    public final ArrayList<FullContentNaviItem> naviItems = new ArrayList<>();
    public boolean noData;

    public FullContentTask(TaskCallback callback, FullContentNaviItem.TEMPLATE template, String fromId) {
        super(callback);
        apiUrlBuilder = new ApiRequest("channel/full-content-navi");
        apiUrlBuilder.setMethod("GET");
        apiUrlBuilder.putParam("from_id", fromId);
        apiUrlBuilder.putParam("template", FullContentNaviItem.getTemplateName(template));
        taskName = "full-content-navi";
    }

    @Override
    public void parseResponse(JSONObject response) {
        if (response == null) {
            noData = true;
            return;
        }
        JSONArray array = response.optJSONArray("documents");
        if (array == null) {
            array = response.optJSONArray("items");
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                FullContentNaviItem item = FullContentNaviItem.fromJson(array.optJSONObject(i));
                if (item != null) {
                    naviItems.add(item);
                }
            }
        }
        noData = naviItems.isEmpty();
    }

    public ArrayList<FullContentNaviItem> getNaviItems() {
        return naviItems;
    }

    public boolean isNoData() {
        return noData;
    }
}
