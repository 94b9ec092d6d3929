/*
 * Collects date-picker settings into one CalendarPickerParams object and hands that object to a
 * new CalendarPicker in build(). Every setter writes straight into the shared params and returns
 * the builder, so calls chain in any order and a later call to the same setter replaces the
 * earlier value. Calendar settings and date-wheel settings fill the same params, and some wheel
 * setters forward to calendar setters that write the same field.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * A simple Builder
 */

public class CalendarPickerBuilder {

    /**
     * Public and final, so the reference never changes but callers can read or alter its fields
     * directly; each build() passes this same object rather than a snapshot.
     */
    public final CalendarPickerParams params;

    /**
     * Context and the date-click listener are the only settings taken up front; every other field
     * keeps whatever default CalendarPickerParams gives it until a setter runs.
     */
    public CalendarPickerBuilder(Context context, DateClickListener listener) {
        this.params = new CalendarPickerParams(2);
        CalendarPickerParams p = this.params;
        p.context = context;
        p.dateClickListener = listener;

    }

    /**
     * Writes the same field as setType, so whichever of the two is called last wins.
     */
    public CalendarPickerBuilder setSelectedDays(boolean[] days) {
        CalendarPickerParams p = this.params;
        p.selectedDays = days;
        return this;
    }

    public CalendarPickerBuilder setTheme(int theme) {
        CalendarPickerParams p = this.params;
        p.theme = theme;
        return this;
    }

    public CalendarPickerBuilder setHeaderColor(int headerColor) {
        CalendarPickerParams p = this.params;
        p.headerColor = headerColor;
        return this;
    }

    public CalendarPickerBuilder setDayColor(int dayColor) {
        CalendarPickerParams p = this.params;
        p.dayColor = dayColor;
        return this;
    }

    public CalendarPickerBuilder setSelectedColor(int selected) {
        CalendarPickerParams p = this.params;
        p.selectedColor = selected;
        return this;
    }

    public CalendarPickerBuilder setContainer(ViewGroup container) {
        CalendarPickerParams p = this.params;
        p.container = container;
        return this;
    }

    public CalendarPickerBuilder setWeekStart(int day) {
        CalendarPickerParams p = this.params;
        p.weekStart = day;
        return this;
    }

    /**
     * minDate is a separate field from rangeStart, so setMinDate and setDateRange do not overwrite
     * each other.
     */
    public CalendarPickerBuilder setMinDate(Calendar c) {
        CalendarPickerParams p = this.params;
        p.minDate = c;
        return this;
    }

    /**
     * The mode and the listener are stored together; there is no setter for one without the other.
     */
    public CalendarPickerBuilder setDateSelectionListener(int selectionMode, DateSelectionListener l) {
        CalendarPickerParams p = this.params;
        p.selectionMode = selectionMode;
        p.dateSelectionListener = l;
        return this;
    }

    /**
     * setRangeDate forwards here, so both names fill rangeStart and rangeEnd.
     */
    public CalendarPickerBuilder setDateRange(Calendar min, Calendar max) {
        CalendarPickerParams p = this.params;
        p.rangeStart = min;
        p.rangeEnd = max;
        return this;
    }

    public CalendarPickerBuilder setAutoDismiss(boolean autoDismiss) {
        CalendarPickerParams p = this.params;
        p.autoDismiss = autoDismiss;
        return this;
    }

    /**
     * Stores each of the six given labels in its matching params field.
     */
    public CalendarPickerBuilder setLabels(String sunday, String monday, String tuesday, String wednesday,
                                         String thursday, String friday) {
        CalendarPickerParams p = this.params;
        p.sundayLabel = sunday;
        p.mondayLabel = monday;
        p.tuesdayLabel = tuesday;
        p.wednesdayLabel = wednesday;
        p.thursdayLabel = thursday;
        p.fridayLabel = friday;
        return this;
    }

    // The settings of the date-wheel form (the birthday screen): they fill the same params.

    /** The picker's own layout; the wheels are added to it, and the listener hears it inflated. */
    public CalendarPickerBuilder setLayoutRes(int layoutRes, PickerLayoutListener listener) {
        params.layoutRes = layoutRes;
        params.layoutListener = listener;
        return this;
    }

    /** Which of year, month, day, hour, minute and second get a wheel. */
    public CalendarPickerBuilder setType(boolean[] type) {
        return setSelectedDays(type);
    }

    public CalendarPickerBuilder setDividerColor(int color) {
        params.dividerColor = color;
        return this;
    }

    /** Text size of the wheels, in sp. */
    public CalendarPickerBuilder setContentTextSize(int size) {
        params.contentTextSize = size;
        return this;
    }

    public CalendarPickerBuilder setTextColorCenter(int color) {
        params.textColorCenter = color;
        return this;
    }

    public CalendarPickerBuilder setTextColorOut(int color) {
        params.textColorOut = color;
        return this;
    }

    /** The date the wheels show first. */
    public CalendarPickerBuilder setDate(Calendar date) {
        params.date = date;
        return this;
    }

    /** Where the picker is drawn when it is not a dialog. */
    public CalendarPickerBuilder setDecorView(ViewGroup decorView) {
        // Writes the same field as setContainer, so the two names overwrite each other.
        return setContainer(decorView);
    }

    public CalendarPickerBuilder setBgColor(int color) {
        params.bgColor = color;
        return this;
    }

    public CalendarPickerBuilder setDialogMode(boolean dialogMode) {
        params.dialogMode = dialogMode;
        return this;
    }

    public CalendarPickerBuilder setRangeDate(Calendar start, Calendar end) {
        return setDateRange(start, end);
    }

    /**
     * Can be called more than once; each picker receives the same params instance, so setters
     * called afterwards write into the object already given to earlier pickers.
     */
    public CalendarPicker build() {
        return new CalendarPicker(this.params);
    }

}
