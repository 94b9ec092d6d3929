/*
 * Event carrying a single integer count that is set at construction.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class CountEvent implements IBaseEvent {
    public int count = 0;

    public CountEvent(int c) {
        this.count = c;
    }
}
