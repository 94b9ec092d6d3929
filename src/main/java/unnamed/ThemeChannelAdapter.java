/*
 * Header/footer-aware adapter listing subscribed theme channels, each inflated from one card
 * layout and bound by ThemeChannelViewHolder. It also serves as a list source: resetList replaces
 * the data, and isEmpty counts only user items, not headers or footers.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import java.util.List;

public class ThemeChannelAdapter extends HeaderFooterAdapter<ThemeSubscribedChannel> implements ComicAlbumSource<ThemeSubscribedChannel> {
    public final LayoutInflater inflater;

    public ThemeChannelAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.my_discovery_card_layout, parent, false);
        return new ThemeChannelViewHolder(view);
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is fetched before the type check, so position must be a valid data index even
        // when the holder is of another type.
        ThemeSubscribedChannel publisher = dataList.get(position);
        if (holder instanceof ThemeChannelViewHolder) {
            ThemeChannelViewHolder themeChannelViewHolder = (ThemeChannelViewHolder) holder;
            themeChannelViewHolder.bind(publisher, position);
        }
    }

    @Override
    public void resetList(List<ThemeSubscribedChannel> newCards, boolean remember) {
        // The remember flag is ignored, and null is passed as updateData's second argument.
        updateData(newCards, null);
    }

    @Override
    public boolean isEmpty() {
        return getUserItemCount() == 0;
    }
}
