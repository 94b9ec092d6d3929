/*
 * Arranges recommendation cards in a horizontal list with fixed gaps. Items scale in over 300 ms
 * when added, and removals use a duration of 0. Every constructor runs initRecyclerView, so the
 * layout manager, spacing and animator are always set. updateVisibleItems lets the owner
 * unregister the event bus on the holders currently laid out.
 */
package com.wellatro.news.ui.yidianhao.recommend;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.nightmode.widget.YdRecyclerView;

import unnamed.BaseItemAnimator;
import unnamed.ScreenUtil;
import unnamed.WeMediaViewHolder2;

public class RecommendWeMediaRecyclerView extends YdRecyclerView {

    public RecommendWeMediaRecyclerView(Context context) {
        super(context);
        initRecyclerView();
    }

    public void initRecyclerView() {
        // Horizontal and not reversed. Recycling children on detach returns the item views to the
        // pool whenever this list leaves the window.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setRecycleChildrenOnDetach(true);
        setLayoutManager(layoutManager);
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets a 6 dp right gap. Only adapter position 0 also gets a 15 dp left
                // inset. A view being removed reports NO_POSITION (-1) and so gets only the right
                // gap.
                outRect.right = ScreenUtil.dp2px(6.0F);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = ScreenUtil.dp2px(15.0F);
                }
            }
        });
        // Adds grow in over 300 ms; a remove duration of 0 makes animateRemoveImpl finish at once.
        RecyclerView.ItemAnimator itemAnimator = new WeMediaItemAnimator();
        itemAnimator.setAddDuration(300);
        itemAnimator.setRemoveDuration(0);
        setItemAnimator(itemAnimator);
    }

    /**
     * Only children currently laid out are visited. Holders that are not WeMediaViewHolder2 are
     * skipped, and nothing is re-registered here.
     */
    public void updateVisibleItems() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager.getChildCount() > 0) {
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                if (getChildViewHolder(layoutManager.getChildAt(i)) instanceof WeMediaViewHolder2) {
                    ((WeMediaViewHolder2) getChildViewHolder(layoutManager.getChildAt(i))).unregisterEventBus();
                }
            }
        }
    }

    /**
     * Accepts only adapters whose holders are WeMediaViewHolder2, which is what updateVisibleItems
     * looks for.
     */
    public void bindAdapter(RecyclerView.Adapter<WeMediaViewHolder2> adapter) {
        setAdapter(adapter);
    }

    public RecommendWeMediaRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initRecyclerView();
    }

    public RecommendWeMediaRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecyclerView();
    }

    public static class WeMediaItemAnimator extends BaseItemAnimator {

        public WeMediaItemAnimator() {
        }

        @Override
        public void animateAddImpl(RecyclerView.ViewHolder holder) {
            // Grows the item from the zero scale set in prepareAddAnimation to full size over the
            // configured add duration.
            ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(getAddDuration())
                    .setInterpolator(interpolator)
                    .setListener(new AddListener(holder));
            animation.start();
        }

        @Override
        public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
            // When the same holder is both old and new, the change is treated as a plain move of
            // that holder rather than a transition between two holders.
            if (oldHolder == newHolder) {
                return animateMove(newHolder, fromLeft, fromTop, toLeft, toTop);
            } else {
                return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
            }
        }

        @Override
        public void animateRemoveImpl(RecyclerView.ViewHolder holder) {
            // Shrinks the item to zero over the remove duration, which initRecyclerView sets to 0.
            ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView)
                    .scaleX(0.0f)
                    .scaleY(0.0f)
                    .setDuration(getRemoveDuration())
                    .setInterpolator(interpolator)
                    .setListener(new RemoveListener(holder));
            animation.start();
        }

        @Override
        public void prepareAddAnimation(RecyclerView.ViewHolder holder) {
            // Starting at scale 0 is what lets animateAddImpl grow the item from nothing.
            holder.itemView.setScaleX(0.0f);
            holder.itemView.setScaleY(0.0f);
        }
    }
}
