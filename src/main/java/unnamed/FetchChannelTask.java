package unnamed;

import org.json.JSONObject;

/**
 * Fetches one category of channels for CategoryChannelListActivity (the category gallery with its
 * channel list): with setCategoryId the channels of that category, without it the server's
 * default category. The endpoint is not in the tree: "channel/category-channels" and its param
 * "category_id" follow the neighbouring channel/* requests.
 */
public class FetchChannelTask extends BaseApiTask {
    public CategoryListResult result;

    public FetchChannelTask(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("channel/category-channels");
        apiUrlBuilder.setMethod("GET");
        taskName = "category-channels";
    }

    public void setCategoryId(String categoryId) {
        apiUrlBuilder.putParam("category_id", categoryId);
    }

    /** The parsed answer (BaseTask.getResult() is the task's own outcome). */
    public CategoryListResult getCategoryResult() {
        return result;
    }

    @Override
    public void parseResponse(JSONObject json) {
        result = CategoryListResult.fromJson(json);
    }
}
