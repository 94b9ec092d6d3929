/*
 * An event carrying a string and a boolean flag; both are fixed in the constructor and read back
 * through getters.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class StringFlagEvent implements IBaseEvent{
    public final String text;
    public final boolean flag;

    public StringFlagEvent(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }

    public String getText() {
        return text;
    }

    public boolean isFlag() {
        return flag;
    }



}
