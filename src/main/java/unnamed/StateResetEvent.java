package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Tells the home screen that the app's state was reset (e.g. after an account switch), so it
 * releases what it holds for the old state, such as its floating window.
 */
public class StateResetEvent implements IBaseEvent {
}
