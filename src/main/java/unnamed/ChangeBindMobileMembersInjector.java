package unnamed;

/**
 * Sets ChangeBindMobileStep1Fragment's captcha presenter and bind request presenter (ViewInjector).
 */
public final class ChangeBindMobileMembersInjector {

    public static void injectFirstDependency(ChangeBindMobileStep1Fragment instance, CaptchaPresenter2 captchaPresenter) {
        instance.captchaPresenter = captchaPresenter;
    }

    public static void injectSecondDependency(ChangeBindMobileStep1Fragment instance, ChannelReportListener bindPresenter) {
        instance.bindPresenter = bindPresenter;
    }
}
