/*
 * Static setters that assign a CaptchaPresenter2 and a ChannelReportListener to a
 * MobileBindStep1Fragment's fields; neither checks its argument for null.
 */
package unnamed;

public final class MobileBindStep1FragmentInjector implements MembersInjector2<MobileBindStep1Fragment> {
  public static void injectCaptchaPresenter(
      MobileBindStep1Fragment instance, CaptchaPresenter2 captchaPresenter) {
    instance.captchaPresenter = captchaPresenter;
  }

  public static void injectRequestCodeListener(
      MobileBindStep1Fragment instance, ChannelReportListener requestCodeListener) {
    instance.requestCodeListener = requestCodeListener;
  }
}
