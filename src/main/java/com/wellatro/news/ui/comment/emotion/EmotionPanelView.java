/*
 * Builds an emotion picker from the pages returned by EmotionPageList: a ViewPager that shows
 * every group's pages one after another, a circle indicator for the current group's pages, and a
 * horizontal thumbnail list with one entry per group. The list emotionGroups is shared by all the
 * inner classes, and so is the selected flag on each page. The page-change listener moves that
 * flag to the group that owns the visible page, and the thumbnail adapter reads it when binding. A
 * tap on a thumbnail jumps the pager to that group's first page. A tap on a grid cell passes the
 * emotion to emotionClickListener.
 */
package com.wellatro.news.ui.comment.emotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.customwidgets.view.CircleIndicator;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.List;

import unnamed.EmotionHelper;
import unnamed.EmotionPageList;
import unnamed.NightModePrefs;
import unnamed.ScreenUtil;

/**
 * Emotion panel with paged emotion grids and group thumbnails.
 */
public class EmotionPanelView extends YdLinearLayout {

    /**
     * Public and also assigned through setEmotionClickListener; while it is null, grid taps are
     * dropped in GridItemClickListener.
     */
    public OnEmotionClickListener emotionClickListener;

    private ViewPager viewPager;
    private CircleIndicator indicator;
    private RecyclerView thumbnailList;

    private ThumbnailAdapter thumbnailAdapter;
    private EmotionPagerAdapter pagerAdapter;

    private LayoutInflater inflater;
    /**
     * Each page holds startIndex, its group's first position in the pager, and a selected flag. A
     * pager position belongs to the group whose startIndex <= position < startIndex + page count.
     */
    private List<EmotionPageList.EmotionPage> emotionGroups;

    private EmotionPageList emotionManager;

    public EmotionPanelView(Context context) {
        super(context);
        initView();
    }

