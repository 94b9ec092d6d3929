/*
 * IBaseEvent with no fields or behaviour; instances carry no data.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public final class EmptyBaseEvent2 implements IBaseEvent{

    public EmptyBaseEvent2() {
    }
}
