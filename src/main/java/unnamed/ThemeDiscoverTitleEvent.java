package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Carries the title of the theme discovery list once it has loaded, for the screen's toolbar.
 */
public class ThemeDiscoverTitleEvent implements IBaseEvent {

    public final String title;

    public ThemeDiscoverTitleEvent(String title) {
        this.title = title;
    }
}
