package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Base of the events about one news article (its comment or like counts changed, it was viewed,
 * liked); the lists find the article's row by the news id. A plain instance names no article.
 */
public class NewsEvent implements IBaseEvent {
    public final String newsId;

    public NewsEvent() {
        this(null);
    }

    public NewsEvent(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsId() {
        return newsId;
    }
}
