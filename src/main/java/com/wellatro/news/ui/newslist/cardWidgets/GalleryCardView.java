/*
 * Shows a gallery card as a ViewPager with a dot indicator that turns pages on its own every 4.5
 * seconds. setItemData stores the data and, on the first call only, wires the adapter, the
 * page-change listener and the indicator. Each automatic turn goes through advancePage and
 * showOverlay, which step the pager and then reschedule. Attach and detach callbacks start and
 * stop the cycle through the detached flag and by removing the pending task. Static accessors
 * expose the private data, pager, indicator and touch flag.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.wellatro.news.ui.newslist.NewsListView;
import com.wellatro.news.ui.widgets.IndicatorView;

import unnamed.AutoForwardTask;
import unnamed.CardData;
import unnamed.GalleryCardData;
import unnamed.GalleryPagerAdapter;
import unnamed.PageChangeListener;

public class GalleryCardView extends NewsBaseCardView {
  private GalleryCardData data;
  private ViewPager viewPager;
  private IndicatorView indicatorView;
  /**
   * Set while the view is off the window; initSizes posts nothing while it is true.
   */
  private boolean detached;
  /**
   * Set to true in both full constructors, and showOverlay steps forward while it is true.
   */
  private boolean autoForward;
  public Context context3;
  public int viewType2;
  
  /**
   * When true, the next scheduled turn leaves the current page as it is.
   */
  private boolean userTouching;
  private Runnable autoForwardTask;
  ViewPager.OnPageChangeListener pageChangeListener;

  public GalleryCardView(Context context)
  {
    this(context, null);
    context3 = context;
  }

  public GalleryCardView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    viewPager = null;
    indicatorView = null;
    detached = false;
    autoForward = true;
    viewType2 = 51;
    
    userTouching = false;
    pageChangeListener = new PageChangeListener(this);
    context3 = context;
    inflateLayout(context);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
public GalleryCardView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    viewPager = null;
    indicatorView = null;
    detached = false;
    autoForward = true;
    viewType2 = 51;
    
    userTouching = false;
    pageChangeListener = new PageChangeListener(this);
    context3 = context;
    inflateLayout(context);
  }

  private void inflateLayout(Context context) {
    LayoutInflater.from(context).inflate(com.wellatro.R.layout.card_gallery, this);
  }

  /**
   * Only the first call sets up the pager and indicator; later calls just replace the stored data
   * and list.
   */
  public void setItemData(NewsListView listView, CardData data)
  {
    this.listView = listView;
    this.data = ((GalleryCardData)data);
      initViews();
  }

   @Override
   protected void initViews() {
    if (!initialized) {
      initialized = true;
      viewPager = ((ViewPager)findViewById(com.wellatro.R.id.view_pager));
      indicatorView = ((IndicatorView)findViewById(com.wellatro.R.id.indicator));
      // The indicator counts two fewer pages than the data and the pager starts at position 1
      // rather than 0; with a count of 5 the indicator shows 3 dots.
      indicatorView.setTotalCount(data.getCount() - 2);
      indicatorView.setCurrentIndex(0);
      indicatorView.setSize(5, 5);
      indicatorView.setInnerCircleHeight(5);
      indicatorView.setShape(1);
      indicatorView.setPadding(6);
      indicatorView.setAlignRight(true);
      indicatorView.setColors(getResources().getColor(com.wellatro.R.color.indicator_outer_circle), getResources().getColor(com.wellatro.R.color.indicator_inner_circle));
      viewPager.setAdapter(new GalleryPagerAdapter(this));
      viewPager.setOnPageChangeListener(pageChangeListener);
      viewPager.setCurrentItem(1);
      // Starts the first auto-turn cycle once the pager is ready.
      initSizes();
    }
  }
   // schedules the next automatic page turn while the view is attached
   private void initSizes()
   {
	  
	    if (!this.detached)
	    {
	      this.userTouching = false;
	      // showOverlay calls this again after every step, which keeps one pending turn per cycle.
	      // Once detached, the pending turn is dropped and no further turn is posted; reattaching
	      // restarts the cycle.
	      if (this.autoForwardTask != null) {
	        this.viewPager.removeCallbacks(this.autoForwardTask);
	      }
	      this.autoForwardTask = new AutoForwardTask(this);
	      this.viewPager.postDelayed(this.autoForwardTask, 4500L);
	    }
	  
   }
     /**
      * Static accessor for the private data; each of the accessors below takes the view
      * explicitly.
      */
     public static GalleryCardData getData(GalleryCardView view)
  {
    return view.data;
  }

  /**
   * Returns the value it stores.
   */
  public static boolean setUserTouching(GalleryCardView view, boolean userTouching)
  {
    view.userTouching = userTouching;
    return userTouching;
  }

  public static ViewPager getViewPager(GalleryCardView view)
  {
    return view.viewPager;
  }

  public static IndicatorView getIndicator(GalleryCardView view)
  {
    return view.indicatorView;
  }

  public static void advancePage(GalleryCardView view)
  {
	  view.showOverlay();
  }
  /**
   * Moves the pager one page with animation unless a touch is flagged, then always reschedules.
   */
  private void showOverlay()
  {
	int step;
    int currentPage = this.viewPager.getCurrentItem();
    if (!this.userTouching) {
      if (this.autoForward) {
        step = currentPage + 1;
      }else {
		step = currentPage - 1;
      }
	this.viewPager.setCurrentItem(step,true);
    }
	      // Because initSizes clears userTouching, a touch flag suppresses only the next pending
	      // turn unless it is set again.
	      initSizes();    
  }
   
  /**
   * Restarts the cycle only after the pager has been set up, since initSizes uses the pager.
   */
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    this.detached = false;
    if (initialized) {
      initSizes();
    }
  }

  /**
   * Marks the view as detached and removes the pending turn, so nothing fires while it is off
   * screen.
   */
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    this.detached = true;
    if (this.autoForwardTask != null) {
      this.viewPager.removeCallbacks(this.autoForwardTask);
    }
  }
}
