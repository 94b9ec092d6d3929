/*
 * Empty IBaseEvent implementation that carries no data of its own.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class NewsBaseEvent implements IBaseEvent {
}
