/*
 * Shows the comment list for one card and keeps that card complete. onCreateView reads the card,
 * source, channel id and push flag from the arguments. onViewCreated builds the CommentController
 * if none was injected, wires it with a CommentListAdapter to the recycler view and starts loading
 * comments. If the card is not complete, loadCardIfNeeded fetches it with a NewsCardTask, and
 * CardTaskCallback swaps in the result through setCard, which also informs the presenter and any
 * CardUpdateListener.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import java.util.List;

/**
 * Fragment that shows the comments of a card.
 */
public class CommentFragment extends TabPageFragment {
    public CommentController presenter;

    public Card card;
    public int source;

    public boolean fromPush;
    public String channelId;

    public CardUpdateListener cardUpdateListener;
    public CommentListAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle extras = getArguments();
        // Without arguments the fields keep their previous values, so card must then have been set
        // some other way before onViewCreated, which reads card.id.
        if (extras != null) {
            card = (Card) extras.getSerializable("card");
            source = extras.getInt("source");
            channelId = extras.getString("channelid");
            fromPush = extras.getBoolean("is_from_push");
        }
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        // A controller passed in through setPresenter before the view exists is kept; otherwise
        // one is built from the host activity, which must be a HipuBasedCommentActivity.
        if (presenter == null) {
            presenter = new CommentController((HipuBasedCommentActivity) getActivity());
        }

        CommentRecyclerView listView = (CommentRecyclerView) view.findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });
        presenter.setDocId(card.id);
        adapter = new CommentListAdapter((HipuBasedCommentActivity) getActivity(), listView, ListAdapterFactory.create(source), Card.PageType.News);
        adapter.setCommentController(presenter);
        listView.setAdapter(adapter);
        adapter.initParams(card.id, channelId, fromPush, card.showGifEmotion);
        adapter.loadMoreComments();
        adapter.pauseLayoutUpdates();
        presenter.setParentListener(listView);
        // Runs after the presenter and adapter are set up because setCard, reached from here,
        // calls presenter.setCard.
        loadCardIfNeeded();
        presenter.setUpdateListener(new CommentUpdateListener() {
            @Override
            public void onCommentUpdate(Comment comment) {
                adapter.loadMoreComments();
                adapter.notifyDataSetChanged();
            }
        });

    }

    public final void loadCardIfNeeded() {
        // For an incomplete card, the partial card is pushed to the presenter and listener at
        // once, then the full card is requested by its id.
        if (!card.isIntegral()) {
            setCard(card);
            NewsCardTask cardTask = new NewsCardTask(new CardTaskCallback());
            cardTask.setDocId(card.id);
            cardTask.dispatch();
        }
    }

    public final void setCard(Card card) {
        this.card = card;

        presenter.setCard(card);
        if (cardUpdateListener != null) {
            cardUpdateListener.onCardUpdate(card);
        }
    }

    public void setPresenter(CommentController presenter) {
        this.presenter = presenter;
    }

    public class CardTaskCallback implements TaskCallback {
        @SuppressWarnings("unchecked")
        @Override
        public void onTaskFinished(BaseTask task) {
            if (task instanceof NewsCardTask) {
                NewsCardTask newsCardTask = (NewsCardTask) task;

                // The card is replaced only when both the task and the API report success, the
                // result list is non-empty, and its first card has the same id as the current one;
                // a reply for another card is ignored.
                if (newsCardTask.getTaskResult().isSucceeded() && newsCardTask.getApiResult().isSuccess()) {
                    List<Card> result = newsCardTask.getResultList();
                    if (result != null && !result.isEmpty()) {
                        Card card = result.get(0);
                        if (TextUtils.equals(CommentFragment.this.card.id, card.id)) {
                            setCard(card);
                        }
                    }
                }
            }
        }
    }

    public void setCardUpdateListener(CardUpdateListener cardUpdateListener) {
        this.cardUpdateListener = cardUpdateListener;
    }
}
