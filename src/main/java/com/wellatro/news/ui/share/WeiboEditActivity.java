/*
 * Lets the user edit a Weibo post before it is shared. onSend checks the stored account. A bound
 * Sina target (0) shares directly, and an unbound one logs in through LoginService, whose success
 * callback then shares. To share, the message and title are joined into one text. A background
 * task then copies the incoming SinaWeiboShareData with that text and an access token and passes
 * it to ShareManager. The inner ShareCallback restores the send button and progress bar, and after
 * a first error other than code 5 it retries once with a shortened message.
 */
package com.wellatro.news.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.sharedata.IShareData;
import com.wellatro.share2.sharedata.SinaWeiboShareData;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AccountCookie;
import unnamed.AccountUtils;
import unnamed.ComponentRegistry;
import unnamed.KeyboardUtils;
import unnamed.LogUtil2;
import unnamed.LoginCallback2;
import unnamed.LoginService;
import unnamed.ShareCallback2;
import unnamed.ShareCallbackHandler;
import unnamed.ShareCheckController;
import unnamed.ShareManager;
import unnamed.TextLengthUtils;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UserDataStore;

public class WeiboEditActivity extends HipuBaseAppCompatActivity implements LoginCallback2 {
    public static final String TAG = WeiboEditActivity.class.getSimpleName();
    public static final int REQUEST_TENCENT_AUTH = 12345;
    public EditText titleInput;
    public EditText messageInput;
    /**
     * Set by the first share error other than code 5; it makes buildShareText shorten long
     * messages and stops any further retry.
     */
    public boolean truncated;
    public TextView countText;
    public Button sendButton;
    public ProgressBar progressBar;

    /**
     * 0 selects Sina Weibo and any other value Tencent Weibo; 2 makes onSend stop right after
     * disabling the send button.
     */
    public int target = 0;
    public IShareData shareData;
    public YdSocialMedia socialMedia;
    public HipuAccount account;
    public ShareCallback2 shareCallback;
    /**
     * Remaining-character budget shown in countText; onCreate replaces it with a value based on
     * the title length.
     */
    public int maxCount = 60;

    @Override
    public int getPageEnumId() {
        return 1;
    }

    /**
     * Passes this activity as the LoginCallback2, so the result arrives in onLoginSuccess or
     * onLoginFail.
     */
    public final void loginWeibo() {
        ComponentRegistry.get(LoginService.class).login(this, false, this);
    }

    @Nullable
    public final String getShareText() {
        if (shareData instanceof SinaWeiboShareData) {
            return ((SinaWeiboShareData) shareData).getTitle();
        }
        return null;
    }

    /**
     * Puts the message first, then a newline, then the title. Once truncated is set, a message
     * over 100 characters keeps its first two thirds plus a marker, so 150 characters become the
     * first 100 plus " (略) ". If both parts are empty, a fixed fallback address is sent instead.
     */
    public final String buildShareText() {
        StringBuilder builder = new StringBuilder();
        if (messageInput != null) {
            String msg = messageInput.getText().toString();
            if (truncated && msg.length() > 100) {
                msg = msg.substring(0, msg.length() * 2 / 3) + " (略) ";
            }
            if (!TextUtils.isEmpty(msg)) {
                builder.append(msg);
                builder.append('\n');
            }
        }
        if (titleInput != null && !TextUtils.isEmpty(titleInput.getText().toString())) {
            builder.append(titleInput.getText());
        }
        if (builder.toString().isEmpty()) {
            builder.append("http://www.newsapp.example/");
        }
        return builder.toString();
    }

    public final void shareToWeibo() {
        String text = buildShareText();
        new ShareTask(this, text).execute();
    }

    public final void startLoginTask() {
        new LoginTask(this).execute();
    }

