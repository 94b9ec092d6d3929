/*
 * A floating panel that shows a card's collection list under a title bar with a close button.
 * onCreateView reads the card and title from the arguments. onViewCreated then fills the title,
 * wires the close button and embeds a NewsCollectionFragment as a child, handing it the card,
 * portrait orientation, the caller's "from" value and the stored callback. bindCard can later swap
 * the card, and the close button removes this fragment through the activity's fragment manager.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;

public class FloatCollectionFragment extends TabPageFragment implements View.OnClickListener {
    /**
     * Set only by bindCard. showCollection gives the child whatever is stored at that moment,
     * possibly null; later bindCard calls pass it on through setCard.
     */
    public Callback3 collectionCallback;

    public TextView titleView;
    public ImageView closeButton;
    public String title;
    public Card card;
    public NewsCollectionFragment collectionFragment;

    public void showCollection() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        bundle.putInt("orientation", Configuration.ORIENTATION_PORTRAIT);
        // The list the panel was opened from ("vine" for the short-video player) picks its rows.
        bundle.putString("from", getArguments() != null ? getArguments().getString("from") : null);
        collectionFragment = NewsCollectionFragment.newInstance(bundle);
        collectionFragment.setListener(collectionCallback);
        // commitAllowingStateLoss lets the add go ahead even after the activity has saved its
        // state, at the cost of the change being missing from that saved state.
        getChildFragmentManager().beginTransaction().add(
                R.id.float_collection_content, collectionFragment)
                .commitAllowingStateLoss();
    }

    public void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            card = (Card) arguments.getSerializable("card");
            title = arguments.getString("title");
        }
    }

    public void bindCard(Card card, Callback3 collectionCallback) {
        this.collectionCallback = collectionCallback;
        // The child exists only after showCollection has run. Before that, only the callback is
        // kept and the card argument is dropped.
        if (collectionFragment != null && collectionFragment.isAdded()) {
            collectionFragment.setCard(card, collectionCallback);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores a click that arrives after detach, when getActivity() would return null.
        if (isAdded() && getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        readArguments();
        // Reading the arguments here sets title before onViewCreated writes it into the title
        // view.
        return inflater.inflate(R.layout.fragment_news_expand_collection, null, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Maps hide and show onto this fragment's pause and resume hooks, since hiding a fragment
        // does not trigger those lifecycle calls on its own.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.float_collection_title);
        closeButton = view.findViewById(R.id.float_collection_close);
        closeButton.setOnClickListener(this);
        titleView.setText(title);
        showCollection();
    }
}
