/*
 * Event carrying one visibility flag, false until set. obtain() makes a new instance on each call,
 * and setVisible returns that instance for chaining.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public final class VisibilityEvent implements IBaseEvent {

    public boolean visible;

    public VisibilityEvent() {

    }

    public VisibilityEvent setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public static VisibilityEvent  obtain() {
        return new VisibilityEvent();
    }
}
