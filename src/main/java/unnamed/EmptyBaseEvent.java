/*
 * Marker event implementing IBaseEvent; it carries no fields or behaviour.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class EmptyBaseEvent implements IBaseEvent {
}
