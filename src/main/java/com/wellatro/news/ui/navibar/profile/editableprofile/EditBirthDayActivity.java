/*
 * Lets the user pick a birthday with a day-level calendar picker and sends the change to the
 * server. onCreate builds the screen and calls showDatePicker, which seeds the picker from the
 * stored account birthday. A picked date is formatted into selectedBirthday and passed to
 * saveBirthday, which either closes the screen when nothing changed or dispatches a UserInfoTask2.
 * Its result comes back through taskListener to handleTaskResult, which writes the account, posts
 * a StateChangeEvent and closes the screen. The saving flag is set by the toolbar button and
 * cleared when the progress bar hides or editing finishes, so a second tap in between does
 * nothing.
 */
package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import unnamed.CalendarPickerBuilder;
import unnamed.DateClickListener;
import unnamed.CalendarPicker;
import unnamed.DateUtils;
import unnamed.NightModePrefs;
import unnamed.PickerLayoutListener;
import unnamed.ResourceUtil;
import unnamed.StateChangeEvent;
import unnamed.TaskCallback;
import unnamed.ToastUtil;
import unnamed.UserDataStore;
import unnamed.UserInfoTask2;

public class EditBirthDayActivity extends HipuBaseAppCompatActivity {
    public boolean nightMode;
    public FrameLayout fragmentLayout;
    public ViewGroup progressLayout;
    public CalendarPicker pickerView;
    public HipuAccount account;
    /**
     * Birthday read from the account when the picker is shown, and compared case-insensitively
     * with selectedBirthday to decide whether a request is needed at all.
     */
    public String originalBirthday = "";
    public String selectedBirthday = "";
    /**
     * Day-only pattern used for three things: parsing the stored birthday, formatting the picked
     * date, and trimming the current time to midnight for the range end.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public boolean saving;

    /**
     * Opens the editor, but does nothing when the caller is an Activity that is already finishing;
     * any other context starts the activity directly.
     */
    public static void launch(@NonNull Context context) {
        Intent intent = new Intent(context, EditBirthDayActivity.class);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            activity.startActivity(intent);
        } else {
            context.startActivity(intent);
        }
    }

    public final void hideProgressBar() {
        progressLayout.setVisibility(View.INVISIBLE);
        saving = false;
    }

    public final void showDatePicker() {
        Calendar startDate = Calendar.getInstance();
        // Months are zero-based, so this is 1 January 1900, the earliest selectable day.
        startDate.set(1900, 0, 1);
        Calendar currentDate = Calendar.getInstance();
        try {
            // Formatting and then parsing with the day pattern drops the time of day, so the range
            // ends at the start of today; if parsing fails, the calendar keeps the current time.
            currentDate.setTime(dateFormat.parse(dateFormat.format((DateUtils.normalizeTime(System.currentTimeMillis())))));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        originalBirthday = account.birthday;
        // With no stored birthday the picker opens on 1 January 2000; a stored value that fails to
        // parse leaves showCalendar at the current time.
        String showedDate = !TextUtils.isEmpty(originalBirthday) ? originalBirthday : "2000-1-1";
        Calendar showCalendar = Calendar.getInstance();
        try {
            showCalendar.setTime(dateFormat.parse(showedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        CalendarPickerBuilder pickerBuilder = new CalendarPickerBuilder(this, new DateClickListener() {
            @Override
            public void onDateSelected(Date date, View v) {
                // Example: picking 3 May 1990 yields "1990-05-03", which saveBirthday then
                // compares with the stored string.
                selectedBirthday = dateFormat.format(date);
                saveBirthday();
            }
        });
        pickerBuilder.setLayoutRes(R.layout.pickerview_custom_time, new PickerLayoutListener() {
            @Override
            public void onLayoutInflated(View view) {
            }
        });
        // Only the year, month and day columns are shown, so the hour, minute and second labels
        // below go unused.
        pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        pickerBuilder.setLabels("年", "月", "日", "时", "分", "秒");
        pickerBuilder.setDividerColor(nightMode ? ResourceUtil.getColor(R.color.title_text_nt) : ResourceUtil.getColor(R.color.title_text));
        pickerBuilder.setContentTextSize(20);
        pickerBuilder.setDividerColor(ResourceUtil.getColor(nightMode ? R.color.divider_bg_nt : R.color.divider_bg));
        pickerBuilder.setTextColorCenter(nightMode ? ResourceUtil.getColor(R.color.title_text_nt) : ResourceUtil.getColor(R.color.title_text));
        pickerBuilder.setTextColorOut(ResourceUtil.getColor(R.color.skin_text_grey));
        pickerBuilder.setDate(showCalendar);
        // The picker is placed inside fragmentLayout rather than shown as a dialog, and it is made
        // non-cancelable.
        pickerBuilder.setDecorView(fragmentLayout);
        pickerBuilder.setBgColor(ResourceUtil.getColor(nightMode ? R.color.panel_bg_nt : R.color.panel_bg));
        pickerBuilder.setDialogMode(false);
        pickerBuilder.setRangeDate(startDate, currentDate);
        pickerView = pickerBuilder.build();
        pickerView.setCancelable(false);
        pickerView.show();
    }

    public final void saveBirthday() {
        // An unchanged date closes the screen without a request. A stored value in another form,
        // such as "1990-5-3", differs from "1990-05-03" and is sent.
        if (selectedBirthday.equalsIgnoreCase(originalBirthday)) {
            finishEditing(false);
            return;
        }
        // The progress view stays visible until taskListener hides it.
        progressLayout.setVisibility(View.VISIBLE);
        UserInfoTask2 task = new UserInfoTask2(taskListener);
        task.buildUpdateBody("birthday", selectedBirthday);
        task.dispatch();
    }

    public final void finishEditing(boolean showToast) {
        if (showToast) {
            ToastUtil.showToastIfNotEmpty("生日更新成功", true);
        }
        onBack(null);
        saving = false;
    }

    @Override
    public void onBack(View v) {
        super.onBack(v);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_birth_layout);
        setToolbarTitleText(ResourceUtil.getString(R.string.edit_birthday_toolbar_name));
        setToolbarRightButtonText(ResourceUtil.getString(R.string.save));
        setToolbarRightButtonTextColor(ResourceUtil.getColor(R.color.setting_title_text_button));
        fragmentLayout = (FrameLayout) findViewById(R.id.fragmentlayout);
        fragmentLayout.setVisibility(View.VISIBLE);
        progressLayout = (ViewGroup) findViewById(R.id.progressBar_layout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragmentLayout.getLayoutParams();
        // Adds 30 pixels above the picker container; the cast requires the container's parent to
        // be a LinearLayout.
        params.setMargins(params.leftMargin, params.topMargin + 30, params.rightMargin, params.bottomMargin);
        nightMode = NightModePrefs.getInstance().isNightMode();
        account = UserDataStore.getInstance().getAccount();
        // The account must be loaded before this call, since showDatePicker reads
        // account.birthday.
        showDatePicker();
    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);
        if (saving) {
            return;
        }
        saving = true;
        // Hands the picker's current choice on for saving; further taps are ignored while saving
        // is true.
        pickerView.confirmSelection();
    }

    public final TaskCallback taskListener = new TaskCallback() {
        @Override
        public void onTaskFinished(BaseTask task) {
            // Runs first so the spinner and the saving flag reset on every outcome, including
            // failures that keep the screen open.
            hideProgressBar();
            UserInfoTask2 infoTask2 = (UserInfoTask2) task;
            // The outer check covers the request itself and the inner one the server's reply: a
            // failed request gets the generic retry toast, while a rejected reply shows the
            // server's message.
            if (infoTask2.getResult().isSuccessful()) {
                if (infoTask2.getApiResult().isSuccess()) {
                    handleTaskResult(infoTask2);
                } else {
                    ToastUtil.showEditInfoToast(infoTask2.getApiResult().getMessage());
                }
            } else {
                ToastUtil.showToastById(R.string.operation_fail_retry, false);
            }
        }
    };

    public final void handleTaskResult(UserInfoTask2 infoTask2) {
        // Takes the birthday echoed by the server rather than the picked one, and stores it only
        // when it is non-empty and differs from the original.
        selectedBirthday = infoTask2.birthday;
        boolean coinflag = infoTask2.coinItem.coinflag;
        if (account != null
                && !TextUtils.isEmpty(selectedBirthday)
                && !selectedBirthday.equalsIgnoreCase(originalBirthday)) {
            account.birthday = selectedBirthday;
            account.save();
            EventBus.getDefault().post(new StateChangeEvent(coinflag, infoTask2.coinItem.coinNum));
        }
        // The success toast appears only when coinflag is false; the coin flag and count travel in
        // the event posted above.
        finishEditing(!coinflag);
    }

}
