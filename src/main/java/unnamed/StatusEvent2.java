/*
 * Event carrying a success flag, a message and an integer code, all set by the constructor.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class StatusEvent2 implements IBaseEvent {

    public boolean success;
    public String message;
    public int code;

    public StatusEvent2(boolean success, String message,  int code) {
        this.success = success;
        this.message = message;
        this.code = code;
    }
}
