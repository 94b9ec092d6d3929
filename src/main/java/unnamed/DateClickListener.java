/*
 * Callback receiving the picked Date together with the clicked View.
 */
package unnamed;

import android.view.View;

import java.util.Date;

public interface DateClickListener {
    void onDateSelected(Date date, View view);
}
