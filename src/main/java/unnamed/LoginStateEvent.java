/*
 * Event carrying one boolean, set from the constructor's connected argument.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class LoginStateEvent implements IBaseEvent {
    public boolean flag;

    public LoginStateEvent(boolean connected) {
        this.flag = connected;
    }
}
