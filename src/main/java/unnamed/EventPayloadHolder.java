/*
 * Event object implementing IBaseEvent that carries a StatusInfo payload given at construction;
 * the field stays public and reassignable.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public final class EventPayloadHolder implements IBaseEvent {

  public StatusInfo payload;

  public EventPayloadHolder(StatusInfo payload) {
    this.payload = payload;
  }

  public final StatusInfo getPayload() {
    return this.payload;
  }
}
