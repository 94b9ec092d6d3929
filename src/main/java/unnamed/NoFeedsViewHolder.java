/*
 * Card view holder for the empty-feed row. It inflates profile_feed_item_no_feeds with no listener
 * and shows the bound string in its message TextView after the base class has handled the bind.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;

public class NoFeedsViewHolder extends BaseCardViewHolder3<Void, String> {

    public final TextView messageView;

    public NoFeedsViewHolder(@NonNull ViewGroup parent) {
        super(null, R.layout.profile_feed_item_no_feeds, parent);
        messageView = findView(R.id.message);
    }

    @Override
    public void bindData(String message) {
        super.bindData(message);
        messageView.setText(message);
    }

}
