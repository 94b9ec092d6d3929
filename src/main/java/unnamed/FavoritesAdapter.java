package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.news.favorite.content.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the favourites list (and of its search page): a text-snippet favourite gets the
 * snippet row, every other one the news row with cover, labels and tags. Clicks and edit mode go
 * to the FavoritePresenter; a search keyword makes the news rows highlight their titles.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_NEWS = 0;
    public static final int TYPE_HUACI = 1;

    public final FavoritePresenter actionHandler;
    /** The page state of the list the adapter belongs to. */
    public final PageStateHelper dataModel;
    public List<Favorite> favorites = new ArrayList<>();
    public String keyword;

    public FavoritesAdapter(FavoritePresenter actionHandler, PageStateHelper dataModel) {
        this.actionHandler = actionHandler;
        this.dataModel = dataModel;
    }

    /** Shows the given list (the adapter keeps the list itself). */
    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites == null ? new ArrayList<Favorite>() : favorites;
        notifyDataSetChanged();
    }

    /** The live list shown. */
    public List<Favorite> getFavorites() {
        return favorites;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return favorites.get(position).mType == Favorite.FavoriteType.HUACI ? TYPE_HUACI : TYPE_NEWS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HUACI) {
            return new FavoriteHuaciViewHolder(parent, actionHandler);
        }
        return new FavoriteNewsViewHolder(parent, actionHandler);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Favorite favorite = favorites.get(position);
        if (holder instanceof FavoriteHuaciViewHolder) {
            ((FavoriteHuaciViewHolder) holder).bind(this, position, favorite);
        } else {
            ((FavoriteNewsViewHolder) holder).bindFavorite(this, position, favorite, keyword);
        }
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }
}
