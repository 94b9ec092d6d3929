package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the full articles of several docs at once on the calling thread ("contents/content"
 * through a NewsCardTask run at once), for the offline download (ChannelNewsLoader4). loadNews
 * tells whether the server answered with success; getNews then holds the article cards.
 */
public class OfflineNewsLoader {
    public List<Card> news;

    /** The doc ids may hold null slots; those are skipped. */
    public boolean loadNews(String[] docIds) {
        List<String> ids = new ArrayList<>();
        for (String id : docIds) {
            if (!TextUtils.isEmpty(id)) {
                ids.add(id);
            }
        }
        if (ids.isEmpty()) {
            return false;
        }
        NewsCardTask task = new NewsCardTask(null);
        task.setDocId(TextUtils.join(",", ids));
        task.run2();
        ApiResponse2 result = task.getApiResult();
        if (result == null || !result.isSuccess()) {
            return false;
        }
        news = task.cards;
        return true;
    }

    public List<Card> getNews() {
        return news;
    }
}
