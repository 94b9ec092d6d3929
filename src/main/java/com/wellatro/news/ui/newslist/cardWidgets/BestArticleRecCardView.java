/*
 * Card that shows a recommendation reason above a horizontal RecyclerView of recommended articles,
 * which expands with an animation the first time a card is shown. setItemData is the entry point:
 * it builds the list and adapter on its first call, fills the list with a leading divider row plus
 * the card's child items, decides whether to expand, and schedules an exposure report. Expanded
 * card ids are kept in a static list shared by all instances, so a card stays expanded when it is
 * bound again. onInterceptTouchEvent decides whether the parent list may take the gesture.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.BestArticleRecCard;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdvertisementCardDelegate;
import unnamed.BaseListAdapter;
import unnamed.ExposeReporter;
import unnamed.WeMediaCardAdapter;

public class BestArticleRecCardView extends LinearLayout {
    /**
     * Static and shared across instances; ids are added after each delayed expansion and never
     * removed here.
     */
    public static final List<String> expandedIds = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView reasonView;
    public Context context;
    /**
     * Touch-down coordinates, compared against later MOVE events in onInterceptTouchEvent.
     */
    public float downY;
    public float downX;
    public int touchSlop;

    public Card card;
    public AdvertisementCardDelegate dataHolder;
    public int position;
    public WeMediaCardAdapter adapter;
    public boolean initialized;
    public final List<BestArticleRecCard.RecCardItem> recCardItems = new ArrayList<>();
    /**
     * Runs the delayed expansion, and its pending callbacks are cleared when the view detaches.
     */
    public final Handler handler = new Handler();

    public BestArticleRecCardView(Context context) {
        super(context);
        init(context);
    }

    public BestArticleRecCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BestArticleRecCardView(Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops a pending expansion so it does not run on a detached view. The exposure report is
        // posted on the RecyclerView instead of this handler, so it is not cleared here.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public final void init(Context context) {
        this.context = context;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        LayoutInflater.from(context).inflate(R.layout.card_best_article_recommend, this);
    }

    /**
     * Returns the default intercept result; it only tells the parent whether it may intercept,
     * based on how far the finger has moved since ACTION_DOWN.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {//拦截事件到recyclerview
        ViewParent parent = getParent();
        if (null != parent) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    downX = event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Any horizontal movement of one pixel or more counts as horizontal, while
                    // vertical movement must exceed the touch slop.
                    boolean horizontal = (int) Math.abs(event.getX() - downX) > 0;
                    boolean vertical = (int) Math.abs(event.getY() - downY) > touchSlop;
                    if (horizontal) {
                        // With horizontal movement, the parent may take the gesture only when the
                        // vertical move passes the slop and the horizontal distance is under half
                        // of it. With a slop of 16, dx 10 and dy 30 release the parent, while dx
                        // 20 and dy 30 keep it blocked.
                        if (vertical && (int) Math.abs(event.getX() - downX) < 0.5 * (int) Math.abs(event.getY() -
                                downY)) {
                            if ((int) Math.abs(event.getY() - downY) > (int) Math.abs(event.getX() -
                                    downX)) {
                                parent.requestDisallowInterceptTouchEvent(false);
                            }
                        } else {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        // With no horizontal movement, a vertical move past the slop releases the
                        // parent. No movement on either axis blocks it, and a small vertical move
                        // within the slop changes nothing.
                        if (vertical) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        } else {
                            if ((int) Math.abs(event.getY() - downY) == 0 && (int) Math.abs(event
                                    .getX() - downX) == 0) {
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setItemData(final Card card,
                            final AdvertisementCardDelegate dataHolder, int position) {
        // Cards of any other type are ignored and the view keeps its previous content.
        if (!(card instanceof BestArticleRecCard)) return;

        this.card = card;
        this.dataHolder = dataHolder;
        this.position = position;
        // Runs only once and reads dataHolder and card, so they are assigned first. Each bind
        // hands the adapter its refreshData and card.
        setupViews();
        adapter.card = card;
        adapter.refreshData = dataHolder.refreshData;

        BestArticleRecCard recCard = (BestArticleRecCard) card;
        if (!TextUtils.isEmpty(recCard.recommendedReason)) {
            reasonView.setText(recCard.recommendedReason);
        }

        recCardItems.clear();
        // Position 0 is a placeholder item, which the layout selector maps to the divider layout.
        recCardItems.add(new BestArticleRecCard.RecCardItem(0));
        List<BestArticleRecCard.RecCardItem> childCards = recCard.getRecCardItems();
        // Each child takes the parent card's channelFromId before it is listed.
        for (Card childCard : childCards) {
            childCard.channelFromId = card.channelFromId;
        }
        recCardItems.addAll(childCards);
        adapter.setItems(recCardItems);
        // Scrolling back to the start keeps a reused view from showing the previous card's scroll
        // offset.
        recyclerView.scrollToPosition(0);

        // A card already marked expand, or whose id was expanded before, shows the list at once.
        // Otherwise the list is hidden and expands with an animation after 100 ms, and then the
        // card is marked and its id stored.
        if (recCard.expand || expandedIds.contains(card.id)) {
            recCard.expand = true;
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is checked again because it may have been set between posting and
                    // running.
                    if (!((BestArticleRecCard)card).expand) {
                        ViewExpander.expand(recyclerView);
                    }
                    ((BestArticleRecCard)card).expand = true;
                    expandedIds.add(card.id);
                }
            }, 100);
        }

        // The exposure report runs 500 ms after binding, in addition to the reports sent each time
        // scrolling stops.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportExposure(recyclerView.getLayoutManager());
            }
        }, 500);
    }

    /**
     * The initialized flag means the views, layout manager, adapter and scroll listener are
     * created once per view, and the adapter starts with the refreshData and card of this first
     * bind.
     */
    public final void setupViews() {
        if (initialized) return;
        initialized = true;

        reasonView = (TextView) findViewById(R.id.card_title);

        recyclerView = (RecyclerView) findViewById(R.id.card_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager
                .HORIZONTAL, false));
        recyclerView.setFocusable(false);
        adapter = new WeMediaCardAdapter(getContext(), new BaseListAdapter.ItemLayoutSelector() {
            @Override
            public int selectLayout(int position) {
                // Position 0 uses the divider layout, and every other position uses the article
                // layout.
                return position == 0 ? R.layout.item_best_article_recommend_divider : R.layout
                        .item_best_article_recommend;
            }
        }, dataHolder.refreshData, card);


        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //停止滚动曝光
                if (recyclerView.SCROLL_STATE_IDLE == newState) {
                    reportExposure(recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    /**
     * Animates a view from 1px to its measured height, then sets the height to WRAP_CONTENT so
     * later content changes resize it.
     */
    public static class ViewExpander {
        public static void expand(final View v) {
            v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final int targetHeight = v.getMeasuredHeight();

            // The view starts at 1 pixel high when it is made visible, so the first frame shows
            // almost nothing.
            v.getLayoutParams().height = 1;
            v.setVisibility(View.VISIBLE);
            Animation a = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    // Between the start and the end the height grows linearly with interpolated
                    // time; e.g. a 300px target at time 0.5 gives 150px. At time 1 the height
                    // becomes WRAP_CONTENT.
                    v.getLayoutParams().height = interpolatedTime == 1
                            ? ViewGroup.LayoutParams.WRAP_CONTENT
                            : (int) (targetHeight * interpolatedTime);
                    v.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            // Expansion speed of 1dp/ms
            a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics()
                    .density));
            // With the duration set above, 300px on a density-3 screen animates in 100 ms.
            v.startAnimation(a);
        }
    }

    /**
     * Reports the cards visible in the horizontal list together with this card, its list position
     * and its items; it needs the dataHolder set by setItemData.
     */
    public final void reportExposure(RecyclerView.LayoutManager layoutManager) {
        ExposeReporter.getInstance().storeVisibleCardsDefault(dataHolder.refreshData, layoutManager, position, card, recCardItems);
    }
}
