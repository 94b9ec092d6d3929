/*
 * Event carrying a single integer push status value.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class PushStatusEvent implements IBaseEvent {

    public int status;

    public PushStatusEvent(int status) {
        this.status = status;
    }
}
