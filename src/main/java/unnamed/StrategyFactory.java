/*
 * Picks a read-state callback by channel id: a no-op handler for an empty id,
 * DefaultFromIdProvider for g181 in any case, otherwise DefaultPickStrategy.
 */
package unnamed;

import android.text.TextUtils;

public class StrategyFactory {

    public static ChannelReadState.ResultCallback createStrategy(String channelId) {
        if(TextUtils.isEmpty(channelId)) {
            return new NoOpStringHandler();
        } else if("g181".equalsIgnoreCase(channelId)) {
            return new DefaultFromIdProvider();
        } else {
            return new DefaultPickStrategy();
        }
    }
}
