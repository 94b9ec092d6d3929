package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the profile page's entry lines were reloaded (ProfileLineManager), so the profile
 * page rebinds them.
 */
public class ProfileLinesChangedEvent implements IBaseEvent {
}
