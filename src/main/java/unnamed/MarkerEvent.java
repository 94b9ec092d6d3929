/*
 * An IBaseEvent with no fields or methods; it carries nothing but its type.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class MarkerEvent implements IBaseEvent {
}
