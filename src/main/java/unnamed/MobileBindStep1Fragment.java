/*
 * Runs the first step of binding a mobile number: the user types a number and an image captcha,
 * and the send button forwards both to requestCodeListener. Setup in onViewCreated follows a fixed
 * order: arguments are read, a ViewInjector built with a PresenterProvider and RequestFactory
 * visits the fragment, views are bound and wired, and a captcha load is requested. Results come
 * back through callbacks. onData shows the captcha image or a failure note. onItemRemoved handles
 * the send-code result and passes a BindMobileInfo to stepListener on success. onItemAdded reports
 * a number already bound to another account.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

public class MobileBindStep1Fragment extends ChildFragmentHostFragment implements View.OnClickListener, FeedbackCallback, ChannelEventListener {

  public EditText mobileEdit;
  /**
   * Snapshots taken by requestCaptcha, not live views, so the BindMobileInfo built in the result
   * callbacks carries the values as they were when the request was sent.
   */
  public String mobile, captchaText;
  public ViewGroup mobileLayout, captchaLayout;
  public ChannelReportListener requestCodeListener;
  public CaptchaPresenter2 captchaPresenter;
  /**
   * Read from the "request_position" argument, then passed to the RequestFactory and attached to
   * the statistics event in onRefreshFinished.
   */
  public String requestPosition;
  public TextView errorText;
  public View progressLayout, clearMobileButton, getCaptchaButton;
  public BindMobileCallback bindListener;
  public TextView captchaRefreshButton;
  public EditText captchaEdit;
  public TextView captchaLoadFailedReminder;
  public YdNetworkImageView captchaImage;
  public MobileStep1Listener stepListener;

  /**
   * Holds mobileLayout and captchaLayout, filled in bindViews, so the focus listeners can restyle
   * both input boxes together around whichever one gained focus.
   */
  public final View[] layoutArray  = new View[2];

  /**
   * Clearing the field fires the TextWatcher with length 0, which updates the clear button; mobile
   * is nulled so no stale number is reused.
   */
  public final void clearMobileInput() {
    mobileEdit.setText(null);
    this.mobile = null;
  }

  /**
   * Reads both fields at tap time and reports them with a false flag; nothing happens if no
   * requestCodeListener is set.
   */
  public final void requestCaptcha() {
    // get from views
    this.captchaText = captchaEdit.getText().toString();
    this.mobile = mobileEdit.getText().toString();
    if (requestCodeListener != null) {
      requestCodeListener.reportChannelShow(this.mobile, this.captchaText, false);
    }

  }

  /**
   * Assumes the context is an Activity; peekDecorView returns the existing decor view without
   * creating one.
   */
  public final void hideKeyboard() {
    Activity activity = (Activity) getContext();
    Window window = activity.getWindow();
    KeyboardUtils.hideKeyboard(window.peekDecorView());
  }

  public final void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      this.requestPosition = args.getString("request_position");

    }
  }

  /**
   * Called at the end of bindViews, because every view used here must already be found. The clear
   * button's visibility is first set from the text already in the field.
   */
  public final void bindListeners() {
    showProgress(false);
    hideKeyboard();

    MobileLoginUtils.setViewVisible(mobileEdit.getText().length(), clearMobileButton);

    mobileEdit.addTextChangedListener(new TextWatcher() {
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Here s is still the text before the edit, so afterTextChanged applies the final length
        // again and decides the resulting state.
        MobileLoginUtils.setViewVisible(s.length(), clearMobileButton);
      }
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      public void afterTextChanged(Editable s) {
        MobileLoginUtils.setViewVisible(s.length(), clearMobileButton);
      }
    });

    mobileEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          MobileLoginUtils.setInputBoxBackgrounds(layoutArray, mobileLayout, false);
        }
      }
    });

    captchaEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          MobileLoginUtils.setInputBoxBackgrounds(layoutArray, captchaLayout, false);
        }
      }
    });
    // end set interaction with user
  }

  /**
   * A bindListener takes over closing, with false passed. Without one, the host activity is
   * finished and overridePendingTransition, called after finish, applies the slide-out animation.
   */
  public final void closePage() {
    if (bindListener != null) {
      bindListener.onBindMobileFinish(false);
    } else {
      if (getActivity() != null){
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
      }
    }
  }

  public final void refreshCaptcha() {

    if (captchaPresenter != null) {
      captchaPresenter.loadCaptcha();
    }
  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();
    if (viewId == R.id.ImageClose) {
      closePage();
    } else if (viewId == R.id.clear_mobile) {
      clearMobileInput();
    } else if (viewId == R.id.tv_captcha_refresh) {
      refreshCaptcha();
    } else if (viewId == R.id.get_mobile_captcha) {
      requestCaptcha();
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The superclass view is discarded. The layout is inflated with attachToRoot false because the
    // fragment manager adds the returned view to the container itself.
    super.onCreateView(inflater, container, savedInstanceState);
    return inflater.inflate(R.layout.light_mobile_bind_step1, container, false);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // After detach, closePage no longer reaches the bind callback and falls back to finishing the
    // activity, if there is one.
    bindListener = null;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // readArguments must come first because requestPosition feeds the RequestFactory.
    // refreshCaptcha comes last because onData writes to captchaImage, which bindViews sets.
    readArguments();
    ViewInjector.Builder builder = ViewInjector.builder();
    builder.setFirstDependency(new PresenterProvider(this));
    builder.setSecondDependency(new RequestFactory(this, this.requestPosition));
    builder.build().visit(this);
    bindViews(view);
    refreshCaptcha();
  }

  @Override
  public void onPageChanged(String text) {
    setErrorText(text);
  }

  /**
   * INVISIBLE rather than GONE keeps the error row's space, so the layout does not shift when a
   * message appears.
   */
  public final void setErrorText(String text) {
    if (TextUtils.isEmpty(text)) {
      errorText.setVisibility(View.INVISIBLE);
    } else {
      errorText.setVisibility(View.VISIBLE);
      errorText.setText(text);
    }

  }

  public final void showProgress(boolean isShow) {
    progressLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onRefreshFinished() {
    // Records a statistics event tagged with requestPosition before the progress overlay is shown.
    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3272);
    builder.setActionMethod(111);
    builder.addParam("startbindfrom", this.requestPosition);
    builder.send();
    showProgress(true);
  }

  @Override
  public void onComplete() {

  }

  public void setBindListener(BindMobileCallback bindListener) {
    this.bindListener = bindListener;
  }

  @Override
  public void onItemRemoved(CommentPage item) {

    // Progress is hidden before the null check, so even an empty result removes the overlay.
    showProgress(false);
    if (item == null) return;

    // A limit of 0 takes the success path. Any other value shows the page token as the error text
    // and stops there. For example, limit 0 calls showSendCodeResult and moves on to step two,
    // while limit 2 displays the token and no step callback runs.
    boolean codeSuc = item.getLimit() == 0;
    if (codeSuc) {
      MobileLoginUtils.showSendCodeResult(item.getLimit(), item.getPageToken());
    } else {
      setErrorText(item.getPageToken());
    }

    if (codeSuc && stepListener != null) {
      BindMobileInfo.BindMobileInfoBuilder builder = new BindMobileInfo.BindMobileInfoBuilder();
      builder.setImageCaptcha(this.captchaText);
      builder.setMobileNumber(this.mobile);
      // The user-confirm flag is taken from item.isEnabled() and passed on to the next step.
      builder.setUserConfirm(item.isEnabled());
      BindMobileInfo bindMobileInfo = builder.build();
      stepListener.onMobileStep1Success(bindMobileInfo);
    }
  }

  public final void bindViews(View view) {
    // close click
    view.findViewById(R.id.ImageClose).setOnClickListener(this);

    mobileLayout = (ViewGroup) view.findViewById(R.id.mobile_layout);
    mobileEdit = (EditText) view.findViewById(R.id.mobile_edit);
    clearMobileButton = view.findViewById(R.id.clear_mobile);
    clearMobileButton.setOnClickListener(this);

    captchaLayout = (ViewGroup) view.findViewById(R.id.captcha_layout);
    captchaEdit = (EditText) view.findViewById(R.id.edit_captcha);
    captchaLoadFailedReminder = (TextView) view.findViewById(R.id.captcha_load_failed_reminder);
    captchaImage = (YdNetworkImageView) view.findViewById(R.id.captcha_image);
    captchaRefreshButton = (TextView) view.findViewById(R.id.tv_captcha_refresh);
    captchaRefreshButton.setOnClickListener(this);
    layoutArray[0] = mobileLayout;
    layoutArray[1] = captchaLayout;

    // get confirm button
    getCaptchaButton = view.findViewById(R.id.get_mobile_captcha);
    getCaptchaButton.setOnClickListener(this);

    progressLayout = view.findViewById(R.id.progressBar_layout);
    errorText = (TextView) view.findViewById(R.id.errorDescribe);
    // The error row starts hidden until setErrorText receives a non-empty message.
    errorText.setVisibility(View.INVISIBLE);

    bindListeners();

  }

  /**
   * Only requestPosition goes into the arguments bundle; the two listeners are plain fields set on
   * this instance.
   */
  public static MobileBindStep1Fragment newInstance(String requestPosition, MobileStep1Listener listener, BindMobileCallback callback) {
    MobileBindStep1Fragment fragment = new MobileBindStep1Fragment();
    Bundle bundle = new Bundle();
    bundle.putString("request_position", requestPosition);
    fragment.setArguments(bundle);
    fragment.setStepListener(listener);
    fragment.setBindListener(callback);
    return fragment;
  }

  public void setStepListener(MobileStep1Listener listener) {
    this.stepListener =  listener;
  }

  @Override
  public void onData(StatusResult item) {
    if (item == null) return;
    // Level 0 means the message is the captcha image URL. Any other level hides the image and
    // shows the load-failed reminder instead.
    if (item.getLevel() == 0) {
      String data = item.getMessage();
      captchaImage.setImageUrl(data, 4, true);
      captchaImage.setVisibility(View.VISIBLE);
      captchaLoadFailedReminder.setVisibility(View.GONE);
    } else {
      captchaImage.setVisibility(View.GONE);
      captchaLoadFailedReminder.setVisibility(View.VISIBLE);
    }

  }

  @Override
  public void onItemAdded(CommentPage item) {
    showProgress(false);
    // An empty page token ends the callback with nothing done. Otherwise the token is passed on as
    // the other account's name, with userConfirm set to false.
    if (item == null || TextUtils.isEmpty(item.getPageToken())) return;

    if (stepListener == null) return;

    BindMobileInfo.BindMobileInfoBuilder builder = new BindMobileInfo.BindMobileInfoBuilder();
    builder.setImageCaptcha(this.captchaText);
    builder.setMobileNumber(this.mobile);
    builder.setUserConfirm(false);
    builder.setOtherBindAccName(item.getPageToken());
    BindMobileInfo bindMobileInfo = builder.build();
    stepListener.onMobileStep1BindOtherAccount(bindMobileInfo);
  }

  public interface MobileStep1Listener {
    void onMobileStep1BindOtherAccount(BindMobileInfo bindMobileInfo);

    void onMobileStep1Success(BindMobileInfo bindMobileInfo);
  }

}
