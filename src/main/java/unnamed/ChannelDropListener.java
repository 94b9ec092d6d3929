package unnamed;

import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;

import org.askerov.dynamicgrid.DynamicGridView;

/**
 * Drop callback of the channel grid of GroupChannelListEditActivity: when a dragged channel is
 * let go, the cells are bound again in the new order.
 */
public class ChannelDropListener implements DynamicGridView.OnDropListener {
    public final GroupChannelListEditActivity activity;

    public ChannelDropListener(GroupChannelListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionDrop() {
        GroupChannelListEditActivity.getGridAdapter(activity).notifyDataSetChanged();
    }
}
