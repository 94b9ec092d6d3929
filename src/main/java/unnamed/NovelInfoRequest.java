/*
 * API task for "novel/novel-info" that sends the book id as the uuids parameter. parseResponse()
 * picks the JSON object keyed by that same id and maps it to BookInfoData with Gson. getBookInfo()
 * stays null until a response contains that key. loadChapters() adds chapter paging parameters
 * with a fixed limit of 20.
 */
package unnamed;

import com.google.gson.Gson;
import com.wellatro.news.ui.novel.BookInfoData;

import org.json.JSONObject;

public class NovelInfoRequest extends BaseApiTask {
    public final String bookId;
    public BookInfoData bookInfo;

    public NovelInfoRequest(String bookId, TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("novel/novel-info");
        apiUrlBuilder.putParam("uuids", bookId);
        taskName = "novel/novel-info";
        enabledFlag = true;
        this.bookId = bookId;
    }

    public BookInfoData getBookInfo() {
        return bookInfo;
    }

    public void loadChapters(int skip) {
        apiUrlBuilder.putParam("chapskip",skip);
        apiUrlBuilder.putParam("chaplimit",20);
    }

    @Override
    public void parseResponse(JSONObject response) {
        // The response is keyed by book id, and a missing key leaves bookInfo unchanged.
        JSONObject jsonObject = response.optJSONObject(bookId);
        if (jsonObject != null) {
            bookInfo = new Gson().fromJson(jsonObject.toString(),BookInfoData.class);
        }
    }
}
