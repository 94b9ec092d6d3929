/*
 * Registers an email account. attemptRegister validates the two fields, shows progress and
 * dispatches a task that reports to taskListener. A GuestUpgradeTask is used when the stored
 * session is a guest, and a NewRegisterTask otherwise. handleRegisterResult and
 * handleRegisterError are private and reached through the static helpers. On success the new
 * session is saved, the channel store is replaced, the app is marked logged in and the activity
 * finishes with RESULT_OK. onResume and onPause time the visit for reporting, and onStop removes
 * taskListener from the running task.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.EnumNames;

import unnamed.ActionReporter;
import unnamed.AppManager;
import unnamed.AuthError;
import unnamed.ChannelLoadListener;
import unnamed.ChannelStore;
import unnamed.AnalyticsReporter;
import unnamed.EditorActionListener;
import unnamed.ErrorToast;
import unnamed.EventTracker;
import unnamed.GuestUpgradeTask;
import unnamed.Logger;
import unnamed.NewRegisterTask;
import unnamed.RegisterTask;
import unnamed.RegisterTaskListener;
import com.wellatro.news.data.HipuAccount;

public class RegisterActivity extends Activity {
    private static final String TAG = RegisterActivity.class.getSimpleName();

    private Button registerButton = null;

    private TextView showPwdToggle = null;
    /**
     * Falls back to an empty HipuAccount when AppManager has no session, so onCreate can read
     * userName without a null session.
     */
    HipuAccount userInfo = null;
    boolean passwordVisible = false;
    /**
     * Shared by every task this activity creates, including the retry.
     */
    private ChannelLoadListener taskListener = new RegisterTaskListener(this);

    TextView.OnEditorActionListener editorActionListener = new EditorActionListener(this);

    /**
     * Always replaced in onCreate, either by the "from" extra or by "Guide" when that extra is
     * absent.
     */
    private String fromSource = "Settings";
    private RegisterTask registerTask = null;
    private String username = null;
    private String password = null;
    private String pendingField = null;
    private EditText usernameInput = null;
    private EditText passwordInput = null;
    private View loadingView = null;
    /**
     * Set in onResume; onPause measures the visit from it.
     */
    private long lastResumeTime = 0l;
    private String eventPage = "";
    private int pageId = 3;

    public static Button getRegisterButton(RegisterActivity activity) {
        return activity.registerButton;
    }

    public static void invokeHandleRegisterError(RegisterActivity activity, AuthError err) {
        activity.handleRegisterError(err);
    }

    public static void invokeHandleRegisterResult(RegisterActivity activity, RegisterTask task) {
        activity.handleRegisterResult(task);
    }

    public static void invokeSetLoading(RegisterActivity activity, boolean flag) {
        activity.setLoading(flag);
    }

    public static void invokeRetryRegister(RegisterActivity activity) {
        activity.retryRegister();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        eventPage = EnumNames.fromPage(pageId);
        userInfo = AppManager.getInstance().getUserSession();

        if (userInfo == null) {
            userInfo = new HipuAccount();
        }
        if (HipuApplication.getInstance().nightMode) {
            setContentView(2130903557);
        } else {
            setContentView(2130903556);
        }
        fromSource = getIntent().getStringExtra("from");

        if (fromSource == null) {
            fromSource = "Guide";
        }

        registerButton = (Button) findViewById(R.id.registerButton);
        showPwdToggle = (TextView) findViewById(R.id.showPwd);

        // Only a stored name ending in ".com" is kept; attemptRegister overwrites username from
        // the field anyway.
        if ((userInfo.userName != null) && userInfo.userName.endsWith(".com")) {
            username = userInfo.userName;
        }
        usernameInput = (EditText) findViewById(R.id.username);
        passwordInput = (EditText) findViewById(R.id.password);
        passwordInput.setOnEditorActionListener(editorActionListener);
        loadingView = findViewById(R.id.loginProgress);
        ActionReporter.reportPageView(getPageId(), (ContentValues) null);
    }

    public int getPageId() {
        return pageId;
    }

    public void onRegister(View v) {
        attemptRegister();
    }

    public void attemptRegister() {
        // Reset errors.
        usernameInput.setError(null);
        passwordInput.setError(null);

        username = usernameInput.getText().toString();
        password = passwordInput.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // check password
        if (TextUtils.isEmpty(password)) {
            passwordInput.setError(getString(2131230978));

            focusView = passwordInput;
            cancel = true;
        } else if (password.length() < 6) {
            passwordInput.setError(getString(2131230981));
            focusView = passwordInput;
            cancel = true;
        }

        // check user name
        if (TextUtils.isEmpty(username)) {
            usernameInput.setError(getString(2131230978));
            focusView = usernameInput;
            cancel = true;
        } else if (!username.contains("@")) {
            usernameInput.setError(getString(2131230980));
            focusView = usernameInput;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt to register and focus the
            // field with the error.
            focusView.requestFocus();
        } else {
            setLoading(true);
            registerButton.setEnabled(false);
            // Disables the button to block a second submission and hides the keyboard while the
            // task runs.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            HipuAccount oldSession = AppManager.getInstance().getUserSession();

            // A session counts as a guest only when userId is above 0 and the name starts with
            // "HG_". That case upgrades the guest; anything else registers a new user.
            if ((oldSession != null) && (oldSession.userId > 0) && oldSession.userName.startsWith("HG_")) {
                Logger.debug(TAG, "old guest id=" + oldSession.userId);
                Logger.debug(TAG, "old user name=" + oldSession.userName);
                registerTask = new GuestUpgradeTask(taskListener);
                registerTask.setCredentials(username, password);
                registerTask.dispatch();
            } else {
                // new user
                registerTask = new NewRegisterTask(taskListener);
                registerTask.setCredentials(username, password);
                registerTask.dispatch();
            }
        }

    }

    /**
     * Repeats registration with the last captured username and password, always as a new user even
     * if the first attempt was a guest upgrade.
     */
    private void retryRegister() {
        registerTask = new NewRegisterTask(taskListener);
        registerTask.setCredentials(username, password);
        registerTask.dispatch();
    }

    /**
     * Shows or hides the progress_bar view according to flag.
     */
    private void setLoading(boolean flag) {
        ProgressBar pg = (ProgressBar) findViewById(R.id.progress_bar);
        int flagVisibility = flag ? View.VISIBLE : View.GONE;
        pg.setVisibility(flagVisibility);
    }

    private void handleRegisterResult(RegisterTask task) {
        // The toast is shown before the null check, so it appears even when the task returned no
        // session.
        ErrorToast.show(2131231169, true);
        HipuAccount s = task.getSession();

        if (s != null) {

            HipuAccount oldSession = AppManager.getInstance().getUserSession();
            // The new session is typed 1 and keeps the previous session's token, when one exists,
            // before it is saved.
            s.accountType = 1;
            if (oldSession != null) {
                s.token = oldSession.token;
            }
            s.save();
            AppManager.getInstance().setUserSession(s);

            // A fresh ChannelStore bound to the new userId replaces the current one.
            ChannelStore channelStore = new ChannelStore();
            channelStore.userId = s.userId;
            AppManager.getInstance().setChannelStore(channelStore);

            Logger.debug(TAG, "login/register: username=" + s.userName);
            Logger.debug(TAG, "login/register: userid =" + s.userId);
            AppManager.getInstance().loggedIn = true;

            AnalyticsReporter.reportProfileSignIn(String.valueOf(s.userId));

            setResult(Activity.RESULT_OK); // for whoever started this
            AppManager.getInstance().needsSync = true;
            finish();
            overridePendingTransition(2130968648, 2130968642);
        }

    }

    private void handleRegisterError(AuthError err) {
        // Code 32 puts an error on the user name field and focuses it; any other error gets a
        // general toast.
        if (err.getCode() == 32) {
            usernameInput.setError(getString(2131230992));
            usernameInput.requestFocus();
        } else {
            ErrorToast.show(2131231227, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Recorded on each resume so onPause measures only the latest visible stretch.
        lastResumeTime = System.currentTimeMillis();
        super.onResume();
        EventTracker.track(this, EventTracker.PAGE_NAME);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Whole seconds since the last resume, e.g. 90500 ms gives 90; the bound check keeps the
        // int cast from overflowing.
        long pageTime = (System.currentTimeMillis() - lastResumeTime) / 1000l;
        if (pageTime < Integer.MAX_VALUE)
            ActionReporter.reportDuration(getPageId(), (int) pageTime);
        EventTracker.trackPageEnd(this, EventTracker.PAGE_NAME);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (registerTask != null) {
            // The task is not stopped; it is handed a null listener in place of taskListener once
            // the page is no longer visible.
            registerTask.setListener((ChannelLoadListener) null);
        }
    }

    public void onBack(View v) {
        setResult(Activity.RESULT_CANCELED);
        finish();
        overridePendingTransition(2130968648, 2130968642);
    }

    public void onShowPwd(View v) {
        // Flips the visibility state and swaps the toggle's left drawable to match.
        passwordVisible = (!passwordVisible);

        if (passwordVisible) {
            passwordInput.setTransformationMethod(null);
            showPwdToggle.setCompoundDrawablesWithIntrinsicBounds(2130838580, 0, 0, 0);
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPwdToggle.setCompoundDrawablesWithIntrinsicBounds(2130838579, 0, 0, 0);
        }

    }
}
