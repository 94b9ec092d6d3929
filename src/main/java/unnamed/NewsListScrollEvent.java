package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted on the EventBus by the news list (NewsRecyclerViewV2) when the user lets go of a scroll,
 * so floating views over the list can react. It carries no data.
 */
public class NewsListScrollEvent implements IBaseEvent {
}
