package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.wellatro.account.R;
import com.wellatro.account.api.request.GetMobileCodeRequest;
import com.wellatro.apidatasource.api.EmptyBean;

/**
 * First step of the mobile registration (MobileRegisterActivity): takes the phone number (ARG_PHONE
 * prefills it), asks the server for the SMS code (user/login-mobile) and, once it is sent, hands the
 * number ("86" + digits) to the host's {@link PhoneInfoListener} so the confirm step can follow.
 * The password is set on the confirm step, so none is passed here.
 */
public class MobileRegisterFragment extends ChildFragmentHostFragment implements View.OnClickListener {

    public static final String ARG_PHONE = "phone";

    public EditText mobileInput;
    public View progressLayout;
    public Button nextButton;
    public String mobile;
    public PhoneInfoListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (PhoneInfoListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_mobile_reset_password_get_number, container, false);
        mobileInput = (EditText) itemView.findViewById(R.id.mobile);
        Bundle arguments = getArguments();
        if (arguments != null && !TextUtils.isEmpty(arguments.getString(ARG_PHONE))) {
            mobileInput.setText(arguments.getString(ARG_PHONE));
        }
        progressLayout = itemView.findViewById(R.id.progressBar_layout);
        progressLayout.setVisibility(View.GONE);
        nextButton = (Button) itemView.findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnNext) {
            requestCode();
        }
    }

    /** Checks the number, then asks for the SMS code; the button stays locked while it runs. */
    public final void requestCode() {
        String number = mobileInput.getText().toString();
        if (!MobileLoginUtils.validateMobileWithToast(number)) {
            return;
        }
        mobile = "86" + number;
        setBusy(true);
        ApiClient.getApi(AccountApi.class)
                .getMobileLoginCode(new GetMobileCodeRequest("86" + number, null), !AppFlags.isDebuggable())
                .compose(RxTransformers.lifecycleTransformer(this))
                .subscribe(new ResultObserver2<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean bean) {
                        setBusy(false);
                        MobileLoginUtils.showSendCodeResult(0, "");
                        if (listener != null) {
                            listener.onPhoneInfo(true, mobile, null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        setBusy(false);
                        MobileLoginUtils.showSendCodeResult(ErrorCodes.getErrorCode(t), t.getMessage());
                    }
                });
    }

    public final void setBusy(boolean busy) {
        if (progressLayout != null) {
            progressLayout.setVisibility(busy ? View.VISIBLE : View.GONE);
        }
        if (nextButton != null) {
            nextButton.setEnabled(!busy);
        }
    }
}
