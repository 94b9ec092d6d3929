/*
 * Shows a horizontal strip of recommended channels with an animated right arrow and a "check more"
 * area. Building the view inflates a layout into this container and looks up the list, the arrow
 * and the part whose height callers can query. setData stores a sourceId and position and binds a
 * fresh RecommendVideoAdapter to the list. A tap on the "check more" mask opens the discover web
 * view and sends a statistics event. That event reads the sourceId and position stored by the
 * latest setData, so it sends null and 0 if setData was never called.
 */
package com.wellatro.news.ui.yidianhao.recommend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.List;

import unnamed.DiscoverLauncher;
import unnamed.FollowableListAdapter;
import unnamed.WeMediaItemListener;
import unnamed.StatisticsEvent;
import unnamed.WeMediaViewHolder2;

/**
 * video type recommend view
 */

public class RecommendVideoWemediaView extends YdLinearLayout {
    /**
     * Found by the id R.id.list in inflateLayout; whatever layout is inflated must put a
     * RecommendWeMediaRecyclerView under that id, or the cast fails.
     */
    public RecommendWeMediaRecyclerView recyclerView;
    /**
     * Written only by setData and read by the "check more" click handler when the event is built.
     */
    public String sourceId;
    public int position;
    public View videoRecommendPart;
    public ImageView arrowRight;

    public RecommendVideoWemediaView(Context context, int layoutId) {
        super(context);
        inflateLayout(context, layoutId);
    }

    /**
     * Returns 0 until the view has been through a layout pass.
     */
    public int getVideoRecommendPartViewHeight() {
        return videoRecommendPart.getHeight();
    }

    /**
     * A direction of -1 asks whether the list can still scroll back toward its start, so this is
     * true once the user has scrolled past the first position.
     */
    public boolean canScrollLeft() {
        if (recyclerView.canScrollHorizontally(-1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The arrow can be absent from a layout passed to the layout-id constructor, hence the null
     * check. The loaded animation's duration is replaced with 700 ms and a linear interpolator. It
     * is attached with setAnimation rather than started outright.
     */
    public void startArrowAnimation() {
        if (arrowRight != null) {
            Animation translate = AnimationUtils.loadAnimation(getContext(), R.anim.slide_repeat);
            translate.setDuration(700);
            translate.setInterpolator(new LinearInterpolator());
            arrowRight.setAnimation(translate);
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Runs on every attach, so the arrow gets a new animation each time this view comes back
        // into a window.
        startArrowAnimation();
        super.onAttachedToWindow();
    }

    /**
     * Used by the XML constructors with the default layout; the (Context, int) constructor
     * inflates its own layout instead.
     */
    public final void initLayout(Context context) {
        inflateLayout(context, R.layout.layout_video_recommend_wemedia);
    }

    public RecommendVideoWemediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    /**
     * With this view passed as root, inflate attaches the children here and returns this view, so
     * view.findViewById and findViewById search the same tree. The layout must contain
     * check_more_mask, or setOnClickListener is called on null.
     */
    public final void inflateLayout(final Context context, int layoutId) {
        View view = LayoutInflater.from(context).inflate(layoutId, this);
        videoRecommendPart = findViewById(R.id.video_recommend_part);
        arrowRight = (ImageView) findViewById(R.id.arrow_right);
        recyclerView = (RecommendWeMediaRecyclerView) view.findViewById(R.id.list);
        findViewById(R.id.check_more_mask).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoverLauncher.launchDiscoverWebView(context);
                // Position and sourceId are read at click time through the static accessors, so
                // the event reflects the most recent setData.
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
                eventBuilder.setPosition(getPosition(RecommendVideoWemediaView.this));
                eventBuilder.setPage(731);
                eventBuilder.setSourceId(getSourceId(RecommendVideoWemediaView.this));
                eventBuilder.setActionSource("more");
                eventBuilder.send();
            }
        });
    }

    public RecommendVideoWemediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * Each call replaces the list's adapter with a new one built on dataList; the previous adapter
     * and its listener are dropped.
     */
    public void setData(List<Channel> dataList, WeMediaItemListener<Channel> channelItemClickListener, String sourceId, int position) {
        this.sourceId = sourceId;
        this.position = position;
        RecommendVideoAdapter adapter = new RecommendVideoAdapter(dataList, channelItemClickListener);
        recyclerView.bindAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Holders are WeMediaViewHolder2 instances that receive the item listener. bindItem does
     * nothing here, so any per-item binding comes from the base adapter or the holder.
     */
    public static class RecommendVideoAdapter extends FollowableListAdapter<Channel> {
        public WeMediaItemListener<Channel> clickListener;

        public RecommendVideoAdapter(List<Channel> list, WeMediaItemListener<Channel> clickListener) {
            super(list);
            this.clickListener = clickListener;
        }

        @Override
        public void bindItem(@NonNull WeMediaViewHolder2 holder, int position) {

        }

        @Override
        public boolean matchesFollowId(Channel data, String followId) {
            // A null item never matches. TextUtils.equals treats two nulls as equal, so a null
            // fromId matches a null followId.
            return data != null && TextUtils.equals(data.fromId, followId);
        }

        @NonNull
        @Override
        public WeMediaViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WeMediaViewHolder2(parent, clickListener);
        }
    }

    private static String getSourceId(RecommendVideoWemediaView recommendVideoWemediaView) {
        return recommendVideoWemediaView.sourceId;
    }

    private static int getPosition(RecommendVideoWemediaView recommendVideoWemediaView) {
        return recommendVideoWemediaView.position;
    }
}
