package unnamed;

import android.content.Context;

import com.wellatro.news.data.Channel;

/**
 * What a we-media row (WeMediaViewHolder2) asks of its host: the channel behind the row's item,
 * and the follow / unfollow / profile clicks and the showing of the follow button.
 */
public interface WeMediaItemListener<T> {

    Channel getChannel(T item);

    void onFollowClick(T item);

    void onUnfollowClick(T item);

    void onProfileClick(Context context, T item);

    void onFollowButtonShown(T item);
}
