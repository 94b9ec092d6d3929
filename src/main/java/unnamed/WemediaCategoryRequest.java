/*
 * GET task for the wemedia category endpoint that works in one of two modes. Mode 0, the default,
 * fetches the category list into categoriesJson. queryByCategoryIds switches to mode 1, which
 * sends comma-joined category ids and stores the reply in subscribedJson. The mode must be set
 * before the response arrives, because parseResponse reads it to decide which field to fill.
 */
package unnamed;

import com.wellatro.news.data.WellatroCategory;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WemediaCategoryRequest extends BaseApiTask {
    public String categoriesJson;
    public String subscribedJson;
    /**
     * 0 fetches all categories and 1 queries by ids; no other value is assigned here.
     */
    public int mode;

    public WemediaCategoryRequest(TaskCallback callback) {
        super(callback);
        taskName = "wemedia-category";
        apiUrlBuilder = new ApiRequest("wemedia/wemedia-category");
        apiUrlBuilder.setMethod("GET");
    }

    public String getCategoriesJson() {
        return categoriesJson;
    }

    public String getSubscribedJson() {
        return subscribedJson;
    }

    public void queryByCategoryIds(List<WellatroCategory> categories) {
        // The mode changes even for a null or empty list, in which case the request goes out
        // without a categoryids parameter.
        mode = 1;
        if (categories != null && categories.size() >= 1) {
            StringBuilder builder = new StringBuilder();
            for (WellatroCategory category : categories) {
                builder.append(category.getCategoryId()).append(",");
            }
            // Dropping the last character removes the trailing comma: ids 3 and 7 build "3,7," and
            // send "3,7".
            apiUrlBuilder.putParam("categoryids", builder.substring(0, builder.length() - 1));
        }
    }

    @Override
    public void parseResponse(JSONObject jsonObject) {
        try {
            // With org.json, a missing or non-array "result" throws JSONException, which the catch
            // below prints, leaving both fields unchanged.
            JSONArray resultArray = jsonObject.getJSONArray("result");
            if (resultArray == null) {
                return;
            }
            if (mode == 0) {
                // In mode 0 an empty array keeps the previous categoriesJson, while mode 1 stores
                // the array even when it is empty.
                if (resultArray.length() < 1) {
                    return;
                }
                categoriesJson = resultArray.toString();
            } else if (mode == 1) {
                subscribedJson = resultArray.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
