package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.ui.fragment.LoginFragment;
import com.torbedor.iReader.ui.presenter.LoginPresenter2;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;

/**
 * The reader's phone + verification-code login page: phone number, code field with the
 * "get code" button (which also shows the resend countdown), voice-code link, agreement box and
 * the login button. Its click listeners (FeatureCodeClickListener, PhoneLoginClickListener,
 * VoiceCodeClickListener, PcodeTextWatcher) read and drive it through the static accessors.
 */
public class LoginViewPcode extends LinearLayout implements LoginFragment.LoginPage {

    public LoginPresenter2 presenter;
    public OnLoginSubmitListener loginListener;
    public OnVerifyCodeListener pcodeListener;

    public LoginInputLayout phoneInput;
    public EditText pcodeEdit;
    public TextView sendCodeButton;
    public TextView voiceCodeButton;
    public TextView loginButton;
    public CheckBox agreementCheckBox;
    public AlertDialogController voiceDialog;

    /** True while the buttons' enabled state is set by the countdown, not by the typed text. */
    public boolean enableStateLocked;
    /** True once a code was requested for the typed number. */
    public boolean pcodeSent;
    /** True after the user asked again because the code did not arrive. */
    public boolean isUnreach;
    /** The page title shown by the hosting screen. */
    public String title = "手机验证码登录";

    public LoginViewPcode(Context context) {
        super(context);
        setOrientation(VERTICAL);
        phoneInput = new LoginInputLayout(context, "请输入手机号", InputType.TYPE_CLASS_PHONE);
        addView(phoneInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout codeRow = new LinearLayout(context);
        codeRow.setOrientation(HORIZONTAL);
        codeRow.setGravity(Gravity.CENTER_VERTICAL);
        pcodeEdit = new EditText(context);
        pcodeEdit.setHint("请输入验证码");
        pcodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        pcodeEdit.setSingleLine(true);
        codeRow.addView(pcodeEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendCodeButton = new TextView(context);
        sendCodeButton.setText("获取验证码");
        sendCodeButton.setEnabled(false);
        sendCodeButton.setOnClickListener(new FeatureCodeClickListener(this));
        codeRow.addView(sendCodeButton);
        addView(codeRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        voiceCodeButton = new TextView(context);
        voiceCodeButton.setText("收不到验证码？试试语音验证码");
        voiceCodeButton.setOnClickListener(new VoiceCodeClickListener(this));
        addView(voiceCodeButton);

        agreementCheckBox = new CheckBox(context);
        agreementCheckBox.setText("我已阅读并同意用户协议和隐私策略");
        addView(agreementCheckBox);

        loginButton = new TextView(context);
        loginButton.setText("登录");
        loginButton.setGravity(Gravity.CENTER);
        loginButton.setEnabled(false);
        loginButton.setOnClickListener(new PhoneLoginClickListener(this));
        addView(loginButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        PcodeTextWatcher watcher = new PcodeTextWatcher(this);
        phoneInput.getEditText().addTextChangedListener(watcher);
        pcodeEdit.addTextChangedListener(watcher);
    }

    public static LoginPresenter2 getPresenter(LoginViewPcode view) {
        return view.presenter;
    }

    public static OnLoginSubmitListener getLoginListener(LoginViewPcode view) {
        return view.loginListener;
    }

    public static OnVerifyCodeListener getPcodeListener(LoginViewPcode view) {
        return view.pcodeListener;
    }

    public static LoginInputLayout getPhoneInput(LoginViewPcode view) {
        return view.phoneInput;
    }

    public static EditText getPcodeEdit(LoginViewPcode view) {
        return view.pcodeEdit;
    }

    public static TextView getSendCodeButton(LoginViewPcode view) {
        return view.sendCodeButton;
    }

    public static TextView getLoginButton(LoginViewPcode view) {
        return view.loginButton;
    }

    public static CheckBox getAgreementCheckBox(LoginViewPcode view) {
        return view.agreementCheckBox;
    }

    public static AlertDialogController getVoiceDialog(LoginViewPcode view) {
        return view.voiceDialog;
    }

    public static void setVoiceDialog(LoginViewPcode view, AlertDialogController dialog) {
        view.voiceDialog = dialog;
    }

    public static boolean isEnableStateLocked(LoginViewPcode view) {
        return view.enableStateLocked;
    }

    public static boolean isPcodeSent(LoginViewPcode view) {
        return view.pcodeSent;
    }

    public static void setIsUnreach(LoginViewPcode view, boolean unreach) {
        view.isUnreach = unreach;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneValid(LoginViewPcode view) {
        String phone = view.phoneInput.getInputText().toString().trim();
        return phone.length() == 11 && phone.charAt(0) == '1' && phone.matches("\\d+");
    }

    public void setPresenter(LoginPresenter2 presenter) {
        this.presenter = presenter;
    }

    public void setLoginListener(OnLoginSubmitListener listener) {
        loginListener = listener;
    }

    public void setPcodeListener(OnVerifyCodeListener listener) {
        pcodeListener = listener;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Fills in the phone number; a fixed number (verification of a known account) can't be edited. */
    public void setPhone(String phone, boolean editable) {
        if (phone != null) {
            phoneInput.setInputText(phone);
        }
        phoneInput.getEditText().setEnabled(editable);
    }

    /** The code arrived by other means (e.g. read from an SMS): put it in the code field. */
    public void showCodeText(String code) {
        pcodeEdit.setText(code);
        pcodeEdit.setSelection(pcodeEdit.getText().length());
    }

    /**
     * A countdown step: the code was sent, the "get code" button shows {@code text} and is
     * enabled as told while the countdown runs.
     */
    public void showVerifyState(boolean codeSent, boolean buttonEnabled, String text) {
        enableStateLocked = true;
        pcodeSent = pcodeSent || codeSent;
        sendCodeButton.setEnabled(buttonEnabled);
        if (text != null) {
            sendCodeButton.setText(text);
        }
        loginButton.setEnabled(isPhoneValid(this) && pcodeSent);
    }

    /** The countdown ended (or the request failed): a new code can be requested. */
    public void resetCountdown() {
        enableStateLocked = false;
        sendCodeButton.setText("获取验证码");
        sendCodeButton.setEnabled(isPhoneValid(this));
        loginButton.setEnabled(isPhoneValid(this) && pcodeSent);
    }
}
