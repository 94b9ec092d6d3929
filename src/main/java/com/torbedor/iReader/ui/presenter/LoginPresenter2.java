/*
 * Drives the login fragment for phone, third-party, change-password, bind-phone and verification
 * flows, feeding user actions into one LoginModel and turning its callbacks into view updates. The
 * constructor makes this presenter every LoginModel callback and registers a LoginBroadReceiver,
 * which onDestroy unregisters. onViewCreated reads the launch arguments into launchedBy, loginFor,
 * phoneNum and loginUserName, and those fields then pick the page shown and how submit and login
 * configure the model. A finished countdown posts LoginResultRunnable on this presenter's handler,
 * which ends the login and later broadcasts the result; login errors 30054 and 30055 instead open
 * a new LoginFragment for the next step.
 */
package com.torbedor.iReader.ui.presenter;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Entrance.OnlineNavigator;
import com.torbedor.iReader.Platform.Collection.behavior.AppEventReporter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.account.LoginEntrySource;
import com.torbedor.iReader.account.LoginLauncher;
import com.torbedor.iReader.account.LoginStep;
import com.torbedor.iReader.account.LoginType;
import com.torbedor.iReader.account.PageCallback;
import com.torbedor.iReader.account.Login.model.LoginBroadReceiver;
import com.torbedor.iReader.account.Login.model.LoginModel;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.idea.ActionManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.LoginForgetpwdFragment;
import com.torbedor.iReader.ui.fragment.LoginFragment;
import com.torbedor.iReader.ui.fragment.LoginSetpwdFragment;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter2 extends FragmentPresenter<LoginFragment> implements LoginBroadReceiver.LoginBroadcastListener
        , LoginModel.VerifyCallback // 验证状态回调
        , LoginModel.LoadingCallback // 加载回调
        , LoginModel.LoginViewCallback // 视图回调
        , PageCallback // 页面回调
{
    /**
     * Runnables posted here, starting with the login result chain, run on the looper of the thread
     * that built the presenter.
     */
    public Handler handler = new Handler(Looper.myLooper());
    /**
     * Who opened the login page; set in onViewCreated with Unknow as default, and its ordinal is
     * what the launchLogin event reports.
     */
    public LoginEntrySource launchedBy;
    /**
     * Picks the page shown and how submit and login configure the model; LOGIN unless the
     * arguments say otherwise.
     */
    public LoginStep loginFor;

    public String phoneNum; // 手机号
    public String loginUserName; // 用户名
    /**
     * Set true by login; while true and the view is attached, confirmExit asks before leaving.
     */
    public boolean verifyPending;
    public LoginModel loginModel;
    /**
     * Union id of the last submit, handed on as LoginUserName to the page opened for errors 30054
     * and 30055.
     */
    public String pendingUserName = ""; // 待登录的用户名

    /**
     * Registered in the constructor and unregistered in onDestroy.
     */
    public LoginBroadReceiver loginReceiver;

    public LoginPresenter2(LoginFragment view) {
        super(view);
        loginModel = new LoginModel(view.getActivity());
        // This presenter answers all four model callbacks, so progress, verify and view events
        // from this model all land here.
        loginModel.setPageCallback(this);
        loginModel.setVerifyCallback(this);
        loginModel.setLoadingCallback(this);
        loginModel.setLoginViewCallback(this);

        loginReceiver = new LoginBroadReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("MSG_NOTIFIY_LOGIN_FINISH");
        // Priority 3 is above the 1 that SetPwdPresenter's filter uses for the same login-finish
        // action.
        filter.setPriority(3);
        ActionManager.registerBroadcastReceiver(loginReceiver, filter);
    }

    /**
     * Static accessors let DialogCancelListener and LoginResultRunnable reach the model and the
     * handler.
     */
    public static LoginModel getLoginModel(LoginPresenter2 presenter) {
        return presenter.loginModel;
    }

    public static Handler getHandler3(LoginPresenter2 presenter) {
        return presenter.handler;
    }

    @Override
    public void onLoadingDismiss() {
        if (isViewAttached()) {
            getView().hideProgressDialog();
        }
    }

    /**
     * Opens the forget-password page over this one with request code 1; does nothing when the view
     * is gone.
     */
    public void openForgetPwd() {
        if (getView() != null) {
            getView().getCoverFragmentManager()
                    .startFragmentForResult(new LoginForgetpwdFragment(), 1);
        }
    }

    public void goBack() {
        getView().getActivity().onBackPressed();
    }

    /**
     * Returns true when the exit was deferred to a confirm dialog, whose ExitEventListener
     * finishes the activity and the login on confirm; otherwise ends the login as failed at once
     * and returns false.
     */
    public boolean confirmExit() {
        if (verifyPending && isViewAttached() && getView().getActivity() instanceof ActivityBase) {
            ((ActivityBase) getView().getActivity()).setDialogEventListener(new ExitEventListener(this), null);
            // The message goes to the activity's handler: arg1 names a string-array resource, arg2
            // is 0, and obj holds the title and body strings.
            Message msg = new Message();
            msg.what = 3103;
            msg.arg1 = R.array.alert_btn_tip_exit_pcode;
            msg.arg2 = 0;
            String[] msgOB = new String[2];
            msgOB[0] = "登录提醒";
            msgOB[1] = "未完成验证，是否退出";
            msg.obj = msgOB;
            ((ActivityBase) getView().getActivity()).getHandler().sendMessage(msg);
            return true;
        }
        LoginLauncher.finishLogin(false);
        return false;
    }

    public void openAgreement() {
        OnlineNavigator.openOnline(URL.URL_BASE_PHP + "/fe3/zybook/other/statement/agreement.html");
    }

    public void openPrivacyPolicy() {
        OnlineNavigator.openOnline(URL.URL_BASE_PHP + "/fe3/zybook/other/statement/privacyagreement.html");
    }

    public void openUnbindPage() {
        OnlineNavigator.openOnline(URL.URL_UNBIND_PAGE);
        // Reports the click with cli_res_type change on the same page type that submit reports as
        // confirm.
        EventMapData data = new EventMapData();
        data.page_type = "account_code";
        data.page_name = "验证码校验账号";
        data.cli_res_type = "change";
        Util.clickEvent(data);
    }

    @Override
    public void onDestroy() {
        // Hides any progress dialog before the base teardown, then drops the receiver registered
        // in the constructor.
        onLoadingDismiss();
        super.onDestroy();
        ActionManager.unregisterBroadcastReceiver(loginReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // These defaults hold when the fragment has no arguments; with arguments, a missing extra
        // falls back to the same default.
        launchedBy = LoginEntrySource.Unknow;
        loginFor = LoginStep.LOGIN;
        Bundle arg = getView().getArguments();
        if (arg != null) {
            Serializable obj = arg.getSerializable("LauncherBy");
            Serializable forObj = arg.getSerializable("LauncherFor");
            // The extras must hold these enum types, or the casts throw ClassCastException.
            launchedBy = obj == null ? LoginEntrySource.Unknow : (LoginEntrySource) obj;
            loginFor = forObj == null ? LoginStep.LOGIN : (LoginStep) forObj;
            phoneNum = arg.getString("LoginPhoneNum");
            loginUserName = arg.getString("LoginUserName");
            // Only runs when arguments exist, so without them setAgreed is not called here.
            applyBindPhoneFlag(arg);
        }
        // 显示指定的页面
        showViewForLoginFor();
        // 绑定页面对话框事件监听
        bindActivityDialogListener();
        // 记录登录提醒时间
        SPHelper.getInstance().setLong("login_remind_time", System.currentTimeMillis());

        // 登录埋点
        HashMap<String, String> map = new HashMap<String, String>();
        // The ordinal is sent, so reordering LoginEntrySource constants changes the value reported
        // for the same source.
        map.put("origin", String.valueOf(launchedBy.ordinal()));
        BEvent.event("launchLogin", map);
    }

    /**
     * 根据启动登录的类型，设置视图上显示的内容
     */
    private void showViewForLoginFor() {
        // NEED_VERIFY and NEED_BIND show only their own page, without showCommonViews; an unlisted
        // step falls back to the login page.
        switch (loginFor) {
            case LOGIN:
                getView().showLogin();
                getView().showCommonViews();
                break;
            case CHANGE_PWD:
                getView().showChangePwd(phoneNum);
                getView().showCommonViews();
                break;
            case BIND_PHONE:
                getView().showBindPhone();
                getView().showCommonViews();
                AppEventReporter.reportBindAccountShow();
                break;
            case NEED_VERIFY:
                getView().showNeedVerify(phoneNum);
                break;
            case NEED_BIND:
                getView().showNeedBind();
                break;
            default:
                getView().showLogin();
                getView().showCommonViews();
                break;
        }
    }

    /**
     * 为Activity注册登录过程中对话框的取消监听
     */
    private void bindActivityDialogListener() {
        // The activity is cast without a check, so this page must run inside an ActivityBase.
        if (isViewAttached()) {
            ((ActivityBase) getView().getActivity()).setDialogListener(new DialogCancelListener(this), null);
        }
    }

    /**
     * Marks verification pending first, so a back press during the code step asks before exiting;
     * the change-password flow also sets login flag 2 before the phone login starts.
     */
    public void login(String phoneNumber, int countryCode, boolean isRetry) {
        verifyPending = true;
        if (loginFor == LoginStep.CHANGE_PWD) {
            loginModel.setLoginFlags(2);
        }
        loginModel.startPhoneLogin(phoneNumber, countryCode, isRetry);
    }

    @Override
    public void onLoadingText(String text) {
        if (isViewAttached()) {
            getView().showProgressDialog(text);
        }
    }

    @Override
    public void onLoginFinish(boolean success) {
        // 登录成功后，跳转到设置密码的界面
        if (success && isViewAttached()) {
            // Runs for any successful finish while attached, passing the model's user name and
            // false to the set-password page.
            getView().getCoverFragmentManager().startFragment(LoginSetpwdFragment.newInstance(loginModel.getUserName(), false));
        }
    }

    /**
     * Hands the ending to LoginResultRunnable via the handler; a success in CHANGE_PWD also
     * reports a password change with 2, where SetPwdPresenter reports 1.
     */
    @Override
    public void onCountdownFinish(boolean success) {
        if (!isViewAttached()) {
            return;
        }
        handler.post(new LoginResultRunnable(this, success));
        if (success && loginFor == LoginStep.CHANGE_PWD) {
            LoginModel.reportChangePasswordSuccess(2);
        }
    }

    @Override
    public void closeFragment(boolean success) {
        if (isViewAttached()) {
            // 关闭登录/绑定账号页面
            getView().getCoverFragmentManager().finishFragment(getView());
        }
    }

    /**
     * Returns body.phone from a JSON response, e.g. {"body":{"phone":"138"}} gives 138; empty or
     * unparsable data, a missing body or a missing phone all give an empty string.
     */
    private String extractPhone(String data) {
        String phone = "";
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject temp = new JSONObject(data).optJSONObject("body");
                if (temp != null) {
                    phone = temp.optString("phone", "");
                }
            } catch (Throwable t) {
                LOG.E("log", t.getMessage());
            }
        }
        return phone;
    }

    public void loginWithCredentials(String phone, String token) {
        loginModel.startRegister(phone, token);
    }

    /**
     * 按当前登录场景提交登录
     *
     * @param type 登录方式类型
     */
    public void submit(LoginType type, String unionId, String userId, String userName) {
        // Saved before the step checks, so onLoginError can hand it to the next page.
        pendingUserName = unionId;
        // The launch step overrides the caller's type, and only LOGIN or an unlisted step keeps
        // it; CHANGE_PWD and BIND_PHONE also set login flags 2 and 4.
        if (loginFor == LoginStep.CHANGE_PWD) {
            loginModel.setLoginFlags(2);
            type = LoginType.ChangePwd;
        } else if (loginFor == LoginStep.BIND_PHONE) {
            loginModel.setLoginFlags(4);
            type = LoginType.BundPhone;
        } else if (loginFor == LoginStep.NEED_VERIFY) {
            // Pages opened for verification or binding send the user name they were launched with;
            // e.g. error 30054 after submitting union id A opens a page whose loginUserName is A,
            // and its submit sends A.
            type = LoginType.NeedVerify;
            userName = loginUserName;
            EventMapData data = new EventMapData();
            data.page_type = "account_code";
            data.page_name = "验证码校验账号";
            data.cli_res_type = "confirm";
            Util.clickEvent(data);
        } else if (loginFor == LoginStep.NEED_BIND) {
            type = LoginType.NeedBindPhone;
            userName = loginUserName;
            loginModel.setLoginFlags(4);
            EventMapData data = new EventMapData();
            data.page_type = "account_phone";
            data.page_name = "手机号校验账号";
            data.cli_res_type = "confirm";
            Util.clickEvent(data);
        }
        loginModel.startThirdPartyLogin(type, unionId, userId, userName);
    }

    @Override
    public void onCodeText(String text) {
        getView().showCodeText(text);
    }

    @Override
    public void onCountdownTick(int millis) {
        // 验证码倒计时
        if (isViewAttached()) {
            getView().updateCountdown();
        }
    }

    @Override
    public void onVerifyState(boolean isPwdVerified, boolean isLockStatus, String tip) {
        if (isViewAttached()) {
            getView().showVerifyState(isPwdVerified, isLockStatus, tip);
        }
    }

    /** A third-party sign-in started: show the loading dialog until it ends. */
    @Override
    public void onLoginStart() {
        onLoadingText(APP.getString(R.string.loading));
    }

    /** The third-party sign-in was cancelled: take the loading dialog away. */
    @Override
    public void onLoginCancel() {
        onLoadingDismiss();
    }

    @Override
    public void showProgressing() {
        if (isViewAttached()) {
            getView().showProgressDialog(APP.getString(R.string.progressing));
        }
    }

    @Override
    public void onAuthorizeResult(boolean isSuccess, int action) {
        if (isViewAttached()) {
            getView().hideProgressDialog();
        }
        if (isSuccess) {
            onCountdownFinish(isSuccess);
        } else {
            APP.showToast(R.string.authorize_failure);
        }
    }

    @Override
    public void onLoginError(int code, String errorMsg, String extras) {
        Bundle bundle;
        LoginFragment fragment;
        switch (code) {
            case 30054: // 需要短信验证，跳短信登录页面
                bundle = new Bundle();
                bundle.putSerializable("LauncherFor", LoginStep.NEED_VERIFY);
                bundle.putString("LoginUserName", pendingUserName);
                // The phone is passed on only when the error extras carry one, so the verify page
                // may get a null phoneNum.
                String phone = extractPhone(extras);
                if (!TextUtils.isEmpty(phone)) {
                    bundle.putString("LoginPhoneNum", phone);
                }
                fragment = LoginFragment.newInstance(bundle);
                getView().getCoverFragmentManager().startFragment(fragment);
                break;
            case 30055: // 需要绑定手机号
                if (!isViewAttached()) {
                    break;
                }
                bundle = new Bundle();
                bundle.putSerializable("LauncherFor", LoginStep.NEED_BIND);
                bundle.putString("LoginUserName", pendingUserName);
                fragment = LoginFragment.newInstance(bundle);
                getView().getCoverFragmentManager().startFragment(fragment);
                break;
            default:
                // Other codes toast the server message, and show nothing when it is empty.
                if (!TextUtils.isEmpty(errorMsg)) {
                    APP.showToast(errorMsg);
                }
                break;
        }
    }

    @Override
    public void closeWithAnimation(boolean success) {
        if (isViewAttached()) {
            getView().getCoverFragmentManager().finishFragmentWithAnimation(getView());
        }
    }

    /** Not part of any callback interface: nothing calls it. */
    public void onReady() {

    }

    /**
     * Reads loginFromBindPhone from the JSON in the data extra and passes it to setAgreed; e.g.
     * {"loginFromBindPhone":true} gives true, while a missing, empty or unparsable string gives
     * false.
     */
    private void applyBindPhoneFlag(Bundle bundle) {
        if (loginModel == null || bundle == null) {
            return;
        }
        String data = bundle.getString("data");
        boolean loginFromBindPhone = false;
        if (!StringUtils2.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                loginFromBindPhone = jsonObject.optBoolean("loginFromBindPhone", false);
            } catch (JSONException exception) {
                LOG.E("log", exception.getMessage());
            }
        }
        loginModel.setAgreed(loginFromBindPhone);
    }

    /**
     * 未同意隐私协议选择弹窗
     */
    public void showAgreementDialog(IDefaultFooterListener dialogListener) {
        if (!isViewAttached()) {
            return;
        }
        // The layout root must be a TextView, or this cast throws.
        TextView tvAgreement = (TextView) View.inflate(getView().getActivity()
                , R.layout.dialog_agreement_privacy_policy, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        // Left, right and top margins are 24dp; the width fills the dialog and the height wraps
        // the text.
        params.leftMargin = Util.dipToPixel2(24);
        params.rightMargin = Util.dipToPixel2(24);
        params.topMargin = Util.dipToPixel2(24);
        tvAgreement.setLayoutParams(params);
        tvAgreement.setText("根据相关政策要求，需要阅读并同意“用户协议和隐私策略”后才能进行登录操作。");
        AlertDialogController controller = new AlertDialogController();
        controller.showDialog(getView().getActivity(), tvAgreement, "", R.array.alert_login_agreement, true, false);
        controller.setListenerResult(dialogListener);
    }

}
