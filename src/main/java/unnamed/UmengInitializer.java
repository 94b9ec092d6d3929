/*
 * Starts the Umeng SDK 300 ms after the call, on ThreadUtil's delay, enabling analytics sessions
 * first and passing the current context and the channel from ChannelUtils.
 */
package unnamed;

import com.umeng.commonsdk.UMConfigure;

public class UmengInitializer {

  public static void initUmeng() {
    ThreadUtil.runDelayed(new Runnable() {
      @Override
      public void run() {
        AnalyticsReporter.setSessionEnabled(true);
        UMConfigure.init(ContextHolder4.getCurrentContext(), "YOUR_UMENG_APP_KEY", ChannelUtils.getMetaChannel(),
                        1, "YOUR_UMENG_PUSH_SECRET");
      }
    }, 300L);
  }
}
