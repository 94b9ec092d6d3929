/*
 * An event that carries a name and a boolean flag, both given to the constructor.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class NamedFlagEvent implements IBaseEvent
{
    public boolean flag;
    public String name;
    
    public NamedFlagEvent(final String name, final boolean flag) {
        this.name = name;
        this.flag = flag;
    }
}
