/*
 * Builds a GET request to "user/suggest-follow" and, when a response arrives, keeps three nested
 * JSON arrays as strings: the whole result list, the first card's cate_second_list and the first
 * entry's follow_list within it.
 */
package unnamed;

import com.wellatro.news.data.WellatroCategory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggestFollowRequest extends BaseApiTask {
    public String cardList;
    public String cateSecondList;
    public String followList;

    public SuggestFollowRequest(TaskCallback taskCallback) {
        super(taskCallback);
        this.taskName = "suggest-follow";
        this.apiUrlBuilder = new ApiRequest("user/suggest-follow");
        this.apiUrlBuilder.setMethod("GET");
        // new_in=1 is set here, so it is sent even when setCategories() is never called.
        this.apiUrlBuilder.putParam("new_in", 1);
    }

    public String getCardList() {
        return this.cardList;
    }

    public String getCateSecondList() {
        return this.cateSecondList;
    }

    public String getFollowList() {
        return this.followList;
    }

    public void setCategories(WellatroCategory wellatroCategory, WellatroCategory wellatroCategory2) {
        // Both categories are required; if either is null no category parameters are added and the
        // default request goes out.
        if (!(wellatroCategory == null || wellatroCategory2 == null)) {
            this.apiUrlBuilder.putParam("cate_first", wellatroCategory.getCategoryId());
            this.apiUrlBuilder.putParam("cate_second", wellatroCategory2.getCategoryId());
            this.apiUrlBuilder.putParam("new_in", 1);
        }
    }

    @Override
    public void parseResponse(JSONObject response) {
        try {
            // A missing key or non-array value throws JSONException, caught below, keeping fields
            // set so far: a list without cate_second_list keeps cardList while the other two stay
            // unset.
            JSONArray listArray = response.getJSONObject("result").getJSONArray("list");
            // An empty list leaves all three fields unchanged.
            if (listArray.length() > 0) {
                this.cardList = listArray.toString();
                JSONArray cateSecondArray = listArray.getJSONObject(0).getJSONArray("cate_second_list");
                if (cateSecondArray != null) {
                    this.cateSecondList = cateSecondArray.toString();
                    // An empty cate_second_list makes getJSONObject(0) throw, which is also caught
                    // below.
                    JSONArray followArray = cateSecondArray.getJSONObject(0).getJSONArray("follow_list");
                    if (followArray != null) {
                        this.followList = followArray.toString();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
