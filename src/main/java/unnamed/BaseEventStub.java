package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class BaseEventStub implements IBaseEvent {

    /** What the event is about (the version-update line reads it). */
    public Object target;

    public Object getTarget() {
        return target;
    }

    public boolean isHandled() {
        // Always throws NullPointerException, so no handled state can be read here.
        throw null;
    }

}
