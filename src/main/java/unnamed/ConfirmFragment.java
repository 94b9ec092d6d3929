package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.account.api.request.GetMobileCodeRequest;
import com.wellatro.account.api.request.MobileFastLoginRequest;
import com.wellatro.apidatasource.api.EmptyBean;

import org.json.JSONObject;

import io.reactivex.functions.Function;

/**
 * Second step of the mobile registration (MobileRegisterActivity): the number ("m", with its "86"
 * prefix) has been sent an SMS code; the user types it and the account is created and logged in
 * with user/login-mobile (a new number gets a new account). The session is saved through
 * LoginService and the host's {@link RegisterFinishListener} hears onFinished(true). The code can
 * be sent again once the count-down ends.
 */
public class ConfirmFragment extends ChildFragmentHostFragment implements View.OnClickListener {

    public String mobile;
    public EditText codeInput;
    public TextView resendText;
    public View progressLayout;
    public Button finishButton;
    public CountDownTimer countDownTimer;
    public RegisterFinishListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (RegisterFinishListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mobile_bind_step2, container, false);
        Bundle arguments = getArguments();
        mobile = arguments != null ? arguments.getString("m") : null;
        TextView phoneText = (TextView) rootView.findViewById(R.id.phonetextview);
        if (!TextUtils.isEmpty(mobile)) {
            phoneText.setText(mobile.startsWith("86") ? mobile.substring(2) : mobile);
        }
        codeInput = (EditText) rootView.findViewById(R.id.code);
        progressLayout = rootView.findViewById(R.id.progressBar_layout);
        progressLayout.setVisibility(View.GONE);
        finishButton = (Button) rootView.findViewById(R.id.btnFinish);
        finishButton.setOnClickListener(this);
        resendText = (TextView) rootView.findViewById(R.id.resendcode);
        resendText.setOnClickListener(this);
        startCountDown();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnFinish) {
            register();
        } else if (v.getId() == R.id.resendcode) {
            resendCode();
        }
    }

    public final void startCountDown() {
        resendText.setEnabled(false);
        countDownTimer = MobileLoginUtils.createCountDownTimer(resendText);
        countDownTimer.start();
    }

    public final void resendCode() {
        String number = mobile != null && mobile.startsWith("86") ? mobile.substring(2) : mobile;
        startCountDown();
        ApiClient.getApi(AccountApi.class)
                .getMobileLoginCode(new GetMobileCodeRequest("86" + number, null), !AppFlags.isDebuggable())
                .compose(RxTransformers.lifecycleTransformer(this))
                .subscribe(new ResultObserver2<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean bean) {
                        MobileLoginUtils.showSendCodeResult(0, "");
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        MobileLoginUtils.showSendCodeResult(ErrorCodes.getErrorCode(t), t.getMessage());
                    }
                });
    }

    /** Sends the number and code; the form stays locked until the answer comes. */
    public final void register() {
        String code = codeInput.getText().toString();
        if (!MobileLoginUtils.validateCodeWithToast(code)) {
            return;
        }
        setBusy(true);
        ApiClient.getApi(AccountApi.class)
                .fastLoginMobile(new MobileFastLoginRequest(mobile, code, null), !AppFlags.isDebuggable())
                .compose(RxTransformers.lifecycleTransformer(this))
                .map(new Function<JSONObject, UserAccount>() {
                    @Override
                    public UserAccount apply(JSONObject jsonObject) throws Exception {
                        return new UserAccount().parseFromJson(jsonObject);
                    }
                })
                .subscribe(new ResultObserver2<UserAccount>() {
                    @Override
                    public void onSuccess(UserAccount account) {
                        setBusy(false);
                        if (account.getAccount() == null) {
                            MobileLoginUtils.showMobileCodeLoginError(-1, null);
                            return;
                        }
                        ServiceLocator.get(LoginService.class).saveSession(
                                AccountCookie.newBuilder(account.getAccount(), account.getCookie()).build());
                        if (listener != null) {
                            listener.onFinished(true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        setBusy(false);
                        MobileLoginUtils.showMobileCodeLoginError(ErrorCodes.getErrorCode(t), t.getMessage());
                    }
                });
    }

    public final void setBusy(boolean busy) {
        progressLayout.setVisibility(busy ? View.VISIBLE : View.GONE);
        finishButton.setEnabled(!busy);
        codeInput.setEnabled(!busy);
    }
}
