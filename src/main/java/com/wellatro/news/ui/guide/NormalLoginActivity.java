/*
 * Login screen that signs a user in by mobile code, by password, or through the other-login
 * buttons, and reports the outcome to a caller-supplied callback. The static launch helpers
 * debounce repeat starts, pack the entry position, start form and optional code into extras, and
 * park the callback in a static field that onCreate hands to the LoginPresenter. The two login
 * forms are stacked in one frame, and tapping a label swaps them with three animators: label scale
 * and colour, and each form's fade and slide. A privacy flag shared by both forms gates the
 * other-login buttons. The presenter reports back through the LoginView2 methods, and loginHandled
 * keeps the callback from firing twice.
 */
package com.wellatro.news.ui.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.transition.ChangeBounds;
import android.support.transition.Fade;
import android.support.transition.Scene;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.account.api.request.SendCodeWhenResetPasswordRequest;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.newuser.presentation.CreateGuestPresenter;
import com.wellatro.news.ui.guide.normalloginway.LoginWithMobileConstraintLayout;
import com.wellatro.news.ui.guide.normalloginway.LoginWithPasswordConstraintLayout;
import com.wellatro.news.ui.guide.richmanrace.QuitLoginDialog;
import com.wellatro.news.ui.settings.MobileResetPasswordActivity;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.AccountApi;
import unnamed.AnalyticsReporter;
import unnamed.ApiClient;
import unnamed.AppFlags;
import unnamed.BoolCallback;
import unnamed.ChannelQuery;
import unnamed.ErrorCodes;
import unnamed.IntentCallback;
import unnamed.LoginClickListener;
import unnamed.LoginError;
import unnamed.LogUtil2;
import unnamed.LoginView;
import unnamed.LoginView2;
import unnamed.MobileLoginUtils;
import unnamed.NightModePrefs;
import unnamed.OtherLoginUtils;
import unnamed.PrivacyCheckListener;
import unnamed.ResultObserver2;
import unnamed.RomUtil;
import unnamed.RxTransformers;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.StringCallback2;
import unnamed.SystemBarUtil2;

/**
 * Receives clicks from the close button and the other-login buttons through onClick, and the
 * presenter's login progress, result and captcha callbacks through LoginView2.
 */
public class NormalLoginActivity extends HipuBaseAppCompatActivity implements View.OnClickListener, LoginView2 {
    private static final String TAG = NormalLoginActivity.class.getSimpleName();

    /**
     * These two values travel in the "launch_to_target" extra and are kept in launchTarget to
     * record which form is active, which decides where privacy tips appear and which way the
     * switch animation runs.
     */
    public static final String TargetToMobile = "target_to_mobile";
    public static final String TargetToPassword = "target_to_password";

    private LoginView loginPresenter;
    private String requestPosition, loginReminder;
    /**
     * Static, so it outlives any one instance. launchWithVCode sets it before starting the
     * activity, onCreate passes it to the presenter, and onDestroy clears it. A newer launch
     * replaces whatever callback is stored.
     */
    private static IntentCallback loginListener;
    /**
     * Shared by both launch paths to drop repeat starts. If a launch is accepted at t=1000 ms, a
     * call at 1300 is ignored (300 < 500), and a call at 1600 is accepted (600 ms).
     */
    private static long lastLaunchTimeMillis = 0;
    private YdFrameLayout loginWayContainer;
    private TextView mobileLabelView;
    private TextView passwordLabelView;
    private LoginWithMobileConstraintLayout mobileLoginLayout;
    private LoginWithPasswordConstraintLayout passwordLoginLayout;
    /**
     * Size ratio of the selected label to its unselected size, set in initAnimators and used both
     * to scale the labels and to turn a label's current scale back into an animation fraction.
     */
    private float titleScale;
    /**
     * Written by both forms' privacy callbacks, and read by handlePrivacyCheck and by each switch,
     * which copies it into the form being shown.
     */
    private boolean privacyAgreed = false;
    private boolean useXiaomiLayout;
    /**
     * Guards the static callback so that only the first of handleLoginFinish (onIntent) and
     * exitLogin (onComplete) notifies it.
     */
    private boolean loginHandled;
    private View closeImageView;

    private String vcode;
    private View dividerView;

    @Override
    public boolean isAlive() {
        return false;
    }

