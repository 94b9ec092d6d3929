package unnamed;

/**
 * Sets BindMobileCodeFragment's resend (captcha) presenter and bind presenter (Injector).
 */
public final class BindMobileCodeInjector {

    public static void injectEmotionHolder(BindMobileCodeFragment instance, ChannelReportListener resendPresenter) {
        instance.resendPresenter = resendPresenter;
    }

    public static void injectCommentHolder(BindMobileCodeFragment instance, MessageView bindPresenter) {
        instance.bindPresenter = bindPresenter;
    }
}
