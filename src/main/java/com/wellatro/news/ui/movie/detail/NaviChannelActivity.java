/*
 * Shows a movie channel page: a collapsing header with poster, blurred cover and metadata, above
 * tabs bound to a ViewPager. onCreate reads the channel and group ids from the intent, then wires
 * up the views, then requests the channel metadata. The request callback builds the pager adapter
 * from the navigation card and fills the header from the movie card. While the app bar scrolls,
 * the header fades and registered collapse listeners get the scroll progress and collapse or
 * expand events. Selecting a tab sends a statistics event.
 */
package com.wellatro.news.ui.movie.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CollapsingToolbarUtil;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.data.MovieMetaCard;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ImageLoadListener;
import unnamed.DeviceChecks;
import unnamed.BitmapProcessor;
import unnamed.SystemBarUtil2;
import unnamed.FullContentNaviAdapter;
import unnamed.OffsetListener;
import unnamed.StatisticsEvent;
import unnamed.NewsListRequest2;
import unnamed.TaskCallback;

/**
 * Activity of Navigation Channel
 */

public class NaviChannelActivity extends HipuBaseAppCompatActivity {
    /**
     * Intent extra keys; launchActivity sets only the channel id, so loadData falls back to the
     * configured group id unless another caller supplies the group extra.
     */
    private static final String EXTRA_CHANNEL_ID = "channelid";
    private static final String EXTRA_GROUP_FROM_ID = "group_from_id";
    public ProgressBar progressBar;
    public View emptyView;
    public CoordinatorLayout coordinatorLayout;

