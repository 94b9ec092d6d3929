package unnamed;

import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;

import org.askerov.dynamicgrid.DynamicGridView;

/**
 * Drag callbacks of the channel grid of GroupChannelListEditActivity: picking up a channel enters
 * the edit mode, fixed channels (which the adapter does not let move) stay where they are, and
 * every move marks the group as changed, so leaving the page saves the new order.
 */
public class ChannelDragListener implements DynamicGridView.OnDragListener {
    public final GroupChannelListEditActivity activity;

    public ChannelDragListener(GroupChannelListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDragStarted(int position) {
        if (!GroupChannelListEditActivity.isEditing(activity)) {
            GroupChannelListEditActivity.accessShowEditMode(activity, position);
            GroupChannelListEditActivity.setEditing(activity, true);
        }
    }

    @Override
    public boolean isDraggable(int position) {
        return GroupChannelListEditActivity.getGridAdapter(activity).canReorder(position);
    }

    @Override
    public void onDragPositionsChanged(int originalPosition, int newPosition) {
        GroupChannelListEditActivity.setHasChanges(activity, true);
    }
}
