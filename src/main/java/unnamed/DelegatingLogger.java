/*
 * Logger that forwards each message to a sink fetched once from the registry; only priority 5 and
 * above reports as loggable.
 */
package unnamed;

public class DelegatingLogger implements Logger3 {
  public final LogSink delegate = LogSinkRegistry.getInstance().getSink();

  @Override
  public void log(int priority, String tag, String msg) {
    delegate.log(priority, tag, msg);
  }

  @Override
  public boolean isLoggable(int priority, String tag) {
    return priority >= 5;
  }
}
