/*
 * Marker event with no data; the string constructor ignores its argument.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class DefaultEvent2 implements IBaseEvent {

    public DefaultEvent2() {
    }

    public DefaultEvent2(String value) {
    }
}
