/*
 * Read access to a channel item's ids, page, action, channel and titles; the annotated getters may
 * return null.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.wellatro.news.data.Channel;

public interface ChannelItemInfo {
  @Nullable
  String getId();
  @Nullable
  String getChannelId();
  int getPage();
  int getActionMethod();
  @Nullable
  Channel getChannel();
  String getDoubleTitle();
  @Nullable
  String getImpId();
}
