/*
 * Runs the one-click phone login screen, which also serves to bind a phone number. Callers first
 * set a static login or bind request, which also picks the mode. The intent carries the number to
 * show and an operator key, and these are read before the widgets are built because initWidget
 * uses them. The login button hands the request to OneClickLoginHelper, with the privacy checkbox
 * gating login mode only. mLoginInProgress is set and cleared by the presenter callbacks, and a
 * BaseEvent2 or PlainEvent from EventBus closes the screen.
 */
package com.wellatro.news.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.normalloginway.OtherLoginLayout;
import com.wellatro.news.ui.guide.widget.UserLoginPrivacyTipView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.BaseEvent2;
import unnamed.ComponentRegistry;
import unnamed.LoginDialogRequest;
import unnamed.LoginError;
import unnamed.LoginNavigator;
import unnamed.LoginRequest;
import unnamed.LoginService;
import unnamed.LoginView;
import unnamed.LoginView2;
import unnamed.MobileLoginUtils;
import unnamed.OneClickLoginHelper;
import unnamed.PlainEvent;
import unnamed.PopupViewContract;
import unnamed.SystemBarUtil2;
import unnamed.ToastUtil;

/**
 * 一键登录
 */
public class PhoneLoginActivity extends HipuBaseAppCompatActivity implements View.OnClickListener, LoginView2 {

    public View mCloseButton;
    public ViewGroup mProgressContainer;
    public TextView mLoginButton;
    public TextView mSecurityNumberView;
    public TextView mOperatorDetailView;
    public CheckBox mPrivacyCheckBox;
    public TextView mPrivacyView;
    public ViewGroup mAgreeContainer;
    public UserLoginPrivacyTipView privacyTipView;
    public OtherLoginLayout otherLoginLayout;
    /**
     * Resolved from the operator_key extra; when it is null the privacy row is hidden and the
     * operator label is left unset.
     */
    public MobileOperator mOperator;
    public LoginView presenter;
    /**
     * Blocks a second login, and any move to another login way, while one is running.
     */
    public boolean mLoginInProgress;
    /**
     * Mirrors the checkbox through its listener and starts false.
     */
    public boolean mPrivacyChecked;
    //手机号
    public String mSecurityNumber;
    public String mOperatorKey;



    /**
     * Static, so it must be called before the activity starts, and it stays in effect for later
     * instances until replaced; it also switches to bind mode.
     */
    public static void setBindRequest(LoginRequest bindRequest2) {
        bindRequest = bindRequest2;
        isBindMode = true;
    }

    /**
     * Switches to login mode; initWidget later reads this request's position and password-login
     * flag.
     */
    public static void setLoginRequest(LoginDialogRequest loginRequest2) {
        loginRequest = loginRequest2;
        isBindMode = false;
    }

    public static LoginDialogRequest getLoginRequest() {
        return loginRequest;
    }

    public static LoginRequest bindRequest;
    public static LoginDialogRequest loginRequest;

    //登录模式还是绑定模式
    public static boolean isBindMode;
    /**
     * Static accessors that the anonymous listeners in initWidget use to reach instance state.
     */
    public static boolean isPrivacyChecked(PhoneLoginActivity activity) {
        return activity.mPrivacyChecked;
    }
    public static boolean setPrivacyChecked(PhoneLoginActivity activity, boolean checked) {
        return activity.mPrivacyChecked = checked;
    }
    public static CheckBox getPrivacyCheckBox(PhoneLoginActivity phoneLoginActivity) {
        return phoneLoginActivity.mPrivacyCheckBox;
    }
    public static boolean isLoginInProgress(PhoneLoginActivity phoneLoginActivity) {
        return phoneLoginActivity.mLoginInProgress;
    }
    public static UserLoginPrivacyTipView getPrivacyTipView(PhoneLoginActivity phoneLoginActivity) {
        return phoneLoginActivity.privacyTipView;
    }

