/*
 * Supplies a ChannelReportListener by calling createRequest() on the held RequestFactory on every
 * get(); the result is checked with Preconditions4.requireNonNull before it is returned.
 */
package unnamed;

public final class ChannelReportListenerFactory implements TypedProvider<ChannelReportListener> {
  private final RequestFactory requestFactory;

  public ChannelReportListenerFactory(RequestFactory requestFactory) {
    this.requestFactory = requestFactory;
  }

  @Override
  public ChannelReportListener get() {
    return proxyProvideChannelReportListener(requestFactory);
  }

  public static ChannelReportListener proxyProvideChannelReportListener(RequestFactory instance) {
    ChannelReportListener listener = instance.createRequest();
    Preconditions4.requireNonNull(listener, "Cannot return null from a non-@Nullable @Provides method");
    return listener;
  }
}
