/*
 * Shows purchased FM audio items in a list. Each row's holder finds its views once and sets which
 * of them are visible, and bindViewHolder fills the cover, title, purchase date, price and order
 * number from the card at that index. appendCards adds items and refreshes the list, while
 * clearCards only empties the backing list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.FMPayAudioCard;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import java.util.List;

/**
 * Adapter listing purchased FM audio cards.
 */
public class FmPayAudioAdapter extends BaseListAdapter3<FMPayAudioCard, FmPayAudioAdapter.ViewHolder> {

    public FmPayAudioAdapter(Context context) {
        super(context, R.layout.card_fm_pay_audio);
    }

    @Override
    public ViewHolder createViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int index) {
        FMPayAudioCard card = items.get(index);

        // The cover is center-cropped at a fixed 180 by 240 size; the last argument to setImageUrl
        // is true only for URLs that start with "http:".
        holder.cover.setmScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.cover.setCustomizedImageSize(180, 240);
        if (card.image.startsWith("http:")) {
            holder.cover.setImageUrl(card.image, 5, true);
        } else {
            holder.cover.setImageUrl(card.image, 5, false);
        }
        holder.title.setText(card.title);

        holder.purchaseDate.setText(card.purchaseDate);

        // The price goes into the purchase-record view, because the holder hides the plain price
        // view.
        holder.purchaseRecord.setText(card.price);
        // The first row hides its top separator, so no line appears above the list; every later
        // row shows one.
        if (index == 0) {
            holder.separatorLine.setVisibility(View.GONE);
        } else {
            holder.separatorLine.setVisibility(View.VISIBLE);
        }
        holder.orderNumber.setText("订单号：" + card.orderNumber);
    }

    public void appendCards(List<FMPayAudioCard> more) {
        items.addAll(more);
        notifyDataSetChanged();
    }

    public void clearCards() {
        // Unlike appendCards, this sends no change notification, so the list shows the change only
        // after the caller's next notify or append.
        items.clear();
    }

    public static class ViewHolder extends ViewHolderBase {

        /**
         * Field initializers run after the base constructor, so findView can already search the
         * root view here, and these views exist before the constructor body starts.
         */
        public final YdNetworkImageView cover = (YdNetworkImageView) findView(R.id.fm_img_cover);
        public final YdTextView title = (YdTextView) findView(R.id.fm_title);
        public final YdTextView orderNumber = (YdTextView) findView(R.id.order_number);
        public final YdTextView purchaseDate = (YdTextView) findView(R.id.fm_purchase_date);
        public final YdTextView price;
        public final YdLinearLayout starGroup;
        public final YdTextView purchaseRecord;

        public final YdView separatorLine;

        public ViewHolder(View root) {
            super(root);
            purchaseDate.setVisibility(View.VISIBLE);
            price = (YdTextView) findView(R.id.fm_price);
            price.setVisibility(View.GONE);
            purchaseRecord = (YdTextView) findView(R.id.fm_price_purchase_record);
            purchaseRecord.setVisibility(View.VISIBLE);
            starGroup = (YdLinearLayout) findView(R.id.fm_star_group);
            starGroup.setVisibility(View.GONE);
            separatorLine = (YdView) findView(R.id.fm_sep_line_top);

        }
    }
}