    /**
     * Adds the status bar height to the close button's top margin. The cast needs a LinearLayout
     * parent, and a second call would add the height again.
     */
    public final void applyStatusBarMargin() {
        if (SystemBarUtil2.isStatusBarSupported()) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mCloseButton.getLayoutParams();
            lp.topMargin += SystemBarUtil2.getStatusBarHeight();
            mCloseButton.setLayoutParams(lp);
        }
    }

    /**
     * Must run before initWidget, which displays mSecurityNumber and reads mOperator.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            mSecurityNumber = intent.getStringExtra("security_number");
            mOperatorKey = intent.getStringExtra("operator_key");
            mOperator = MobileOperator.getOperator(mOperatorKey);
        }
    }
    @Override
    public int getPageEnumId() {
        return super.getPageEnumId();
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity(){
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public final void initWidget() {
        mLoginButton = (TextView) findViewById(R.id.phone_login_btn);
        MobileLoginUtils.setFocusedBackground(mLoginButton,true);

        mSecurityNumberView = (TextView) findViewById(R.id.security_number);
        mOperatorDetailView = (TextView) findViewById(R.id.operator_detail);
        mPrivacyCheckBox = (CheckBox) findViewById(R.id.privacy_checked_box);
        mPrivacyView = (TextView) findViewById(R.id.privacy_text);
        mCloseButton = findViewById(R.id.phone_login_close);

        mCloseButton.setOnClickListener(this);
        mLoginButton.setOnClickListener(this);
        // The label follows the static mode flag, so the request has to be set before the screen
        // starts.
        mLoginButton.setText(isBindMode
                ?"一键绑定":"一键登录");
        // Forces an unchecked start and syncs the flag to it, so each visit needs a fresh tick
        // before login.
        mPrivacyCheckBox.setChecked(false);
        mPrivacyChecked = mPrivacyCheckBox.isChecked();
        mPrivacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPrivacyChecked(PhoneLoginActivity.this,getPrivacyCheckBox(PhoneLoginActivity.this).isChecked());
            }
        });

        mSecurityNumberView.setText(mSecurityNumber);
        if (null != mOperator) {
            mOperatorDetailView.setText(mOperator.brandShown);
        }

        // 协议内容
        updatePrivacyText();

        applyStatusBarMargin();
        privacyTipView = findViewById(R.id.user_login_privacy_tip);
        // Hidden at first; canLogin and onClick show it when the box is unticked.
        privacyTipView.hide();

        otherLoginLayout = findViewById(R.id.phone_other_login);
        // Password login stays offered unless a request exists and asks to hide it; a null request
        // keeps it shown.
        if (loginRequest != null && loginRequest.isPasswordLoginHidden()) {
            otherLoginLayout.setBtnPasswordStatus(false);
        } else {
            otherLoginLayout.setBtnPasswordStatus(true);
        }

        mAgreeContainer = findViewById(R.id.agree_container );
        // Bind mode hides the other login ways and the agreement row; onClick also skips the
        // privacy check in this mode.
        if(isBindMode){
            otherLoginLayout.setVisibility(View.GONE);
            mAgreeContainer.setVisibility(View.GONE);
        }else{
            otherLoginLayout.setVisibility(View.VISIBLE);
            mAgreeContainer.setVisibility(View.VISIBLE);
        }
        // The presenter gets the request's position string, or "unknow" when there is no request
        // or it has no position.
        this.presenter = new LoginPresenter(this, null
                , (loginRequest != null && loginRequest.getLoginPosition() != null
                ?loginRequest.getLoginPosition()
                : NormalLoginPosition.UNKNOW)
                .getPosition());
        this.presenter.setPresenterView(this);
        otherLoginLayout.setPresenter(this.presenter);

        otherLoginLayout.setInterface(new OtherLoginLayout.OtherLoginListener() {
            @Override
            public boolean canLogin() {
                if (PhoneLoginActivity.isPrivacyChecked(PhoneLoginActivity.this)) {
                    return true;
                } else {
                    getPrivacyTipView(PhoneLoginActivity.this).show();
                    return false;
                }
            }

            @Override
            public void onPhoneLogin() {
                // Ignored while a one-click login runs; otherwise passes the same request on to
                // the mobile target and closes this screen.
                if(PhoneLoginActivity.isLoginInProgress(PhoneLoginActivity.this)){
                    return ;
                }
                LoginNavigator.navigate(getLoginRequest(), "target_to_mobile");
                finish();
            }

            @Override
            public void onPasswordLogin() {
                if(PhoneLoginActivity.isLoginInProgress(PhoneLoginActivity.this)){
                    return ;
                }
                LoginNavigator.navigate(getLoginRequest(), "target_to_password");
                finish();
            }
        });

        mProgressContainer = findViewById(R.id.progress_container);
        // Progress stays hidden until loginStart shows it.
        mProgressContainer.setVisibility(View.GONE);
    }

    /**
     * Formats the resource text with privacyDetail, then links the span from index 2 to 2 plus its
     * length to privacyUrl; a 6-character detail covers indices 2 to 8. This depends on the
     * resource text placing the detail two characters in. Without an operator, the checkbox and
     * the text are both hidden.
     */
    public final void updatePrivacyText() {
        if (mOperator != null) {
            mPrivacyCheckBox.setVisibility(View.VISIBLE);
            mPrivacyView.setVisibility(View.VISIBLE);

            String privacyText = String.format(getResources().getString(R.string.phone_login_privacy),
                    mOperator.privacyDetail);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(privacyText);
            URLSpan urlSpan = new URLSpan(mOperator.privacyUrl);

            //内容协议部分设成可点击跳转状态
            spannableStringBuilder.setSpan(urlSpan, 2, 2 + mOperator.privacyDetail.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The PopupViewContract component from ComponentRegistry attaches the span and its
            // click handling to the text view.
            ComponentRegistry.get(PopupViewContract.class).handleLinkSpan(mPrivacyView, spannableStringBuilder, urlSpan);
        } else {
            mPrivacyCheckBox.setVisibility(View.GONE);
            mPrivacyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.phone_login_btn) {
            // Repeated taps while a login runs do nothing.
            if(mLoginInProgress){
                return ;
            }
            // Binding needs no privacy tick; login needs one, and otherwise shows the tip and a
            // toast.
            if(isBindMode){
                //bind mobile
                OneClickLoginHelper.getInstance().bindMobile(bindRequest);
            }else{
                //login
                if(mPrivacyChecked){
                    OneClickLoginHelper.getInstance().oneClickLogin(loginRequest);
                }else{
                    privacyTipView.show();
                    ToastUtil.showToastIfNotEmpty("请同意隐私许可", false);
                }
            }
        } else if (id == R.id.phone_login_close) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: extras before widgets, and the layout before any findViewById.
        readIntentExtras();
        setContentView(R.layout.phone_login_activity);
        initWidget();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(privacyTipView != null) {
            privacyTipView.hide();
        }
        // Paired with the register in onCreate, so a destroyed screen receives no more events.
        EventBus.getDefault().unregister(this);
        mLoginInProgress = false;
        if (null != presenter) {
            presenter.onDestroy();
        }
        // Dropping the reference lets the null check above skip a repeat onDestroy call on the
        // presenter.
        presenter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onEventMainThread(IBaseEvent event) {
        // Only these two event types close the screen and others are ignored; isFinishing keeps
        // finish from being called twice.
        if (event instanceof BaseEvent2 || event instanceof PlainEvent) {
            mLoginInProgress = false;
            if(!isFinishing()){
                finish();
            }
        }
    }

    @Override
    public void loginStart() {
        // A second start while one is running is ignored and leaves the progress display as it is.
        if( mLoginInProgress == true){
            return ;
        }
        mLoginInProgress = true;
        showProgressEnableLoginButton(true);
    }

    @Override
    public void handleLoginFinish() {
        // Clears only the flag; the progress container keeps its current visibility.
        mLoginInProgress = false;
    }

    @Override
    public void handleLoginFailed(LoginError error) {
        mLoginInProgress = false;
        // Clears the flag first, then passes the error to the LoginService component.
        ComponentRegistry.get(LoginService.class).handleLoginFailed(error);
    }

    @Override
    public void setPresenter(LoginView presenter) {

    }

    @Override
    public void handleGetMobileCaptchaSuccess(int errorCode, String message) {

    }

    @Override
    public void handleGetMobileCaptchaFail(int errorCode, String message, String deleteTime) {

    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void showProgressEnableLoginButton(boolean processing) {
        // False hides progress and clears the flag, so it also ends a login; true only shows
        // progress.
        mProgressContainer.setVisibility(processing?View.VISIBLE:View.GONE);
        if(!processing){
            mLoginInProgress = false;
        }
    }

}
