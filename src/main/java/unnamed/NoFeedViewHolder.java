/*
 * A card holder without data that only inflates the message center's empty-feed layout into
 * parent.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.oppo.news.R;

public class NoFeedViewHolder extends BaseCardViewHolder3<Void, Void> {

    public NoFeedViewHolder(Void data, @NonNull ViewGroup parent) {
        super(data, R.layout.message_center_no_feed, parent);
    }
}
