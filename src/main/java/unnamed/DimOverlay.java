/*
 * Dims an activity's window by laying a full-size View, tinted with a translucent black colour
 * resource, over the decor view. The constructor can add it at once, and setVisible adds or
 * removes it later.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.common.R;

/**
 * Overlay view to dim the screen.
 */
public class DimOverlay {

    public final ViewGroup decorView;
    public final View overlayView;

    public DimOverlay(Activity activity, boolean visible) {
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        overlayView = new View(activity);
        // -1 is MATCH_PARENT in both directions, so the overlay covers the whole decor view.
        overlayView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        overlayView.setBackgroundColor(activity.getResources().getColor(R.color.black_4d000000));
        if (visible) {
            decorView.addView(overlayView);
        }
    }

    /** Shows or hides the darkened screen. */
    public void setVisible(boolean visible) {
        if (visible) {
            // Detaching first lets a repeated show re-add the view on top instead of failing,
            // since addView rejects a view that already has a parent.
            if (overlayView.getParent() != null) {
                decorView.removeView(overlayView);
            }
            decorView.addView(overlayView);
        } else {
            decorView.removeView(overlayView);
        }
    }
}
