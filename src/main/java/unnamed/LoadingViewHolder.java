/*
 * Backs the loading row of a comment list. When bound to a new JokeCard, it asks the
 * CommentListAdapter to load more comments.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.JokeCard;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
    public Card card;

    public LoadingViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_view_loading, parent, false));
        YdNetworkImageView loadingIcon = (YdNetworkImageView) itemView.findViewById(R.id.loading_icon);//取到动图图标

    }

    public void bindCard(Card card, CommentListAdapter adapter) {
        // Binding null, or a card equal to the last one, returns early, so rebinding the same row
        // does not request another page of comments.
        if (card == null || card.equals(this.card)) {

            return;
        }

        this.card = card;

        if (this.card instanceof JokeCard) {
            adapter.loadMoreComments();
        }
    }
}
