/*
 * Runs FetchNewsListParser over the whole object, reads talk_info from that same object, and wraps
 * both results.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.ui.newslist.data.TalkInfo;

import org.json.JSONObject;

public class NewsListParser implements Holder<ListResponseWrapper> {
    public ListResponseWrapper parse(JSONObject jsonObject) {
        FetchNewsListResponse listResponse = new FetchNewsListParser().parseResponse(jsonObject);
        // optJSONObject yields null for a missing or non-object talk_info, so TalkInfo.fromJson
        // gets null instead of an exception being thrown here.
        TalkInfo talkInfo = TalkInfo.fromJson(jsonObject.optJSONObject("talk_info"));
        ListResponseWrapper responseWrapper = new ListResponseWrapper(listResponse, talkInfo);
        return responseWrapper;
    }
}
