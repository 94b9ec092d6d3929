/*
 * Lets the user choose one of two genders from two checkable rows and saves the choice to the
 * server. onCreate marks the stored gender without saving. A row tap calls selectGender, which
 * updates the check marks and, when the value changed, dispatches a UserInfoTask2 through
 * saveGender. The result reaches taskListener and handleTaskResult, which update the account, post
 * a StateChangeEvent and close the screen. The saving flag covers the whole span from selection
 * through the request and is cleared when the progress hides or editing ends, so taps in between
 * are dropped.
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

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.StateChangeEvent;
import unnamed.TaskCallback;
import unnamed.ToastUtil;
import unnamed.UserDataStore;
import unnamed.UserInfoTask2;
import unnamed.ResourceUtil;

public class EditGenderActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    public EditProfileLineView manView;
    public EditProfileLineView womenView;
    public ViewGroup progressLayout;
    /**
     * Gender stored on the account at creation; an equal selection closes the screen without a
     * request.
     */
    public String originalGender;
    public String selectedGender = "";

    public HipuAccount account;

    public boolean saving;

    /**
     * The row labels are also the values sent to the server and compared with the stored gender.
     */
    public static final String MAN = "男";
    public static final String WOMEN = "女";

    public static void launch(@NonNull Context context) {
        Intent intent = new Intent(context, EditGenderActivity.class);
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

    public final void saveGender() {
        // A case-insensitive match with the stored value leaves nothing to send, so finishEditing
        // closes the screen and clears saving.
        if (selectedGender.equalsIgnoreCase(originalGender)) {
            finishEditing(false);
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);

        UserInfoTask2 task = new UserInfoTask2(taskListener);
        task.buildUpdateBody("sex", selectedGender);
        task.dispatch();
    }

    public final void selectGender(String gender, boolean needSave) {
        // Ignore taps while a save is in progress
        if (saving) {
            return;
        }

        saving = true;
        // An empty or null gender clears both checks and leaves selectedGender as it was.
        if (TextUtils.isEmpty(gender)) {
            manView.setRewardVisible(false);
            womenView.setRewardVisible(false);
        } else {
            selectedGender = gender;
            // Any value other than MAN checks the women row, so an unrecognised stored string is
            // shown as WOMEN.
            boolean isMan = MAN.equalsIgnoreCase(gender);
            manView.setRewardVisible(isMan);
            womenView.setRewardVisible(!isMan);
        }

        // A save starts only when a gender is known and saving was requested; otherwise the flag
        // is released here, as on the initial call from onCreate.
        if (needSave && !TextUtils.isEmpty(selectedGender)) {
            saveGender();
        } else {
            saving = false;
        }
    }

    public final void finishEditing(boolean showToast) {
        if (showToast) {
            ToastUtil.showToastIfNotEmpty("性别更新成功", true);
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
        setContentView(R.layout.edit_gender_layout);
        setToolbarTitleText(getString(R.string.edit_gender_toolbar_name));
        manView = (EditProfileLineView) findViewById(R.id.man);
        womenView = (EditProfileLineView) findViewById(R.id.women);
        progressLayout = (ViewGroup) findViewById(R.id.progressBar_layout);
        // Only the first row hides its divider. Both rows start unchecked until selectGender below
        // marks the stored value.
        manView.setDividerVisible(false).setName(MAN).hideValue().setRewardImage(ResourceUtil.getDrawable(R.drawable.gender_check)).setRewardVisible(false).setOnClickListener(this);
        womenView.setName(WOMEN).hideValue().setRewardImage(ResourceUtil.getDrawable(R.drawable.gender_check)).setRewardVisible(false).setOnClickListener(this);
        account = UserDataStore.getInstance().getAccount();
        originalGender = account.gender;
        progressLayout.setVisibility(View.INVISIBLE);

        // Passing needSave as false marks the stored gender without sending anything.
        selectGender(originalGender, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.man:
                selectGender(MAN, true);
                break;
            case R.id.women:
                selectGender(WOMEN, true);
                break;
        }
    }

    public final TaskCallback taskListener = new TaskCallback() {
        @Override
        public void onTaskFinished(BaseTask task) {
            // Clears saving before branching. A failed request shows no toast and keeps the screen
            // open for another tap.
            hideProgressBar();
            UserInfoTask2 infoTask2 = (UserInfoTask2) task;
            if (infoTask2.getResult().isSuccessful()) {
                if (infoTask2.getApiResult().isSuccess()) {
                    handleTaskResult(infoTask2);
                } else {
                    ToastUtil.showEditInfoToast(infoTask2.getApiResult().getMessage());
                }
            }
        }
    };

    public final void handleTaskResult(UserInfoTask2 infoTask2) {
        // Uses the gender returned by the server; the account is written and the event posted only
        // when that value is non-empty and new.
        selectedGender = infoTask2.sex;
        boolean coinflag = infoTask2.coinItem.coinflag;
        if (account != null
                && !TextUtils.isEmpty(selectedGender)
                && !selectedGender.equalsIgnoreCase(originalGender)) {
            account.gender = selectedGender;
            account.save();
            EventBus.getDefault().post(new StateChangeEvent(coinflag, infoTask2.coinItem.coinNum));
        }
        // The success toast is skipped when coinflag is set.
        finishEditing(!coinflag);
    }

}
