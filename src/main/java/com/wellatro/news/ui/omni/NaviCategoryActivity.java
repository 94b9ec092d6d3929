/*
 * Shows a navigation screen of level-1 items, either as a three-column tile grid or as a list,
 * with a right-side drawer that lists the sub-items of a tapped level-1 entry. onCreate reads the
 * intent extras and starts an asynchronous load on one adapter. onFetchCompleted builds the
 * matching list view once and inserts it behind the drawer. Tapping a level-1 list row marks it
 * selected, opens the drawer and loads a fresh sub-adapter. Closing the drawer undoes that
 * selection and restores the colours, while other taps go to the click helper.
 */
package com.wellatro.news.ui.omni;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import unnamed.NaviCategoryAdapter;
import unnamed.NaviTileAdapter;
import unnamed.NightModePrefs;
import unnamed.ScreenUtil;

import android.support.v4.widget.DrawerLayout;

/**
 * NaviCategoryActivity hosts the navigational level-1, level-2 channels/subchannels
 * for full content. These channels or subchannels can be 'clicked' and navigate to their
 * own pages.
 */
public class NaviCategoryActivity extends HipuBaseAppCompatActivity
        implements NaviCategoryAdapter.OnFetchCompletedListener,
        AdapterView.OnItemClickListener, NaviTileAdapter.OnItemClickListener
{
    /**
     * Returned by getLogTag.
     */
    public static final String TAG = NaviCategoryActivity.class.getSimpleName();

    /** Unassigned */
    public static final int LIST_TYPE_UNASSIGNED = -1;

    /** List view w/o section header */
    public static final int LIST_TYPE_NORMAL = 0;

    /** List view w/ section header */
    public static final int LIST_TYPE_HEADER = 1;

    /** Recycler view */
    public static final int LIST_TYPE_RECYCLE = 2;

    /** Item spacing for grid view */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration
    {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state)
        {
            outRect.left = ScreenUtil.dipToPixel(6.0f);
            outRect.right = ScreenUtil.dipToPixel(6.0f);
            // The same 15dp top gap is added for every tile, first row included; bottom stays 0
            // and the recycler's 20dp bottom padding closes the grid.
            outRect.top = ScreenUtil.dipToPixel(15.0f);
        }
    }

    /**
     * The level-1 item shown as highlighted while its drawer is open; its isSelected flag must be
     * reset before another item takes its place.
     */
    public FullContentNaviItem selectedItem;
    /**
     * Used only when displayStyle is not "tile"; it stays null in tile mode.
     */
    public NaviCategoryAdapter naviAdapter;

    /** Adapter for grid view (recycle view) */
    public NaviTileAdapter tileAdapter;

    /** Adapter for sub-category (in drawer layout) */
    public NaviCategoryAdapter subAdapter;

    /**
     * Template read from the launching intent.
     */
    public FullContentNaviItem.TEMPLATE template;
    /**
     * Handles every tap that navigates away: drawer rows, tiles and list rows that are not
     * level-1.
     */
    public FullContentNaviClickHelper clickHelper;
    /**
     * Adapter position of the last level-1 row opened; -1 until one is tapped.
     */
    public int selectedPosition = -1;

    /** Loading indicator for the main list */
    public View loadingView;

    /** Loading indicator for sub-category */
    public View subLoadingView;

    /** Drawer for sub-category */
    public DrawerLayout drawerLayout;

    /** ListView for sub-category (in drawer layout) */
    public ListView contentListView;

    /** Plain list view with no section header */
    public ListView plainListView;

    /** List view with section header */
    public StickyListHeadersListView stickyListView;

    /** Grid view with each card item */
    public RecyclerView recyclerView;

    /** Display style of level-1 items; "tile" renders a grid */
    public String displayStyle;

    /** Type of list, including {@code LIST_TYPE_*} */
    public int listType = LIST_TYPE_UNASSIGNED;

    /** Flag to tell if it needs refresh for Drawer. */
    public boolean needsRefresh;

    /**
     * PUBLIC method to launch the activity.
     */
    public static void launchActivity(@NonNull Context context, FullContentNaviItem.TEMPLATE template,
                                      String interestId, String title, String displayStyle)
    {
        // The extra keys written here must match the ones onCreate reads; the template travels as
        // a Serializable.
        Intent intent = new Intent(context, NaviCategoryActivity.class);
        intent.putExtra("template", template);
        intent.putExtra("interestId", interestId);
        intent.putExtra("title", title);
        intent.putExtra("l1DisplayStyle", displayStyle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The layout supplies the two loading views, the drawer, its frame and its content list,
        // which are looked up below.
        setContentView(R.layout.omni_navi_layout);

        loadingView = findViewById(R.id.loading);
        subLoadingView = findViewById(R.id.loading2);

        drawerLayout = (DrawerLayout)findViewById(R.id.drawer);
        // Locked closed
        drawerLayout.setDrawerLockMode(1);
        // A transparent scrim leaves the content undimmed; animateBackground changes its colour
        // instead.
        drawerLayout.setScrimColor(0);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener()
        {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset)
            {
            }

            // Unlocking lets the user swipe the open drawer shut. A sub-list that finished loading
            // sets needsRefresh, so the sub-adapter is notified here once and the flag is cleared.
            @Override
            public void onDrawerOpened(View drawerView)
            {
                // Unlocked
                getDrawerLayout(NaviCategoryActivity.this).setDrawerLockMode(0);

                if (isNeedsRefresh(NaviCategoryActivity.this))
                {
                    getSubAdapter(NaviCategoryActivity.this).notifyDataSetChanged();
                    setNeedsRefresh(NaviCategoryActivity.this, false);
                }
            }

            // Undoes what onItemClick and loadSubCategory set up: dividers come back, the colour
            // fades back, the highlight is cleared and the drawer is locked again.
            @Override
            public void onDrawerClosed(View drawerView)
            {
                getNaviAdapter(NaviCategoryActivity.this).setNoDivider(false);
                animateDrawerBackgroundFor(NaviCategoryActivity.this, false);
                resetSelection(NaviCategoryActivity.this);
                // Locked closed
                getDrawerLayout(NaviCategoryActivity.this).setDrawerLockMode(1);
            }

            @Override
            public void onDrawerStateChanged(int newState)
            {

            }
        });

        Intent intent = getIntent();

        String interestId = intent.getStringExtra("interestId");
        // Stored for the activity; the load below uses the extra passed as its argument.
        template = (FullContentNaviItem.TEMPLATE) intent.getSerializableExtra("template");
        setToolbarTitleText(intent.getStringExtra("title"));
        displayStyle = intent.getStringExtra("l1DisplayStyle");

        // Render grid view or list view, according to the given display style.
        if (TextUtils.equals("tile", displayStyle))
        {
            tileAdapter = new NaviTileAdapter(this);
            tileAdapter.setNavigationListener(this);
            // In tile mode, onFetchCompleted is expected through the tile adapter, because only
            // the list adapter gets this activity as its listener here.
            tileAdapter.onNoData(displayStyle);
            tileAdapter.loadItems(interestId, template);
        }
        else
        {
            naviAdapter = new NaviCategoryAdapter(this);
            naviAdapter.setListener(this);
            naviAdapter.loadItems(interestId, template);
        }

        // Built after the load starts; it is used only in taps, which cannot come before the list
        // exists.
        clickHelper = new FullContentNaviClickHelper("pageNavi");

        contentListView = (ListView)findViewById(R.id.contentList);
        FrameLayout drawerFrame = (FrameLayout)findViewById(R.id.drawerFrame);
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams)drawerFrame
                .getLayoutParams();
        // Drawer width is the screen width minus 93dp; for example, 1080px at density 3.0 gives
        // 1080 - 279 = 801px, which keeps part of the level-1 list visible.
        layoutParams.width = (int)(ScreenUtil.getScreenWidth() - ScreenUtil.getDensity() * 93.0f) ;
        drawerFrame.setLayoutParams(layoutParams);

        contentListView.setFastScrollEnabled(false);
        // Every tap in the drawer navigates, whatever the item's template; -1 is the same value
        // the other click paths pass.
        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Object obj = view.getTag();
                // Rows without an ItemViewHolder tag, such as section headers, are ignored.
                if (obj instanceof NaviCategoryAdapter.ItemViewHolder)
                {
                    NaviCategoryAdapter.ItemViewHolder holder =
                            (NaviCategoryAdapter.ItemViewHolder)obj;
                    getClickHelper(NaviCategoryActivity.this).click(NaviCategoryActivity.this, holder.item, -1);
                }
            }
        });
    }

    /**
     * Get unique log tag
     */
    public static String getLogTag()
    {
        return TAG;
    }

    /**
     * Static accessors that let the anonymous listeners read and write this activity's fields.
     */
    public static int getSelectedPosition(NaviCategoryActivity activity)
    {
        return activity.selectedPosition;
    }

    public static FullContentNaviItem getSelectedItem(NaviCategoryActivity activity)
    {
        return activity.selectedItem;
    }

    public final AbsListView.OnScrollListener scrollListener =
            new AbsListView.OnScrollListener()
    {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount)
        {
            if (getSelectedPosition(NaviCategoryActivity.this) < firstVisibleItem - 1
                    || getSelectedPosition(NaviCategoryActivity.this)
                    > firstVisibleItem + visibleItemCount)
            {
                FullContentNaviItem item = getSelectedItem(NaviCategoryActivity.this);
                if (item != null)
                {
                    getLogTag();
                }
            }
        }
    };

    public static View getSubLoadingView(NaviCategoryActivity activity)
    {
        return activity.subLoadingView;
    }

    public static ListView getContentListView(NaviCategoryActivity activity)
    {
        return activity.contentListView;
    }

    public static DrawerLayout getDrawerLayout(NaviCategoryActivity activity)
    {
        return activity.drawerLayout;
    }

    public static NaviCategoryAdapter getNaviAdapter(NaviCategoryActivity activity)
    {
        return activity.naviAdapter;
    }

    public static NaviCategoryAdapter getSubAdapter(NaviCategoryActivity activity)
    {
        return activity.subAdapter;
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setNeedsRefresh(NaviCategoryActivity activity, boolean value)
    {
        activity.needsRefresh = value;
        return value;
    }

    public static void animateDrawerBackgroundFor(NaviCategoryActivity activity, boolean reverse)
    {
        activity.animateDrawerBackground(reverse);
    }

    public static boolean isNeedsRefresh(NaviCategoryActivity activity)
    {
        return activity.needsRefresh;
    }

    public static void resetSelection(NaviCategoryActivity activity)
    {
        activity.clearSelection();
    }

    public static FullContentNaviClickHelper getClickHelper(NaviCategoryActivity activity)
    {
        return activity.clickHelper;
    }

    /**
     * Safe to call repeatedly: with no selection it does nothing. It refreshes naviAdapter, so it
     * belongs to the list path only.
     */
    public final void clearSelection()
    {
        if (selectedItem != null)
        {
            selectedItem.isSelected = false;
            selectedItem = null;
            naviAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getPageEnumId()
    {
        return 36;
    }

    /**
     * Both back paths end in quit, so the exit animation is the same.
     */
    @Override
    public void onBack(View view)
    {
        quit();
    }

    @Override
    public void onBackPressed()
    {
        // The first back press closes an open drawer; only a second press leaves the activity.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
        {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
        else
        {
            quit();
        }
    }

    /**
     * Tiles never open the drawer; every tap navigates at once.
     */
    @Override
    public void onClick(FullContentNaviItem item)
    {
        // Click the card in recycle list view.
        clickHelper.click(this, item, -1);
    }

    /**
     * The list or grid is created only on the first completion, and the hasSection value from that
     * call fixes the list type. Later calls reattach the adapter to the existing view and refresh
     * it.
     */
    @Override
    public void onFetchCompleted(boolean hasSection)
    {
        // The main loading indicator hides even when the fetch returns nothing.
        loadingView.setVisibility(View.GONE);
        if (listType == LIST_TYPE_UNASSIGNED)
        {
            if (TextUtils.equals("tile", displayStyle))
            {
                listType = addRecyclerView(tileAdapter);
            }
            else
            {
                listType = addListView(naviAdapter, hasSection);
            }
        }

        // Rebinding the adapter makes the view reread its data, since the adapter was already
        // attached when the view was created.
        if (listType == LIST_TYPE_NORMAL)
        {
            plainListView.setAdapter(naviAdapter);
        }
        else if (listType == LIST_TYPE_HEADER)
        {
            stickyListView.setAdapter(naviAdapter);
        }
        else if (listType == LIST_TYPE_RECYCLE)
        {
            recyclerView.setAdapter(tileAdapter);
        }

        if (TextUtils.equals("tile", displayStyle))
        {
            tileAdapter.notifyDataSetChanged();
        }
        else
        {
            naviAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Callback when item being selected, typically from list view.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object obj = view.getTag();
        // Section-header rows of the sticky list carry no ItemViewHolder and are ignored.
        if (obj instanceof NaviCategoryAdapter.ItemViewHolder)
        {
            NaviCategoryAdapter.ItemViewHolder holder =
                    (NaviCategoryAdapter.ItemViewHolder)obj;
            FullContentNaviItem item = holder.item;
            // Level-1 rows open the drawer with their children instead of navigating.
            if (item.template == FullContentNaviItem.TEMPLATE.NAVI_LEVEL1)
            {
                drawerLayout.openDrawer(Gravity.RIGHT);
                selectedPosition = holder.position;
                // Clearing before assigning resets the old item's isSelected; reversing the two
                // steps would leave the old item highlighted and clear the new one.
                clearSelection();
                selectedItem = holder.item;
                selectedItem.isSelected = true;
                naviAdapter.notifyDataSetChanged();
                // The item's actionId is passed on as the interest id for the sub-category load.
                loadSubCategory(item.actionId, item.template);
            }
            else
            {
                // Otherwise it's navigating to corresponding page.
                clickHelper.click(this, item, -1);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Lets the default back handling finish the activity, then plays the slide-out-right exit
     * animation with no enter animation.
     */
    public void quit()
    {
        super.onBackPressed();
        this.overridePendingTransition(0, R.anim.slide_out_right);
    }

    /**
     * Animate the background color for drawer Layout.
     */
    public final void animateDrawerBackground(boolean reverse)
    {
        animateBackground(drawerLayout, reverse);
    }

    /**
     * @return Type {@link #LIST_TYPE_RECYCLE} for correct type of list.
     */
    public final int addRecyclerView(NaviTileAdapter adapter)
    {
        RecyclerView recyclerView = new RecyclerView(this);
        // Add padding to recycler view.
        recyclerView.setPadding(ScreenUtil.dipToPixel(9.0f), 0,
                ScreenUtil.dipToPixel(9.0f), ScreenUtil.dipToPixel(20.0f));
        // Three tiles per row; the item decoration and padding above set the gaps.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        // With clipping off, tiles scroll through the 20dp bottom padding instead of being cut at
        // its edge.
        recyclerView.setClipToPadding(false);

        // Keep the reference.
        this.recyclerView = recyclerView;

        // Add the generated recycler view into drawer layout.
        drawerLayout.addView(recyclerView, 0);

        return LIST_TYPE_RECYCLE;
    }

    /**
     * @return Type of the corresponding list, including {@link #LIST_TYPE_NORMAL} or
     * {@link #LIST_TYPE_HEADER}.
     */
    public final int addListView(NaviCategoryAdapter adapter, boolean hasSection)
    {
        // Create a ListView or StickyListHeadersListView?
        ViewGroup listView = null;

        int type = LIST_TYPE_NORMAL;

        // With sections, a sticky-header list is used and the adapter gets section mode; without
        // them, a plain list is used and section mode is turned off. In both cases this activity
        // handles taps and scrolling.
        if (hasSection)
        {
            StickyListHeadersListView stickyListView = new StickyListHeadersListView(this);
            listView = stickyListView;
            type = LIST_TYPE_HEADER;

            stickyListView.setDivider(null);
            stickyListView.setDividerHeight(0);

            stickyListView.setDrawingListUnderStickyHeader(false);
            stickyListView.setAreHeadersSticky(true);
            stickyListView.setFastScrollEnabled(true);

            stickyListView.setOnItemClickListener(this);
            stickyListView.setOnScrollListener(scrollListener);
            stickyListView.setAdapter(adapter);
            adapter.setSectionsEnabled(true);

            // Backup the generated list view/controller
            this.stickyListView = stickyListView;
        }
        else
        {
            ListView plainListView = new ListView(this);
            listView = plainListView;
            type = LIST_TYPE_NORMAL;

            plainListView.setDivider(null);
            plainListView.setDividerHeight(0);

            plainListView.setOnItemClickListener(this);
            plainListView.setOnScrollListener(scrollListener);
            plainListView.setAdapter(adapter);

            adapter.setSectionsEnabled(false);

            // backup the generated list view/controller
            this.plainListView = plainListView;
        }

        // Add the generated list view into drawer layout.
        drawerLayout.addView(listView, 0);

        return type;
    }

    /**
     * Load sub-category of the selected level-1 item
     */
    public final void loadSubCategory(String interestId, FullContentNaviItem.TEMPLATE template)
    {
        subLoadingView.setVisibility(View.VISIBLE);
        // The second constructor argument sets up the adapter for drawer use.
        subAdapter = new NaviCategoryAdapter(NaviCategoryActivity.this, true);
        subAdapter.setSectionsEnabled(false);
        // The listener reads subAdapter through the activity when it runs, so it always binds the
        // newest adapter. Setting needsRefresh lets onDrawerOpened notify the adapter if the load
        // finishes first.
        subAdapter.setListener(new NaviCategoryAdapter.OnFetchCompletedListener()
        {
            @Override
            public void onFetchCompleted(boolean hasGroup)
            {
                getSubLoadingView(NaviCategoryActivity.this).setVisibility(View.GONE);
                getContentListView(NaviCategoryActivity.this)
                        .setAdapter(getSubAdapter(NaviCategoryActivity.this));
                setNeedsRefresh(NaviCategoryActivity.this, true);
            }
        });
        // Hides the level-1 dividers and fades the background while the drawer is open;
        // onDrawerClosed reverses both.
        naviAdapter.setNoDivider(true);
        animateDrawerBackground(true);
        subAdapter.loadItems(interestId, template);
        // Attached before data arrives so the drawer list is never empty of an adapter; the
        // completion callback attaches it again once the items are loaded.
        contentListView.setAdapter(subAdapter);
    }

    /**
     * Animating the background color from this view.
     */
    @SuppressLint("NewApi")
    public final void animateBackground(View view, boolean reverse)
    {
        if (view == null)
        {
            return;
        }
        // Night mode uses the _nt colour pair and day mode the plain pair.
        boolean nightTheme = NightModePrefs.getInstance().isNightMode();

        Integer colorFrom, colorTo;

        // reverse = true fades from the panel colour to the nav-bar colour, for an opening drawer;
        // false fades the other way, for a closing one.
        if (reverse)
        {
            // switch color for reverse.
            if (nightTheme)
            {
                colorFrom = getResources().getColor(R.color.panel_bg_nt);
                colorTo = getResources().getColor(R.color.navi_bar_bg_nt);
            }
            else
            {
                colorFrom = getResources().getColor(R.color.panel_bg);
                colorTo = getResources().getColor(R.color.navi_bar_bg);
            }
        }
        else
        {
            if (nightTheme)
            {
                colorFrom = getResources().getColor(R.color.navi_bar_bg_nt);
                colorTo = getResources().getColor(R.color.panel_bg_nt);
            }
            else
            {
                colorFrom = getResources().getColor(R.color.navi_bar_bg);
                colorTo = getResources().getColor(R.color.panel_bg);
            }
        }

        // ArgbEvaluator blends the alpha, red, green and blue channels separately, so the colour
        // changes smoothly instead of stepping through unrelated integer values.
        ValueAnimator panelAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom,
                colorTo);
        panelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                // Each frame sets the blended colour directly on the view.
                view.setBackgroundColor((Integer)valueAnimator.getAnimatedValue());
            }
        });
        panelAnimator.start();
        drawerLayout.invalidate();
    }
}
