/*
 * Requests the interest list and caches it per page type and gender. parseResponse walks the
 * result array, skips entries outside the accepted page type and gender pairs, and hands each kept
 * entry's interests and its interest_config object to InterestConfigManager. parseInterestList
 * builds the top level, turning entries with a nested interest_list into InterestTypeBean groups
 * whose children come from parseInterestBeans.
 */
package unnamed;

import com.wellatro.news.data.InterestBean;
import com.wellatro.news.data.InterestTypeBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterestListTask extends BaseApiTask {

    public InterestListTask(TaskCallback taskCallback) {
        super(taskCallback);
        this.apiUrlBuilder = new ApiRequest("open_interest/interest-list");
        this.taskName = "interest-list";
    }

    @Override
    public void parseResponse(JSONObject response) {
        // A null response or one without a result array stores nothing.
        if (response == null) {
            return;
        }
        JSONArray resultArray = response.optJSONArray("result");
        if (resultArray == null) {
            return;
        }
        int length = resultArray.length();
        for (int index = 0; index < length; index++) {
            JSONObject itemObject = resultArray.optJSONObject(index);
            if (itemObject != null) {
                // optInt yields 0 for a missing key, so an entry lacking both fields counts as
                // page type 0 with gender 0.
                int pageType = itemObject.optInt("page_type");
                int gender = itemObject.optInt("gender");
                // Accepted pairs are page type 1 with gender 1 or 2, or page type 0 with gender 0:
                // for example 1/0 and 0/2 are skipped, while 1/2 and 0/0 are kept.
                if (pageType != 1 || (gender != 1 && gender != 2)) {
                    if (pageType != 0 || gender != 0) {
                        continue;
                    }
                }
                List<InterestBean> interestList = parseInterestList(itemObject);
                // An empty interest list is not stored, while interest_config is stored in every
                // case, even when absent and therefore null.
                if (!interestList.isEmpty()) {
                    InterestConfigManager.getInstance().putInterestsCache(pageType, gender, interestList);
                }
                JSONObject interestConfigObject = itemObject.optJSONObject("interest_config");
                InterestConfigManager.getInstance().putJsonCache(pageType, gender, interestConfigObject);
            }
        }
    }

    /**
     * Leaf entries need both a non-empty interest text and id; an entry holding a nested
     * interest_list becomes a group even when its text, id or children are empty.
     */
    public static List<InterestBean> parseInterestList(JSONObject parentObject) {
        List<InterestBean> interestBeans = new ArrayList<>();
        JSONArray interestArray = parentObject.optJSONArray("interest_list");
        if (interestArray != null) {
            int length = interestArray.length();
            for (int index = 0; index < length; index++) {
                JSONObject itemObject = interestArray.optJSONObject(index);
                if (itemObject != null) {
                    String content = itemObject.optString("interest");
                    String id = itemObject.optString("id");
                    if (itemObject.has("interest_list")) {
                        InterestTypeBean typeBean = new InterestTypeBean();
                        typeBean.setContent(content);
                        typeBean.setId(id);
                        ArrayList<InterestBean> beans = parseInterestBeans(itemObject);
                        // Children are attached only when at least one was parsed.
                        if (beans != null && beans.size() > 0) {
                            typeBean.setInterestBeanList(beans);
                        }
                        interestBeans.add(typeBean);
                    } else if (!TextUtil.isEmpty(content) && !TextUtil.isEmpty(id)) {
                        InterestBean interestBean = new InterestBean();
                        interestBean.setContent(content);
                        interestBean.setId(id);
                        interestBeans.add(interestBean);
                    }
                }
            }
        }
        return interestBeans;
    }

    /**
     * Reads one level only: each child needs non-empty interest text, while its id may be empty,
     * since optString gives an empty string for a missing key.
     */
    public static ArrayList<InterestBean> parseInterestBeans(JSONObject parentObject) {
        ArrayList<InterestBean> interestBeans = new ArrayList<>();
        JSONArray interestArray = parentObject.optJSONArray("interest_list");
        if (interestArray != null) {
            int length = interestArray.length();
            for (int index = 0; index < length; index++) {
                JSONObject itemObject = interestArray.optJSONObject(index);
                if (itemObject != null) {
                    String content = itemObject.optString("interest");
                    String id = itemObject.optString("id");
                    if (!TextUtil.isEmpty(content)) {
                        InterestBean interestBean = new InterestBean();
                        interestBean.setContent(content);
                        interestBean.setId(id);
                        interestBeans.add(interestBean);
                    }
                }
            }
        }
        return interestBeans;
    }
}
