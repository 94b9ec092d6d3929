/*
 * Event object that bundles an ad card with its source and position strings, all three held in
 * public fields filled by the constructor.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;

public class AdvertisementEvent implements IBaseAdEvent {

  public AdvertisementCard card;
  public String source;
  public String position;

  public AdvertisementEvent(AdvertisementCard card, String source, String position) {
    this.card = card;
    this.source = source;
    this.position = position;
  }
}
