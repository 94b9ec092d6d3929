/*
 * Paged panel of GIF emotions shown as 2-by-4 grids in a ViewPager, with a circle indicator and a
 * tap-to-retry empty view. initViews reads the display list, configures one EmotionGroup that
 * every page shares, then builds the adapter. updateEmotions, which loadEmotions's callback also
 * calls, replaces the list in both the field and the group and then refreshes the pager, the empty
 * view and the indicator. Each page is an EmotionGridView whose adapter gets an 8-item slice. Item
 * taps go to the registered listener, and page changes update the indicator and send a statistics
 * event.
 */
package com.wellatro.news.ui.comment.emotion;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.oppo.news.R;
import com.wellatro.customwidgets.view.CircleIndicator;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmotionUtils;
import unnamed.LogUtils3;
import unnamed.NightModePrefs;
import unnamed.StatisticsEvent;

/**
 * Emotion Panel
 */
public class EmotionGifPanelView extends ConstraintLayout {
    public View emptyView;
    public ViewPager viewPager;
    public CircleIndicator indicator;

    /**
     * Shared by every page's grid; EmotionGridView reads its row count, column count, cell size
     * and row margin when measuring.
     */
    public EmotionGroup emotionGroup;
    /**
     * The pager counts pages from this field, while instantiateItem slices
     * emotionGroup.getEmotions(), so both must be replaced together, as updateEmotions does.
     */
    public List<Emotion> emotions = new ArrayList<>();
    public EmotionPagerAdapter pagerAdapter;
    /**
     * Taps are dropped while this is null.
     */
    public OnEmotionClickListener emotionClickListener;

    public EmotionGifPanelView(Context context) {
        super(context);
        initViews();
    }

    public EmotionGifPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EmotionGifPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final boolean isEmotionsEmpty() {
        // A null list counts as empty, so a null result from a fetch shows the retry view.
        return emotions == null || emotions.isEmpty();
    }

