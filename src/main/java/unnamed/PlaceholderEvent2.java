/*
 * An IBaseEvent with no fields, so only its type distinguishes it.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class PlaceholderEvent2 implements IBaseEvent {
}
