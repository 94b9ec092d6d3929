package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

/**
 * The bind tip shown when the mobile number being bound already belongs to another account
 * (BindMobileTipFragment, BindMobileFragment): on BindTipDialog's light_mobile_bind_tip layout it
 * names the views after their texts (tip, account name, abandon tip, change-mobile and unbind
 * buttons), reads the bind request ("bind_mobile_info") and the entry ("startbindfrom") from its
 * arguments, and hands the user's choice to its BindTipListener: the left button goes on binding
 * the new mobile (onContinueClicked; a dialog that needs a code first sends it in sendCode), the
 * right button gives it up; closing finishes the binding unsuccessfully.
 */
public abstract class BindTipDialog2 extends BindTipDialog {

    public BindTipListener bindTipListener;
    public BindMobileCallback bindMobileCallback;
    /** The host activity as the bind callback while attached. */
    public BindMobileCallback attachedListener;
    public BindMobileInfo bindInfo;
    public String startFrom;

    public TextView tipView;
    public TextView accountNameView;
    public TextView abandonTipView;
    public TextView changeMobileButton;
    public TextView unbindButton;
    /** Same views as changeMobileButton / unbindButton, under BindMobileFragment's names. */
    public TextView changeBindView;
    public TextView unbindView;

    public void setBindTipListener(BindTipListener listener) {
        this.bindTipListener = listener;
    }

    public void setBindMobileCallback(BindMobileCallback callback) {
        this.bindMobileCallback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BindMobileCallback) {
            attachedListener = (BindMobileCallback) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            bindInfo = (BindMobileInfo) args.getSerializable("bind_mobile_info");
            startFrom = args.getString("startbindfrom");
        }
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        tipView = bindTipText1;
        accountNameView = bindAccountText;
        abandonTipView = bindTipText2;
        changeMobileButton = leftButton;
        unbindButton = rightButton;
        changeBindView = leftButton;
        unbindView = rightButton;
    }

    /** The new mobile number of the bind request. */
    public String getMobile() {
        return bindInfo != null ? bindInfo.getMobileNumber() : null;
    }

    /** The image captcha entered with the bind request. */
    public String getCaptcha() {
        return bindInfo != null ? bindInfo.getImageCaptcha() : null;
    }

    /** The account that the mobile number is bound to now. */
    public String getAccountName() {
        return bindInfo != null ? bindInfo.getOtherBindAccName() : null;
    }

    /** The old binding of the number (the account it belongs to now), as BindMobileFragment shows it. */
    public String getOldMobile() {
        return getAccountName();
    }

    public void showProgress() {
        showProgress2();
    }

    /** The user goes on binding the new mobile. */
    public void onContinueClicked() {
        sendCode();
    }

    /** Needs no code by default: goes straight on to bind the new mobile. */
    public void sendCode() {
        if (bindTipListener != null) {
            bindTipListener.bindTipContinueBindNewMobile(bindInfo);
        }
    }

    @Override
    protected void onLeftButtonClick() {
        onContinueClicked();
    }

    @Override
    protected void onRightButtonClick() {
        if (bindTipListener != null) {
            bindTipListener.bindTipGiveUpBindCurrentNewMobile();
        }
    }

    @Override
    protected void onCloseClick() {
        BindMobileCallback callback = bindMobileCallback != null ? bindMobileCallback : attachedListener;
        if (callback != null) {
            callback.onBindMobileFinish(false);
        }
    }
}
