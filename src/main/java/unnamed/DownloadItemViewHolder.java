package unnamed;

import android.support.v7.widget.RecyclerView;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.navibar.profile.naviprofile.download.DownloadItemLayout;

import java.util.List;

/**
 * Row of the ad download manager (AdCardAdapter): a DownloadItemLayout showing one ad's download.
 * When the row's download goes away (removed by the user, or the layout reports it gone), the ad
 * leaves the adapter's list.
 */
public class DownloadItemViewHolder extends RecyclerView.ViewHolder {

    /** Told by DownloadItemLayout that its download line is to be removed. */
    public interface RemoveListener {
        void onRemove();
    }

    private final AdCardAdapter adapter;
    private final DownloadItemLayout layout;

    public DownloadItemViewHolder(AdCardAdapter adapter, DownloadItemLayout layout) {
        super(layout);
        this.adapter = adapter;
        this.layout = layout;
    }

    public void bind(final List<AdvertisementCard> cards, final AdvertisementCard card) {
        layout.bindCard(card);
        layout.setAdDownloadLineRemoveListener(new RemoveListener() {
            @Override
            public void onRemove() {
                if (cards.remove(card)) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
