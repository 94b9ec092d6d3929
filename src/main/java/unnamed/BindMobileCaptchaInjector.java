package unnamed;

/**
 * Sets BindMobileCaptchaFragment's captcha requester and bind presenter (Injector).
 */
public final class BindMobileCaptchaInjector {

    public static void injectEmotionHolder(BindMobileCaptchaFragment instance, ChannelReportListener captchaRequester) {
        instance.captchaRequester = captchaRequester;
    }

    public static void injectCommentHolder(BindMobileCaptchaFragment instance, MessageView bindCallback) {
        instance.bindCallback = bindCallback;
    }
}
