package unnamed;

import android.view.View;

/**
 * Hears that a date picker's own layout (CalendarPickerBuilder.setLayoutRes) was inflated, to wire
 * up the views the layout adds.
 */
public interface PickerLayoutListener {
    void onLayoutInflated(View view);
}
