/*
 * Fragment that shows a context-menu favorite's title and a button that saves the favorite through
 * a FavoriteWrapper presenter, and that forwards jump requests to its host. The favorite is read
 * from the arguments in onCreateView and the presenter is built in onViewCreated. The host is kept
 * as a ContextMenuFavoriteJumper from onAttach until onDetach.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.favorite.content.ContextMenuFavorite;
import com.wellatro.news.favorite.content.Favorite;

public class ContextMenuFavoriteFragment extends Fragment {
    public ContextMenuFavorite menuFavorite;
    public ContextMenuFavoriteFragment.ContextMenuFavoriteJumper listener;
    public FavoriteWrapper presenter;

    public ContextMenuFavoriteFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the jumper interface is still accepted; notifyJump then
        // does nothing.
        if (context instanceof ContextMenuFavoriteFragment.ContextMenuFavoriteJumper) {
            this.listener = (ContextMenuFavoriteFragment.ContextMenuFavoriteJumper) context;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must be set with a serializable ContextMenuFavorite under "cmf"; with no
        // arguments, getArguments() returns null and this line throws.
        this.menuFavorite = (ContextMenuFavorite) this.getArguments().getSerializable("cmf");
        // Inflates with the container's context and does not attach the view; the fragment manager
        // adds the returned view itself.
        return LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_context_menu_favorite, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is built each time the view is created, after onCreateView has already
        // read menuFavorite.
        presenter = new FavoriteWrapper(this);
        if (menuFavorite != null) {
            ((TextView) view.findViewById(R.id.title_text_view)).setText(menuFavorite.getTitle());
        }

        view.findViewById(R.id.review_text_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves menuFavorite as it was read at creation, which is null if the argument
                // held none.
                presenter.saveFavorite(menuFavorite);
            }
        });
    }

    public void notifyJump(Favorite favorite) {
        // onDetach clears listener, so calls made after detach do nothing.
        if (this.listener != null) {
            this.listener.jumpToContextMenuFavorite(favorite);
        }

    }

    public interface ContextMenuFavoriteJumper {
        void jumpToContextMenuFavorite(Favorite favorite);
    }
}
