package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * The context in which a card list's actions run: the screen's context and the refresh presenter
 * of its list (null where the list has none). The list components (dagger) build one per screen
 * and hand it to the card delegates and the adapter.
 */
public class Action2 {
    public final Context context;
    public final IRefreshPagePresenter<Card> presenter;

    public Action2(Context context, IRefreshPagePresenter<Card> presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public Context getContext() {
        return context;
    }

    public IRefreshPagePresenter<Card> getPresenter() {
        return presenter;
    }
}
