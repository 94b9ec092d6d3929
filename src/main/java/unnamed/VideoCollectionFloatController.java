package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating video-collection panel of the short-video player (VineActivity), the collection
 * counterpart of CardFragmentController: owns one FloatCollectionFragment shown in the given
 * container. show/hide add or hide it, back closes it while it is visible; setCard keeps the
 * video the panel is about, and bindData hands the collection loaded so far (the page and the
 * player's cards) to the panel's list.
 */
public class VideoCollectionFloatController {
    public final FragmentActivity activity;
    public final int containerId;
    public final int source;
    public FloatCollectionFragment fragment;
    public Card card;

    public VideoCollectionFloatController(FragmentActivity activity, int containerId, int source) {
        this.activity = activity;
        this.containerId = containerId;
        this.source = source;
    }

    /** Background of the panel's container. */
    public void setBackgroundRes(int backgroundRes) {
        View container = activity.findViewById(containerId);
        if (container != null) {
            container.setBackgroundResource(backgroundRes);
        }
    }

    /**
     * Keeps the video the panel shows its collection for; with refresh set, a panel that is
     * already shown is moved to it at once (else on the next bindData).
     */
    public void setCard(Card card, boolean refresh) {
        this.card = card;
        if (fragment != null && fragment.getView() == null) {
            // The panel's add is committed later: it starts from this card and its title.
            describe(fragment.getArguments());
        }
        if (refresh && fragment != null && fragment.collectionFragment != null) {
            fragment.bindCard(card, fragment.collectionCallback);
        }
    }

    /** Adds the panel on the first call (titled with the collection's name), shows it later. */
    public void show() {
        View container = activity.findViewById(containerId);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        if (fragment == null) {
            fragment = new FloatCollectionFragment();
            Bundle args = new Bundle();
            args.putInt("source", source);
            args.putString("from", "vine");
            describe(args);
            fragment.setArguments(args);
        }
        if (!fragment.isAdded()) {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(containerId, fragment)
                    .commitAllowingStateLoss();
        } else {
            activity.getSupportFragmentManager().beginTransaction()
                    .show(fragment)
                    .commitAllowingStateLoss();
        }
    }

    /** The panel's card and, for a video of a collection, the collection's name as its title. */
    public final void describe(Bundle args) {
        args.putSerializable("card", card);
        if (card instanceof VideoLiveCard) {
            args.putString("title", ((VideoLiveCard) card).videoCollectionTitle);
        }
    }

    public void hide() {
        if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
            activity.getSupportFragmentManager().beginTransaction()
                    .hide(fragment)
                    .commitAllowingStateLoss();
        }
    }

    /** True when a visible panel took the back press (it is hidden then). */
    public boolean handleBackPressed() {
        if (fragment != null && fragment.isVisible()) {
            hide();
            return true;
        }
        return false;
    }

    /**
     * Hands the collection to the panel: the loaded page when there is one, else the cards the
     * player holds; the list then starts from those and moves to the kept card.
     */
    public void bindData(Card current, CardListPage page, List<Object> dataList) {
        if (fragment == null) {
            return;
        }
        Callback3 callback = new Callback3(current, null, null);
        callback.updatePage(page);
        if (callback.cards == null && dataList != null) {
            List<Card> cards = new ArrayList<>();
            for (Object item : dataList) {
                if (item instanceof Card) {
                    cards.add((Card) item);
                }
            }
            callback.cards = cards;
        }
        fragment.bindCard(card != null ? card : current, callback);
    }
}
