package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;

/**
 * The album row under a Ximalaya audio on the comment page (view type 46, layout
 * card_audio_favourite): the album's cover, title and subscriber count, and the favourite mark
 * (selected while the user keeps the album, XimaAudioCard.isLike). A FavoriteChangedEvent for the
 * album (its doc id is the card's id) updates mark and count; a tap opens the album page.
 */
public class AudioFavouriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final YdNetworkImageView coverView;
    public final TextView titleView;
    public final TextView countView;
    public final View favouriteView;
    public XimaAudioCard card;

    public AudioFavouriteViewHolder(View itemView) {
        super(itemView);
        coverView = (YdNetworkImageView) itemView.findViewById(R.id.news_image);
        titleView = (TextView) itemView.findViewById(R.id.news_title);
        countView = (TextView) itemView.findViewById(R.id.news_tag);
        favouriteView = itemView.findViewById(R.id.btnToggle);
        itemView.setOnClickListener(this);
    }

    public void bind(XimaAudioCard card) {
        this.card = card;
        notifyVisibility();
    }

    /** Shows the bound album's state again (the page came back to the front, or it changed). */
    public void notifyVisibility() {
        if (card == null) {
            return;
        }
        if (!TextUtils.isEmpty(card.mAlbumImage)) {
            coverView.setImageUrl(card.mAlbumImage, 7, false);
        }
        titleView.setText(card.mAlbumTitle);
        countView.setText(String.valueOf(card.mAlbumSubscribeCount));
        favouriteView.setSelected(card.isLike);
    }

    /** A change of the album's favourite state made elsewhere (the album page). */
    public void updateFavourite(String docId, boolean isFavorite, long favoriteCount) {
        if (card == null || !TextUtils.equals(card.id, docId)) {
            return;
        }
        card.isLike = isFavorite;
        card.mAlbumSubscribeCount = favoriteCount;
        notifyVisibility();
    }

    @Override
    public void onClick(View v) {
        if (card != null) {
            XimaRouterActivity.launchToAlbumDetailPage(itemView.getContext(), card.id, "album", null, null);
        }
    }
}
