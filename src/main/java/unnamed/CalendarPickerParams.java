package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * The settings of one CalendarPicker, filled by CalendarPickerBuilder: which wheels show
 * (year, month, day, hour, minute, second), their labels, the selected date and the range,
 * the colours and text size, where the picker goes (a container, or a dialog) and who hears
 * the confirmed date and the changes.
 */
public class CalendarPickerParams {

    /** The kind of picker (2: date and time wheels). */
    public final int pickerType;

    public Context context;
    public DateClickListener dateClickListener;
    public DateSelectionListener dateSelectionListener;
    public int selectionMode;

    /** Which of year, month, day, hour, minute and second have a wheel. */
    public boolean[] selectedDays = new boolean[]{true, true, true, false, false, false};
    /** Labels of the six wheels, in the same order. */
    public String sundayLabel;
    public String mondayLabel;
    public String tuesdayLabel;
    public String wednesdayLabel;
    public String thursdayLabel;
    public String fridayLabel;

    public Calendar date;
    public Calendar minDate;
    public Calendar rangeStart;
    public Calendar rangeEnd;

    public int theme;
    public int headerColor;
    public int dayColor;
    public int selectedColor;
    public int dividerColor;
    public int textColorCenter;
    public int textColorOut;
    public int bgColor = -1;
    public int contentTextSize = 18;
    public int weekStart = Calendar.SUNDAY;

    public int layoutRes;
    public PickerLayoutListener layoutListener;

    /** Where the picker is drawn when not in dialog mode (else the activity's content view). */
    public ViewGroup container;
    public boolean dialogMode;
    /** Whether confirming also closes the picker. */
    public boolean autoDismiss;

    public CalendarPickerParams(int pickerType) {
        this.pickerType = pickerType;
    }

    /** The six labels in wheel order. */
    public String[] getLabels() {
        return new String[]{sundayLabel, mondayLabel, tuesdayLabel, wednesdayLabel, thursdayLabel, fridayLabel};
    }
}
