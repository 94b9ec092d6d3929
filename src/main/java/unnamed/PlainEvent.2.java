package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Deprecated event that carries only a detail string and a label.
 */
@Deprecated
public class PlainEvent implements IBaseEvent {

    public String detail;
    public String label;

}
