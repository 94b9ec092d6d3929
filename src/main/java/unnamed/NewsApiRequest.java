package unnamed;

import com.google.gson.Gson;
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean;

import org.json.JSONObject;

/**
 * The daily theme's news-list request (ThemeNewsListLoader): a NewsListRequest2 that also keeps the
 * theme's header (its "header" object, the DailyThemeInfoBean of DailyPaperCard) and the code of a
 * successful reply (17100 for a deleted theme, DailyThemePresenter).
 */
public class NewsApiRequest extends NewsListRequest2 {
    public DailyThemeInfoBean themeInfo;
    public int themeId;

    public NewsApiRequest(TaskCallback callback) {
        super(callback);
    }

    public void addParam(String key, String value) {
        addParamIfNotEmpty(key, value);
    }

    public void setApiUrl(String url) {
        setEndpoint(url);
    }

    @Override
    public void parseResponse(JSONObject json) {
        super.parseResponse(json);
        if (json == null) {
            return;
        }
        themeId = json.optInt("code");
        JSONObject header = json.optJSONObject("header");
        if (header != null) {
            themeInfo = new Gson().fromJson(header.toString(), DailyThemeInfoBean.class);
        }
    }

    public DailyThemeInfoBean getThemeInfo() {
        return themeInfo;
    }

    public int getThemeId() {
        return themeId;
    }
}
