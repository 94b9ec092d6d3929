/*
 * Shows one video item of a card in a RecyclerView row. The constructor inflates the row and
 * caches its title and image views. bind stores the card and item and fills those views. A tap on
 * the row reports a statistics event and then opens the item's link. bind must run before any
 * click, because onClick and reportClick read item and card, which start out null.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.BaikeMYCard;

public class BaikeVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    /**
     * Set by bind; reportClick reads this card's channel and group source ids.
     */
    public BaikeMYCard card;
    public BaikeMYCard.BaikeVideoItem item;

    public TextView titleView;
    public YdNetworkImageView imageView;

    public BaikeVideoViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_baike_my_video, parent,
                false));

        titleView = (TextView) itemView.findViewById(R.id.title);
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.image);

        // The holder itself handles row clicks, so one listener serves the row across every
        // rebinding.
        itemView.setOnClickListener(this);
    }

    public final void reportClick() {
        // Stays 0 when the row's context does not implement PageEnumProvider.
        int pageID = 0;
        if (itemView.getContext() instanceof PageEnumProvider) {
            PageEnumProvider provider = (PageEnumProvider) (itemView.getContext());
            pageID = provider.getPageEnumId();
        }

        StatisticsEvent.Builder eventBuilder = new StatisticsEvent.Builder(2502);
        eventBuilder.setPageId(pageID);
        eventBuilder.setEventType(138);
        eventBuilder.setChannelFromId(card.channelFromId);
        eventBuilder.setGroupFromId(card.groupFromId);
        eventBuilder.setUrl("URL");
        eventBuilder.report();
    }

    public void bind(BaikeMYCard card, BaikeMYCard.BaikeVideoItem item) {
        this.card = card;
        this.item = item;

        imageView.setImageUrl(item.image).setDirectUrl(true).build();
        titleView.setText(TextFormatter.format(item.title));
    }

    @Override
    public void onClick(View v) {
        reportClick();
        UrlRouter.open(itemView.getContext(), item.link, false);
    }
}
