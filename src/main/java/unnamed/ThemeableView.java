package unnamed;

import android.content.res.Resources;

/**
 * A view that can take a theme other than its activity's (the article page's comment list gives
 * its rows the page's own theme).
 */
public interface ThemeableView {

    void setTheme(Resources.Theme theme);
}
