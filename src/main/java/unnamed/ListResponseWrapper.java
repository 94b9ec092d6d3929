/*
 * Wraps a news list response and its talk info as paged card items, forwarding the paging calls to
 * the response. The doc list id of the last element in the raw JSON result array is read once, in
 * the constructor.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.TalkInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListResponseWrapper implements PagedItems<Card> {
    public final int lastDocId;
    public final FetchNewsListResponse response;
    public final TalkInfo talkInfo;

    public ListResponseWrapper(FetchNewsListResponse response, TalkInfo talkInfo) {
        this.response = response;
        this.talkInfo = talkInfo;
        this.lastDocId = parseLastDocId(response);
    }

    /**
     * Gives 0 when the response, its raw JSON, the result array or the last entry is missing, when
     * the array is empty, or when the last entry has no doclist_id. Example: result
     * [{doclist_id:5},{doclist_id:9}] gives 9.
     */
    public final int parseLastDocId(FetchNewsListResponse response) {
        int lastDocId = 0;
        if (response != null) {
            JSONObject rawResponse = response.rawResponse;
            if (rawResponse != null) {
                JSONArray resultArray = rawResponse.optJSONArray("result");
                if (resultArray != null && resultArray.length() != 0) {
                    // Only the last entry is read; earlier ids are ignored.
                    JSONObject lastItem = resultArray.optJSONObject(resultArray.length() - 1);
                    if (lastItem == null) {
                        return 0;
                    }
                    lastDocId = lastItem.optInt("doclist_id", 0);
                }
            }
        }
        return lastDocId;
    }


    @Override
    public boolean hasMore() {
        // Unlike the constructor, these forwarders need a non-null response.
        return response.hasMore();
    }

    @Override
    public int getPageIndex() {
        return response.getPageIndex();
    }

    @Override
    public int getPageSize() {
        return response.getPageSize();
    }

    @Override
    public List<Card> getItems() {
        return response.getItems();
    }

    public int getLastDocId() {
        return lastDocId;
    }

    public TalkInfo getTalkInfo() {
        return talkInfo;
    }
}
