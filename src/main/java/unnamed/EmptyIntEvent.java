/*
 * Event that carries no data; its constructor ignores its int argument.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class EmptyIntEvent implements IBaseEvent {
    public EmptyIntEvent(int cardsFilled) {
    }
}
