/*
 * Binds an album card into a list row. The constructor looks up the cover, title and play-count
 * views once through init. bind fills those views from the card and stores it in album. A tap
 * anywhere on the row hands that stored album and the tapped view's context to the click handler.
 */
package unnamed;

import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.nightmode.widget.YdTextView;

public class AlbumCardViewHolder extends BaseViewHolder3 implements View.OnClickListener {
    public YdNetworkImageView coverImage;
    public YdTextView playCountView;
    public YdTextView titleView;
    public final XimaAlbumClickHandler2 clickListener;
    public XiMaFMAlbumCard album;

    public AlbumCardViewHolder(View itemView, XimaAlbumClickHandler2 clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        init();
    }

    public void bind(XiMaFMAlbumCard value, int position) {
        if (value == null) {
            return;
        }
        this.album = value;
        // The cover loads at 272 by 272 with corner radius 5 and no fade-in, using the card's
        // image as the fallback URL.
        coverImage.setFallbackUrl(((Card) album).image).setCornerRadius(5).setLoadSize(272, 272).setFadeIn(false).build();
        // A play count of zero or below hides the count view. Otherwise it is set back to VISIBLE,
        // because an earlier bind on this same holder may have left it GONE.
        if (album.playNumber <= 0) {
            playCountView.setVisibility(View.GONE);
        } else {
            playCountView.setVisibility(View.VISIBLE);
            playCountView.setText(CountFormatter.formatCount((long) album.playNumber));
        }
        titleView.setText(((Card) album).title);
    }

    public final void init() {
        coverImage = rootView.findViewById(R.id.image);
        titleView = rootView.findViewById(R.id.name);
        playCountView = rootView.findViewById(R.id.play_count);
        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps before the first non-null bind, or with no handler, do nothing.
        if (clickListener != null && album != null) {
            clickListener.openAlbumDetail(v.getContext(), album);
        }
    }

}
