package unnamed;

import java.util.Date;

/**
 * Hears every change of the date a CalendarPicker's wheels show, before it is confirmed.
 */
public interface DateSelectionListener {
    void onDateSelectionChanged(Date date);
}
