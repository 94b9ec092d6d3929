/*
 * Backs a RecyclerView that shows one parent comment followed by its replies. items holds the
 * parent at index 0, the shared replySummary placeholder at index 1, then the replies, and the
 * shared moreComment placeholder last. getItemViewType tells the rows apart by position 0 and by
 * object identity with the two placeholders. setReplies, appendReplies and addReply remove and
 * re-add the placeholders to keep that layout. None of the mutators calls notify except
 * appendReplies on an empty page, so callers must refresh the view.
 */
package com.wellatro.news.ui.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.oppo.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseViewHolder2;
import unnamed.CommentLikePresenter;
import unnamed.CommentMoreViewHolder;
import unnamed.HighlightCallback;
import unnamed.ReplySummaryViewHolder;
import unnamed.CommentViewHolder2;
import unnamed.CommentViewHolder3;

public class CommentRepliesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Placeholder entries for the "more" footer and the reply summary row
    public static final Comment moreComment = new Comment();
    /**
     * Both placeholders are static, so every adapter instance shares them, and each constructor
     * call re-assigns their ids.
     */
    public static final Comment replySummary = new Comment();
    public final List<Comment> items = new ArrayList<>();
    public final Context context;
    public final String channelId;
    public CommentLikePresenter viewCallback;
    public Card card;
    public View moreView;
    public ProgressBar progressBar;
    public RepliesListener listener;
    /**
     * The reply total given to setReplies; the footer compares it with the number of loaded rows
     * to decide whether more replies can be fetched.
     */
    public int totalCount;
    /**
     * Set when appendReplies gets an empty page. It disables the footer until clearItems resets
     * it.
     */
    public boolean reachedEnd;
    public String highlightedId;

    public CommentRepliesAdapter(Context context, Card card, String channelId, String replyId) {
        this.context = context;
        this.channelId = channelId;
        this.card = card;

        moreComment.id = "comment_more";
        replySummary.id = "reply_summary";
    }

    public void setViewCallback(CommentLikePresenter callBack) {
        this.viewCallback = callBack;
    }

    public void insertItem(int pos, Comment comment) {
        items.add(pos, comment);
    }

    /**
     * Removes the reply from its parent's replies list, matched by id, and from items, matched by
     * equals. The parent's commentCount becomes the remaining size. Breaking right after the
     * removal stops the for-each loop over a list it just changed, which would otherwise throw
     * ConcurrentModificationException. The return value reflects only the removal from items.
     */
    public boolean removeReply(Comment comment) {
        if (comment.parent != null && comment.parent.replies != null) {
            List<Comment> replies = comment.parent.replies;
            for (Comment c : replies) {
                if (TextUtils.equals(comment.id, c.id)) {
                    replies.remove(c);
                    comment.parent.commentCount = replies.size();
                    break;
                }
            }
        }
        return items.remove(comment);
    }

    public Comment getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ItemType.COMMENT.ordinal();
        }
        Comment comment = getItem(position);
        // == rather than equals, so only the shared placeholder instances themselves get the
        // footer or summary type.
        if (comment == moreComment) {
            return ItemType.COMMENT_MORE.ordinal();
        } else if (comment == replySummary) {
            return ItemType.REPLY_SUMMARY.ordinal();
        }
        return ItemType.REPLY.ordinal();
    }

    public void clearItems() {
        items.clear();
        reachedEnd = false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Comment comment = getItem(position);
        if (holder instanceof CommentViewHolder2) {
            CommentViewHolder2 detailHolder = (CommentViewHolder2) holder;
            detailHolder.getCommentModel().bind(comment, card, channelId);
            int source = viewCallback.getSourceType();
            detailHolder.bindComment((source == 2
                    || source == 5));
        } else if (holder instanceof CommentViewHolder3) {
            CommentViewHolder3 replyHolder = (CommentViewHolder3) holder;
            replyHolder.getHelper().bind(comment, card, channelId);
            replyHolder.bindComment();
        } else if (holder instanceof ReplySummaryViewHolder) {
            ((ReplySummaryViewHolder) holder).bindReplyCount(getItem(0).commentCount);
        } else if (holder instanceof CommentMoreViewHolder) {
            CommentMoreViewHolder moreHolder = (CommentMoreViewHolder) holder;
            moreHolder.getCommentModel().bind(comment, card, channelId);
            // Three rows are not replies: the parent, the summary and the footer. With 23 items
            // and a totalCount of 25, 20 replies are loaded and 20 < 25, so loading stays enabled
            // unless reachedEnd is set.
            boolean canLoadMoreReplies = items.size() - 3 < totalCount
                    && !reachedEnd;
            moreHolder.setLoadMoreEnabled(canLoadMoreReplies);
        }
        if (holder instanceof HighlightCallback) {
            HighlightCallback cardHighlightCallback = (HighlightCallback) holder;
            // Highlight is either set or cleared on every bind, so a recycled holder does not keep
            // the highlight from an earlier row.
            if (comment != null && TextUtils.equals(comment.id, highlightedId)) {
                cardHighlightCallback.highlight();
            } else {
                cardHighlightCallback.unhighlight();
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemType types = ItemType.values[viewType];
        LayoutInflater inflater = LayoutInflater.from(context);
        BaseViewHolder2 holder;
        switch (types) {
            case COMMENT:
                View parentCommentView = inflater
                        .inflate(R.layout.card_comment_detail, parent, false);
                holder = new CommentViewHolder2(parentCommentView, viewCallback);
                break;
            case REPLY:
                View replyCommentView = inflater
                        .inflate(R.layout.card_comment_reply, parent, false);
                holder = new CommentViewHolder3(replyCommentView, viewCallback);
                break;
            case COMMENT_MORE:
                View view = inflater
                        .inflate(R.layout.comment_detail_item_more_layout, parent, false);
                holder = new CommentMoreViewHolder(view, viewCallback);
                // Each new footer holder overwrites progressBar and moreView, so they point at the
                // most recently created footer's views.
                progressBar = ((CommentMoreViewHolder) holder).progressBar;
                moreView = ((CommentMoreViewHolder) holder).moreView;
                break;
            case REPLY_SUMMARY:
                View replySummaryView = inflater
                        .inflate(R.layout.card_reply_summary_layout, parent, false);
                holder = new ReplySummaryViewHolder(replySummaryView);
                break;
            default:
                holder = new BaseViewHolder2(parent.getContext());
                break;
        }

        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Only comment and reply holders subscribe to EventBus, and only while attached. The
        // isRegistered check matters because EventBus throws when the same object is registered
        // twice.
        if (holder instanceof CommentViewHolder2 || holder instanceof CommentViewHolder3) {
            if (!EventBus.getDefault().isRegistered(holder)) {
                EventBus.getDefault().register(holder);
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof CommentViewHolder2 || holder instanceof CommentViewHolder3) {
            if (EventBus.getDefault().isRegistered(holder)) {
                EventBus.getDefault().unregister(holder);
            }
        }
        super.onViewDetachedFromWindow(holder);
    }

    public void setHighlightedId(String highlightedId) {
        this.highlightedId = highlightedId;
    }

    public boolean containsItem(Comment comment) {
        return items.contains(comment);
    }

    public boolean addReply(Comment comment) {
        // With only the parent present there is no footer to remove. Otherwise the footer comes
        // off so that the new reply lands after the last existing reply.
        if (items.size() > 1) {
            items.remove(moreComment);
        }
        boolean result = items.add(comment);
        if (result) {
            Comment parent = comment.parent;
            if (parent != null) {
                // Every row whose id matches the new reply's parent takes over the parent's
                // commentCount, which keeps the parent row's count in step.
                for (Comment next : items) {
                    if (next != null && TextUtils.equals(parent.id, next.id)) {
                        next.commentCount = parent.commentCount;
                    }
                }
            }
        }
        if (items.size() > 1) {
            items.add(moreComment);
        }

        // Example: with items [parent], adding c gives [parent, c], then [parent, c, more], and
        // this inserts the summary to give [parent, summary, c, more].
        if (!items.contains(replySummary)) {
            items.add(1, replySummary);
        }
        return result;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public boolean appendReplies(Collection<Comment> replies) {
        // A null or empty page marks the end and rebinds the last row, the footer, which then
        // disables loading. Returning false tells the caller nothing was added.
        if (replies == null || replies.isEmpty()) {
            reachedEnd = true;
            notifyItemChanged(getItemCount() - 1);
            return false;
        }

        if (items.size() > 1) {
            items.remove(moreComment);
        }

        boolean result = items.addAll(replies);

        if (items.size() > 1) {
            items.add(moreComment);
        }
        return result;
    }

    public void setReplies(Collection<Comment> replies, int totalCount) {
        // Example: items [parent] with 10 replies and a totalCount of 30 becomes [parent, summary,
        // r1..r10, more]. Replies already in items stay, and the new ones go after them. The
        // footer is added only while the given page is smaller than totalCount.
        if (items.size() > 1) {
            items.remove(moreComment);
            items.remove(replySummary);
        }
        if (items.size() > 1 || !replies.isEmpty()) {
            replySummary.commentCount = totalCount;
            items.add(1, replySummary);
        }
        items.addAll(replies);
        if (!items.isEmpty() && replies.size() < totalCount) {
            items.add(moreComment);
        }
        this.totalCount = totalCount;
    }

    public enum ItemType {
        COMMENT, REPLY, COMMENT_MORE, REPLY_SUMMARY;
        /**
         * values() builds a new array on every call, so the array is cached once for
         * onCreateViewHolder to index by ordinal.
         */
        public static final ItemType[] values = ItemType.values();
    }

    public interface RepliesListener {

    }


}