    public final void initViews() {
        emotionGroup = new EmotionGroup(false);
        emotions = EmotionUtils.getDisplayEmotions();
        emotionGroup.setEmotions(emotions);
        // 2 rows times 4 columns gives the 8 cells per page that the adapter hard-codes.
        emotionGroup.setRow(2);
        emotionGroup.setColumn(4);
        emotionGroup.setSize(81);
        // 23 falls outside the range 0 to 1, so EmotionGridView treats it as dp rather than as a
        // fraction of the free height.
        emotionGroup.setRowMargin(23);

        LayoutInflater.from(getContext());
        // Attaching to this layout lets the findViewById calls below find the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_emotion_gif_panel, this, true);
        emptyView = findViewById(R.id.emptyView);
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view retries the fetch.
                loadEmotions();
            }
        });
        emptyView.setVisibility(isEmotionsEmpty() ? VISIBLE : GONE);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.addOnPageChangeListener(new EmotionPageChangeListener());
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        if (NightModePrefs.getInstance().isNightMode()) {
            indicator.setIndicatorBackground(0xff2e343a);
            indicator.setIndicatorSelectedBackground(0xff7a7d84);
        }

        pagerAdapter = new EmotionPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // The indicator starts on page 0.
        updateIndicator(emotionGroup.getPageCount(), 0);
    }

    public final void loadEmotions() {
        EmotionUtils.fetchEmotions(new EmotionUtils.EmotionListCallback() {
            @Override
            public void onEmotionsLoaded(List<Emotion> emotions) {
                // The loaded list replaces the panel's data in one step.
                updateEmotions(emotions);
            }
        });
    }

    public void setEmotionClickListener(OnEmotionClickListener emotionClickListener) {
        this.emotionClickListener = emotionClickListener;
    }

    public void updateEmotions(List<Emotion> emotions) {
        // The field feeds EmotionPagerAdapter.getCount and the group feeds instantiateItem, so the
        // two are set together.
        this.emotions = emotions;

        emotionGroup.setEmotions(emotions);

        emptyView.setVisibility(isEmotionsEmpty() ? VISIBLE : GONE);
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }

        // The indicator is reset to page 0 after every reload.
        updateIndicator(emotionGroup.getPageCount(), 0);
    }

    public final void updateIndicator(int size, int currentPage) {
        if (size <= 1) {  // At most one page, hide the indicator view
            indicator.setVisibility(GONE);
        } else {
            indicator.setVisibility(VISIBLE);
            indicator.setViewPager(viewPager, size, currentPage);
        }
    }

    public interface OnEmotionClickListener {
        void onEmotionClick(Emotion emotion);
    }

    public class EmotionPagerAdapter extends PagerAdapter {
        /**
         * One listener instance is shared by all pages.
         */
        public final EmotionItemClickListener itemClickListener = new EmotionItemClickListener();

        @Override
        public int getCount() {
            // Ceiling division by 8: 16 emotions give 2 pages, and 17 give 17/8 + 1 = 3.
            if (emotions != null && !emotions.isEmpty()) {
                if (emotions.size() % 8 == 0)
                    return emotions.size() / 8;
                else
                    return emotions.size() / 8 + 1;
            } else
                return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the grid view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            EmotionGridView gridView = (EmotionGridView) LayoutInflater.from(container.getContext()).inflate(R.layout.view_emotion_gif_grid, container, false);
            gridView.setEmotionGroup(emotionGroup);

            // end is one past the page's last slot and start is that slot's index. For 17
            // emotions, page 1 has end 16 and start 15, which is below 17, so it gets the full
            // slice from 8 to 16.
            int end = (position + 1) * 8;
            int start = end - 1;
            try {
                if (start >= emotionGroup.getEmotions().size()) {
                    // For the last, partial page the slice runs from end minus 8 to the list size.
                    // For 17 emotions, page 2 has end 24 and start 23, so it gets only the slice
                    // from 16 to 17.
                    gridView.setAdapter(new GifGridAdapter(emotionGroup.getEmotions().subList(end - 8, emotionGroup.getEmotions().size()), 8, emotionGroup.getResType()));
                } else {
                    gridView.setAdapter(new GifGridAdapter(emotionGroup.getEmotions().subList(end - 8, end), 8, emotionGroup.getResType()));
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils3.logException(e);
            }

            gridView.setOnItemClickListener(itemClickListener);
            // The view is added to the container and returned as the key that destroyItem later
            // removes.
            container.addView(gridView);
            return gridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public class EmotionItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item comes from the tapped grid's own slice adapter, so position is relative to
            // that page.
            Emotion emotion = (Emotion) parent.getAdapter().getItem(position);
            // Emotion.NULL entries are ignored.
            if (emotion != Emotion.NULL) {
                if (emotionClickListener != null) {
                    emotionClickListener.onEmotionClick(emotion);
                }
            }
        }
    }

    public class EmotionPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            updateIndicator(emotionGroup.getPageCount(), position);

            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2501);
            builder.setPageId(6518);
            // The 1-based page index is reported under page_count.
            builder.addParam("page_count", position + 1);
            builder.send();
        }
    }

    /**
     * Adapter for one page's slice; getItemId returns the position within the slice, not within
     * the whole list.
     */
    public class GifGridAdapter extends BaseAdapter {
        public final List<Emotion> emotions;
        public GifGridAdapter(List<Emotion> emotions, int size, int resType) {
            this.emotions = emotions;
        }

        @Override
        public int getCount() {
            return emotions == null ? 0 : emotions.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GifViewHolder emojiVH = null;
            // The holder is created once per inflated cell and cached in the tag, so recycled
            // views skip the lookups.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.emotin_gif_item_layout, null);
                emojiVH = new GifViewHolder(convertView);
                convertView.setTag(emojiVH);
            } else {
                emojiVH = (GifViewHolder) convertView.getTag();
            }
            // The image is rebuilt on every bind from the emotion's res, with animation disabled.
            emojiVH.image.setFallbackUrl2(getItem(position).getRes())
                    .setDisableAnimation(true)
                    .build();

            // A blank description leaves the text view unchanged.
            if (getItem(position) != null && !TextUtils.isEmpty(getItem(position).getDesc())) {
                emojiVH.description.setText(getItem(position).getDesc());
            }
            return convertView;
        }

        @Override
        public Emotion getItem(int position) {
            return emotions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // A single view type lets any recycled cell be reused for any position.
            return 0;
        }

        /**
         * Holds the image and description views found once for each cell.
         */
        public class GifViewHolder extends RecyclerView.ViewHolder {
            public YdNetworkImageView image;
            public YdTextView description;

            public GifViewHolder(View itemView) {
                super(itemView);
                image = (YdNetworkImageView) itemView.findViewById(R.id.iv_emotion_gif_image);
                description = (YdTextView) itemView.findViewById(R.id.tv_emotion_gif_desc);
            }
        }
    }

}
