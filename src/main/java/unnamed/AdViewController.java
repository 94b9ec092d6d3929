/*
 * Contract for an ad view: bind two texts to a view, toggle its visibility, set a string callback,
 * and reset it.
 */
package unnamed;

import android.view.View;

public interface AdViewController {

    void bindView(View view, String primaryText, String secondaryText);

    void setVisible(boolean visible);

    void setListener(ScreenshotCapturer.StringCallback callback);

    void reset();
}
