/*
 * Event carrying a single name string, given at construction and read through getName.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class NamedEvent implements IBaseEvent {
  public String name;

  public NamedEvent(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
