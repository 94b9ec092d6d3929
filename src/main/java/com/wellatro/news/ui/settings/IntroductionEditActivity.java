/*
 * Edits the signed-in user's profile introduction. onCreate loads the current text into the field
 * and opens the keyboard after a delay. onSave checks the text and hides the keyboard, then leaves
 * without a request if nothing changed. Otherwise it sends UserInfoTask2 with the account token,
 * and updateCallback handles the reply. The isSaving flag blocks a second submit until the current
 * one has finished.
 */
package com.wellatro.news.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.regex.Pattern;

import unnamed.KeyboardUtils;
import unnamed.TaskCallback;
import unnamed.ToastUtil;
import unnamed.UserDataStore;
import unnamed.UserInfoTask2;

public class IntroductionEditActivity extends HipuBaseAppCompatActivity implements SwipableVerticalLinearLayout.OnSwipingListener {

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_nickname_edit_layout;
    }

    /**
     * A swipe toward the previous item acts as back; the other swipe callbacks do nothing.
     */
    @Override
    public void showPreviousItem() {
        onBack(null);
    }

    @Override
    public void showNextItem() {
    }

    @Override
    public void onDoubleClicked() {
    }

    public HipuAccount account;
    public EditText introEditText;
    public ProgressBar progressBar;
    /**
     * True from the start of onSave until a check returns early or updateCallback runs, so
     * repeated taps are ignored.
     */
    public boolean isSaving;
    public String introduction;
    /**
     * The introduction as it was on opening, used by onSave to skip the request when the text is
     * unchanged.
     */
    public String originalIntroduction;

    public final Pattern introPattern = Pattern.compile("[a-zA-Z0-9\\u4e00-\\u9fa5]{4,60}");

    /**
     * Clears isSaving and the spinner first. Toasts appear only when the task itself succeeded:
     * API success closes the page with an awaiting-approval toast, and otherwise the server's
     * message or a generic retry message is shown.
     */
    public TaskCallback updateCallback = new TaskCallback() {
        @Override
        public void onTaskFinished(final BaseTask task) {
            isSaving = false;
            progressBar.setVisibility(View.GONE);
            UserInfoTask2 introTask = (UserInfoTask2) task;

            if (introTask.getResult().isSucceeded()) {
                boolean approval = introTask.getApiResult().isSuccess();
                if (approval) {
                    ToastUtil.showToastById(R.string.intro_wait_for_approval, true);
                    onBackPressed();
                } else {
                    String tmpStr = introTask.getApiResult().getMessage();
                    if (!TextUtils.isEmpty(tmpStr)) {
                        ToastUtil.showToastIfNotEmpty(tmpStr, false);
                    } else {
                        ToastUtil.showToastById(R.string.operation_fail_retry, false);
                    }
                }
            }
        }
    };

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before leaving when the input method is active.
        if (imm.isActive()) {
            //如果开启
            imm.hideSoftInputFromWindow(introEditText.getApplicationWindowToken(), 0);
        }
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    public void onClear(View v) {
        introEditText.setText("");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introduction_edit_layout);
        account = UserDataStore.getInstance().getAccount();

        introEditText = (EditText) findViewById(R.id.nickname);

        if (account != null) {
            introEditText.setText(account.introduction);
            originalIntroduction = account.introduction;
        }
        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText(R.string.profile_introduction);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        introEditText.requestFocus();

        introEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(introEditText);
            }
        }, 300);

    }

    public void onSave(View v) {
        if (isSaving) {
            return;
        }
        isSaving = true;
        introduction = introEditText.getText().toString();
        if (introduction != null) {
            introduction = introduction.trim();
        }

        // Checked on the trimmed text: for example, 61 characters are rejected before the pattern
        // check.
        if (introduction.length() > 60) {
            ToastUtil.showToastById(R.string.profile_introduciton_length_warning, false);
            isSaving = false;
            return;
        }

        if (!introPattern.matcher(introduction).find()) {
            ToastUtil.showToastById(R.string.introduction_limitation, false);
            isSaving = false;
            return;
        }

        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(introEditText.getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSaving = false;
            return;
        }

        // Unchanged text shows success and goes back without any network request.
        if (introduction.equals(originalIntroduction)) {
            ToastUtil.showToastById(R.string.operation_succ, true);
            onBack(null);
            isSaving = false;
            return;
        }

        if (account == null) {
            ToastUtil.showToastById(R.string.operation_fail_retry, false);
            isSaving = false;
            return;
        }

        // The spinner is hidden again in updateCallback once the task finishes.
        progressBar.setVisibility(View.VISIBLE);
        UserInfoTask2 task = new UserInfoTask2(updateCallback);
        task.buildIntroBody(account.userToken, introduction);
        task.dispatch();
    }
}
