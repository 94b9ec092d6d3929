package unnamed;

/**
 * Sets BindMobileStep1Fragment's captcha presenter and bind request presenter (ViewInjector).
 */
public final class BindMobileMembersInjector {

    public static void injectFirstDependency(BindMobileStep1Fragment instance, CaptchaPresenter2 captchaPresenter) {
        instance.captchaPresenter = captchaPresenter;
    }

    public static void injectSecondDependency(BindMobileStep1Fragment instance, ChannelReportListener bindPresenter) {
        instance.bindPresenter = bindPresenter;
    }
}
