/*
 * Bottom-sheet dialog with hour and minute pickers that reports the chosen duration in seconds to
 * a listener. onViewCreated wires the buttons, finds the pickers and only then calls setupPickers,
 * which needs both pickers assigned. The value listeners keep the picker indices in hours and
 * minutes and never allow 0 hours with 0 minutes. Finish converts the indices to seconds and
 * dismisses the dialog, while cancel only dismisses it.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.oppo.news.R;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.extensions.ximalaya.CustomizedTimerNumberPicker;
import com.wellatro.nightmode.widget.YdTextView;

public class TimerDialogFragment extends BaseBottomSheetDialogFragment {

    public YdTextView cancelView;
    public YdTextView finishView;
    public CustomizedTimerNumberPicker hourPicker;
    public CustomizedTimerNumberPicker minutePicker;

    public interface OnTimerSelectedListener {
        void onTimerSelected(int seconds);
    }

    /**
     * Holds the minute picker index (0 to 11, in 5-minute steps), not minutes.
     */
    public int minutes;
    /**
     * Holds the hour picker index, which equals the hours (0 to 23).
     */
    public int hours;

    public OnTimerSelectedListener listener;

    /**
     * The listener lives only in a field, not in the arguments Bundle, so a fragment recreated by
     * the system has a null listener; the finish handler checks for that.
     */
    public static TimerDialogFragment newInstance(OnTimerSelectedListener listener) {
        TimerDialogFragment fragment = new TimerDialogFragment();
        fragment.listener = listener;
        return fragment;
    }

    public final void setupPickers() {
        final String[] hours = new String[] {
                "0小时", "1小时", "2小时", "3小时", "4小时", "5小时", "6小时", "7小时", "8小时",
                "9小时", "10小时", "11小时", "12小时", "13小时", "14小时", "15小时", "16小时",
                "17小时", "18小时", "19小时", "20小时", "21小时", "22小时", "23小时"
        };

        hourPicker.setDisplayedValues(hours);
        hourPicker.setMinValue(0);
        // The index range 0..23 matches the labels one to one.
        hourPicker.setMaxValue(hours.length - 1);

        final String[] minutes = new String[] {
          "0分钟", "5分钟", "10分钟", "15分钟", "20分钟", "25分钟", "30分钟", "35分钟",
                "40分钟", "45分钟", "50分钟", "55分钟"
        };

        minutePicker.setDisplayedValues(minutes);
        minutePicker.setMinValue(0);
        // Index range 0..11; index n stands for n*5 minutes.
        minutePicker.setMaxValue(minutes.length - 1);


        // Starts at 0 hours and index 1 (5 minutes), so the initial state is not a zero duration.
        hourPicker.setValue(0);
        this.hours = 0;
        minutePicker.setValue(1);
        this.minutes =  1;

        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                TimerDialogFragment.this.hours = newVal;
                // Moving the hours back to 0 while the minute index is 0 forces 5 minutes.
                if(TimerDialogFragment.this.hours == 0 && TimerDialogFragment.this.minutes == 0) {
                    TimerDialogFragment.this.minutes = 1;
                    minutePicker.setValue(1);
                }
            }
        });
         minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                TimerDialogFragment.this.minutes = newVal;
                // Scrolling the minutes to 0 while the hours are 0 snaps back to index 1. Calling
                // setValue from code does not fire this listener again.
                if(TimerDialogFragment.this.hours == 0 && TimerDialogFragment.this.minutes == 0) {
                    TimerDialogFragment.this.minutes = 1;
                    minutePicker.setValue(1);
                }
            }
        });

        // The colour is read once during setup, so switching night mode while the dialog is open
        // does not recolour the dividers.
        int dividerColor = getResources().getColor(NightModePrefs.getInstance().isNightMode() ? R.color.divider_bg_nt : R.color.divider_bg);
        minutePicker.setNumberPickerDividerColor(dividerColor);
        hourPicker.setNumberPickerDividerColor(dividerColor);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the view to its container itself.
        return inflater.inflate(R.layout.layout_ximalaya_customized_timer_bottom_dlg, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelView = view.findViewById(R.id.cancel);
        finishView = view.findViewById(R.id.finish);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: hours 1 and minute index 3 give (60 + 15) * 60 = 4500 seconds.
                if(listener != null) {
                    // Picker indices: hours step by 1, minutes step by 5; result in seconds
                    listener.onTimerSelected((hours * 60 + minutes * 5) * 60);
                }
                dismiss();
            }
        });

        // The pickers must be found before setupPickers runs, because it sets them up and adds
        // their listeners.
        hourPicker = view.findViewById(R.id.hour_picker);
        minutePicker = view.findViewById(R.id.minute_picker);
        setupPickers();
    }
}
