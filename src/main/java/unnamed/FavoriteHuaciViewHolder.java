/*
 * Binds one favorite entry to a list row inflated from layout_favorites_list_huaci. bind sets the
 * check icon for edit mode and selection, fills the title and date, and routes clicks and long
 * clicks to FavoritePresenter. It also fills the tag views and sets which tag areas are visible.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.utils.TagsFlowLayout;

public class FavoriteHuaciViewHolder extends BaseViewHolder2
{
    public final ImageView checkImageView;
    public final TextView titleView;
    public final TextView dateView;
    public final View dividerView;
    public final View tagsContainer;
    public final TagsFlowLayout tagsLayout;
    /**
     * Supplies edit mode, editability, click handling, long-click binding and tag filling.
     */
    public final FavoritePresenter selectionManager;
    
    public FavoriteHuaciViewHolder(final ViewGroup viewGroup, final FavoritePresenter selectionManager) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_favorites_list_huaci, viewGroup, false));
        this.selectionManager = selectionManager;
        this.checkImageView = (ImageView)this.itemView.findViewById(R.id.favorite_list_huaci_check_image_view);
        this.tagsLayout = (TagsFlowLayout)this.itemView.findViewById(R.id.favorite_list_huaci_tags_view);
        this.titleView = (TextView)this.itemView.findViewById(R.id.favorite_list_huaci_title_text_view);
        this.dateView = (TextView)this.itemView.findViewById(R.id.favorite_list_huaci_date_text_view);
        this.dividerView = this.itemView.findViewById(R.id.favorite_list_huaci_divider_view);
        this.tagsContainer = this.itemView.findViewById(R.id.favorite_list_huaci_tags_linear_layout);
    }
    
    /**
     * n is the position at bind time. The click handler passes the live getAdapterPosition to the
     * presenter but uses the stored n to refresh the row.
     */
    public void bind(final FavoritesAdapter favoriteAdapter, final int n, final Favorite favorite) {
        if (this.selectionManager.isInEditMode()) {
            this.checkImageView.setVisibility(View.VISIBLE);
        }
        else {
            this.checkImageView.setVisibility(View.GONE);
        }
        // Selected entries show the presenter's placeholder drawable; others show favorite_select.
        if (favorite.isSelected()) {
            this.checkImageView.setImageDrawable(FavoritePresenter.getPlaceholderDrawable());
        }
        else {
            this.checkImageView.setImageDrawable(ContextCompat.getDrawable(this.checkImageView.getContext(), R.drawable.favorite_select));
        }
        this.titleView.setText((CharSequence)favorite.getUnderlineTitle());
        this.dateView.setText((CharSequence)favorite.getDate());
        this.itemView.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The presenter handles the click first; in edit mode the row is then redrawn so
                // the check icon follows the new selection.
                FavoriteHuaciViewHolder.this.selectionManager.onItemClick(favorite, FavoriteHuaciViewHolder.this.getAdapterPosition());
                if (FavoriteHuaciViewHolder.this.selectionManager.isInEditMode() && FavoriteHuaciViewHolder.this.selectionManager.isInEditMode()) {
                    favoriteAdapter.notifyItemChanged(n);
                }
            }
        });
        FavoritePresenter.bindLongClick(this.itemView, favorite, this.selectionManager);
        // Tags are filled before visibility is set, so a row recycled from an entry with tags
        // never shows stale tags.
        this.selectionManager.refreshTags(this.tagsLayout, favorite);
        // The divider and tag container need both tags and an editable presenter, while the tag
        // layout itself needs only tags.
        if (favorite.isWithTags() && this.selectionManager.isEditable()) {
            this.dividerView.setVisibility(View.VISIBLE);
            this.tagsContainer.setVisibility(View.VISIBLE);
        }
        else {
            this.dividerView.setVisibility(View.GONE);
            this.tagsContainer.setVisibility(View.GONE);
        }
        if (favorite.isWithTags()) {
            this.tagsLayout.setVisibility(View.VISIBLE);
        }
        else {
            this.tagsLayout.setVisibility(View.GONE);
        }
    }
}
