/*
 * Hot-news radio station carousel whose pages each show up to two station cards side by side, on a
 * background that follows night mode. setData passes a list to updateList, which copies it into
 * cardList, sizes the pager frame, installs a new adapter and logs a statistics event. Auto-play
 * is driven by resume and pause, from lifecycle callbacks or from RadioStationViewHolder, and an
 * EventBus subscription resizes the pager on an EmptyBaseEvent.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hot;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.view.gallery.GalleryViewPager;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.data.RadioStationListCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EmptyBaseEvent;
import unnamed.FixedSpeedScroller;
import unnamed.NightModePrefs;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.Themeable;
import unnamed.TimeFormatUtil;

/**
 * 热点的电台，view复用
 */
public class RadioStationView extends YdConstraintLayout implements LifecycleObserver, Themeable {

    /**
     * Holds the bound list once when it has one card and twice when it has more, so that pairs
     * wrap around past the end.
     */
    public ArrayList<RadioStationListCard> cardList = new ArrayList();
    /**
     * The list last bound, compared by identity so rebinding the same instance does nothing.
     */
    public ArrayList<RadioStationListCard> currentList;
    public GalleryViewPager pager;
    public FrameLayout pagerLayout;

    public RadioStationView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Only takes effect if this view is itself a LifecycleOwner; otherwise pause and resume come
     * from RadioStationViewHolder or direct calls.
     */
    public final void addLifecycleObserver() {
        if (this instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) this).getLifecycle();
            lifecycle.addObserver(this);
        }
    }

    /**
     * The check avoids registering the same view twice, which EventBus refuses with an exception.
     */
    public void registerEventBus() {
        addLifecycleObserver();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        removeLifecycleObserver();
        EventBus.getDefault().unregister(this);
    }

    public final void removeLifecycleObserver() {
        if (this instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) this).getLifecycle();
            lifecycle.removeObserver(this);
        }
    }

    public void setData(ArrayList<RadioStationListCard> mBroadCastList) {
        updateList(mBroadCastList);
    }

    public void startAutoPlay() {
        if (getVisibility() == View.VISIBLE) {
            pager.startAutoPlay();
        }
    }

    /**
     * Example with three cards A, B, C: cardList becomes A B C A B C, the pager gets three pages
     * showing A+B, C+A and B+C, the frame is 145 dp high and auto-play resumes if visible. A
     * single card gives one page, an 80 dp frame and no auto-play.
     */
    public final void updateList(ArrayList<RadioStationListCard> radioCardList) {
        // A null list, or the same list instance as last time, leaves the pager and the logged
        // event untouched.
        if (radioCardList == null || radioCardList == currentList) {
            return;
        }
        currentList = radioCardList;
        cardList.clear();
        cardList.addAll(radioCardList);
        if (radioCardList.size() > 1) {
            cardList.addAll(radioCardList);
            setViewLayoutParams(pagerLayout, 145);
        } else {
            setViewLayoutParams(pagerLayout, 80);
        }
        pager.setAdapter(new RadioStationPagerAdapter());
        if (radioCardList != null && radioCardList.size() > 1) {
            resume();
        }
        // The statistics event is sent once for each newly bound list.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2501);
        eventBuilder.setPage(6048);
        eventBuilder.setCard(6564);
        eventBuilder.send();
    }

    /**
     * height is in dp and is converted to pixels before being stored.
     */
    public static void setViewLayoutParams(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params.height != height) {
            params.height = ScreenUtil.dip2px((float) height);
            view.setLayoutParams(params);
        }
    }

    /**
     * Only EmptyBaseEvent is handled: the pager height becomes five twelfths of the screen width
     * minus the list's left and right padding, e.g. (1080 − 48 − 48) × 5 / 12 = 410 px.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof EmptyBaseEvent) {
            ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
            layoutParams.height = (int) ((ScreenUtil.getScreenWidth() - ScreenUtil.getDimensionPixelSize(
                    R.dimen.news_list_padding_left_ns) - ScreenUtil.getDimensionPixelSize(R.dimen.news_list_padding_right_ns)) * 5 / 12.0F);
            pager.setLayoutParams(layoutParams);
        }
    }

    /**
     * Stops scrolling when the owning lifecycle pauses.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        pager.stopAutoPlay();
    }

    /**
     * Auto-play restarts only if the view is visible.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        startAutoPlay();
    }

    /**
     * The theme argument is not used; the background is chosen from the stored night-mode
     * preference, as in init.
     */
    @Override
    public void setTheme(Resources.Theme theme) {
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        pagerLayout.setBackground(ResourceUtil.getDrawable(isNightMode ? R.drawable.radio_station_bg_nt : R.drawable.radio_station_bg));
    }

    public RadioStationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RadioStationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Shared by all three constructors; inflates the layout into this view, so pager and
     * pagerLayout exist before any other method runs, and gives the pager a fixed-speed scroller.
     */
    public void init(Context context, AttributeSet attrs) {
        ViewGroup.inflate(getContext(), R.layout.card_radio_station, this);
        pager = (GalleryViewPager) findViewById(R.id.pager);
        pagerLayout = (FrameLayout) findViewById(R.id.pager_layout);
        new FixedSpeedScroller(getContext()).attachTo(pager);
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        pagerLayout.setBackground(ResourceUtil.getDrawable(isNightMode ? R.drawable.radio_station_bg_nt : R.drawable.radio_station_bg));
    }

    /**
     * 电台轮播
     */
    public class RadioStationPagerAdapter extends PagerAdapter {
        /**
         * Single-slot cache: the last page removed by destroyItem is reused by the next
         * instantiateItem.
         */
        public View recycledView;

        RadioStationPagerAdapter() {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            recycledView = (View) object;
            container.removeView(recycledView);
        }

        @Override
        public int getCount() {
            if (cardList == null) {
                return 0;
            }
            // Each page covers two entries of the doubled list, so n > 1 cards give n pages; a
            // one-card list gives one page and an empty list none.
            return cardList.size() / 2 == 0 ? cardList.size() : cardList.size() / 2;
        }

        @SuppressLint("WrongConstant")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            View view = recycledView;
            if (view == null) {
                view = inflater.inflate(R.layout.card_radio_station_item_container, container, false);
            } else {
                recycledView = null;
            }

            LinearLayout root = (LinearLayout) view.findViewById(R.id.root);
            // A recycled page still holds its previous children, so the row is emptied and rebuilt
            // starting with the divider.
            root.removeAllViews();
            View divider = inflater.inflate(R.layout.card_news_item_divider, root, false);
            root.addView(divider);

            // Page p shows entries 2p and 2p+1 of the doubled list, the left one with a divider;
            // e.g. page 1 of three cards shows entries 2 and 3, that is C and A.
            if (cardList.size() > 1) {
                View leftView = createItemView(position * 2, inflater, root, true);
                View rightView = createItemView(position * 2 + 1, inflater, root, false);
                root.addView(leftView);
                root.addView(rightView);
            } else {
                // Only one card: position is 0 and it is shown alone without a divider.
                View ceneterView = createItemView(position, inflater, root, false);
                root.addView(ceneterView);
            }
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressLint("SetTextI18n")
        public View createItemView(int position, LayoutInflater inflater, ViewGroup container, boolean hasDivider) {
            View itemView = inflater.inflate(R.layout.card_radio_station_item, container, false);
            itemView.findViewById(R.id.divider).setVisibility(hasDivider ? VISIBLE : GONE);
            YdTextView time = (YdTextView) itemView.findViewById(R.id.time);
            YdTextView justTime = (YdTextView) itemView.findViewById(R.id.just_time);
            if (position >= cardList.size()) {
                return itemView;
            }
            RadioStationListCard item = cardList.get(position);
            if (item != null) {
                String timeStr = TimeFormatUtil.parseToRelativeTime(item.time);
                // "刚刚" ("just now") goes in its own text view, and the normal time view is made
                // invisible so it still holds its space.
                if (timeStr.equals("刚刚")) {
                    justTime.setText(timeStr);
                    justTime.setVisibility(View.VISIBLE);
                    time.setVisibility(View.INVISIBLE);
                } else {
                    time.setText(TimeFormatUtil.parseToRelativeTime(item.time));
                    justTime.setVisibility(View.GONE);
                    time.setVisibility(View.VISIBLE);
                }
                ((YdTextView) itemView.findViewById(R.id.location)).setText(item.location);
                ((YdTextView) itemView.findViewById(R.id.title)).setText(item.title);
                ((YdTextView) itemView.findViewById(R.id.name)).setText(item.userName);
                final TextView label = (YdTextView) itemView.findViewById(R.id.labelView);
                // Tapping opens NewsActivity with the card as the "newsData" extra; a card with an
                // empty id first gets its docid copied into id, changing the shared card object.
                itemView.findViewById(R.id.root_view).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), NewsActivity.class);
                        if (TextUtils.isEmpty(((Card) item).id)) {
                            Card card = item;
                            card.id = card.docid;
                        }
                        intent.putExtra("newsData", item);
                        getContext().startActivity(intent);
                    }
                });
                label.setVisibility(VISIBLE);
                // With adopt_state 1 and a positive fee the text reads e.g. "被采用 · 获得稿费50元";
                // offset 10 (3 + 3 + 4 characters before the amount) starts the coloured span at
                // "50元".
                if (item.adopt_state == 1) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("被采用");
                    if (item.getFee() > 0) {
                        sb.append(" · ").append("获得稿费").append(item.getFee() + "元");
                        SpannableStringBuilder ssb = new SpannableStringBuilder(sb);
                        ssb.setSpan(
                                new ForegroundColorSpan(getResources().getColor(R.color.c_FE9F00)), 10, sb.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        label.setText(ssb);
                    } else {
                        label.setText(sb);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the label's space in the layout.
                    label.setVisibility(INVISIBLE);
                }
            }
            return itemView;
        }
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public boolean isAttrStable(long attr) {
        return false;
    }
}
