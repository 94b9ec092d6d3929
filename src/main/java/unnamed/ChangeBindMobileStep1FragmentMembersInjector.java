/*
 * Static injection helpers that assign the fragment's captcha presenter and bind presenter fields;
 * each call writes one field directly and returns nothing.
 */
package unnamed;

public final class ChangeBindMobileStep1FragmentMembersInjector
    implements MembersInjector2<ChangeBindMobileStep1Fragment> {

  public static void injectFirstDependency(
      ChangeBindMobileStep1Fragment instance, CaptchaPresenter2 captchaPresenter) {
    instance.captchaPresenter = captchaPresenter;
  }

  public static void injectSecondDependency(
      ChangeBindMobileStep1Fragment instance, ChannelReportListener bindPresenter) {
    instance.bindPresenter = bindPresenter;
  }

}
