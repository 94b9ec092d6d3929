/*
 * Lets a view take a theme, report attribute stability, and expose itself.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

public interface Themeable {
    void setTheme(Resources.Theme theme);

    boolean isAttrStable(long attrMask);

    View getView();
}
