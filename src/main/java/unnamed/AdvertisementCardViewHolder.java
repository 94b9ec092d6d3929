/*
 * Shows one click style of an advertisement card as a title and an image. On tap, it copies that
 * style's click target onto the advertisement and passes the advertisement to the card click
 * handler. bind must run first: until then, or when the chosen style is null, selectedClickType
 * stays null and taps do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdNetworkImageView;

public class AdvertisementCardViewHolder extends BaseViewHolder2
        implements View.OnClickListener {
    public TextView titleView;
    public YdNetworkImageView imageView;
    public AdvertisementCard advertisement;
    public AdvertisementCard.MultiClickTypeEntity selectedClickType;

    public AdvertisementCardViewHolder(View itemView) {
        super(itemView);
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.image_item);
        titleView = (TextView) itemView.findViewById(R.id.image_title);
        itemView.setOnClickListener(this);
    }

    public void bind(AdvertisementCard advertisement, int pos) {
        this.advertisement = advertisement;
        // pos indexes multiClickType. A null entry still sets advertisement but skips the view
        // updates, so the title and image keep whatever an earlier bind put there.
        this.selectedClickType = advertisement.multiClickType.get(pos);
        if (selectedClickType == null) {
            return;
        }
        titleView.setText(selectedClickType.title);
        AdImageLayoutUtils.loadImage(imageView, selectedClickType.imageUrl, 0);
    }

    @Override
    public void onClick(View view) {
        if (selectedClickType == null) {
            return;
        }
        // 覆盖广告点击信息，跳转选定点击样式的广告落地页
        advertisement.setType(selectedClickType.clickType);
        advertisement.setDeeplinkUrl(selectedClickType.deepLinkUrl);
        advertisement.setClickUrl(selectedClickType.url);
        advertisement.setDocId(selectedClickType.docId);
        advertisement.setAdChannelId(selectedClickType.channelId);
        advertisement.setAdChannelImage(selectedClickType.channelImage);
        advertisement.setAdChannelName(selectedClickType.channelName);
        advertisement.setAdChannelType(selectedClickType.channelType);
        // The setters above change the same advertisement object given to bind, so the chosen
        // style's values stay on it after the click. AdCardBase.create then builds its handler
        // from the updated fields.
        AdCardBase.create(advertisement).handleClick(itemView.getContext());
    }
}
