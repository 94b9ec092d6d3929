package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Event type that carries no data; only its class identifies it.
 */
public class EmptyEvent2 implements IBaseEvent {

	public EmptyEvent2() {
	}

}
