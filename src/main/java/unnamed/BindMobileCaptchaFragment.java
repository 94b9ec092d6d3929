/*
 * A screen for entering the SMS code that binds a mobile number. onViewCreated reads the number,
 * image captcha, confirm flag and startbindfrom from the arguments, builds an Injector with
 * request and interactor factories tied to this fragment, then binds views and starts the resend
 * countdown. Clicks close the screen, ask captchaRequester for a new code, pass the typed code to
 * bindCallback, or clear the input, and each request is skipped while its field is null. Results
 * come back through the listener overrides: removeListener ends the bind, onItemRemoved handles a
 * send-code result, and onItemAdded asks for confirmation before requesting again.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;

public class BindMobileCaptchaFragment extends BaseMobileFragment implements View.OnClickListener,
    ChannelEventListener, BoilPointView {

  public SimpleLoadingDialog loadingDialog;
  public BindMobileCallback finishListener;

  public boolean userConfirm;
  public String mobileNumber;
  public String imageCaptcha;
  public TextView captchaButton;
  public EditText captchaEdit;
  public TextView errorText;
  public View clearButton;
  public CountDownTimer countDownTimer;
  public ViewGroup captchaLayout;
  public final View[] captchaLayouts = new View[1];
  public String startBindFrom;

  public MessageView bindCallback;
  public ChannelReportListener captchaRequester;

  /**
   * Arguments are written only when bindMobileInfo is non-null, so a null info also drops
   * startBindFrom. The callback is set on the instance and is not put in the bundle.
   */
  public static BindMobileCaptchaFragment newInstance(BindMobileInfo bindMobileInfo,
                                                      BindMobileCallback callback, String startBindFrom) {
    BindMobileCaptchaFragment fragment = new BindMobileCaptchaFragment();
    Bundle args = new Bundle();
    if (bindMobileInfo != null) {
      args.putString("mobile_number", bindMobileInfo.getMobileNumber());
      args.putString("image_captcha", bindMobileInfo.getImageCaptcha());
      args.putBoolean("user_confirm", bindMobileInfo.isUserConfirm());
      args.putString("startbindfrom", startBindFrom);
    }
    fragment.setArguments(args);
    fragment.setFinishListener(callback);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    return inflater.inflate(R.layout.light_mobile_bind_step2, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run first, because both factories receive startBindFrom and bindViews formats
    // mobileNumber.
    readArguments();
    Injector.Builder builder = Injector.builder();
    builder.setModule(new RequestFactory(this, startBindFrom));
    builder.setDependency(new InteractorFactory(this, startBindFrom));
    builder.build()
        .onEvent(this);
    bindViews(view);
  }

  public final void readArguments() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      userConfirm = bundle.getBoolean("user_confirm");
      mobileNumber = bundle.getString("mobile_number");
      imageCaptcha = bundle.getString("image_captcha");
      // bindViews later splits this value after its first two characters, so it must be non-null
      // and at least two characters long.
      mobileNumber = MobileLoginUtils.addCountryCodeIfMissing(mobileNumber);
      this.startBindFrom = bundle.getString("startbindfrom");
    }
    // Reported every time arguments are read; with no bundle, startbindfrom is sent as null.
    StatisticsEvent.Builder reportBuilder = new StatisticsEvent.Builder(3001);
    reportBuilder.setPage(150);
    reportBuilder.addParam("startbindfrom", startBindFrom);
    reportBuilder.report();
  }

  @Override
  public Context context() {
    return getContext();
  }

  @Override
  public void showMessage(String message) {
    showError(message);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.ImageClose) {
      closeBinding();
    } else if (id == R.id.getCaptchaTextView) {
      requestCaptcha();
    } else if (id == R.id.bind_mobile) {
      submitBindMobile();
    } else if (id == R.id.clear_captcha) {
      clearCaptcha();
    }
  }

  /**
   * The typed code is forwarded as is, even when empty, with null as the third argument; there is
   * no local validation.
   */
  public final void submitBindMobile() {
    String captcha = captchaEdit.getText().toString();
    if (bindCallback != null) {
      bindCallback.showMessage(mobileNumber, captcha, null);
    }
  }

  /**
   * The callback is preferred and told false. Without it, the host activity finishes with the
   * slide-out animation, and with neither, nothing happens.
   */
  public final void closeBinding() {
    if (finishListener != null) {
      finishListener.onBindMobileFinish(false);
    } else if (getActivity() != null) {
      getActivity().finish();
      getActivity()
              .overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }
  }

  public final void clearCaptcha() {
    captchaEdit.setText(null);
  }

  public final void requestCaptcha() {
    if (captchaRequester != null) {
      captchaRequester.reportChannelShow(mobileNumber, imageCaptcha, userConfirm);
    }
  }

  /**
   * Any earlier dialog is dismissed first, so at most one is referenced. dismissLoading nulls the
   * field, so repeated calls do nothing.
   */
  public final void showLoading() {
    dismissLoading();
    loadingDialog = new SimpleLoadingDialog(getActivity(), R.style.SimpleLoadingDialog);
    loadingDialog.show();
  }

  public final void dismissLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }


  @Override
  public void onPageChanged(String errorMessage) {
    showError(errorMessage);
  }

  /**
   * A null or empty message hides the text with INVISIBLE, which keeps its layout space.
   * showMessage and onPageChanged both route here, so an empty message clears the error.
   */
  public final void showError(String errorMessage) {
    if (TextUtils.isEmpty(errorMessage)) {
      errorText.setVisibility(View.INVISIBLE);
    } else {
      errorText.setVisibility(View.VISIBLE);
      errorText.setText(errorMessage);
    }
  }

  /**
   * The loading dialog shown here is dismissed again in removeListener when the bind result
   * arrives.
   */
  @Override
  public void refresh() {
    showLoading();
    StatisticsEvent.Builder reportBuilder = new StatisticsEvent.Builder(3162);
    reportBuilder.setPage(150);
    reportBuilder.addParam("startbindfrom", startBindFrom);
    reportBuilder.report();
  }

  /**
   * The button is disabled and shows a fixed resend label; onItemRemoved restarts the countdown
   * when the send result comes back.
   */
  @Override
  public void onRefreshFinished() {
    captchaButton.setEnabled(false);
    captchaButton.setText("重新发送中");
  }

  public void setFinishListener(BindMobileCallback finishListener) {
    this.finishListener = finishListener;
  }

  /**
   * After detach, removeListener no longer reports success, and closeBinding falls back to
   * finishing the activity.
   */
  @Override
  public void onDetach() {
    super.onDetach();
    finishListener = null;
  }

  /**
   * Loading is dismissed before the null check, so even a null result clears it. Code 0 shows the
   * result and calls onBindMobileFinish(true); any other code, such as 5, shows its message and
   * leaves the screen open.
   */
  @Override
  public void removeListener(CoinReward coinReward) {
    dismissLoading();
    if (coinReward == null) {
      return;
    }
    boolean success = coinReward.getCode() == 0;
    if (success) {
      BindMobileHelper.showBindResult(coinReward);
    } else {
      showError(coinReward.getMessage());
    }
    if (success && finishListener != null) {
      finishListener.onBindMobileFinish(true);
    }
  }

  @Override
  public void addListener(CoinReward coinReward) {
    BindMobileHelper.handleSuccess(coinReward);
  }

  /**
   * The countdown restarts before the null check, so it runs for every result. A limit of 0 counts
   * as success and is passed on with pageToken; otherwise pageToken is shown as the error text.
   */
  @Override
  public void onItemRemoved(CommentPage result) {
    boolean success;
    countDownTimer.start();
    if (result == null) {
      return;
    }
    success = result.getLimit() == 0;
    if (success) {
      MobileLoginUtils.showSendCodeResult(result.getLimit(), result.getPageToken());
    } else {
      showError(result.getPageToken());
    }
  }

  @Override
  public void onItemAdded(CommentPage result) {
    // Nothing happens when pageToken is missing, because it is the text shown in the dialog.
    if (result == null || TextUtils.isEmpty(result.getPageToken())) {
      return;
    }
    BindMobileHelper.showConfirmDialog(getContext(), result.getPageToken(), new BindMobileHelper.DialogConfirmCallback() {
      @Override
      public void onConfirm() {
        if (captchaRequester != null) {
          // The request is repeated with the confirm flag forced to true, not the stored
          // userConfirm. The number and captcha are read when the user confirms.
          captchaRequester.reportChannelShow(getMobileNumber(BindMobileCaptchaFragment.this), getImageCaptcha(BindMobileCaptchaFragment.this), true);
        }
      }
    });
  }

  public final void bindViews(View view) {
    view.findViewById(R.id.ImageClose)
        .setOnClickListener(this);
    TextView hint = (TextView) view.findViewById(R.id.wesentcodetoyou);
    hint.setText(Html.fromHtml(getString(R.string.verify_code_been_sent_to)));
    TextView phoneText = (TextView) view.findViewById(R.id.phonetextview);

    // For example, "86123" displays as "+ 86 123"; the split is fixed at two characters whatever
    // the country code is.
    String phonePrefix = this.mobileNumber.substring(0, 2);
    String phoneMiddle = mobileNumber.substring(2, mobileNumber.length());
    String phoneFix = "+ " + phonePrefix + " " + phoneMiddle;
    phoneText.setText(phoneFix);

    captchaLayout = (ViewGroup) view.findViewById(R.id.captcha_layout);
    // A one-element array that holds the same layout, passed to setInputBoxBackgrounds when the
    // input gains focus.
    captchaLayouts[0] = captchaLayout;
    captchaEdit = (EditText) view.findViewById(R.id.captcha_edit);
    captchaButton = (TextView) view.findViewById(R.id.getCaptchaTextView);
    captchaButton.setEnabled(false);
    // Integer division gives whole seconds, so 60000 ms shows 60 and 59999 shows 59.
    captchaButton.setText(getResources().getString(R.string.mobile_captcha_count_down_txt, Long.toString(MobileLoginUtils.countDownMillis / 1000)));
    captchaButton.setOnClickListener(this);
    countDownTimer = MobileLoginUtils.createCountDownTimer(captchaButton);
    // Started here once and started again in onItemRemoved after each send result.
    countDownTimer.start();
    view.findViewById(R.id.bind_mobile)
        .setOnClickListener(this);
    errorText = (TextView) view.findViewById(R.id.errorDescribe);
    errorText.setVisibility(View.INVISIBLE);
    clearButton = view.findViewById(R.id.clear_captcha);
    clearButton.setOnClickListener(this);
    initInputListeners();
  }

  public final void initInputListeners() {
    // Sets the clear button's visibility from the text already present, before the watcher is
    // attached.
    MobileLoginUtils.setViewVisible(captchaEdit.getText()
        .length(), clearButton);
    captchaEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This sees the old text. afterTextChanged runs after it with the new length, so the final
        // visibility follows the new text.
        MobileLoginUtils.setViewVisible(s.length(), clearButton);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        MobileLoginUtils.setViewVisible(s.length(), clearButton);
      }
    });
    captchaEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // The input backgrounds update only when focus is gained, not when it is lost.
        if (hasFocus) {
          MobileLoginUtils.setInputBoxBackgrounds(captchaLayouts, captchaLayout);
        }
      }
    });
  }


  public static View getClearButton(BindMobileCaptchaFragment container) {
    return container.clearButton;
  }

  public static View[] getCaptchaLayouts(BindMobileCaptchaFragment container) {
    return container.captchaLayouts;
  }

  public static ViewGroup getCaptchaLayout(BindMobileCaptchaFragment container) {
    return container.captchaLayout;
  }

  public static String getMobileNumber(BindMobileCaptchaFragment container) {
    return container.mobileNumber;
  }

  public static String getImageCaptcha(BindMobileCaptchaFragment container) {
    return container.imageCaptcha;
  }
}
