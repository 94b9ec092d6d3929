/*
 * Event object that carries one integer code, set at construction.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class CodeEvent implements IBaseEvent {
    public int code = 0;

    public CodeEvent(int code) {
        this.code = code;
    }

}