    /**
     * count uses the same halved display units as maxCount. For example, maxCount 180 and count
     * 185 show -5 and disable sending, while exactly 0 remaining still allows it.
     */
    public final void updateCount(int count) {
        int c = maxCount - count;
        countText.setText(String.valueOf(c));
        if (c < 0) {
            sendButton.setEnabled(false);
        } else {
            sendButton.setEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Tencent authorization request is handled here. Success reruns onSend, cancel
        // restores the send button and hides the progress bar, and other result codes change
        // nothing.
        if (requestCode == REQUEST_TENCENT_AUTH) {
            if (resultCode == Activity.RESULT_OK) {
                ToastUtil.showToastIfNotEmpty(getString(R.string.t3rd_auth_success), true);
                onSend(null);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                ToastUtil.showToastIfNotEmpty(getString(R.string.t3rd_auth_cancel), false);
                sendButton.setEnabled(true);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBack(View v) {
        // Skipped while the activity is finishing, because both the share-success callback and
        // onSend's failure paths lead here.
        if (!isFinishing()) {
            onBackPressed();
        }
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_weibo_edit_layout;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KeyboardUtils.hideKeyboard(messageInput);
        overridePendingTransition(0, R.anim.slide_out_right);
        // On leaving, the share callback's onStart is called with no media.
        if (shareCallback != null) {
            shareCallback.onStart(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_weibo_edit_layout);
        Intent intent = getIntent();
        target = intent.getIntExtra("target", 0);
        // Without an adapter, socialMedia and shareData stay null, so the title field is hidden
        // and shareWithText later returns without sharing.
        IShareDataAdapter adapter = (IShareDataAdapter) intent.getSerializableExtra("shareData");
        if (adapter != null) {
            socialMedia = target == 0 ? YdSocialMedia.SINA_WEIBO : YdSocialMedia.TENCENT_WEIBO;
            shareData = adapter.getShareData(socialMedia);
        }
        sendButton = (Button) findViewById(R.id.btnSend);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        titleInput = (EditText) findViewById(R.id.defaultTitle);
        String title = getShareText();
        if (!TextUtils.isEmpty(title)) {
            titleInput.getText().append(title);
            titleInput.setSelection(0);
        } else {
            titleInput.setVisibility(View.GONE);
        }
        // Display length is halved: a title of display length 0 gives 200, and one of display
        // length 40 gives (400 - 40) / 2 = 180.
        maxCount = (400 - TextLengthUtils.getDisplayLength(title)) / 2;
        countText = (TextView) findViewById(R.id.txtCount);
        countText.setText(String.valueOf(maxCount));
        messageInput = (EditText) findViewById(R.id.weiboMessage);
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Measures the message in the same halved display units as maxCount, so
                // updateCount can compare the two directly.
                updateCount(TextLengthUtils.getDisplayLength(s.toString()) / 2);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Wraps the inner ShareCallback; onSuccess clears this field.
        shareCallback = new ShareCallbackHandler(this, null, socialMedia,
                false, new ShareCallback());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoginComplete() {
        sendButton.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoginFail(int reason, String msg) {
        ToastUtil.showToastById(R.string.bind_weibo_failed, false);
    }

    @Override
    public void onLoginSuccess(AccountCookie cookie) {
        shareToWeibo();
    }

    public void onSend(View view) {
        // The button is disabled here and re-enabled by the login and share callbacks; the target
        // 2 return leaves it disabled with the progress bar showing.
        sendButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        if (target == 2) {
            return;
        }

        account = UserDataStore.getInstance().getAccount();
        if (account == null) {
            LogUtil2.e(TAG, "Share to Weibo, find account not exist, strange issue.");
            onBack(null);
            return;
        }

        // An unbound Sina target logs in first and an unbound other target leaves the screen; a
        // bound non-Sina target does nothing further here.
        if (!account.isBound(target)) {
            if (target == 0) {
                startLoginTask();
            } else {
                onBack(null);
            }
            return;
        } else {
            if (target == 0) {
                shareToWeibo();
            }
        }
    }

    /**
     * Copies the Sina data with the third-party access token and the composed text as its content;
     * any other share-data type yields null.
     */
    public final IShareData buildShareData(String title) {
        IShareData shareData = null;
        if (this.shareData instanceof SinaWeiboShareData) {
            SinaWeiboShareData.Builder builder = new SinaWeiboShareData.Builder((SinaWeiboShareData) this.shareData);
            builder.setAccessToken(AccountUtils.getThirdPartyAccessToken());
            builder.setContent(title);
            shareData = builder.build();
        }
        return shareData;
    }

    public final void shareWithText(@Nullable String title) {
        if (shareData == null) {
            return;
        }
        ShareManager.getInstance().share(this, buildShareData(title), socialMedia, shareCallback);
    }

    public static class ShareTask {
        /**
         * Static, so the flag is shared by every instance, and a request made while it is set is
         * dropped. The flag is raised only inside the background run. Through the WeakReference, a
         * collected activity skips the share.
         */
        public static final AtomicBoolean running = new AtomicBoolean();
        public final WeakReference<WeiboEditActivity> activityRef;
        public final String text;

        public ShareTask(WeiboEditActivity activity, String text) {
            activityRef = new WeakReference<>(activity);
            this.text = text;
        }

        public void execute() {
            if (!running.get()) {
                ThreadUtil.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (activityRef.get() != null) {
                            running.set(true);
                            activityRef.get().shareWithText(text);
                            running.set(false);
                        }
                    }
                });
            }
        }
    }

    public static class LoginTask {
        /**
         * Guards login requests the same way running guards shares in ShareTask.
         */
        public static final AtomicBoolean loginRunning = new AtomicBoolean();
        public final WeakReference<WeiboEditActivity> activityRef;

        public LoginTask(WeiboEditActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void execute() {
            if (!loginRunning.get()) {
                ThreadUtil.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (activityRef.get() != null) {
                            loginRunning.set(true);
                            activityRef.get().loginWeibo();
                            loginRunning.set(false);
                        }
                    }
                });
            }
        }
    }

    public class ShareCallback implements ShareCallback2 {
        @Override
        public void onSuccess(YdSocialMedia socialMedia, @Nullable String desc) {
            // Clearing the field stops onBackPressed, reached below through onBack, from calling
            // its onStart.
            shareCallback = null;
            sendButton.setEnabled(true);
            progressBar.setVisibility(View.GONE);
            onBack(null);
            // The success toast appears only when two upload attempts both return false.
            if (!new ShareCheckController().tryUploadTask()) {
                if (!new ShareCheckController().tryUploadTask()) {
                    ToastUtil.showToastById(R.string.share_success, true);
                }
            }
        }

        @Override
        public void onCancel(YdSocialMedia socialMedia) {

        }

        @Override
        public void onError(YdSocialMedia socialMedia, int result, @Nullable String error) {
            sendButton.setEnabled(true);
            progressBar.setVisibility(View.GONE);
            // Code 5 unbinds the target from the account and saves it, so the next onSend treats
            // the target as unbound.
            if (result == 5) {
                ToastUtil.showToastById(R.string.share_fail, false);
                account.unbind(target);
                account.save();
                return;
            }
            if (!truncated) {
                // Try again with text truncated.
                truncated = true;
                onSend(null);
                return;
            }
            // Reached on any error once truncated is set; the flag is never cleared, so each
            // screen retries at most once.
            ToastUtil.showToastById(R.string.share_fail, false);
        }

        @Override
        public void onStart(YdSocialMedia socialMedia) {
            sendButton.setEnabled(true);
            progressBar.setVisibility(View.GONE);
        }
    }
}
