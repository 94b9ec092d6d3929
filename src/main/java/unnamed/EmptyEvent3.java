/*
 * Event carrying no fields, so only its type distinguishes it.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class EmptyEvent3 implements IBaseEvent {
    public EmptyEvent3() {
    }
}
