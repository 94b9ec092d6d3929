/*
 * Edits the signed-in account's nickname. onCreate fills the field from the account and remembers
 * the original value. onSave validates and trims the text and, when it has changed, sends it
 * through FeedbackApi.setNickname, with SaveObserver handling the reply. A saving flag blocks
 * repeated saves while a request is in flight; every early return in onSave clears it, and
 * SaveObserver.onFinish clears it after the request. Leaving by back, toolbar or a swipe to the
 * previous item hides the keyboard and slides the screen out to the right.
 */
package com.wellatro.news.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AnalyticsReporter;
import unnamed.ApiClient;
import unnamed.ComponentRegistry;
import unnamed.ContextHolder4;
import unnamed.FeedbackApi;
import unnamed.KeyboardUtils;
import unnamed.LoginService;
import unnamed.RxTransformers;
import unnamed.ResultObserver2;
import unnamed.TextLengthUtils;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

public class NicknameEditActivity extends HipuBaseAppCompatActivity implements SwipableVerticalLinearLayout.OnSwipingListener {
    public EditText nicknameInput;
    public HipuAccount account;
    public String nickname;
    /**
     * True from the start of onSave until validation fails, the unchanged case returns, or
     * SaveObserver.onFinish runs.
     */
    public boolean saving;
    public ProgressBar progressBar;
    /**
     * Null when no account is signed in, so any non-empty valid nickname then counts as changed.
     */
    public String originalNickname;

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the activity goes back, so it does not stay open over the
        // previous screen.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(nicknameInput.getApplicationWindowToken(), 0);
        }
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().isNightMode();
        setContentView(R.layout.nickname_edit_layout);
        account = ComponentRegistry.get(LoginService.class).getAccount();
        nicknameInput = (EditText) findViewById(R.id.nickname);
        // With no account, the field stays empty and originalNickname stays null.
        if (account != null) {
            nicknameInput.setText(account.nickname);
            originalNickname = account.nickname;
        }
        progressBar = (ProgressBar) findViewById(R.id.progress);
        nicknameInput.requestFocus();
        // The keyboard is shown from a Runnable posted 300 ms after requestFocus, instead of
        // directly in onCreate.
        nicknameInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(nicknameInput);
            }
        }, 300);
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "pageNickname");
    }

    public void onClear(View view) {
        nicknameInput.setText("");
    }

    public void onSave(View view) {
        if (saving) {
            return;
        }
        saving = true;
        nickname = nicknameInput.getText().toString();
        if (nickname != null) {
            // Leading and trailing spaces are dropped before every check and before the upload, so
            // "  abcd  " is checked and sent as "abcd".
            nickname = nickname.trim();
        }
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showToastById(R.string.nickname_empty_warning, false);
            saving = false;
            return;
        }
        int nicknameLength = TextLengthUtils.getDisplayLength(nickname);
        // The display length from TextLengthUtils, not String.length, must be between 4 and 40
        // inclusive.
        if (nicknameLength < 4 || nicknameLength > 40) {
            ToastUtil.showToastById(R.string.nickname_length_warning, false);
            saving = false;
            return;
        }
        // A failure while hiding the keyboard aborts the save and clears saving, so nothing is
        // sent.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(nicknameInput.getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            saving = false;
            return;
        }
        // When the trimmed text equals the original, the request is skipped, yet the user still
        // sees the success toast and the screen closes.
        if (nickname.equals(originalNickname)) {//没有更改
            ToastUtil.showToastById(R.string.operation_succ, true);
            onBack(null);
            saving = false;
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The progress bar shown here is hidden again in SaveObserver.onFinish.
        ApiClient.create(FeedbackApi.class).setNickname(nickname)
                .compose(RxTransformers.<EmptyBean>bindToActivity(this))
                .subscribe(new SaveObserver());
    }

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

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_nickname_edit_layout;
    }
    /**
     * An inner class, so its callbacks can reach the activity's saving flag, progress bar and
     * onBackPressed.
     */
    public class SaveObserver extends ResultObserver2<EmptyBean> {

        @Override
        public void onSuccess(EmptyBean emptyBean) {
            // A successful call shows a message that the nickname awaits approval and then leaves
            // the screen; the account's stored nickname is not changed here.
            ToastUtil.showToastById(R.string.nickname_wait_for_approval, true);
            onBackPressed();
        }

        @Override
        public void onFailure(Throwable th) {
            // The throwable's message is shown when present; an empty or null message falls back
            // to a generic retry toast.
            if (TextUtils.isEmpty(th.getMessage())) {
                ToastUtil.showToastById(R.string.operation_fail_retry, false);
            } else {
                ToastUtil.showToastIfNotEmpty(th.getMessage(), false);
            }
        }

        @Override
        public void onFinish() {
            saving = false;
            progressBar.setVisibility(View.GONE);
        }
    }
}
