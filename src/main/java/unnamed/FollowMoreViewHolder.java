/*
 * View holder whose base receives the profile_feed_recommend_follow_more_layout resource and the
 * parent, with null as the first argument.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.oppo.news.R;

public class FollowMoreViewHolder extends BaseCardViewHolder3 {

    public FollowMoreViewHolder(@NonNull ViewGroup parent) {
        super(null, R.layout.profile_feed_recommend_follow_more_layout, parent);
    }


}
