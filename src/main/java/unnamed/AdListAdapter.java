/*
 * Adapter that lists the parts of one advertisement card. Every position uses the card's template
 * as its view type, so all items share one holder kind. Template 80 gives one
 * AdvertisementCardViewHolder per multiClickType entry. Any other template gives one
 * AdCardViewHolder6 per image URL, and that holder also receives the listener and the item size.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;

public class AdListAdapter extends RecyclerView.Adapter<BaseViewHolder2> {

    public int viewWidth;
    public int viewHeight;

    public AdvertisementCard advertisement;
    public AdCardListener clickListener;


    /**
     * Leaves clickListener null and both sizes at 0; only the template-80 holder binds without
     * them.
     */
    public AdListAdapter(AdvertisementCard advertisement) {
        this.advertisement = advertisement;
    }


    public AdListAdapter(AdCardListener listener, AdvertisementCard advertisement, int viewWidth, int viewHeight) {
        this.clickListener = listener;
        this.advertisement = advertisement;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        if (holder instanceof AdvertisementCardViewHolder) {
            ((AdvertisementCardViewHolder) holder).bind(advertisement, position);
        } else if (holder instanceof AdCardViewHolder6) {
            ((AdCardViewHolder6) holder).bind(clickListener, advertisement, position, viewWidth, viewHeight);
        }
    }

    @Override
    public int getItemCount() {
        if (advertisement.getTemplate() == 80) {
            return advertisement.multiClickType.size();
        } else {
            return advertisement.image_urls.length;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return advertisement.getTemplate();
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 80 falls through to the template-39 layout.
        if (viewType == 80) {
            return new AdvertisementCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_news_list_template_80_item, parent, false));
        }
        return new AdCardViewHolder6(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_news_list_template_39_item, parent, false));
    }
}
