/*
 * Static helpers that put a captcha requester and a bind callback straight into a
 * BindMobileCaptchaFragment's fields.
 */
package unnamed;

public final class BindMobileCaptchaFragmentInjector
    implements MembersInjector2<BindMobileCaptchaFragment> {
  public static void injectCaptchaRequester(
      BindMobileCaptchaFragment instance, ChannelReportListener captchaRequester) {
    instance.captchaRequester = captchaRequester;
  }

  public static void injectBindCallback(BindMobileCaptchaFragment instance, MessageView bindCallback) {
    instance.bindCallback = bindCallback;
  }
}