    /**
     * Created only when initLoginLayouts runs, and nulled in onDestroy. switchAnimator drives the
     * labels and divider, and the other two drive their forms.
     */
    private ValueAnimator switchAnimator, mobileAnimator, passwordAnimator;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normal_login);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra means the mobile form is shown first.
            launchTarget = intent.getStringExtra("launch_to_target");
            if (launchTarget == null) {
                launchTarget = TargetToMobile;
            }
            requestPosition = intent.getStringExtra("request_position");
            loginReminder = intent.getStringExtra("light_login_reminderString");
            vcode = intent.getStringExtra("vcode");
            intent.getBooleanExtra("need_show_zixun_view", true);
        }

        // The presenter must exist before initLoginLayouts runs further down, because each form is
        // handed loginPresenter there. The static callback is attached here so the presenter can
        // report the login result.
        LoginPresenter presenter = new LoginPresenter(this, this, requestPosition);
        presenter.setLoginListener(loginListener);
        setPresenter(presenter);
        presenter.setVcode(vcode);

        transitionsContainer = (YdConstraintLayout) findViewById(R.id.transitions_container);
        YdFrameLayout loginAreaMain = (YdFrameLayout) findViewById(R.id.main_login_area);
        FrameLayout otherLoginesArea = (YdFrameLayout) findViewById(R.id.other_login_area);
        // OtherLoginUtils decides whether the whole row of other-login buttons is shown.
        otherLoginesArea.setVisibility(OtherLoginUtils.isHidden() ? View.GONE : View.VISIBLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View otherLoginButtonsView = null;
        // Picks the main-area layout. Only the second branch builds the mobile and password forms
        // and their animators, so the label and form fields stay null on the first branch.
        if (useXiaomiLayout) {
            inflater.inflate(R.layout.xiaomi_login_area, loginAreaMain, true);
            // With attachToRoot true, inflate returns the container it attached into, so the
            // lookups below search the whole other-login area.
            otherLoginButtonsView = inflater.inflate(R.layout.zx_other_login_init, otherLoginesArea, true);

        } else {
            inflater.inflate(R.layout.mobile_login_area, loginAreaMain, true);
            otherLoginButtonsView = inflater.inflate(R.layout.yd_other_login, otherLoginesArea, true);
            initLoginLayouts();
        }

        if (otherLoginButtonsView != null) {
            View btnSpecialLogin = otherLoginButtonsView.findViewById(R.id.btnSpecialLogin);
            // The special-login icon depends on the device vendor reported by RomUtil. On other
            // devices the button is hidden.
            if (RomUtil.isOppoDevice() && btnSpecialLogin != null) {
                ((ImageView) btnSpecialLogin).setImageResource(R.drawable.login_oppo);
            } else if (RomUtil.isXiaomiDevice() && btnSpecialLogin != null) {
                ((ImageView) btnSpecialLogin).setImageResource(R.drawable.login_mi);
            } else {
                btnSpecialLogin.setVisibility(View.GONE);
            }
            if (loginPresenter != null) {
                // When the presenter reports the special login as unavailable, both the button and
                // its divider are hidden, whatever icon was chosen above.
                if (!loginPresenter.canSpecialLogin()) {
                    View btnSpecialLoginDivider = otherLoginButtonsView.findViewById(R.id.btnSpecialLoginDivider);
                    if (btnSpecialLoginDivider != null)
                        btnSpecialLoginDivider.setVisibility(View.GONE);
                    if (btnSpecialLogin != null)
                        btnSpecialLogin.setVisibility(View.GONE);
                }
            }

        }
        loginHandled = false;
        initViews();
        // Opening from either of the two race entry positions sends a statistics event on
        // creation.
        if (TextUtils.equals(requestPosition, NormalLoginPosition.RICH_MAN_RACE.getPosition()) ||
                TextUtils.equals(requestPosition, NormalLoginPosition.RICH_MAN_RACE_DEEPLINK.getPosition())) {
            new StatisticsEvent.EventBuilder(3193).send();
        }
    }

    private void initViews() {
        // progressBarLayout must be assigned before showProgressEnableLoginButton, which does
        // nothing while the field is null.
        progressBarLayout = findViewById(R.id.progressBar_layout);
        showProgressEnableLoginButton(false);
        adjustLayout();//统一特殊登陆入口和特殊登陆按钮的显示
        // Looks up all four other-login button ids directly, so the inflated other-login layout is
        // expected to contain each of them.
        bindOtherLoginButtons();//登录方式初始化
        findViewById(R.id.btnMobileImageView).setOnClickListener(this);
        closeImageView = findViewById(R.id.normal_login_close_image_view);
        closeImageView.setOnClickListener(this);
        applyStatusBarInset();//沉浸式状态栏全局适配

        // A tap on the container background, outside the inputs, dismisses the soft keyboard.
        transitionsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
            }
        });
    }

    private YdConstraintLayout transitionsContainer;

    /**
     * Builds both forms, wires their callbacks, stacks them in the frame, hides the inactive one
     * according to launchTarget, pre-fills the saved account, and finally creates the animators.
     * Runs from onCreate, and again after onMobileImageViewClick swaps in a fresh main area.
     */
    private void initLoginLayouts() {
        loginWayContainer = (YdFrameLayout) findViewById(R.id.normal_login_login_way_container_frame_layout);
        mobileLabelView = (TextView) findViewById(R.id.normal_login_login_with_mobile_label_view);
        passwordLabelView = (TextView) findViewById(R.id.normal_login_with_password_label_view);
        dividerView = findViewById(R.id.normal_login_divider_view);
        // Reset on every build, so each new pair of forms starts out not agreed.
        privacyAgreed = false;
        int mobileLabelHeight = ScreenUtil.dpToPx(29.0f);
        int marginLabel = ScreenUtil.dpToPx(84.0f);
        // Both labels scale around the middle of their 29 dp height. The password label also
        // scales horizontally around a point 84 dp from its left edge instead of its centre.
        mobileLabelView.setPivotY(mobileLabelHeight / 2.0f);
        passwordLabelView.setPivotX(marginLabel);
        passwordLabelView.setPivotY(mobileLabelHeight / 2.0f);
        mobileLoginLayout = new LoginWithMobileConstraintLayout(this);
        // Either form can change the shared flag. Whichever form is switched to next picks up the
        // value.
        mobileLoginLayout.setChangePrivacyStatus(new BoolCallback() {
            @Override
            public void onResult(boolean result) {
                privacyAgreed = result;
            }
        });
        mobileLoginLayout.setLoginReminder(loginReminder);
        mobileLoginLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mobileLoginLayout.setPresenter(loginPresenter);
        // Each form asks the activity before acting, so the tip appears on the form that is
        // currently active.
        mobileLoginLayout.setOnPrivacyListener(new PrivacyCheckListener() {
            @Override
            public boolean onPrivacyCheck() {
                return handlePrivacyCheck();
            }
        });
        mobileLoginLayout.setOnLoginClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick() {
                reportAnswerLoginStats();
            }
        });

        passwordLoginLayout = new LoginWithPasswordConstraintLayout(this);
        passwordLoginLayout.setChangePrivacyStatus(new BoolCallback() {
            @Override
            public void onResult(boolean result) {
                privacyAgreed = result;
            }
        });
        passwordLoginLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Starts disabled. syncLoginWayState at the end of initAnimators enables whichever form
        // launchTarget selects.
        passwordLoginLayout.setEnabled(false);
        passwordLoginLayout.setPresenter(loginPresenter);
        passwordLoginLayout.setOnPrivacyListener(new PrivacyCheckListener() {
            @Override
            public boolean onPrivacyCheck() {
                return handlePrivacyCheck();
            }
        });
        passwordLoginLayout.setOnLoginClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick() {
                reportAnswerLoginStats();
            }
        });
        passwordLoginLayout.setOnForgetPasswordClickListener(new StringCallback2() {
            @Override
            public void onResult(String result) {
                boolean isEmail = result.contains("@");
                if (isEmail) {
                    showProgressEnableLoginButton(true);
                    AnalyticsReporter.reportEvent(NormalLoginActivity.this, "email_reset_password");
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(85);
                    builder.setPageId(NormalLoginActivity.this.getPageEnumId());
                    builder.setTag("email_reset_password");
                    builder.send();

                    // The request is tied to the activity lifecycle through RxTransformers. The
                    // second argument is the negation of the app's debuggable flag.
                    ApiClient.getService(AccountApi.class)
                            .sendCodeWhenResetPassword(new SendCodeWhenResetPasswordRequest(result), !AppFlags.isDebuggable())
                            .compose(RxTransformers.<EmptyBean>bindToLifecycle(NormalLoginActivity.this))
                            .subscribe(new ResultObserver2<EmptyBean>() {
                                @Override
                                public void onSuccess(EmptyBean bean) {
                                    // Success is shown as status 0 with an empty message. Both
                                    // outcomes hide the progress layout that was shown before the
                                    // request.
                                    MobileLoginUtils.showResetPasswordResult(0, "");
                                    showProgressEnableLoginButton(false);
                                }

                                @Override
                                public void onFailure(Throwable throwable) {
                                    MobileLoginUtils.showResetPasswordResult(ErrorCodes.getErrorCode(throwable), throwable.getMessage());
                                    showProgressEnableLoginButton(false);
                                }
                            });
                } else {
                    MobileResetPasswordActivity.launch(NormalLoginActivity.this, result);

                    AnalyticsReporter.reportEvent(NormalLoginActivity.this, "mobile_reset_password");
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(85);
                    builder.setPageId(NormalLoginActivity.this.getPageEnumId());
                    builder.setTag("mobile_reset_password");
                    builder.send();
                }
            }
        });

        loginWayContainer.addView(mobileLoginLayout);
        loginWayContainer.addView(passwordLoginLayout);
        // The inactive form starts fully transparent, shifted down by slideDistance and GONE, so
        // the first switch can fade and slide it up into place. It also receives the privacy flag,
        // which is still false here.
        if (TextUtils.equals(launchTarget, TargetToPassword)) {
            mobileLoginLayout.setAlpha(0f);
            mobileLoginLayout.setTranslationY(slideDistance);
            mobileLoginLayout.setVisibility(View.GONE);
            mobileLoginLayout.setIsAgreeLoginPrivacy(privacyAgreed);

            passwordLoginLayout.setAlpha(1f);
            passwordLoginLayout.setVisibility(View.VISIBLE);
        } else {
            passwordLoginLayout.setAlpha(0f);
            passwordLoginLayout.setTranslationY(slideDistance);
            passwordLoginLayout.setVisibility(View.GONE);
            passwordLoginLayout.setIsAgreeLoginPrivacy(privacyAgreed);

            mobileLoginLayout.setAlpha(1f);
            mobileLoginLayout.setVisibility(View.VISIBLE);
        }

        // Activity-private preferences. When "lastMobile" was never stored, null is passed to both
        // forms.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        String lastMobile = preferences.getString("lastMobile", null);
        mobileLoginLayout.setDefaultMobile(lastMobile);
        passwordLoginLayout.setDefaultMobileOrEmail(lastMobile);

        initAnimators();
    }

    /**
     * Evaluated once when the class loads: the 19 dp vertical offset a form slides through while
     * fading in or out.
     */
    private static final int slideDistance = ScreenUtil.dpToPx(19.0f);


    private String launchTarget;

    /**
     * Each form animator maps its value onto the form: fraction 0 means transparent and shifted
     * down by slideDistance, and 1 means opaque and in place. At 0.5 the form is half transparent
     * and half the distance down. Durations are 300 ms.
     */
    private void initAnimators() {

        switchAnimator = new ValueAnimator();
        switchAnimator.setDuration(300);
        switchAnimator.setInterpolator(new DecelerateInterpolator());

        mobileAnimator = new ValueAnimator();
        mobileAnimator.setDuration(300);
        mobileAnimator.setInterpolator(new DecelerateInterpolator());
        mobileAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                mobileLoginLayout.setTranslationY(slideDistance * (1 - fraction));
                mobileLoginLayout.setAlpha(fraction);
            }
        });

        passwordAnimator = new ValueAnimator();
        passwordAnimator.setDuration(300);
        passwordAnimator.setInterpolator(new DecelerateInterpolator());
        passwordAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                passwordLoginLayout.setTranslationY(slideDistance * (1 - fraction));
                passwordLoginLayout.setAlpha(fraction);
            }
        });


        // Colours are fixed by the night-mode state at the time this method runs and are not
        // recomputed later.
        final ArgbEvaluator evaluator = new ArgbEvaluator();
        final int selectedColor =
                ContextCompat.getColor(this, NightModePrefs.getInstance().isNightMode() ?
                        R.color.gray_bababa : R.color.black_222222);
        final int unSelectedColor =
                ContextCompat.getColor(this, NightModePrefs.getInstance().isNightMode() ?
                        R.color.gray_888888 : R.color.gray_666666);

        // switchAnimator runs from 0 (mobile active) to 1 (password active). At 0 both labels have
        // scale 1 and the divider sits 6 dp right. At 1 the password label is about 1.167, the
        // mobile label is 1/1.1667, about 0.857, and the divider sits 6 dp left. At 0.5 the
        // divider is centred.
        titleScale = 1.1666666f;
        final int dividerTranslationX = ScreenUtil.dpToPx(6.0f);
        switchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();

                passwordLabelView.setScaleX(1 + fraction * (titleScale - 1));
                passwordLabelView.setScaleY(1 + fraction * (titleScale - 1));
                passwordLabelView.setTextColor((int) evaluator.evaluate(fraction, unSelectedColor, selectedColor));

                // The mobile label shrinks from 1 to 1/titleScale while the password label grows
                // from 1 to titleScale, and the colours cross-fade the opposite way.
                mobileLabelView.setScaleX(fraction / titleScale + (1 - fraction));
                mobileLabelView.setScaleY(fraction / titleScale + (1 - fraction));
                mobileLabelView.setTextColor((int) evaluator.evaluate(1 - fraction, unSelectedColor, selectedColor));

                dividerView.setTranslationX(dividerTranslationX * (1 - (2 * fraction)));
            }
        });

        mobileLabelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToMobileLogin();
            }
        });

        passwordLabelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToPasswordLogin();
            }
        });
        // Brings the labels and forms to the state chosen by launchTarget once the animators
        // exist.
        syncLoginWayState();
    }


    /**
     * Shows the mobile form: the active label stops taking clicks, only the mobile form is
     * enabled, and the labels animate back toward fraction 0.
     */
    private void switchToMobileLogin() {
        launchTarget = TargetToMobile;

        mobileLoginLayout.setIsAgreeLoginPrivacy(privacyAgreed);
        mobileLabelView.setClickable(false);
        passwordLabelView.setClickable(true);
        mobileLoginLayout.setEnabled(true);
        passwordLoginLayout.setEnabled(false);
        // Animator.cancel also fires onAnimationEnd on listeners, so cancelAnimator removes
        // listeners first. Otherwise an end listener left over from an earlier switch would start
        // the other animator and flip visibilities. switchAnimator only keeps its update listener,
        // so a plain cancel is enough.
        switchAnimator.cancel();
        cancelAnimator(mobileAnimator);
        cancelAnimator(passwordAnimator);
        // Starts from the fraction implied by the password label's current scale, so an
        // interrupted switch continues from where it stopped. For example, scale 1.0833 gives
        // (0.0833)/(0.1667) = 0.5.
        switchAnimator.setFloatValues((passwordLabelView.getScaleX() - 1) / (titleScale - 1), 0.0f);
        // If the password form is still showing, it fades out first, and its end listener starts
        // the mobile fade-in and swaps visibility. If it is already GONE, only the mobile form
        // fades in from its current alpha.
        if (passwordLoginLayout.getVisibility() != View.GONE) {
            passwordAnimator.setFloatValues(passwordLoginLayout.getAlpha(), 0.0f);
            mobileAnimator.setFloatValues(0.0f, 1.0f);

            passwordAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mobileAnimator.start();
                    passwordLoginLayout.setVisibility(View.GONE);
                    mobileLoginLayout.setVisibility(View.VISIBLE);
                }
            });
            passwordAnimator.start();
        } else {
            mobileAnimator.setFloatValues(mobileLoginLayout.getAlpha(), 1.0f);
            mobileAnimator.start();
        }
        switchAnimator.start();
        // Moves focus to the phone-number input of the form just selected.
        mobileLoginLayout.focusMobileInput();
    }

    private void cancelAnimator(Animator animator) {
        animator.removeAllListeners();
        animator.cancel();
    }

    /**
     * Mirror of switchToMobileLogin: enables the password form, animates the labels toward
     * fraction 1, and chains the mobile fade-out into the password fade-in.
     */
    private void switchToPasswordLogin() {
        launchTarget = TargetToPassword;
        passwordLoginLayout.setIsAgreeLoginPrivacy(privacyAgreed);
        passwordLabelView.setClickable(false);
        mobileLabelView.setClickable(true);
        passwordLoginLayout.setEnabled(true);
        mobileLoginLayout.setEnabled(false);
        switchAnimator.cancel();
        cancelAnimator(mobileAnimator);
        cancelAnimator(passwordAnimator);
        // Same scale-to-fraction recovery as the mobile switch. Scale 1 gives 0, so the labels run
        // the full way to the password-selected look.
        switchAnimator.setFloatValues((passwordLabelView.getScaleX() - 1) / (titleScale - 1), 1.0f);
        if (mobileLoginLayout.getVisibility() != View.GONE) {
            mobileAnimator.setFloatValues(mobileLoginLayout.getAlpha(), 0.0f);
            passwordAnimator.setFloatValues(0.0f, 1.0f);
            mobileAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    passwordAnimator.start();
                    mobileLoginLayout.setVisibility(View.GONE);
                    passwordLoginLayout.setVisibility(View.VISIBLE);
                }
            });
            mobileAnimator.start();
        } else {
            passwordAnimator.setFloatValues(passwordLoginLayout.getAlpha(), 1.0f);
            passwordAnimator.start();
        }
        switchAnimator.start();
        // Moves focus to the account input of the password form.
        passwordLoginLayout.focusMobileOrEmailInput();
    }

    /**
     * Applies launchTarget without a click. It is called right after initLoginLayouts has set the
     * inactive form GONE, so the else branches run there: the active form animates from its
     * current alpha of 1 to 1, and the labels move to the matching end.
     */
    private void syncLoginWayState() {
        switchAnimator.cancel();
        cancelAnimator(mobileAnimator);
        cancelAnimator(passwordAnimator);
        if (TextUtils.equals(launchTarget, TargetToPassword)) {
            passwordLabelView.setClickable(false);
            mobileLabelView.setClickable(true);
            passwordLoginLayout.setEnabled(true);
            mobileLoginLayout.setEnabled(false);
            // With the password label still at scale 1, this runs the labels from fraction 0 to 1
            // when the screen opens on the password form.
            switchAnimator.setFloatValues((passwordLabelView.getScaleX() - 1) / (titleScale - 1), 1.0f);
            if (mobileLoginLayout.getVisibility() != View.GONE) {
                mobileAnimator.setFloatValues(mobileLoginLayout.getAlpha(), 0.0f);
                passwordAnimator.setFloatValues(0.0f, 1.0f);
                mobileAnimator.start();
            } else {
                passwordAnimator.setFloatValues(passwordLoginLayout.getAlpha(), 1.0f);
                passwordAnimator.start();
            }
        } else {
            mobileLabelView.setClickable(false);
            passwordLabelView.setClickable(true);
            mobileLoginLayout.setEnabled(true);
            passwordLoginLayout.setEnabled(false);
            switchAnimator.setFloatValues((passwordLabelView.getScaleX() - 1) / (titleScale - 1), 0.0f);
            if (passwordLoginLayout.getVisibility() != View.GONE) {
                passwordAnimator.setFloatValues(passwordLoginLayout.getAlpha(), 0.0f);
                mobileAnimator.setFloatValues(0.0f, 1.0f);
                passwordAnimator.start();
            } else {
                mobileAnimator.setFloatValues(mobileLoginLayout.getAlpha(), 1.0f);
                mobileAnimator.start();
            }
        }
        switchAnimator.start();
    }

    @Override
    public void setPresenter(LoginView presenter) {
        // Stores the presenter that the forms, the click handlers and every lifecycle callback
        // below use.
        loginPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static callback is dropped here so a later launch starts without this instance's
        // listener. The handled flag resets with it.
        if (loginListener != null) {
            loginListener = null;
            loginHandled = false;
        }

        // Each animator is cancelled before being nulled so no update listener touches the forms
        // after destruction.
        if (switchAnimator != null) {
            switchAnimator.cancel();
            switchAnimator = null;
        }

        if (mobileAnimator != null) {
            mobileAnimator.cancel();
            mobileAnimator = null;
        }

        if (passwordAnimator != null) {
            passwordAnimator.cancel();
            passwordAnimator = null;
        }

        // Both forms may have shown a privacy tip, and each is hidden here.
        if (mobileLoginLayout != null) {
            mobileLoginLayout.hidePrivacyTip();
        }

        if (passwordLoginLayout != null) {
            passwordLoginLayout.hidePrivacyTip();
        }

        // Presenter teardown runs unconditionally, relying on onCreate having set the presenter.
        loginPresenter.onDestroy();
        showProgressEnableLoginButton(false);
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
        LogUtil2.log(TAG, "onDestrory");
    }

    //统一特殊登陆入口和特殊登陆按钮的显示
    public void adjustLayout() {
        // Without a presenter nothing is hidden. This check uses needSpecialLogin, while onCreate
        // separately hides the same button and divider when canSpecialLogin is false.
        if (loginPresenter == null) {
            return;
        }
        if (!loginPresenter.needSpecialLogin()) {
            View btnSpecialLogin = findViewById(R.id.btnSpecialLogin);
            if (btnSpecialLogin != null) {
                btnSpecialLogin.setVisibility(View.GONE);
            }

            View btnSpecialLoginDivider = findViewById(R.id.btnSpecialLoginDivider);
            if (btnSpecialLoginDivider != null) {
                btnSpecialLoginDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches to the phone-login view. The extra other-login layout is added, not swapped in, to
     * the other-login area under a 300 ms fade. The main area is then replaced by the mobile-login
     * scene under a fade plus bounds change, and the forms are rebuilt against the new views.
     */
    public void onMobileImageViewClick(View v) {
        ViewGroup other_login_area = (ViewGroup) findViewById(R.id.other_login_area);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int layoutId = R.layout.zx_other_login_xiaomi;
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new Fade());
        transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
        transitionSet.setDuration(300);
        transitionSet.setInterpolator(new AccelerateInterpolator());
        // beginDelayedTransition must come before the inflate so the added views fade in instead
        // of appearing at once.
        TransitionManager.beginDelayedTransition(other_login_area, transitionSet);
        View zxOtherLoginXiaomi = inflater.inflate(layoutId, other_login_area, true);
        if (zxOtherLoginXiaomi != null) {
            ImageView btnSpecialLogin = (ImageView) zxOtherLoginXiaomi.findViewById(R.id.btnSpecialLogin);
            // Only the vendor check here changes the icon. When the presenter cannot do the
            // special login, the button is hidden.
            if (RomUtil.isOppoDevice()) {
                btnSpecialLogin.setImageResource(R.drawable.oppo_profile_special_login_logo);
            }
            if (loginPresenter != null) {
                if (!loginPresenter.canSpecialLogin()) {
                    btnSpecialLogin.setVisibility(View.GONE);
                }
            }
        }
        // TransitionManager.go swaps the main area's children for mobile_login_area, which is why
        // initLoginLayouts must run afterwards to find and fill the new containers.
        Scene scene = Scene.getSceneForLayout((ViewGroup) findViewById(R.id.main_login_area), R.layout.mobile_login_area, this);
        TransitionSet transitionSet2 = new TransitionSet();
        transitionSet2.addTransition(new Fade());
        transitionSet2.addTransition(new ChangeBounds());
        transitionSet2.setOrdering(TransitionSet.ORDERING_TOGETHER);
        transitionSet2.setDuration(300);
        transitionSet2.setInterpolator(new AccelerateInterpolator());
        TransitionManager.go(scene, transitionSet2);
        initLoginLayouts();
    }

    private View progressBarLayout;

    /**
     * Adds the status bar height to the close button's top margin and to the main area's top
     * padding. Each call adds it again, so this runs once from initViews.
     */
    private void applyStatusBarInset() {
        if (SystemBarUtil2.isStatusBarSupported()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) closeImageView.getLayoutParams();
            layoutParams.topMargin += SystemBarUtil2.getStatusBarHeight();
            closeImageView.setLayoutParams(layoutParams);
            View view = findViewById(R.id.main_login_area);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + SystemBarUtil2.getStatusBarHeight(), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    private void bindOtherLoginButtons() {
        findViewById(R.id.btnSpecialLogin).setOnClickListener(this);
        findViewById(R.id.btnWeiboLogin).setOnClickListener(this);
        findViewById(R.id.btnWeChatLogin).setOnClickListener(this);
        findViewById(R.id.btnQQLogin).setOnClickListener(this);
    }

    /**
     * The close button is handled before the privacy check, so the user can always leave. Every
     * other id returns early until privacy is agreed, which also covers the phone-login image.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.normal_login_close_image_view) {
            onBackPressed();
        } else {
            if (!handlePrivacyCheck()) {
                return;
            }
            // Each of the other-login buttons delegates to the presenter and then reports the
            // answer-login statistic when the entry position matches.
            if (id == R.id.btnWeChatLogin) {
                onWeChatLogin(v);
                reportAnswerLoginStats();
            } else if (id == R.id.btnQQLogin) {
                onQQLogin(v);
                reportAnswerLoginStats();
            } else if (id == R.id.btnWeiboLogin) {
                onWeiboLogin(v);
                reportAnswerLoginStats();
            } else if (id == R.id.btnSpecialLogin) {
                onSpecialLogin(v);
                reportAnswerLoginStats();
            } else if (id == R.id.btnMobileImageView) {
                onMobileImageViewClick(v);
            }
        }

    }

    public static void launch(Context context, @NonNull NormalLoginPosition loginPostion, boolean
            needLoginTask) {
        launch(context, loginPostion, needLoginTask, true);
    }

    /**
     * Shares the 500 ms debounce with launchWithVCode. No target extra is added, so onCreate opens
     * the mobile form, and the request code is -1. The static callback is left as it is.
     */
    public static void launch(Context context, @NonNull NormalLoginPosition loginPostion, boolean
            needLoginTask, boolean needShowZixunView) {
        if (context == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastLaunchTimeMillis < 500) {
            return;
        }
        lastLaunchTimeMillis = currentTime;

        Intent intent = new Intent(context, NormalLoginActivity.class);
        // SINGLE_TOP keeps a second copy from being created when this screen is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (loginPostion != null) {
            intent.putExtra("request_position", loginPostion.getPosition());
        }
        intent.putExtra("need_show_zixun_view", needShowZixunView);
        MobileLoginUtils.startActivitySafely(context, intent, -1);
    }

    public static void launchActivityWithListener(Context context, IntentCallback
            listener, int requestCode, @NonNull NormalLoginPosition loginPosition) {
        // Defaults to the mobile form when no target is given.
        launchActivityWithListener(context, listener, requestCode, loginPosition, TargetToMobile);
    }

    public static void launchActivityWithListener(Context context, IntentCallback listener,
                                                  int requestCode,
                                                  @NonNull NormalLoginPosition loginPosition,
                                                  String launchTarget) {
        // Same as launchWithVCode with no verification code, so no "vcode" extra is added.
        launchWithVCode(context, null, listener, requestCode, loginPosition, launchTarget);
    }

    public static void launchWithVCode(Context context, String vCode, IntentCallback listener,
                                       int requestCode, @NonNull NormalLoginPosition loginPosition,
                                       String launchTarget) {
        // A call dropped by the null check or the debounce also leaves the static callback
        // unchanged.
        if (context == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastLaunchTimeMillis < 500) {
            return;
        }
        lastLaunchTimeMillis = currentTime;

        Intent intent = new Intent(context, NormalLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Target, position and reminder text are only added when a position is supplied. Otherwise
        // onCreate falls back to the mobile form with no position.
        if (loginPosition != null) {
            intent.putExtra("launch_to_target", launchTarget);
            intent.putExtra("request_position", loginPosition.getPosition());
            intent.putExtra("light_login_reminderString", loginPosition.getLoginReminder());
        }
        if (!TextUtils.isEmpty(vCode)) {
            intent.putExtra("vcode", vCode);
        }
        // Stored before the start so that onCreate of the new instance can hand it to its
        // presenter.
        loginListener = listener;
        MobileLoginUtils.startActivitySafely(context, intent, requestCode);
    }

    @Override
    public void startActivity(Intent intent) {
        // The presenter may take over any start. When there is no presenter, or it returns false,
        // the normal start runs.
        if (loginPresenter == null || loginPresenter.startActivity(this, intent) == false) {
            super.startActivity(intent);
        }
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    public void onQQLogin(View v) {
        loginPresenter.onQQLogin();
    }

    public void onWeiboLogin(View v) {
        loginPresenter.onWeiboLogin();
    }

    public void onWeChatLogin(View v) {
        loginPresenter.onWeChatLogin();
    }

    public void onSpecialLogin(View v) {
        loginPresenter.onSpecialLogin(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter sees every result first. A result for request code 4369 with RESULT_OK
        // also closes this screen.
        loginPresenter.onActivityForResult(requestCode, resultCode, data);
        if (requestCode == 4369 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void loginStart() {
        // Shows the progress overlay while the presenter performs a login.
        showProgressEnableLoginButton(true);
    }

    @Override
    public void handleLoginFailed(LoginError error) {
        MobileLoginUtils.handleLoginResult(error);
    }

    @Override
    public void handleLoginFinish() {
        LogUtil2.log(TAG, "loginStateProcessed" + loginHandled);
        // Fires onIntent at most once, and only if exitLogin has not already completed the
        // callback.
        if (loginListener != null && !loginHandled) {
            loginListener.onIntent(null);
            loginHandled = true;
        }
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    @Override
    public void handleGetMobileCaptchaSuccess(int status, String message) {
        MobileLoginUtils.showSendCodeResult(status, message);
    }

    @Override
    public void handleGetMobileCaptchaFail(int errorCode, String message, String url) {
        // Captcha errors go to the mobile form, so that form must have been built by
        // initLoginLayouts.
        mobileLoginLayout.handleLoginError(errorCode, message, url);
    }

    @Override
    public int getPageEnumId() {
        // The same page id is hard-coded as 22 in exitLogin and reportAnswerLoginStats.
        return 22;
    }

    @Override
    public void showProgressEnableLoginButton(boolean b) {
        // Null until initViews runs, and also called from onDestroy and exitLogin.
        if (progressBarLayout == null) {
            return;
        }
        if (b) {
            progressBarLayout.setVisibility(View.VISIBLE);
        } else {
            progressBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Only the race deeplink entry asks for confirmation. A dimming view tagged
        // "quit_login_dlg_tag" is placed on top of the decor view while the dialog is open, and
        // the dialog result removes it by that tag.
        if (TextUtils.equals(requestPosition, NormalLoginPosition.RICH_MAN_RACE_DEEPLINK.getPosition())) {
            if (decorView instanceof ViewGroup) {
                ViewGroup decor = (ViewGroup) decorView;
                View backgroundView = new View(this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                backgroundView.setBackgroundColor(getResources().getColor(R.color.black_cc000000));
                backgroundView.setTag("quit_login_dlg_tag");
                decor.addView(backgroundView, decor.getChildCount(), params);
            }

            new QuitLoginDialog(this, false, new QuitLoginDialog.ResultListener() {
                @Override
                public void onResult(boolean result) {
                    if (decorView instanceof ViewGroup) {
                        ViewGroup decor = (ViewGroup) decorView;
                        View backgroundView = decorView.findViewWithTag("quit_login_dlg_tag");
                        if (backgroundView != null) {
                            decor.removeView(backgroundView);
                        }
                    }
                    // Confirming leaves through exitLogin. Either answer sends the same event with
                    // a different action value.
                    if (result) {
                        exitLogin();
                        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1904);
                        builder.setPageId(getPageEnumId());
                        builder.setAction(1012);
                        builder.send();
                    } else {
                        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1904);
                        builder.setPageId(getPageEnumId());
                        builder.setAction(1011);
                        builder.send();
                    }
                }
            }).show();
        } else {
            // Every other entry position leaves directly.
            exitLogin();
        }
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    private void exitLogin() {
        // Runs the framework back behaviour, which this class bypasses in onBackPressed, and then
        // does the exit bookkeeping.
        super.onBackPressed();
        showProgressEnableLoginButton(false);
        // refreshPosition is the receiver of equalsIgnoreCase, so a null requestPosition simply
        // fails the test. On a match a guest login is started with no view attached.
        if (MobileLoginUtils.refreshPosition.equalsIgnoreCase(requestPosition)) {
            CreateGuestPresenter.getInstance().attachView(null);
            CreateGuestPresenter.getInstance().startGuestLogin(new ChannelQuery(true, "", 5, GuestLoginPosition.COOKIE_POSITION.getPosition()));
        }
        // Reports cancellation at most once, and not after handleLoginFinish has already notified
        // the callback.
        if (loginListener != null && !loginHandled) {
            loginHandled = true;
            loginListener.onComplete();
        }
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3154);
        builder.setPageId(22);
        builder.send();
    }

    // Returns true once the privacy terms are accepted; otherwise prompts on the current login form.
    private boolean handlePrivacyCheck() {
        if (privacyAgreed) {
            return true;
        }
        // The tip appears only on the form named by launchTarget. An unrecognised target shows
        // nothing and still returns false.
        switch (launchTarget) {
            case TargetToMobile:
                if (mobileLoginLayout != null) {
                    mobileLoginLayout.showPrivacyTip();
                }
                break;
            case TargetToPassword:
                if (passwordLoginLayout != null) {
                    passwordLoginLayout.showPrivacyTip();
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void reportAnswerLoginStats() {
        // The statistic is sent only when the screen was opened from the answer-login position,
        // and it is used by both forms and every other-login button.
        if (TextUtils.equals(requestPosition, NormalLoginPosition.ANSWER_LOGIN.getPosition())) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(81);
            builder.setPageId(22);
            builder.addParam("startloginfrom", "MillionHero");
            builder.send();
        }
    }

    private void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists.
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
