package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Empty-state row of the "my followed" list (FollowedItemListAdapter, layout
 * yidianhao_empty_more_new): the adapter sets its text and hands the click that opens the discover
 * page. While attached the adapter keeps it on the event bus: once a we-media is followed the hint
 * no longer holds and the row hides until the list is refreshed; an unfollow shows it again.
 */
public class EmptyFollowViewHolder extends RecyclerView.ViewHolder {

    public EmptyFollowViewHolder(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        itemView.setOnClickListener(clickListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NamedEntry entry) {
        itemView.setVisibility(entry.enabled ? View.GONE : View.VISIBLE);
    }
}
