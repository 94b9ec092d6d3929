package unnamed;

/**
 * Sets MobileBindStep1Fragment's captcha presenter and bind request presenter (ViewInjector).
 */
public final class MobileBindMembersInjector {

    public static void injectFirstDependency(MobileBindStep1Fragment instance, CaptchaPresenter2 captchaPresenter) {
        instance.captchaPresenter = captchaPresenter;
    }

    public static void injectSecondDependency(MobileBindStep1Fragment instance, ChannelReportListener requestCodeListener) {
        instance.requestCodeListener = requestCodeListener;
    }
}
