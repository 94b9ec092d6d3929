/*
 * Event with no fields, so subscribers can react only to its arrival.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class FlagEvent4 implements IBaseEvent {

   public FlagEvent4(boolean flag) {
   }
}
