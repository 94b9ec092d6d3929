/*
 * Event carrying whether a reward was granted.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class LoveRewardEvent
  implements IBaseEvent
{
  public boolean rewarded;
  
  public LoveRewardEvent(boolean rewarded)
  {
    this.rewarded = rewarded;
  }
}
