/*
 * Static setters for ChangeBindMobileStep2Fragment. injectCommentHolder stores its MessageView in
 * bindPresenter, and injectEmotionHolder stores its ChannelReportListener in captchaPresenter,
 * with no checks.
 */
package unnamed;

public final class HostMembersInjector implements MembersInjector2<ChangeBindMobileStep2Fragment> {

  public static void injectCommentHolder(
      ChangeBindMobileStep2Fragment instance,
      MessageView commentHolder) {
    instance.bindPresenter = commentHolder;
  }

  public static void injectEmotionHolder(
      ChangeBindMobileStep2Fragment instance,
      ChannelReportListener emotionHolder) {
    instance.captchaPresenter = emotionHolder;
  }
}
