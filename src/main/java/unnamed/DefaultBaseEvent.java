/*
 * An IBaseEvent implementation that adds nothing of its own.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class DefaultBaseEvent implements IBaseEvent {
}
