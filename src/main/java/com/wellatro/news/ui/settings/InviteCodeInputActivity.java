/*
 * Collects an invite code from one text field and uploads it with UploadInviteCodeTask. A
 * TextWatcher reacts to typing by switching the commit button's enabled state and drawable and by
 * showing or hiding the clear icon. Throttled clicks on the commit button run a local format check
 * and, if it passes, dispatch the task. The task's listener shows a toast and closes the screen on
 * success, or maps a numeric error code to a message. The soft keyboard is shown in onResume and
 * hidden on pause and back.
 */
package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ButtonDrawableUtil;
import unnamed.ClickThrottle2;
import unnamed.DensityUtil;
import unnamed.KeyboardUtils;
import unnamed.TaskListener;
import unnamed.ToastUtil;
import unnamed.UploadInviteCodeTask;

public class InviteCodeInputActivity extends HipuBaseAppCompatActivity implements View.OnClickListener{
    public TextView commitButton;
    public EditText inviteCodeInput;
    public ImageView clearButton;

    public final void hideKeyboard(){
        KeyboardUtils.hideSoftInput(inviteCodeInput);
    }
    public final void commitInviteCode(){
        // The listener is built before validation but only runs for a dispatched task, so input
        // rejected below never reaches it.
        UploadInviteCodeTask commitTask = new UploadInviteCodeTask(new TaskListener() {
            @Override
            public void onTaskFinished(BaseTask baseTask) {
                UploadInviteCodeTask task = (UploadInviteCodeTask) baseTask;
                // Success needs both the task's result and the server response to report success;
                // if either fails, control falls through to the error-code switch.
                if(task.getResult().isSuccessful() && task.getResponse().isSuccess()){
                    ToastUtil.showToastIfNotEmpty(getResources().getString(R.string.invite_code_upload_succ), true);
                    finish();
                }else{
                    int errCode = task.getResult().getErrorCode();
                    // Only these five codes get a message; any other code ends the callback with
                    // no toast and leaves the screen open.
                    switch (errCode){
                        case 10: {
                            ToastUtil.showToastIfNotEmpty(getResources().getString(R.string.invite_code_error_param), false);
                        }break;
                        case 33: {
                            ToastUtil.showToastIfNotEmpty(getResources().getString(R.string.invite_code_error_need_login), false);
                        }break;
                        case 21: {
                            ToastUtil.showToastIfNotEmpty(getResources().getString(R.string.invite_code_error_sql_err), false);
                        }break;
                        case 683: {
                            ToastUtil.showToastIfNotEmpty(getResources().getString(R.string.invite_code_error_invalidate), false);
                        }break;
                        case 684: {
                            ToastUtil.showToastIfNotEmpty(getResources().getString(R.string.invite_code_error_changed_once_day), false);
                        }break;
                    }
                }
            }
        });
        String invite = inviteCodeInput.getText().toString();
        // The code must be exactly 11 ASCII letters or digits. For example, "abc123" fails on
        // length, and "abcdef-1234" has 11 characters but fails the pattern because of the hyphen.
        // Empty text is caught first.
        if (TextUtils.isEmpty(invite) || invite.length() != 11 || !invite.matches("[a-zA-Z0-9]+")) {
            ToastUtil.showToastIfNotEmpty(getResources().getString(R.string.invite_code_error), false);
            return;
        }
        commitTask.setInviteCode(inviteCodeInput.getText().toString());
        commitTask.dispatch();
    }
    /**
     * The enabled and disabled states differ only in which ButtonDrawableUtil drawable is used;
     * both take the same 5 dp value converted to pixels.
     */
    public final void updateCommitButton(boolean enable){
        if (enable) {
            commitButton.setBackground(ButtonDrawableUtil.getThemeDrawable(DensityUtil.dp2px(5.0F)));
        } else {
            commitButton.setBackground(ButtonDrawableUtil.getThemeSkinDrawable(DensityUtil.dp2px(5.0F)));
        }
        commitButton.setEnabled(enable);
    }
    @Override
    public void onBack(View view){
        onBackPressed();
    }
    @Override
    public void onResume() {
        super.onResume();
        showKeyboard(null);
    }
    @Override
    public void onPause () {
        super.onPause();
        // Paired with the keyboard shown in onResume, so the keyboard does not stay up while the
        // activity is paused.
        hideKeyboard();
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        hideKeyboard();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_input_layout);
        setToolbarTitleText(getString(R.string.input_invite_code));
        inviteCodeInput = (EditText)findViewById(R.id.invitecode);
        inviteCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field disables commit and hides the clear icon with INVISIBLE, which
                // keeps its layout space; any non-empty text, even a single space, enables commit.
                if (!TextUtils.isEmpty(editable.toString())) {
                    updateCommitButton(true);
                    clearButton.setVisibility(View.VISIBLE);
                }else{
                    updateCommitButton(false);
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        commitButton = (TextView) findViewById(R.id.btn_commit_invite_code);
        clearButton = (ImageView) findViewById(R.id.clear_view);
        // Both clicks go through ClickThrottle2 to this activity's onClick, which branches on the
        // view id.
        ClickThrottle2.setThrottledClickListener(commitButton, this);
        ClickThrottle2.setThrottledClickListener(clearButton, this);
        // The button starts disabled because the field begins empty and afterTextChanged has not
        // run yet.
        commitButton.setEnabled(false);
        updateCommitButton(false);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_commit_invite_code:

                commitInviteCode();
                break;
            case R.id.clear_view:
                // Setting empty text fires afterTextChanged, which disables the commit button and
                // hides this clear icon.
                inviteCodeInput.setText("");
                break;
        }
    }

    public static void showKeyboard(View editText) {
        KeyboardUtils.showKeyboard(editText);
    }
}
