/*
 * Holds the views of one column item row, sizes and colors its text at creation, fills it from a
 * ColumnItemCard in bind and forwards row clicks to the presenter with the position that bind last
 * stored.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.ColumnItemCard;
import com.wellatro.nightmode.widget.YdTextView;

public class ColumnItemViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;
    public final YdNetworkImageView image;
    public final TextView titleView;
    public final YdTextView descriptionView;

    public final ColumnCardPresenter listener;
    public ColumnItemCard item;
    public int position;

    public ColumnItemViewHolder(View itemView, ColumnCardPresenter listener) {
        super(itemView);
        this.listener = listener;
        this.itemView = itemView;
        this.image = (YdNetworkImageView) itemView.findViewById(R.id.columnItemImage);
        this.titleView = (TextView) itemView.findViewById(R.id.columnItemTitle);
        this.descriptionView = (YdTextView) itemView.findViewById(R.id.columnItemDescription);
        // Title and description share one size, scaled from 11 by FontSizeManager.
        float fontSize = FontSizeManager.getScaledSize(11.0F);
        titleView.setTextSize(fontSize);
        descriptionView.setTextSize(fontSize);
        // Night mode is read only here, so a reused holder keeps the description color chosen when
        // it was created.
        if (NightModePrefs.getInstance().isNightMode()) {
            descriptionView.setTextColor(ResourceUtil.getColor(R.color.title_text_nt));
        } else {
            descriptionView.setTextColor(ResourceUtil.getColor(R.color.title_text));
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks for which DateUtils.isFastClick(1000L) returns true are dropped before
                // reaching the presenter.
                if (DateUtils.isFastClick(1000L)) {
                    return;
                }
                if (ColumnItemViewHolder.this.listener != null) {
                    // Uses the position field set by bind, so a click before any bind passes the
                    // default 0.
                    ColumnItemViewHolder.this.listener.openItem(position);
                }
            }
        });
    }

    public void bind(ColumnItemCard card, int position) {
        this.item = card;
        this.position = position;

        // The casts require the card to also be a Card, or bind throws ClassCastException; the
        // title view shows mSource while the description view shows the card title.
        image.setImageUrl(((Card) item).image, 4, false);
        titleView.setText(item.mSource);
        descriptionView.setText(((Card) item).title);
    }
}