    public EmotionPanelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public EmotionPanelView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView();
    }

    public void setEmotionClickListener(OnEmotionClickListener emotionClickListener) {
        this.emotionClickListener = emotionClickListener;
    }

    /**
     * init all emotions, load resource
     */
    private void initView() {
        inflater = LayoutInflater.from(getContext());
        emotionManager = new EmotionPageList();
        // The layout must be inflated into this view before the findViewById calls below can find
        // the pager, indicator and thumbnail list.
        LayoutInflater.from(getContext()).inflate(R.layout.view_emotion_panel, this, true);
        emotionGroups = emotionManager.getPages();

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        // Night mode is checked only once, here at construction, to recolour the indicator.
        if (NightModePrefs.getInstance().isNightMode()) {
            indicator.setIndicatorBackground(0xff2e343a);
            indicator.setIndicatorSelectedBackground(0xff7a7d84);
        }
        thumbnailList = (RecyclerView) findViewById(R.id.thumbnails);
        thumbnailList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // With no groups, neither adapter is set, so the pager and the thumbnail list stay empty.
        // Otherwise the indicator starts on the first group at pager position 0.
        if (!emotionGroups.isEmpty()) {
            pagerAdapter = new EmotionPagerAdapter();
            viewPager.setAdapter(pagerAdapter);
            updateIndicator(emotionGroups.get(0).group.getPageCount(), 0);

            thumbnailAdapter = new ThumbnailAdapter();
            thumbnailList.setAdapter(thumbnailAdapter);
        }
    }

    /**
     * A page count of zero or less hides the indicator and keeps its layout space. Otherwise the
     * indicator is bound to the pager with the group's page count and the pager position it is
     * given.
     */
    private void updateIndicator(int pageCount, int pageIndex) {
        if (pageCount <= 0) {
            indicator.setVisibility(INVISIBLE);
        } else {
            indicator.setVisibility(VISIBLE);
            indicator.setViewPager(viewPager, pageCount, pageIndex);
        }
    }

    /**
     * callback for a clicked emotion
     */
    public interface OnEmotionClickListener {
        void onEmotionClick(Emotion emotion);
    }

    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int pageIndex) {
            EmotionPageList.EmotionPage focus = null;
            EmotionPageList.EmotionPage target = null;
            for (EmotionPageList.EmotionPage page : emotionGroups) {
                if (page.selected) {
                    focus = page;
                }
                if (page.startIndex <= pageIndex && page.startIndex + page.group.getPageCount() > pageIndex) {
                    target = page;
                }
            }
            if (focus == null || target == null) {
                throw new NullPointerException("focus or target cannot be null");
            }
            if (focus == target) {
                return;
            }
            focus.selected = false;
            target.selected = true;
            thumbnailAdapter.notifyDataSetChanged();
            updateIndicator(target.group.getPageCount(), target.startIndex);
        }
    }

    private class ThumbnailClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            // The tag is the page set in ThumbnailViewHolder.bind. The pager jumps without
            // animation to the group's first page; the selected flags change through
            // onPageSelected only when the current item actually changes.
            EmotionPageList.EmotionPage page = (EmotionPageList.EmotionPage) view.getTag();
            viewPager.setCurrentItem(page.startIndex, false);
            thumbnailAdapter.notifyDataSetChanged();
        }
    }

    private class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {

        /**
         * One listener is shared by every holder; it tells the groups apart by the view's tag.
         */
        private final OnClickListener clickListener = new ThumbnailClickListener();

        @Override
        public ThumbnailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = inflater.inflate(R.layout.view_emotion_thumbnail, viewGroup, false);
            return new ThumbnailViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ThumbnailViewHolder holder, int i) {
            holder.bind(getItem(i));
        }

        @Override
        public int getItemCount() {
            return emotionGroups.size();
        }

        private EmotionPageList.EmotionPage getItem(int index) {
            return emotionGroups.get(index);
        }

        private class ThumbnailViewHolder extends RecyclerView.ViewHolder {

            private final ImageView thumbnailView;

            public ThumbnailViewHolder(View itemView) {
                super(itemView);
                // The root of view_emotion_thumbnail must itself be an ImageView for this cast.
                thumbnailView = (ImageView) itemView;
                thumbnailView.setOnClickListener(clickListener);
            }

            /**
             * The image is cleared when the thumbnail drawable fails to load. Selected state and tag
             * are always updated.
             */
            public void bind(EmotionPageList.EmotionPage item) {
                // Whatever loadDrawable returns is set as it is, so a null result leaves the
                // thumbnail blank.
                Drawable drawable = EmotionHelper.loadDrawable(item.group.getResType(), item.group.getTypeThumbnail());
                thumbnailView.setImageDrawable(drawable);
                thumbnailView.setSelected(item.selected);
                thumbnailView.setTag(item);
            }
        }
    }

    private class EmotionGridAdapter extends BaseAdapter {

        /**
         * Despite its name, this is used as both the width and the height in pixels of every cell;
         * instantiateItem passes the group size converted by ScreenUtil.toPixels.
         */
        private final int columns;
        private final int resType;
        private final List<Emotion> emotions;

        public EmotionGridAdapter(List<Emotion> emotions, int columns, int resType) {
            this.emotions = emotions;
            this.columns = columns;
            this.resType = resType;
        }

        @Override
        public int getCount() {
            return emotions.size();
        }

        @Override
        public Emotion getItem(int i) {
            return emotions.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled view keeps the layout params and scale type it got on creation; only the
            // drawable is replaced on each call.
            ImageView itemView = (ImageView) view;
            if (itemView == null) {
                itemView = new YdImageView(getContext());
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(columns, columns);
                itemView.setLayoutParams(params);
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            itemView.setImageDrawable(EmotionHelper.getEmotionDrawable(resType, getItem(i), true));
            return itemView;
        }
    }

    private class GridItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The emotion is read back through the grid's adapter. Emotion.NULL cells, and taps
            // made while no listener is set, do nothing.
            Emotion emotion = (Emotion) adapterView.getAdapter().getItem(i);
            if (emotion != Emotion.NULL && emotionClickListener != null) {
                emotionClickListener.onEmotionClick(emotion);
            }
        }
    }

    private class EmotionPagerAdapter extends PagerAdapter {

        private final AdapterView.OnItemClickListener itemClickListener = new GridItemClickListener();

        @Override
        public int getCount() {
            // The total is the end position of the last group, so the groups must be in pager
            // order. Example: groups at 0 (3 pages) and 3 (2 pages) give 3 + 2 = 5 pages.
            if (emotionGroups.isEmpty()) {
                return 0;
            } else {
                EmotionPageList.EmotionPage last = emotionGroups.get(emotionGroups.size() - 1);
                return last.startIndex + last.group.getPageCount();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position gets a newly inflated grid, which is added to the container and
            // returned as the page key. That is why isViewFromObject compares identity and
            // destroyItem removes the same view.
            EmotionGridView gridView = (EmotionGridView) inflater.inflate(R.layout.view_emotion_grid, container, false);
            // find target drawable group
            EmotionPageList.EmotionPage group = getItem(position);
            gridView.setEmotionGroup(group.group);
            gridView.setAdapter(new EmotionGridAdapter(getPageEmotions(group, position),
                    ScreenUtil.toPixels(group.group.getSize()), group.group.getResType()));
            gridView.setOnItemClickListener(itemClickListener);
            container.addView(gridView);
            return gridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        private List<Emotion> getPageEmotions(EmotionPageList.EmotionPage group, int currentGroupPage) {
            // Example: startIndex 3, 20 emotions per page, 45 emotions, position 5 gives
            // pageSlideIndex 2, from 40 and to 60, which is clamped to 45, so the last page holds
            // 5 emotions.
            int pageSlideIndex = currentGroupPage - group.startIndex;
            int pageSize = group.group.getCountPerPage();
            int from = pageSlideIndex * pageSize;
            int to = from + pageSize;
            final int emotionCount = group.group.getEmotions().size();
            if (to > emotionCount) {
                to = emotionCount;
            }
            // subList returns a view backed by the group's own emotion list, not a copy.
            return group.group.getEmotions().subList(from, to);
        }

        /**
         * Uses the same range test as onPageSelected and throws when no group covers the position.
         */
        private EmotionPageList.EmotionPage getItem(int position) {
            for (EmotionPageList.EmotionPage group : emotionGroups) {
                if (group.startIndex <= position && group.startIndex + group.group.getPageCount() > position) {
                    return group;
                }
            }
            throw new NullPointerException("cannot find item");
        }
    }
}
