package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Event that the home screen should show its login tip dialog (at once, or on its next resume).
 */
public class LoginTipEvent implements IBaseEvent {
}
