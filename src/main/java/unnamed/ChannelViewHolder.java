package unnamed;

import android.view.View;

/**
 * Holds one channel cell: the presenter and presenter holder the application graph builds it from
 * (ChannelViewHolderFactory), and the cell's delete button and "new" badge, which the channel
 * grid editor (GroupChannelListEditActivity) shows or hides through the cell's tag.
 */
public class ChannelViewHolder {
    public final PresenterImpl presenter;
    public final PresenterHolder presenterHolder;
    public View deleteButton;
    public View newBadge;

    public ChannelViewHolder(PresenterImpl presenter, PresenterHolder presenterHolder) {
        this.presenter = presenter;
        this.presenterHolder = presenterHolder;
    }
}
