/*
 * RecyclerView for an article's comment page. setNewsData creates a new CommentAdapter for each
 * card. Before that it moves the top margin when the page type changes to or from video, and it
 * posts a toast that depends on the card type. Scroll events always go to an internal listener,
 * while the caller's listener is stored and exposed through getScrollListener. The two scroll
 * helpers move a HorizontalLayoutManager either to the comment section or to one comment.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentViewToolBar;

import unnamed.AdCommentItem;
import unnamed.AudioItem;
import unnamed.BeautyItem;
import unnamed.CardData;
import unnamed.CardLayoutManager;
import unnamed.CommentAdapter;
import unnamed.EventDispatcher;
import unnamed.HorizontalLayoutManager;
import unnamed.InternalScrollListener;
import unnamed.NewsItem;
import com.wellatro.news.data.card.Card.PageType;
import unnamed.ScrollListener;
import unnamed.ScrollToCommentTask;
import unnamed.SpecialCommentItem;
import unnamed.ToastEvent;
import unnamed.TopicCommentItem;
import unnamed.VoteCommentItem;

/**
 * 评论的recyclerview
 */
public class CommentRecyclerView extends RecyclerView {
    public static final String TAG = CommentRecyclerView.class.getSimpleName();
    public static int maxItems = 2000;
    protected CardData newsItem;
    public CommentAdapter adapter;
    private HipuBasedCommentActivity activity;
    private ScrollListener scrollListener;
    private ContentViewToolBar toolBar;
    public boolean enabled = false;

    public static ScrollListener getScrollListener(CommentRecyclerView view) {
        return view.scrollListener;
    }

    public CommentRecyclerView(Context context) {
        super(context);
    }

    public CommentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setActivity(HipuBasedCommentActivity activity, PageType pageType) {
        this.activity = activity;
    }

    public void setNewsData(CardData item, String pushId) {
        // Before any data is set, the old page type counts as News, so a first video card still
        // gets its top margin.
        PageType oldPageType = newsItem == null ? PageType.News : newsItem.getPageType();
        adjustLayoutMargin(oldPageType, item.getPageType());

        postToastForCard(item);
        newsItem = item;
        // A new adapter is built for each item because CommentAdapter takes the page type at
        // construction.
        adapter = new CommentAdapter(activity, this, item.getPageType());
        setAdapter(adapter);
        adapter.setData(item, pushId, toolBar);
        adapter.setShowHeader(true);
    }

    /**
     * Adjust the top margin when switching between video and other news,
     * reserving space above the list for the video.
     */
    protected void adjustLayoutMargin(PageType oldPageType, PageType newPageType) {
        if (!oldPageType.equals(newPageType)) {
            if (oldPageType.equals(PageType.Video) || newPageType.equals(PageType.Video)) {
                // Video pages reserve 0.5636 of the screen width minus the toolbar height. With a
                // width of 1080 and a 144px toolbar this is (int)(608.688 - 144) = 464. Leaving a
                // video page resets the margin to 0.
                int blankHeight = newPageType.equals(PageType.Video) ? (int) (0.5636 * HipuApplication.getInstance().screenWidth - getResources().getDimension(R.dimen.toolbar_height)) : 0;
                ViewGroup.LayoutParams lp = getLayoutParams();
                // This cast requires the parent to be a FrameLayout.
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
                flp.topMargin = blankHeight;
                setLayoutParams(flp);
            }
        }
    }

    protected void postToastForCard(CardData item) {
        // -1 means no toast. The branches are checked in this order and the first matching type
        // wins.
        int toastResId = -1;
        if (item instanceof AudioItem) {
            toastResId = R.string.comment_audio_detail;
        } else if (item instanceof AdCommentItem) {
            toastResId = R.string.comment_ad;
        } else if (item instanceof BeautyItem) {
            toastResId = R.string.comment_photo;
        } else if (item instanceof VoteCommentItem) {
            toastResId = R.string.comment_poll;
        } else if (item instanceof TopicCommentItem) {
            toastResId = R.string.comment_topic;
        } else if (item instanceof SpecialCommentItem) {
            SpecialCommentItem spItem = (SpecialCommentItem) item;
            // Special items show a toast only for subtypes 4 and 5.
            if (spItem.subType == 4 || spItem.subType == 5) {
                toastResId = R.string.comment_special;
            }
        }

        if (toastResId != -1) {
            String toastString = getResources().getString(toastResId);
            ToastEvent toast = new ToastEvent(toastString);
            EventDispatcher.getInstance().post(toast);
        }
    }

    @Override
    public void setOnScrollListener(ScrollListener l) {
        // The internal listener is always registered with the parent class. A null argument leaves
        // the previously stored listener in place.
        super.setOnScrollListener(internalScrollListener);
        if (l != null) {
            scrollListener = l;
        }
    }

    private ScrollListener internalScrollListener = new InternalScrollListener(this);

    public void scrollToComments(boolean z) {
        if (adapter != null) {
            // -1 from getCommentPosition means there is nothing to scroll to. Only a
            // HorizontalLayoutManager is scrolled, and it is offset by the comment header height.
            int i = adapter.getCommentPosition();
            if (i != -1) {
                CardLayoutManager layoutManager = getLayoutManager();
                if (layoutManager instanceof HorizontalLayoutManager) {
                    ((HorizontalLayoutManager) layoutManager).scrollToPositionWithOffset(i, (int) getResources().getDimension(R.dimen.commentlist_title_header_height));
                    // When z is set, the item just after the comment position is refreshed; for
                    // example, position 7 notifies 8.
                    if (z) {
                        adapter.notifyItemAt(i + 1);
                    }
                }
            }
        }
    }

    public void scrollToComment(NewsItem newsItem) {
        if (adapter != null) {
            NewsItem original;
            // A repost is looked up by its original item, so the position found is the original's.
            if (newsItem.original != null) {
                original = newsItem.original;
            } else {
                original = newsItem;
            }
            int position = adapter.findPosition(original);
            if (position != -1) {
                CardLayoutManager layoutManager = getLayoutManager();
                if (layoutManager instanceof HorizontalLayoutManager) {
                    ((HorizontalLayoutManager) layoutManager).scrollToPositionWithOffset(position > 1 ? position - 1 : 0, 0);
                    // The list was scrolled to the row above the target: position 5 goes to 4, and
                    // positions 0 or 1 go to 0. ScrollToCommentTask gets the exact position 1.5
                    // seconds later.
                    postDelayed(new ScrollToCommentTask(this,position), 1500);
                }
            }
        }
    }

    public void setAddressBar(ContentViewToolBar toolBar) {
        this.toolBar = toolBar;
    }

}
