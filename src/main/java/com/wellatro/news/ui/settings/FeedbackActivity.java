/*
 * Collects free-text feedback and a contact email and sends them as a FeedbackRequest. onCreate
 * picks the day or night layout and prefills the email, in order, from the saved "feedback_email"
 * preference or from a username containing both "@" and ".". fallbackEmail records whatever was
 * prefilled. onSend saves a newly typed email, sends when the feedback text is not empty, and
 * finishes the screen.
 */
package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.FeedbackRequest;
import unnamed.NightModePrefs;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;
import unnamed.UserDataStore;

@Deprecated
public class FeedbackActivity extends HipuBaseAppCompatActivity {
    /**
     * The email stored from an earlier send, read once in onCreate and used by onSend to detect a
     * changed address.
     */
    public String savedEmail;
    public String fallbackEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (NightModePrefs.getInstance().isNightMode()) {
            setContentView(R.layout.feedback_hipu_layout_night);
        } else {
            setContentView(R.layout.feedback_hipu_layout);
        }

        feedbackInput = (EditText) this.findViewById(R.id.feedback);
        emailInput = (EditText) this.findViewById(R.id.email);
        sendButton = (Button) this.findViewById(R.id.btnSend);
        TextView mFeedbackText = (TextView) this.findViewById(R.id.textView1);
        UserDataStore userDataStore = UserDataStore.getInstance();
        HipuAccount user = userDataStore.getAccount();
        savedEmail = PreferenceStore.getString("feedback_email");
        if (TextUtils.isEmpty(savedEmail)) {
            if ((user != null) && user.username.contains("@") && user.username.contains(".")) {
                emailInput.setText(user.username);
                fallbackEmail = user.username;
            }
        } else {
            emailInput.setText(savedEmail);
            fallbackEmail = savedEmail;
        }
    }

    public void onSend(View v) {
        String content = feedbackInput.getText().toString();
        String email = emailInput.getText().toString();

        // An empty field falls back to the username. A typed address is saved only when it differs
        // from the stored one, or when none was stored.
        if (TextUtils.isEmpty(email)) {
            HipuAccount user = UserDataStore.getInstance().getAccount();
            if (user != null)
                email = user.username;
        } else if (TextUtils.isEmpty(savedEmail) || !savedEmail.equals(email)) {
            PreferenceStore.putString("feedback_email", email);
        }

        if ((content != null) && (content.length() >= 1)) {
            sendButton.setEnabled(false);
            // If the username fallback is still empty, the prefilled address from onCreate is
            // used.
            if ((email == null) || (email.length() < 1)) {
                email = fallbackEmail;
            }

            FeedbackRequest request = new FeedbackRequest(null);
            request.setFeedbackAndUsername(content, email);
            // The request is added to the activity's task list before it is dispatched.
            addTaskToList(request);
            request.dispatch();

            ToastUtil.showToastById(R.string.feedback_send_success, true);
            finish();
        } else {
            // Empty feedback only shows a toast; the screen stays open and nothing is sent.
            ToastUtil.showToastIfNotEmpty("请填写反馈内容", false);
        }
    }

    @Override
    public int getPageEnumId() {
        return 9;
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    public Button sendButton;
    public EditText emailInput;
    public EditText feedbackInput;

    @Override
    public void onBackPressed() {
        // Closing with back reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }
}
