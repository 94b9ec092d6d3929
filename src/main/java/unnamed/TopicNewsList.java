/*
 * Requests the cards of one topic from channel/news-list-for-topic and parses the reply into a
 * card list and page info. setTopicId must run before the request so the topic_id and fields
 * params are present. As a list supplier it presents the whole reply as one final page: the size
 * is the reply's total, the index is -1 and hasMore is false. createRequest hands back this same
 * task.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.WeatherCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicNewsList extends BaseApiTask implements ListRequestSupplier<Card> {
    /**
     * Null until a reply with a result array is parsed; a later parse replaces it.
     */
    public List<Card> cards;
    public NewsEdition pageInfo;
    public int total;

    public TopicNewsList(TaskCallback taskCallback) {
        super(taskCallback);
        this.apiUrlBuilder = new ApiRequest("channel/news-list-for-topic");
        this.taskName = "news-list-for-topic";
    }

    public NewsEdition getPageInfo() {
        return this.pageInfo;
    }

    @Override
    public void parseResponse(JSONObject jSONObject) {
        if (jSONObject != null) {
            this.total = jSONObject.optInt("total");
            try {
                JSONArray jSONArray = jSONObject.getJSONArray("result");
                if (jSONArray != null) {
                    // Capacity is the array length plus five spare slots.
                    this.cards = new ArrayList<>(jSONArray.length() + 5);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                        Card card = null;
                        // The assignment inside the condition matters: a weather_push item that
                        // WeatherCard.fromJson returns null for falls through to the generic
                        // parser instead of being dropped.
                        if ("weather_push".equalsIgnoreCase(jSONObject2.optString("ctype")) && (card = WeatherCard.fromJson(jSONObject2)) != null) {
                            card.cType = "weather_push";
                            this.cards.add(card);
                        } else {
                            Card parsedCard = CardParser3.parseCard(jSONArray.getJSONObject(i));
                            // Live video cards get play position 1 before being added.
                            if (parsedCard instanceof VideoLiveCard) {
                                ((BaseVideoLiveCard) parsedCard).setPlayPosition(1);
                            }
                            if (parsedCard != null) {
                                // Items the parser returns null for are skipped. Each generically
                                // parsed card is marked favorite; weather cards are not.
                                parsedCard.isFavorite = true;
                                this.cards.add(parsedCard);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A missing result array or a bad item stops parsing. Cards collected so far stay,
                // and pageInfo below is still built.
                e.printStackTrace();
            }
            // Absent keys fall back to a null title and image, timestamp 0 and type jingxuan.
            this.pageInfo = new NewsEdition(jSONObject.optString("title", null), jSONObject.optString("imageurl", null), Long.valueOf(jSONObject.optLong("timestamp", 0)), jSONObject.optString("type", "jingxuan"));
        }
    }

    @Override
    public BaseApiTask createRequest() {
        return this;
    }

    public void setTopicId(String str) {
        this.apiUrlBuilder.putParam("topic_id", str);
        this.apiUrlBuilder.putParam("fields", "title&fields=source&fields=date&fields=image&fields=comment_count&fields=like&fields=url&fields=category");
    }

    /**
     * The reply's total, which is 0 before parsing or when the key is missing.
     */
    @Override
    public int getPageSize() {
        return this.total;
    }

    @Override
    public int getPageIndex() {
        return -1;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public List<Card> getItems() {
        return this.cards;
    }
}
