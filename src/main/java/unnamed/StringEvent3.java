/*
 * An event holding a title string and a content string, with no behavior.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class StringEvent3 implements IBaseEvent {

    public String title;
    public String content;

}