    public DividerTabLayout tabLayout;
    public FullContentNaviAdapter pagerAdapter;
    public ViewPager viewPager;
    public AppBarLayout mAppBarLayout;
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    public String groupFromId;
    public ImageView backView;
    public String channelId;
    public ImageView coverBgView;
    public ImageView coverMaskView;
    public LinearLayout headerContent;
    public YdNetworkImageView moviePic;
    public TextView nameView;
    public TextView scoreView;
    public TextView categoryView;
    public TextView durationView;
    public TextView areaView;
    public TextView releaseDateView;
    public TextView descriptionView;

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }

    @Override
    public int getPageEnumId() {
        // Page id also placed on the tab-selection statistics events.
        return 65;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    public static void launchActivity(@NonNull Context context, String channelId) {
        Intent intent = new Intent(context, NaviChannelActivity.class);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        context.startActivity(intent);
        // The slide-in transition applies only when the launching context is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with initViews, which turns off fitsSystemWindows under the same check so the
        // header can draw under the translucent status bar.
        if (DeviceChecks.isKitKat()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.navi_detail_list_layout);

        Intent intent = getIntent();
        // Order matters: loadData reads channelId set by parseIntent and toggles views found by
        // initViews.
        parseIntent(intent);
        initViews(savedInstanceState);
        loadData();
    }

    public final void parseIntent(Intent intent) {
        // Cleared even when the intent is null.
        allowSetStatusBar = false;
        if (intent == null) {
            return;
        }
        groupFromId = intent.getStringExtra(EXTRA_GROUP_FROM_ID);
        channelId = intent.getStringExtra(EXTRA_CHANNEL_ID);
    }

    public final void loadData() {
        // Shows the loading state first; with an empty channel id no request is sent, and this
        // state stays as set.
        progressBar.setVisibility(View.VISIBLE);
        coordinatorLayout.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(channelId)) {
            final NewsListRequest2 request = new NewsListRequest2(taskListener);
            request.requestChannelMetaOnly(groupFromId == null ? AppConfig.getInstance().mGroupId : groupFromId, channelId);
            request.dispatch();
        }
    }

    public final void initViews(Bundle savedInstanceState) {
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_navi_detail);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_navi_detail);
        // Runs first because the global layout listener below uses toolbar and backView.
        initToolbar2();

        tabLayout = (DividerTabLayout) findViewById(R.id.tablayout_detail_tabs);
        progressBar = (ProgressBar) findViewById(R.id.pgbar_navi_detail);
        coverBgView = (ImageView) findViewById(R.id.img_navi_detail_header_coverbg);
        coverMaskView = (ImageView) findViewById(R.id.img_navi_detail_header_covermask);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar_navi_detail);
        viewPager = (ViewPager) findViewById(R.id.viewpager_navi_detail);
        emptyView = findViewById(R.id.empty_navi_detail);
        headerContent = (LinearLayout) findViewById(R.id.ll_movie_header_content);
        moviePic = (YdNetworkImageView) findViewById(R.id.img_movie_header_moviepic);
        nameView = (TextView) findViewById(R.id.txt_movie_header_name);
        scoreView = (TextView) findViewById(R.id.txt_movie_header_score);
        categoryView = (TextView) findViewById(R.id.txt_movie_header_category);
        durationView = (TextView) findViewById(R.id.txt_movie_header_duration);
        areaView = (TextView) findViewById(R.id.txt_movie_header_area);
        releaseDateView = (TextView) findViewById(R.id.txt_movie_header_releasedate);
        descriptionView = (TextView) findViewById(R.id.txt_movie_header_description);

        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Three divider positions; DividerTabLayout draws lines after the first two tabs.
        tabLayout.setTabNum(3);
        tabLayout.setSelectedTabTextColor(0xFFF19715);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position indexes into the adapter built in taskListener; the event always
                // reports position 0.
                FullContentNaviItem item = pagerAdapter.getItemAt(tab.getPosition());
                StatisticsEvent.EventBuilder build = new StatisticsEvent.EventBuilder(801);
                build.setPageId(getPageEnumId());
                build.setChannelId(channelId);
                build.setAppId(AppConfig.getInstance().mAppId);
                build.setGroupId(AppConfig.getInstance().mGroupId);
                build.setActionId(item.actionId);
                build.setTitle(item.title);
                build.setPosition(0);
                build.send();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // dynamic text size
        CollapsingToolbarUtil.setTextHelperTextSize(collapsingToolbar, 17, 17);

        // Aligns the collapsing toolbar's expanded title with nameView's on-screen position. It
        // also splits a plain toolbar child so a spacer the width of the back button sits beside
        // it.
        nameView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] loc1 = new int[2];
                int[] loc2 = new int[2];
                nameView.getLocationOnScreen(loc1);
                headerContent.getLocationOnScreen(loc2);

                Rect mRect = new Rect();
                nameView.getDrawingRect(mRect);
                // Returns without removing the listener, so the alignment is retried on the next
                // layout pass until nameView has size.
                if (mRect.isEmpty())
                    return;

                int top = loc1[1];
                // On API 18 and lower, the status bar height is taken off the screen y position.
                if (Build.VERSION.SDK_INT <= 18) {
                    top -= SystemBarUtil2.getStatusBarHeight();
                }
                int left = loc1[0];
                // One device brand needs a 3px downward shift.
                if ("xiaomi".equalsIgnoreCase(Build.BRAND)) {
                    top += 3;
                }
                collapsingToolbar.setExpandedTitleMargin(left - 0, top, 0, 0);

                int childCount = toolbar.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View childAt = toolbar.getChildAt(i);
                    // Matches only children whose class is exactly View, not subclasses. The first
                    // such child wider than the back button is shrunk by that width, and a new
                    // View of the back button's width and full height (-1) is added; the loop then
                    // stops.
                    if (childAt.getClass() == View.class) {
                        final int width = childAt.getMeasuredWidth();
                        final int width1 = backView.getMeasuredWidth();
                        if (width > width1) {
                            ViewGroup.LayoutParams params = childAt.getLayoutParams();
                            params.width = width - width1;
                            childAt.setLayoutParams(params);

                            View view = new View(NaviChannelActivity.this);
                            toolbar.addView(view, width1, -1);
                            break;
                        }
                    }
                }

                // removeOnGlobalLayoutListener exists from API 16; older versions use the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= 16) {
                    nameView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    nameView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new OffsetListener() {
            @Override
            public void onOffsetUpdated(AppBarLayout appBarLayout, int verticalOffset) {
                float rage = appBarLayout.getTotalScrollRange();
                // progress is 1 when fully expanded (offset 0) and 0 when collapsed (offset =
                // -range). With range 400 and offset -100, progress is 0.75 and alpha is 0.5;
                // below 0.5 the header is fully transparent.
                float progress = (verticalOffset + rage) / rage;
                float alpha;
                if (progress < 0.5) {
                    alpha = 0;
                } else {
                    alpha = progress * 2 - 1;
                }

                headerContent.setAlpha(alpha);
                collapsed = progress == 0;
                // nameView is always hidden here; it is kept only as the position reference for
                // the expanded title margin.
                nameView.setVisibility(View.INVISIBLE);

                notifyScrollProgress(progress);
            }
        });

        if (DeviceChecks.isKitKat()) {
            coordinatorLayout.setFitsSystemWindows(false);
            mAppBarLayout.setFitsSystemWindows(false);
            coverBgView.setFitsSystemWindows(false);
            coverMaskView.setFitsSystemWindows(false);
        }
        collapsingToolbar.setStatusBarScrimColor(Color.TRANSPARENT);

        TextView emptyTipView = (TextView) emptyView.findViewById(R.id.empty_tip);
        emptyTipView.setText(getResources().getString(R.string.network_slow));
    }

    /**
     * True only when the app bar reports progress exactly 0.
     */
    public boolean collapsed;

    /**
     * Every non-null listener gets the progress, plus onCollapsed at exactly 0 or onExpanded at
     * exactly 1; values in between give no edge event.
     */
    public final void notifyScrollProgress(float progress) {
        if (collapseListeners != null) {
            for (OnCollapseToolbarSwipeListener l :
                    collapseListeners) {
                if (l != null) {
                    l.onScrollProgress(progress);
                    if (progress == 0) {
                        l.onCollapsed();
                    } else if (progress == 1) {
                        l.onExpanded();
                    }
                }
            }
        }
    }

    /**
     * Handles the metadata request: hides the progress bar, and shows the empty view if either the
     * transport result or the API result failed. Otherwise it walks the returned cards. If several
     * navigation cards arrive, the last one's adapter stays on the pager.
     */
    public final TaskCallback taskListener = new TaskCallback() {
        @Override
        public void onTaskFinished(BaseTask task) {
            if (task instanceof NewsListRequest2) {
                NewsListRequest2 request = (NewsListRequest2) task;
                progressBar.setVisibility(View.GONE);
                if (!request.getResult().isSuccessful() || !request.getApiResult().isSuccess()) {
                    coordinatorLayout.setVisibility(View.INVISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }

                List<Card> list = request.getItems();
                coordinatorLayout.setVisibility(View.VISIBLE);

                if (list != null) {
                    for (Card card : list) {
                        if (card instanceof FullContentNaviCard) {
                            pagerAdapter = new FullContentNaviAdapter(getSupportFragmentManager(), mAppBarLayout, (FullContentNaviCard) card);
                            viewPager.setAdapter(pagerAdapter);
                            // More than three tabs switch the strip to scrollable mode.
                            if (tabLayout.getTabCount() > 3) {
                                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                            }
                        } else if (card instanceof MovieMetaCard) {
                            showMovieMeta((MovieMetaCard) card);
                        }
                    }
                }
            }
        }
    };

    /**
     * Fills the header from a movie card: poster with a blurred copy as the cover background, text
     * fields, and a shortened toolbar title.
     */
    public final void showMovieMeta(final MovieMetaCard card) {
        moviePic.withImageUrl(card.movie_image)
                .withDefaultImage(0)
                .withFadeIn(true)
                .setLoadListener(new ImageLoadListener() {
                    @Override
                    public void onImageLoaded(Drawable drawable) {
                        super.onImageLoaded(drawable);
                        if (drawable != null) {
                            Bitmap source = BitmapProcessor.drawableToBitmap(drawable);

                            // The blurred background is set only when the poster loads with a
                            // non-null drawable; radius 13 is passed to the blur.
                            Bitmap newBitmap = BitmapProcessor.blur(NaviChannelActivity.this, source, 13);
                            coverBgView.setImageBitmap(newBitmap);
                        }
                    }
                })
                .build();

        nameView.setText(card.movie_name);
        // Score and duration get fixed Chinese unit suffixes.
        scoreView.setText(card.movie_score + "分");

        StringBuilder sb = new StringBuilder();
        // Joins categories with a trailing space after each. ["Drama","Romance","Comedy"] gives 21
        // chars, so the first 14 ("Drama Romance ") plus "..." are shown; shorter text just drops
        // the final space.
        for (String s : card.movie_category) {
            sb.append(s);
            sb.append(" ");
        }
        if (sb.length() > 15) {
            categoryView.setText(sb.substring(0, 14) + "...");
        } else if (sb.length() > 0) {
            categoryView.setText(sb.substring(0, sb.length() - 1));
        } else {
            categoryView.setText("");
        }
        durationView.setText(card.movie_duration + "分钟");
        areaView.setText(card.movie_area);
        releaseDateView.setText(card.movie_release_date);
        descriptionView.setText(card.movie_description);

        String title = card.movie_name;
        if (!TextUtils.isEmpty(title)) {
            // Titles longer than 8 chars are cut to 8 plus "...": "The Grand Budapest Hotel"
            // becomes "The Gran...".
            if (card.movie_name.length() > 8) {
                title = card.movie_name.substring(0, 8) + "...";
            }
        }
        toolbar.setTitle(title);

        if (toolbar != null) {
            // Setting the toolbar as the action bar happens after each title change here.
            setSupportActionBar(toolbar);
        }
    }

    public final void initToolbar2() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_navi_detail);
        // The toolbar's navigation icon is removed; the header back image finishes the activity
        // instead.
        toolbar.setNavigationIcon(null);

        backView = (ImageView) findViewById(R.id.img_navi_detail_header_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Callbacks driven by notifyScrollProgress as the app bar collapses or expands.
     */
    public interface OnCollapseToolbarSwipeListener {
        void onScrollProgress(float progress);
        void onExpanded();
        void onCollapsed();
    }

    /**
     * Created lazily on the first add; stays null until then, which notifyScrollProgress checks.
     */
    public List<OnCollapseToolbarSwipeListener> collapseListeners;

    public void addOnCollapseToolbarSwipeListener(OnCollapseToolbarSwipeListener l) {
        if (collapseListeners == null) {
            collapseListeners = new ArrayList<>();
        }
        // Ignores null and duplicate listeners, so each listener is notified at most once per
        // offset change.
        if (l != null && !collapseListeners.contains(l)) {
            collapseListeners.add(l);
        }
    }

    public void removeOnCollapseToolbarSwipeListener(OnCollapseToolbarSwipeListener l) {
        // Does nothing before any listener was added or when given null.
        if (collapseListeners != null && l != null) {
            collapseListeners.remove(l);
        }
    }
}
