package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Events of an ad shown over or inside a video (image ad and gif icon controllers): the touch
 * that leads to a click (down, up, the view clicked), the click itself and the exposure.
 */
public interface AdEventListener {
    void onClick(Context context);

    void onDown(MotionEvent event);

    void onUp(MotionEvent event);

    /**
     * The ad view was clicked; the listener records its size for the click report.
     */
    void onViewClicked(View view);

    /**
     * The ad has been on screen long enough to count as seen.
     */
    void onExposed();
}
