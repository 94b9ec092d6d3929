/*
 * Shows one comment with its replies in a RecyclerView and keeps the related news card current.
 * onCreateView reads the arguments, may start a card fetch and reports event 911 when no
 * CardListener is set. onViewCreated builds the adapter, puts the passed comment at position 0 and
 * shows the loading view. onResume starts the first replies load, and TaskListener routes each
 * finished task back to onDetailLoaded or onCardTaskFinished. Card fetches and reply loads each
 * have a retry counter that starts at 4, allows five dispatches and is reset to 4 by a success.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.comment.CommentRepliesAdapter;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class CommentDetailFragment2 extends TabPageFragment implements CommentPopupMenu.OnCommentActionListener, CommentCallback {
    /**
     * Document id, taken from the arguments or else from the passed card, and compared against the
     * id of each fetched card.
     */
    String docId;
    private String commentId;
    String highlightId;
    private Card newsCard;
    private Comment comment;

    private Comment replyToComment;
    private CommentLikePresenter inputHelper;

    private RecyclerView recyclerView;
    private View loadingView;
    private TextView emptyView ;

    private CommentRepliesAdapter adapter;
    private TaskCallback taskCallback;
    private String lastReplyId;

    private int sourceType;
    private CommentUpdateListener commentUpdateListener;
    private CardUpdateListener cardUpdateListener;
    private CardListener detailListener;
    /**
     * True until the first successful replies load. reloadReplies only runs while it is true, and
     * a failed load sets it back so that a later resume tries again.
     */
    private boolean firstLoad = true;

    private boolean openInputOnLaunch;
    private ExitListener exitListener;
    private boolean isAnswer;
    private String answerId;
    /**
     * Attempts left for fetchCard. Starting at 4, it dispatches at 4, 3, 2, 1 and 0 and stops at
     * -1, so there are at most five fetches until a success resets it.
     */
    private int fetchRetries = 4;
    private boolean isAlbum;
    private boolean isComic;
    /**
     * Shared by reloadReplies and loadMoreReplies, so paging requests spend the same budget as the
     * initial load; each successful load resets it to 4.
     */
    private int loadRetries = 4;

    public interface ExitListener {
        void onExit();
    }

    /**
     * Holds the fragment weakly so a running task does not keep it in memory. Results are dropped
     * once the fragment is gone or its activity is missing or finishing.
     */
    public static class TaskListener implements TaskCallback {
        private final WeakReference<CommentDetailFragment2> fragmentRef;

        public TaskListener(CommentDetailFragment2 fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onTaskFinished(BaseTask task) {
            final CommentDetailFragment2 fragment = fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            if (task instanceof CommentRepliesRequest) {
                fragment.onDetailLoaded(task);
            } else if (task instanceof NewsCardTask) {
                fragment.onCardTaskFinished(task);
            }
        }
    }

    /**
     * A failure fetches the card again, bounded by fetchRetries. On success only the first card is
     * used, and only when its id equals docId ignoring case; the adapter's row 0 is then refreshed
     * with it.
     */
    public void onCardTaskFinished(BaseTask task){
        NewsCardTask fetchCardTask = (NewsCardTask) task;
        if (fetchCardTask.getResult().isSuccess() && fetchCardTask.getApiResult().isSuccess()) {
            fetchRetries = 4;
            List<Card> cardList = fetchCardTask.getCards();
            if (cardList != null && !cardList.isEmpty() ){
                Card card = cardList.get(0);
                if (!TextUtils.isEmpty(docId) && docId.equalsIgnoreCase(card.id)) {
                    updateCard(card);
                    adapter.setCard(card);
                    adapter.notifyItemChanged(0);
                }
            }
        } else {
            fetchCard(docId);
        }
    }

    public boolean hasAnswerId() {
        return isAnswer && !TextUtils.isEmpty(answerId);
    }

    public String getAnswerId() {
        return answerId;
    }

    public boolean isAlbumFlag() {
        return isAlbum;
    }

    public boolean isComicFlag() {
        return isComic;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created first so that the tasks dispatched from here onward report back through the weak
        // listener.
        taskCallback = new TaskListener(this);

        Bundle arg = getArguments();
        if (arg != null) {
            openInputOnLaunch = arg.getBoolean("comment_detail_launch_input_box", false);
            replyToComment = (Comment) arg.getSerializable("coment_reply_to_comment");
            highlightId = arg.getString("highlightId");
            sourceType = arg.getInt("coment_source_type", 0);
            docId = arg.getString("docid");
            comment = (Comment) arg.getSerializable("comment");
            commentId = arg.getString("commentId");
            newsCard = (Card) arg.getSerializable("newsData");
            updateCard(newsCard);
        }
        // For sources 2 and 5 the card comes with the replies response, so a separate fetch starts
        // only for other sources. When there is no docId, the passed card's id is used instead.
        if (!TextUtils.isEmpty(docId)) {
            if (newsCard == null && sourceType != 2 && sourceType != 5) {
                fetchCard(docId);
            }
        } else if (newsCard != null) {
            docId = newsCard.id;
        }
        // A passed comment overrides the commentId argument.
        if (comment != null) {
            commentId = comment.id;
        }

        // Without a CardListener, event 911 is reported with docId and the page id from a
        // PageEnumProvider activity, or 0 when the activity is not one.
        if (detailListener != null) {
            detailListener.onCard(newsCard);
        } else {
            int docPageId = 0;
            if (getActivity() instanceof PageEnumProvider) {
                docPageId = ((PageEnumProvider) getActivity()).getPageEnumId();
            }
            EventReport.EventBuilder builder = new EventReport.EventBuilder(911);
            builder.setDocId(docId);
            builder.setPageId(docPageId);
            builder.report();
        }

        return inflater.inflate(R.layout.fragment_comment_detail, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared only once there is a reply target, so a launch without one leaves it
        // set for later resumes.
        if (openInputOnLaunch) {
            if (replyToComment != null) {
                openInputOnLaunch = false;
                String replyTitle = getString(R.string.comment_re, replyToComment.nickname);
                inputHelper.replyToComment(replyToComment, replyTitle, "CommentDetailActivity_inputbox", false);
            }
        }
        // Runs on every resume, but reloadReplies returns at once after any successful load.
        reloadReplies();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
         // Uses the presenter given through setInputHelper if there is one; otherwise the activity
         // must be a HipuBasedCommentActivity, or the cast throws.
         if (inputHelper == null) {
            inputHelper = new CommentLikePresenter((HipuBasedCommentActivity) getActivity());
        }
        inputHelper.setMoreMenuListener(this);
        inputHelper.setListener(this);
        inputHelper.setSourceType(sourceType);
        inputHelper.setCard(newsCard);
        inputHelper.setDocId(docId);

        recyclerView = (RecyclerView) view.findViewById(R.id.listView);
        loadingView = view.findViewById(R.id.loadingAnimation);
        emptyView = (TextView) view.findViewById(R.id.txtEmpty);

        // setup RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommentRepliesAdapter(getActivity(), newsCard, docId, commentId);
        adapter.setViewCallback(inputHelper);
        // no-op listener
        adapter.listener = new CommentRepliesAdapter.RepliesListener() {
        };

        // Needs the adapter, so it has to come after the adapter is built.
        highlightComment(highlightId);
        recyclerView.setAdapter(adapter);

        // Shows the comment passed in the arguments right away, before any replies arrive.
        insertComment(comment);

        // The list stays hidden behind the loading view until onDetailLoaded swaps the two.
        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        // Replies posted through the input box are added straight to the adapter.
        inputHelper.setUpdateListener(new CommentUpdateListener() {
            @Override
            public void onCommentUpdate(Comment comment) {
                adapter.addReply(comment);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears the adapter and requests replies for commentId, passing 50 and the scene
     * "homepage_detail" for sources 2 and 5. Each call spends one of loadRetries.
     */
    private void reloadReplies() {
        if (!firstLoad || loadRetries < 0) {
            return;
        }
        loadRetries--;
        adapter.clearItems();
        CommentRepliesRequest request = new CommentRepliesRequest(taskCallback);
        if (newsCard != null) {
            request.setShowGifEmotion(newsCard.showGifEmotion);
        }
        String scene = "";
        if (sourceType == 2 || sourceType == 5){
            scene = "homepage_detail";
        }
        request.loadByCommentId(commentId, 50, scene);
        request.dispatch();
    }

    private void highlightComment(String commentId) {
        if (TextUtils.isEmpty(commentId)) {
            return;
        }
        adapter.setHighlightedId(commentId);
    }

    /**
     * Makes the current comment the reply target before opening the input box.
     */
    public void openInputBox(boolean isReply) {
        replyToComment = comment;
        inputHelper.replyToComment(comment, isReply);
    }

    @Override
    public void onCommentAction(int action, Comment comment) {
        // Deleting the top-level comment, the one without a parent, calls the exit listener
        // instead of editing the list; deleting a reply removes only that row.
        if (R.id.deleteBtn == action && comment != null) {
            if (comment.parent == null) {
                if (exitListener != null) {
                    exitListener.onExit();
                }
            } else {
                // remove this
                adapter.removeReply(comment);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void fetchCard(String docId) {
        if (fetchRetries < 0) {
            return;
        }
        fetchRetries--;

        NewsCardTask fetchCardTask = new NewsCardTask(taskCallback);
        fetchCardTask.setDocId(docId);
        fetchCardTask.dispatch();
    }

    public void setInputHelper(CommentLikePresenter inputHelper) {
        this.inputHelper = inputHelper;
    }

    public void setExitListener(ExitListener exitListener) {
        this.exitListener = exitListener;
    }

    public void setCommentUpdateListener(CommentUpdateListener listener) {
        commentUpdateListener = listener;
    }

    public void setCardUpdateListener(CardUpdateListener listener) {
        cardUpdateListener = listener;
    }

    public void setDetailListener(CardListener listener) {
        detailListener = listener;
    }

    private void updateCard(Card card) {
        newsCard = card;
        if (inputHelper != null) {
            inputHelper.setCard(card);
        }
        if (cardUpdateListener != null) {
            cardUpdateListener.onCardUpdate(card);
        }
    }

    public void onDetailLoaded(BaseTask task) {
        if (getActivity().isFinishing()){
            return;
        }
        // Activity.isDestroyed exists only from API 17, hence the version check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && getActivity().isDestroyed()){
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        CommentRepliesRequest request = (CommentRepliesRequest) task;
        if (!request.getResult().isSuccess() || !request.getApiResult().isSuccess()) {
            // API code 165 shows the deleted-comment text; any other failure shows the error icon
            // and the fetch-failed text.
            if (request.getApiResult().getCode() == 165) {
                emptyView.setText(R.string.comments_is_deleted);
            } else {
                Drawable noNetWorkErrorMsg = ResourceUtil.getDrawable(R.drawable.comment_error);
                // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
                // minimum size first.
                noNetWorkErrorMsg.setBounds(0, 0, noNetWorkErrorMsg.getMinimumWidth(), noNetWorkErrorMsg.getMinimumHeight());
                emptyView.setCompoundDrawables(null, noNetWorkErrorMsg, null, null);
                emptyView.setText(R.string.fetch_comments_failed);
            }
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // A failure wipes the list, forgets the paging cursor and marks the next load as a
            // first load.
            adapter.clearItems();
            lastReplyId = null;
            firstLoad = true;

        } else {
            loadRetries = 4;
            if (adapter.progressBar != null) {
                adapter.progressBar.setVisibility(View.GONE);
            }

            if (adapter.moreView != null) {
                adapter.moreView.setVisibility(View.VISIBLE);
            }

            final Comment reply = request.getComment();
            if (reply == null) {
                // With no comment returned, sources 0, 2 and 5 show the empty view; for any other
                // source the empty list stays visible.
                if (sourceType == 0 || sourceType == 5 || sourceType == 2) {
                    // no comment returned: show the empty view
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                return;
            }

            // Answer types record the reply id as answerId, and album and comic types set their
            // own flags. None of these flags is ever cleared in this class.
            if (!"answer".equals(reply.type) && !"answer_reply".equals(reply.type)) {
                if ("album".equals(reply.type)) {
                    isAlbum = true;
                } else if ("comic".equals(reply.type)) {
                    isComic = true;
                }
            } else {
                isAnswer = true;
                answerId = reply.id;
            }

            // For sources 2 and 5 the card comes with the response. If it is missing on the first
            // load a separate fetch starts; otherwise the new card keeps the cType of any card
            // already held.
            if (sourceType == 2 || sourceType == 5) {
                Card card = request.getCard();
                if (card == null && firstLoad) {
                    if (!TextUtils.isEmpty(docId)) {
                        fetchCard(docId);
                    }
                } else if (card != null) {
                    if (newsCard != null) {
                        card.cType = newsCard.cType;
                    }
                    updateCard(card);
                }
            } else {
                // Other sources always keep a card object. Without one from the server, it takes
                // the reply's type as cType and docId as both of its ids.
                if (newsCard == null) {
                    newsCard = new Card();
                }

                if (request.getCard() == null) {
                    newsCard.cType = reply.type;
                    newsCard.id = newsCard.docid = docId;
                } else {
                    newsCard.cType = request.getCard().cType;
                }
                updateCard(newsCard);
            }

            // Only the first successful load puts the returned comment at the top, replacing the
            // one from the arguments.
            if (firstLoad) {
                firstLoad = false;
                insertComment(reply);
            }

            List<Comment> replies;
            if (request.hasLastReply()) {
                // preSize is counted before appending; for example, 10 rows plus 5 appended
                // replies mark row 9 changed and rows 10 to 14 inserted.
                int preSize = adapter.getItemCount();
                replies = request.getNewReplies();
                if (adapter.appendReplies(replies)) {
                    // Refreshes the former last row and reports the appended ones as inserted.
                    adapter.notifyItemRangeChanged(preSize-1, 1);
                    adapter.notifyItemRangeInserted(preSize, adapter.getItemCount() - preSize);
                }
            } else {
                replies = reply.replies;
                // With no last reply, the whole reply list is replaced, and the current comment's
                // commentCount is passed along.
                adapter.setReplies(replies, comment.commentCount);
                adapter.notifyDataSetChanged();
            }

            // An empty batch keeps the previous lastReplyId, so the next loadMoreReplies passes
            // the same value.
            if (!replies.isEmpty()) {
                lastReplyId = replies.get(replies.size() - 1).id;
            }

        }

    }

    /** The comment input was closed: load the replies that follow, so a new reply shows. */
    @Override
    public void onCommentClosed() {
        loadMoreReplies();
    }

    /**
     * Spends from the same loadRetries as reloadReplies. The scene is "homepage_detail" only for
     * source 2, and lastReplyId is null after a failure or before any replies.
     */
    public void loadMoreReplies() {
        if (loadRetries < 0) {
            return;
        }
        loadRetries--;

        CommentRepliesRequest request = new CommentRepliesRequest(taskCallback);
        if (newsCard != null) {
            request.setShowGifEmotion(newsCard.showGifEmotion);
        }
        String scene = "";
        if (sourceType == 2 ){
            scene = "homepage_detail";
        }
        request.setComment(comment, 50, lastReplyId, scene);
        request.dispatch();
    }

    /**
     * Put the given comment at the top of the list, replacing the current
     * comment if the adapter holds it
     *
     * @param comment New comment to be inserted into the adapter
     */
    private void insertComment(Comment comment) {
        if (comment == null) {
            return;
        }
        boolean removed = false;

        // When the adapter held the old comment and removed it, row 0 is reported as changed
        // rather than inserted.
        if (adapter.containsItem(this.comment)) {
            removed = adapter.removeReply(this.comment);
        }
        adapter.insertItem(0, comment);
        if (removed ) {
            adapter.notifyItemChanged(0);
        }else {
            adapter.notifyItemInserted(0);
        }
        // Stored before the listener runs, and the listener is told about every comment inserted
        // here.
        this.comment = comment;
        if (commentUpdateListener != null) {
            commentUpdateListener.onCommentUpdate(comment);
        }
    }

}
