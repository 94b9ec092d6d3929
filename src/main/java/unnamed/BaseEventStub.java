package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class BaseEventStub implements IBaseEvent {

    public boolean isHandled() {
        // Always throws NullPointerException, so no handled state can be read here.
        throw null;
    }

}
