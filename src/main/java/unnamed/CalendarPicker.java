package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date (and time) picker built by CalendarPickerBuilder: one wheel for each of year, month, day,
 * hour, minute and second that the params switch on, each with its label, kept inside the
 * params' range (the day wheel follows the month's length). It is drawn into the params'
 * container (or the activity's content) or, in dialog mode, into a dialog. Every change of the
 * wheels goes to the selection listener; confirmSelection hands the shown date to the click
 * listener (and closes the picker when the params ask for it).
 */
public class CalendarPicker {

    public static final int YEAR = 0;
    public static final int MONTH = 1;
    public static final int DAY = 2;
    public static final int HOUR = 3;
    public static final int MINUTE = 4;
    public static final int SECOND = 5;

    public final CalendarPickerParams params;
    public final NumberPicker[] wheels = new NumberPicker[6];
    public final Calendar current = Calendar.getInstance();
    public View rootView;
    public Dialog dialog;
    public boolean cancelable = true;
    public boolean showing;

    public CalendarPicker(CalendarPickerParams params) {
        this.params = params;
        if (params.date != null) {
            current.setTimeInMillis(params.date.getTimeInMillis());
        }
        clampToRange();
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing) {
            return;
        }
        if (rootView == null) {
            rootView = createView();
        }
        if (params.dialogMode) {
            dialog = new Dialog(params.context);
            dialog.setCancelable(cancelable);
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            dialog.setContentView(rootView);
            dialog.show();
        } else {
            ViewGroup container = params.container;
            if (container == null && params.context instanceof Activity) {
                container = ((Activity) params.context).findViewById(android.R.id.content);
            }
            if (container != null) {
                container.addView(rootView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        showing = true;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        } else if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        showing = false;
    }

    /** Hands the date the wheels show to the click listener. */
    public void confirmSelection() {
        if (params.dateClickListener != null) {
            params.dateClickListener.onDateSelected(current.getTime(), rootView);
        }
        if (params.autoDismiss) {
            dismiss();
        }
    }

    public Date getSelectedDate() {
        return current.getTime();
    }

    private View createView() {
        LinearLayout wheelRow = new LinearLayout(params.context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        String[] labels = params.getLabels();
        boolean[] shown = params.selectedDays;
        for (int i = 0; i < wheels.length; i++) {
            if (shown == null || i >= shown.length || !shown[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(params.context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            final String label = labels[i] == null ? "" : labels[i];
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
            if (Build.VERSION.SDK_INT >= 29) {
                if (params.textColorCenter != 0) {
                    wheel.setTextColor(params.textColorCenter);
                }
                if (params.contentTextSize > 0) {
                    wheel.setTextSize(params.contentTextSize * params.context.getResources().getDisplayMetrics().scaledDensity);
                }
            }
            final int field = i;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheelChanged(field, newVal);
                }
            });
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        updateWheels();

        View root = wheelRow;
        if (params.layoutRes != 0) {
            View custom = LayoutInflater.from(params.context).inflate(params.layoutRes, null, false);
            if (params.layoutListener != null) {
                params.layoutListener.onLayoutInflated(custom);
            }
            if (custom instanceof ViewGroup) {
                ((ViewGroup) custom).addView(wheelRow);
                root = custom;
            }
        }
        if (params.bgColor != -1) {
            root.setBackgroundColor(params.bgColor);
        }
        return root;
    }

    private void onWheelChanged(int field, int value) {
        switch (field) {
            case YEAR:
                current.set(Calendar.YEAR, value);
                break;
            case MONTH:
                current.set(Calendar.DAY_OF_MONTH, 1);
                current.set(Calendar.MONTH, value - 1);
                break;
            case DAY:
                current.set(Calendar.DAY_OF_MONTH, value);
                break;
            case HOUR:
                current.set(Calendar.HOUR_OF_DAY, value);
                break;
            case MINUTE:
                current.set(Calendar.MINUTE, value);
                break;
            default:
                current.set(Calendar.SECOND, value);
                break;
        }
        if (field == MONTH || field == YEAR) {
            int day = wheels[DAY] != null ? wheels[DAY].getValue() : current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clampToRange();
        updateWheels();
        if (params.dateSelectionListener != null) {
            params.dateSelectionListener.onDateSelectionChanged(current.getTime());
        }
    }

    private Calendar lowerBound() {
        return params.rangeStart != null ? params.rangeStart : params.minDate;
    }

    private void clampToRange() {
        Calendar start = lowerBound();
        if (start != null && current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        }
        if (params.rangeEnd != null && current.after(params.rangeEnd)) {
            current.setTimeInMillis(params.rangeEnd.getTimeInMillis());
        }
    }

    /** Sets each wheel's bounds (narrowed at the ends of the range) and its value. */
    private void updateWheels() {
        Calendar start = lowerBound();
        Calendar end = params.rangeEnd;
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH) + 1;
        boolean firstYear = start != null && year == start.get(Calendar.YEAR);
        boolean lastYear = end != null && year == end.get(Calendar.YEAR);
        boolean firstMonth = firstYear && month == start.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && month == end.get(Calendar.MONTH) + 1;
        setWheel(YEAR, start != null ? start.get(Calendar.YEAR) : year - 100,
                end != null ? end.get(Calendar.YEAR) : year + 100, year);
        setWheel(MONTH, firstYear ? start.get(Calendar.MONTH) + 1 : 1,
                lastYear ? end.get(Calendar.MONTH) + 1 : 12, month);
        setWheel(DAY, firstMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? end.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH),
                current.get(Calendar.DAY_OF_MONTH));
        setWheel(HOUR, 0, 23, current.get(Calendar.HOUR_OF_DAY));
        setWheel(MINUTE, 0, 59, current.get(Calendar.MINUTE));
        setWheel(SECOND, 0, 59, current.get(Calendar.SECOND));
    }

    private void setWheel(int field, int min, int max, int value) {
        NumberPicker wheel = wheels[field];
        if (wheel == null) {
            return;
        }
        if (max < min) {
            max = min;
        }
        // The bounds change in an order that never leaves min above max.
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }
}
