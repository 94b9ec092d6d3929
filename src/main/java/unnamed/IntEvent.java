/*
 * Event carrying one mutable int given at construction.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class IntEvent implements IBaseEvent {
   public int value = 0;

   public IntEvent(int value) {
      this.value = value;
   }
}
