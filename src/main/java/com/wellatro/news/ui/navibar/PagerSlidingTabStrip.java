/*
 * Shows a ViewPager's pages as a horizontally scrolling row of TextView tabs in a LinearLayout,
 * and highlights the tab for the current page. Call setViewPager first, with a ViewPager that
 * already has an adapter, because updateTabs reads the page count, titles and icons from that
 * adapter. updateTabs reuses existing child tabs by index, adds icons from resources or from local
 * image files (downloading them when absent), removes surplus children and restyles everything.
 * Each tab with an icon keeps two drawables in view tags, one for the unselected state and one for
 * the selected state, and updateTabColors swaps between them using currentPosition and
 * currentPositionOffset. onDraw paints an underline across the whole strip and dividers between
 * tabs.
 */
package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import com.wellatro.news.data.ChannelGroup;
import unnamed.IconDownloader;
import unnamed.GlobalLayoutHandler;
import unnamed.IconDownloadSuccess;
import unnamed.IconDownloadFailure;
import unnamed.TabClickHandler;
import unnamed.ScrollRunnable;
import unnamed.IconProvider;
import unnamed.OnTabClickListener;
import unnamed.PageChangeHandler;
import unnamed.SavedState;
import unnamed.UrlHasher;

public class PagerSlidingTabStrip
  extends HorizontalScrollView
{
  private static final int[] TEXT_ATTRS;
  private static final Typeface NORMAL_TYPEFACE = Typeface.create("miui", 0);
  private static final Typeface BOLD_TYPEFACE = Typeface.create("miui", 1);
  /**
   * Extra page listeners keyed by a caller-chosen name; putting a second listener under the same
   * key replaces the first.
   */
  public HashMap<String, ViewPager.OnPageChangeListener> pageChangeListeners = new HashMap();
  private final PageChangeHandler pageListener = new PageChangeHandler(this,null);
  private LinearLayout.LayoutParams defaultTabLayoutParams;
  private LinearLayout.LayoutParams expandedTabLayoutParams;
  private Paint dividerPaint;
  private boolean allCaps = true;
  private int currentPosition = 0;
  /**
   * Fraction of the swipe toward the next page; updateTabColors moves the highlight to the next
   * tab once this reaches 0.5.
   */
  private float currentPositionOffset = 0.0F;
  private int dividerColor = 436207616;
  /**
   * Dimension defaults below start in dp, and text size in sp, until the constructor converts them
   * to pixels.
   */
  private int dividerPadding = 12;
  private int dividerWidth = 1;
  private int indicatorColor = -10066330;
  private int indicatorHeight = 8;
  /**
   * Last x passed to scrollTo, so scrollToTab skips calls that would not move the strip.
   */
  private int lastScrollX = 0;
  /**
   * Used to upper-case titles on SDK levels where TextView.setAllCaps is unavailable.
   */
  private Locale currentLocale;
  private OnTabClickListener onTabClickListener;
  private Paint rectPaint;
  private int scrollOffset = 52;
  private int selectedTextColor = -10066330;
  private boolean shouldExpand = false;
  private int tabBackgroundResId = 2130838201;
  private int tabCount;
  private int tabPaddingLeftRight = 24;
  private LinearLayout tabsContainer;
  private int tabTextSize = 14;
  private int tabTextColor = -10066330;
  private int underlineColor = 436207616;
  private int underlineHeight = 2;
  private ViewPager viewPager;

  public void setOnTabClickListener(OnTabClickListener paramOnTabClickListener)
  {
    this.onTabClickListener = paramOnTabClickListener;
  }

  public PagerSlidingTabStrip(Context paramContext)
  {
    this(paramContext, null);
  }

  public PagerSlidingTabStrip(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }

  public PagerSlidingTabStrip(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    setFillViewport(true);
    setWillNotDraw(false);
    this.tabsContainer = new LinearLayout(paramContext);
    this.tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
    this.tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
    addView(this.tabsContainer);
    DisplayMetrics localDisplayMetrics = getResources().getDisplayMetrics();
    // Unit 1 is dp and unit 2 is sp, so for example scrollOffset 52 at density 2.0 becomes 104 px.
    // XML attributes read below then override these converted defaults.
    this.scrollOffset = ((int)TypedValue.applyDimension(1, this.scrollOffset, localDisplayMetrics));
    this.indicatorHeight = ((int)TypedValue.applyDimension(1, this.indicatorHeight, localDisplayMetrics));
    this.underlineHeight = ((int)TypedValue.applyDimension(1, this.underlineHeight, localDisplayMetrics));
    this.dividerPadding = ((int)TypedValue.applyDimension(1, this.dividerPadding, localDisplayMetrics));
    this.tabPaddingLeftRight = ((int)TypedValue.applyDimension(1, this.tabPaddingLeftRight, localDisplayMetrics));
    this.dividerWidth = ((int)TypedValue.applyDimension(1, this.dividerWidth, localDisplayMetrics));
    this.tabTextSize = ((int)TypedValue.applyDimension(2, this.tabTextSize, localDisplayMetrics));
    // TEXT_ATTRS index 0 is textSize and index 1 is textColor, matching the order in the static
    // block.
    TypedArray localTypedArray1 = paramContext.obtainStyledAttributes(paramAttributeSet, TEXT_ATTRS);
    this.tabTextSize = localTypedArray1.getDimensionPixelSize(0, this.tabTextSize);
    this.tabTextColor = localTypedArray1.getColor(1, this.tabTextColor);
    localTypedArray1.recycle();
    TypedArray localTypedArray2 = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.PagerSlidingTabStrip);
    this.indicatorColor = localTypedArray2.getColor(0, this.indicatorColor);
    this.underlineColor = localTypedArray2.getColor(1, this.underlineColor);
    this.dividerColor = localTypedArray2.getColor(2, this.dividerColor);
    this.indicatorHeight = localTypedArray2.getDimensionPixelSize(3, this.indicatorHeight);
    this.underlineHeight = localTypedArray2.getDimensionPixelSize(4, this.underlineHeight);
    this.dividerPadding = localTypedArray2.getDimensionPixelSize(5, this.dividerPadding);
    this.tabPaddingLeftRight = localTypedArray2.getDimensionPixelSize(6, this.tabPaddingLeftRight);
    this.tabBackgroundResId = localTypedArray2.getResourceId(8, this.tabBackgroundResId);
    this.shouldExpand = localTypedArray2.getBoolean(9, this.shouldExpand);
    this.scrollOffset = localTypedArray2.getDimensionPixelSize(7, this.scrollOffset);
    this.allCaps = localTypedArray2.getBoolean(10, this.allCaps);
    this.selectedTextColor = localTypedArray2.getColor(11, this.selectedTextColor);
    localTypedArray2.recycle();
    if (!isInEditMode())
    {
      // The night-mode check replaces any tabTextColor given in XML whenever the view is not in
      // the layout editor.
      if (HipuApplication.getInstance().nightMode)
        this.tabTextColor = paramContext.getResources().getColor(2131493235);
      else
        this.tabTextColor = paramContext.getResources().getColor(2131492984);
    }
    this.rectPaint = new Paint();
    this.rectPaint.setAntiAlias(true);
    this.rectPaint.setStyle(Paint.Style.FILL);
    this.dividerPaint = new Paint();
    this.dividerPaint.setAntiAlias(true);
    this.dividerPaint.setStrokeWidth(this.dividerWidth);
    // Default tabs wrap their text; expanded tabs get width 0 and weight 1 so that all tabs share
    // the strip width equally.
    this.defaultTabLayoutParams = new LinearLayout.LayoutParams(-2, -1);
    this.expandedTabLayoutParams = new LinearLayout.LayoutParams(0, -1, 1.0F);
    if (this.currentLocale == null)
      this.currentLocale = getResources().getConfiguration().locale;
  }

  /**
   * Throws if the pager has no adapter, after the viewPager field has already been assigned. It
   * also replaces any page change listener previously set on the pager.
   */
  public void setViewPager(ViewPager paramViewPager)
  {
    this.viewPager = paramViewPager;
    if (paramViewPager.getAdapter() == null)
      throw new IllegalStateException("ViewPager does not have adapter instance.");
    paramViewPager.setOnPageChangeListener(this.pageListener);
    updateTabs();
  }

  /**
   * A null listener is ignored rather than stored.
   */
  public void addPageChangeListener(String paramString, ViewPager.OnPageChangeListener paramOnPageChangeListener)
  {
    if (paramOnPageChangeListener != null)
      this.pageChangeListeners.put(paramString, paramOnPageChangeListener);
  }

  /**
   * Tabs are added in the loop only when the adapter implements IconProvider. Either way, j ends
   * equal to tabCount, so existing children past the page count are removed: with 5 old children
   * and 3 pages, removeViews(3, 2) runs. A new global layout listener is registered on every call.
   */
  public void updateTabs()
  {
    this.tabCount = this.viewPager.getAdapter().getCount();
    int i = this.tabsContainer.getChildCount();
    int j;
    for (j = 0; j < this.tabCount; j++)
    {
      if (this.viewPager.getAdapter() instanceof IconProvider)
      {
        int[] arrayOfInt1 = ((IconProvider)this.viewPager.getAdapter()).getTabIconResIds(j);
        // The icon array needs at least two ids, used for the unselected and selected states. A
        // null or one-element array yields ids 0 and 0, which addTabWithDrawables treats as no
        // icon.
        if ((arrayOfInt1 != null) && (arrayOfInt1.length > 1))
        {
          // -1 marks an icon that is loaded from a url
          if (arrayOfInt1[0] == -1)
          {
            String str = ((IconProvider)this.viewPager.getAdapter()).getTabIconUrl(j);
            // An empty url falls back to a fixed pair of built-in icon resources.
            if (!TextUtils.isEmpty(str))
              addTabWithImage(j, this.viewPager.getAdapter().getPageTitle(j).toString(), str);
            else
              addTabWithDrawables(j, this.viewPager.getAdapter().getPageTitle(j).toString(), 2130837533, 2130837534);
          }
          else
          {
            addTabWithDrawables(j, this.viewPager.getAdapter().getPageTitle(j).toString(), arrayOfInt1[0], arrayOfInt1[1]);
          }
        }
        else
        {
          addTabWithDrawables(j, this.viewPager.getAdapter().getPageTitle(j).toString(), 0, 0);
        }
      }
    }
    if (i > j)
    {
      try
      {
        this.tabsContainer.removeViews(j, i - j);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    updateTabStyles();
    getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(this));
  }

  /**
   * Returns {unselected, selected}. A missing or undecodable file yields the two built-in icon
   * resources. A decoded file is scaled to 48x48 pixels and the same bitmap is used for both
   * states, so the icon does not change on selection.
   */
  private Bitmap[] loadTabBitmaps(String paramString)
  {
    Bitmap[] arrayOfBitmap = new Bitmap[2];
    Bitmap localBitmap = BitmapFactory.decodeFile(paramString);
    if ((TextUtils.isEmpty(paramString)) || (localBitmap == null))
    {
      arrayOfBitmap[0] = BitmapFactory.decodeResource(HipuApplication.getInstance().getResources(), 2130837533);
      arrayOfBitmap[1] = BitmapFactory.decodeResource(HipuApplication.getInstance().getResources(), 2130837534);
      return arrayOfBitmap;
    }
    arrayOfBitmap[0] = Bitmap.createScaledBitmap(localBitmap, 48, 48, true);
    arrayOfBitmap[1] = arrayOfBitmap[0];
    return arrayOfBitmap;
  }

  /**
   * Stores both drawables under the tag keys that updateTabColors reads, and shows the unselected
   * one first. Each bounds call uses the drawable's intrinsic size, which is required because
   * setCompoundDrawables does not size drawables itself.
   */
  private void loadTabIcon(TextView paramTextView, String paramString)
  {
    Bitmap[] arrayOfBitmap = loadTabBitmaps(paramString);
    BitmapDrawable localBitmapDrawable1 = new BitmapDrawable(getResources(), arrayOfBitmap[0]);
    localBitmapDrawable1.setBounds(0, 0, localBitmapDrawable1.getIntrinsicWidth(), localBitmapDrawable1.getIntrinsicHeight());
    paramTextView.setTag(2130838043, localBitmapDrawable1);
    BitmapDrawable localBitmapDrawable2 = new BitmapDrawable(getResources(), arrayOfBitmap[1]);
    localBitmapDrawable2.setBounds(0, 0, localBitmapDrawable2.getIntrinsicWidth(), localBitmapDrawable2.getIntrinsicHeight());
    paramTextView.setTag(2130838044, localBitmapDrawable2);
    paramTextView.setCompoundDrawables(localBitmapDrawable1, null, null, null);
  }

  /**
   * An empty title adds no tab at this index. The icon path is derived from the url. An existing
   * file is loaded at once; otherwise an IconDownloader is created with callbacks that receive the
   * tab, its title and the target file.
   */
  private void addTabWithImage(int paramInt, String paramString1, String paramString2)
  {
    if (!TextUtils.isEmpty(paramString1))
    {
      TextView localTextView = getOrCreateTab(paramInt);
      localTextView.setText(paramString1);
      localTextView.setGravity(Gravity.CENTER);
      localTextView.setSingleLine();
      String str = UrlHasher.toLocalPath(paramString2, 0);
      File localFile = new File(str);
      if (localFile.exists())
        loadTabIcon(localTextView, str);
      else
        new IconDownloader(paramString2, new IconDownloadSuccess(this,localFile, localTextView, paramString1, str), new IconDownloadFailure(this,localTextView, paramString1), str);
      // The 4 dp gap between icon and text is converted through density, so density 3.0 gives 12
      // px.
      localTextView.setCompoundDrawablePadding((int)(4.0F * HipuApplication.getInstance().getDisplayMetrics().density));
      addTabView(paramInt, localTextView);
    }
  }

  /**
   * An icon is set only when both resource ids are positive, so passing 0 for either id gives a
   * text-only tab.
   */
  private void addTabWithDrawables(int paramInt1, String paramString, int paramInt2, int paramInt3)
  {
    TextView localTextView = getOrCreateTab(paramInt1);
    localTextView.setText(paramString);
    localTextView.setGravity(Gravity.CENTER);
    localTextView.setSingleLine();
    if ((paramInt2 > 0) && (paramInt3 > 0))
    {
      Drawable localDrawable1 = getContext().getResources().getDrawable(paramInt2);
      localDrawable1.setBounds(0, 0, localDrawable1.getIntrinsicWidth(), localDrawable1.getIntrinsicHeight());
      localTextView.setTag(2130838043, localDrawable1);
      Drawable localDrawable2 = getContext().getResources().getDrawable(paramInt3);
      localDrawable2.setBounds(0, 0, localDrawable2.getIntrinsicWidth(), localDrawable2.getIntrinsicHeight());
      localTextView.setTag(2130838044, localDrawable2);
      localTextView.setCompoundDrawables(localDrawable1, null, null, null);
      localTextView.setCompoundDrawablePadding((int)(4.0F * HipuApplication.getInstance().getDisplayMetrics().density));
    }
    addTabView(paramInt1, localTextView);
  }

  /**
   * Reuses the child at this index when it exists and is a TextView. The reused child's drawable
   * tags and compound drawables are cleared so that an icon from an earlier page does not carry
   * over. Any other case returns a fresh TextView with no parent, which addTabView then inserts.
   */
  public TextView getOrCreateTab(int paramInt)
  {
    if ((paramInt >= 0) && (paramInt <= -1 + this.tabsContainer.getChildCount()))
    {
      TextView localTextView = null;
      try
      {
        localTextView = (TextView)this.tabsContainer.getChildAt(paramInt);
      }
      catch (Exception localException)
      {
        // the child is not a TextView; a new tab is created below
      }
      if (localTextView != null)
      {
        localTextView.setTag(2130838043, null);
        localTextView.setTag(2130838044, null);
        localTextView.setCompoundDrawables(null, null, null, null);
        return localTextView;
      }
    }
    return new TextView(getContext());
  }

  /**
   * The click handler and padding are reset on every call, so reused tabs pick up their new index
   * and the current tabPaddingLeftRight. Layout params are chosen only when a view is first
   * inserted, so changing shouldExpand later does not alter tabs that already exist.
   */
  private synchronized void addTabView(int paramInt, View paramView)
  {
    paramView.setFocusable(true);
    paramView.setOnClickListener(new TabClickHandler(this,paramInt));
    paramView.setPadding(this.tabPaddingLeftRight, 0, this.tabPaddingLeftRight, 0);
    if (paramView.getParent() == null)
    {
      LinearLayout localLinearLayout = this.tabsContainer;
      LinearLayout.LayoutParams localLayoutParams = this.shouldExpand ? this.expandedTabLayoutParams : this.defaultTabLayoutParams;
      localLinearLayout.addView(paramView, paramInt, localLayoutParams);
    }
  }

  /**
   * The tab at currentPosition gets the bold typeface and selectedTextColor, and every other
   * TextView tab gets the normal typeface and tabTextColor. Tab padding is not touched here.
   */
  private void updateTabStyles()
  {
    View localView = this.tabsContainer.getChildAt(this.currentPosition);
    for (int i = 0; i < this.tabCount; i++)
    {
      View localView2 = this.tabsContainer.getChildAt(i);
      localView2.setBackgroundResource(this.tabBackgroundResId);
      if ((localView2 instanceof TextView))
      {
        TextView localTextView = (TextView)localView2;
        // Unit 0 applies tabTextSize as pixels.
        localTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.tabTextSize);
        if (localView2 == localView)
        {
          localTextView.setTypeface(BOLD_TYPEFACE);
          localTextView.setTextColor(this.selectedTextColor);
        }
        else
        {
          localTextView.setTypeface(NORMAL_TYPEFACE);
          localTextView.setTextColor(this.tabTextColor);
        }
        if (this.allCaps)
        {
          // Below API 14, the text itself is upper-cased with the saved locale, so the original
          // casing is lost until the title is set again.
          if (Build.VERSION.SDK_INT >= 14)
            localTextView.setAllCaps(true);
          else
            localTextView.setText(localTextView.getText().toString().toUpperCase(this.currentLocale));
        }
      }
    }
  }

  /**
   * paramInt1 is the tab position and paramInt2 is a pixel offset. For position 5 with tab 4's
   * left edge at 600 px and scrollOffset 104, the strip scrolls to 496. Positions below 3 scroll
   * relative to the first tab plus the offset. The offset is ignored from position 3 onward.
   */
  private void scrollToTab(int paramInt1, int paramInt2)
  {
    int i;
    if (this.tabCount == 0)
      return;
    // A position past the last tab is treated as tab 0 with the offset reduced by 1, and
    // ScrollRunnable is posted to run after 200 ms.
    if (paramInt1 >= this.tabCount)
    {
      paramInt2--;
      postDelayed(new ScrollRunnable(this), 200L);
      paramInt1 =0 ;
    }
    if (paramInt1 < 3)
      i = paramInt2 + this.tabsContainer.getChildAt(0).getLeft();
    else
      i = this.tabsContainer.getChildAt(paramInt1 - 1).getLeft();
    // scrollOffset is subtracted unless both position and offset are 0, so tab 0 at rest scrolls
    // to the first tab's left edge exactly.
    if ((paramInt1 > 0) || (paramInt2 > 0))
      i -= this.scrollOffset;
    if (i != this.lastScrollX)
    {
      this.lastScrollX = i;
      scrollTo(i, 0);
    }
  }

  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    // Nothing is drawn in the layout editor, with no tabs, or when the saved position is outside
    // the current tab range.
    if ((isInEditMode()) || (this.tabCount == 0) || (this.currentPosition >= this.tabCount))
      return;
    int i = getHeight();
    this.rectPaint.setColor(this.indicatorColor);
    this.tabsContainer.getChildAt(this.currentPosition);
    this.rectPaint.setColor(this.underlineColor);
    // The underline spans the full container width, which can be wider than the visible viewport,
    // along the bottom underlineHeight pixels.
    paramCanvas.drawRect(0.0F, i - this.underlineHeight, this.tabsContainer.getWidth(), i, this.rectPaint);
    this.dividerPaint.setColor(this.dividerColor);
    // Draws a divider at the right edge of every tab except the last, inset by dividerPadding at
    // the top and bottom.
    for (int j = 0; j < -1 + this.tabCount; j++)
    {
      View localView3 = this.tabsContainer.getChildAt(j);
      paramCanvas.drawLine(localView3.getRight(), this.dividerPadding, localView3.getRight(), i - this.dividerPadding, this.dividerPaint);
    }
  }

  /**
   * First resets every tab except the current one to normal text and its unselected drawable. Then
   * it highlights the current tab when currentPositionOffset is below 0.5, or otherwise the next
   * tab; for example, position 2 with offset 0.7 highlights tab 3. In that second case the current
   * tab keeps whatever style it already had.
   */
  private void updateTabColors()
  {
    View localView1 = this.tabsContainer.getChildAt(this.currentPosition);
    for (int i = 0; i < this.tabCount; i++)
    {
      View localView5 = this.tabsContainer.getChildAt(i);
      if (!(localView5 instanceof TextView))
        continue;
      TextView localTextView3 = (TextView)localView5;
      if (localView5 != localView1)
      {
        localTextView3.setTextColor(this.tabTextColor);
        localTextView3.setTypeface(NORMAL_TYPEFACE);
        Drawable localDrawable1 = (Drawable)localView5.getTag(2130838043);
        Drawable localDrawable2 = ((TextView)localView5).getCompoundDrawables()[0];
        // The identity check avoids calling setCompoundDrawables when the right drawable is
        // already shown. Tabs without an icon have a null tag and are left alone.
        if ((localDrawable1 != null) && (localDrawable1 != localDrawable2))
          localTextView3.setCompoundDrawables(localDrawable1, null, null, null);
      }
    }
    if ((localView1 instanceof TextView))
    {
      if (this.currentPositionOffset < 0.5D)
      {
        ((TextView)localView1).setTextColor(this.selectedTextColor);
        ((TextView)localView1).setTypeface(BOLD_TYPEFACE);
        Drawable localDrawable3 = (Drawable)localView1.getTag(2130838044);
        // For a tab without an icon, both sides are null, so nothing is changed.
        if (localDrawable3 != ((TextView)localView1).getCompoundDrawables()[0])
          ((TextView)localView1).setCompoundDrawables(localDrawable3, null, null, null);
      }
      else if (this.currentPosition < -1 + this.tabCount)
      {
        View localView2 = this.tabsContainer.getChildAt(1 + this.currentPosition);
        if ((localView2 instanceof TextView))
        {
          TextView localTextView1 = (TextView)localView2;
          localTextView1.setTextColor(this.selectedTextColor);
          localTextView1.setTypeface(BOLD_TYPEFACE);
          Drawable localDrawable4 = (Drawable)localView2.getTag(2130838044);
          if (localDrawable4 != localTextView1.getCompoundDrawables()[0])
            localTextView1.setCompoundDrawables(localDrawable4, null, null, null);
        }
      }
    }
  }

  public void setIndicatorColor(int paramInt)
  {
    this.indicatorColor = paramInt;
    invalidate();
  }

  public void setIndicatorColorResource(int paramInt)
  {
    this.indicatorColor = getResources().getColor(paramInt);
    invalidate();
  }

  public int getIndicatorColor()
  {
    return this.indicatorColor;
  }

  public void setIndicatorHeight(int paramInt)
  {
    this.indicatorHeight = paramInt;
    invalidate();
  }

  public int getIndicatorHeight()
  {
    return this.indicatorHeight;
  }

  public void setUnderlineColor(int paramInt)
  {
    this.underlineColor = paramInt;
    invalidate();
  }

  public void setUnderlineColorResource(int paramInt)
  {
    this.underlineColor = getResources().getColor(paramInt);
    invalidate();
  }

  public int getUnderlineColor()
  {
    return this.underlineColor;
  }

  public void setDividerColor(int paramInt)
  {
    this.dividerColor = paramInt;
    invalidate();
  }

  public void setDividerColorResource(int paramInt)
  {
    this.dividerColor = getResources().getColor(paramInt);
    invalidate();
  }

  public int getDividerColor()
  {
    return this.dividerColor;
  }

  public void setUnderlineHeight(int paramInt)
  {
    this.underlineHeight = paramInt;
    invalidate();
  }

  public int getUnderlineHeight()
  {
    return this.underlineHeight;
  }

  public void setDividerPadding(int paramInt)
  {
    this.dividerPadding = paramInt;
    invalidate();
  }

  public int getDividerPadding()
  {
    return this.dividerPadding;
  }

  public void setScrollOffset(int paramInt)
  {
    this.scrollOffset = paramInt;
    invalidate();
  }

  public int getScrollOffset()
  {
    return this.scrollOffset;
  }

  public void setShouldExpand(boolean paramBoolean)
  {
    this.shouldExpand = paramBoolean;
    requestLayout();
  }

  public boolean getShouldExpand()
  {
    return this.shouldExpand;
  }

  public void setAllCaps(boolean paramBoolean)
  {
    // Stored only; the new value takes effect at the next updateTabStyles call.
    this.allCaps = paramBoolean;
  }

  /**
   * updateTabStyles applies this value in pixels.
   */
  public void setTextSize(int paramInt)
  {
    this.tabTextSize = paramInt;
    updateTabStyles();
  }

  public int getTextSize()
  {
    return this.tabTextSize;
  }

  public void setTextColor(int paramInt)
  {
    this.tabTextColor = paramInt;
    updateTabStyles();
  }

  public void setTextColorResource(int paramInt)
  {
    this.tabTextColor = getResources().getColor(paramInt);
    updateTabStyles();
  }

  public int getTextColor()
  {
    return this.tabTextColor;
  }

  public void setTabBackground(int paramInt)
  {
    // Stored only; existing tabs get the new background at the next updateTabStyles call.
    this.tabBackgroundResId = paramInt;
  }

  public int getTabBackground()
  {
    return this.tabBackgroundResId;
  }

  public void setTabPaddingLeftRight(int paramInt)
  {
    this.tabPaddingLeftRight = paramInt;
    // updateTabStyles does not apply padding. The new value reaches tabs in addTabView, which runs
    // on the next updateTabs.
    updateTabStyles();
  }

  public int getTabPaddingLeftRight()
  {
    return this.tabPaddingLeftRight;
  }

  @Override
  public void onRestoreInstanceState(Parcelable paramParcelable)
  {
    // Only currentPosition is restored, and the state must be the SavedState produced by
    // onSaveInstanceState below.
    SavedState localSavedState = (SavedState)paramParcelable;
    super.onRestoreInstanceState(localSavedState.getSuperState());
    this.currentPosition = localSavedState.currentPosition;
    requestLayout();
  }

  @Override
  public Parcelable onSaveInstanceState()
  {
    Parcelable localParcelable = super.onSaveInstanceState();
    SavedState localSavedState = new SavedState(localParcelable);
    localSavedState.currentPosition = this.currentPosition;
    return localSavedState;
  }

  /**
   * Falls back to a resource color when the group is null, when its highlight color is empty, or
   * when Color.parseColor rejects the string. A value such as "#FF0000" is parsed directly. Only
   * the field is set; tabs show the new color the next time they are styled.
   */
  public void setHighLightTextColor(ChannelGroup paramChannelGroup)
  {
    try
    {
      if (TextUtils.isEmpty(paramChannelGroup.highlightColor))
      {
        this.selectedTextColor = getResources().getColor(2131493063);
        return;
      }
      this.selectedTextColor = Color.parseColor(paramChannelGroup.highlightColor);
      return;
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      this.selectedTextColor = getResources().getColor(2131493063);
      return;
    }
    catch (NullPointerException localNullPointerException)
    {
      this.selectedTextColor = getResources().getColor(2131493063);
    }
  }

  static
  {
    // The order of entries must match the indices 0 and 1 used when the constructor reads these
    // attributes.
    int[] arrayOfInt = new int[2];
    arrayOfInt[0] = android.R.attr.textSize;
    arrayOfInt[1] = android.R.attr.textColor;
    TEXT_ATTRS = arrayOfInt;
  }
}
