/*
 * Gives the push metadata, the entering app name and an open-from code for a launch.
 */
package unnamed;

import com.wellatro.news.data.message.PushMeta;

public interface PushLaunchInfo {
    PushMeta getPushMeta();

    String getEnterAppName();

    int getOnlineOpenFrom();
}
