/*
 * Arranges children left to right in wrapped rows, up to maxLines rows. onMeasure measures each
 * child, wraps on overflow and stores the tallest child height plus spacing in the lineHeight
 * field. onLayout uses that field as the pitch of every row, so layout depends on a prior measure
 * pass. onLayout also justifies each row by spreading its leftover width over the gaps between
 * children.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.FlowLayoutParams;

public class FlowLayout extends ViewGroup {
   private int lineHeight;

   public FlowLayout(Context context)
   {
      super(context);
   }

   public FlowLayout(Context context, AttributeSet attrs)
   {
      super(context, attrs);
   }
   

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
   {

      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      // Rows wrap against the width, so an unbounded width is not supported.
      assert widthMode != MeasureSpec.UNSPECIFIED;
      
      int widthSize = MeasureSpec.getSize(widthMeasureSpec)- getPaddingLeft()-getPaddingRight();
      int heightSize = MeasureSpec.getSize(heightMeasureSpec)-getPaddingTop()-getPaddingBottom();
      
      int childCount = getChildCount();
      
      int lineWidth = getPaddingLeft();
      int lineHeight = 0;
      int height = getPaddingTop();
      
      int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
      // Children get the available width as a ceiling. Their height is bounded only when the
      // parent passes AT_MOST; otherwise they measure freely.
      int childHeightMeasureSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
      for (int i = 0; i < childCount; i++)
      {
         View child = getChildAt(i);
         if (child.getVisibility() == View.GONE)
            continue;
         FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
         
         child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
         int childWidth = child.getMeasuredWidth();
         // lineHeight tracks the tallest child plus verticalSpacing across all children, not per
         // row, so every row gets the same height.
         lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.verticalSpacing);
         
         // A child that would cross widthSize starts a new row and adds one row height. Note that
         // lineWidth starts at the left padding, while widthSize already excludes both paddings.
         if (lineWidth + childWidth > widthSize)
         {
            lineWidth = getPaddingLeft();
            height += lineHeight;
         } 
         lineWidth += childWidth + lp.horizontalSpacing;
      }
      
      this.lineHeight = lineHeight;
      
      // Each wrap added one row height, and the last row is added here. Under AT_MOST it is added
      // only if it fits below heightSize: two wraps of 40 give 80, and 80 + 40 is not below 100,
      // so the height becomes 100. EXACTLY always yields heightSize.
      if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
          height += lineHeight;
      } else if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST && height + lineHeight < heightSize) {
          height += lineHeight;
      } else {
          height = heightSize;
      }
      
      // The measured width is the inner width, without the padding.
      setMeasuredDimension(widthSize, height);
   }
   
   @Override
   protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams()
   {
      return new FlowLayoutParams(1, 1);
   }
   
   @Override
   protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p)
   {
      // onMeasure and onLayout cast every child's params to FlowLayoutParams.
      return p instanceof FlowLayoutParams;
   }
   
   @Override
   protected void onLayout(boolean changed, int l, int t, int r, int b)
   {
       final int childCount = getChildCount();
       int myWidth = r - l;
       
       int childLeft = getPaddingLeft();
       int childTop = getPaddingTop();
       
       int remainWidth = 0;
       boolean shouldLayout = false;
       int layoutedCount = 0;
       int leftToLayout = 0;
       int lineStart = 0;
       // lastVisible marks the last non-GONE child, where the final row is closed without an
       // overflowing child.
       int lastVisible = childCount - 1;
       while (lastVisible >= 0 && getChildAt(lastVisible).getVisibility() == View.GONE)
           lastVisible--;
       // This is reset on each pass. Once it reaches 0 the method returns, so children beyond
       // maxLines rows get no layout call.
       remainingLines = maxLines;
       
       // First walk a line to count its children, then step back and lay them
       // out, spreading the remaining width between them.
       int i = 0;
       while (i < childCount) {
           View child = getChildAt(i);
           if (child.getVisibility() == View.GONE) {
               i++;
               continue;
           }
           
           int width = child.getMeasuredWidth();
           int height = child.getMeasuredHeight();
           FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
           if (!shouldLayout) {
               if (remainingLines == 0)
                   return;
               if (layoutedCount == 0)
                   lineStart = i;
               
               int nextLeft;
               // Example with width 300, no padding, spacing 10 and four 80px children: the first
               // three fit and leave childLeft at 270. The fourth overflows, remainWidth becomes
               // 30, and the walk rewinds to lineStart.
               if (childLeft + width < myWidth) {
                   layoutedCount++;
                   nextLeft = lp.horizontalSpacing + width + childLeft;
               } else {
                   nextLeft = getPaddingLeft();
                   // Setting i to lineStart - 1 makes the i++ at the end of the loop restart at
                   // the row's first child.
                   i = lineStart - 1;
                   remainWidth = myWidth - childLeft;
                   shouldLayout = true;
                   leftToLayout = layoutedCount;
               }
               
               // At the last visible child the row closes without an overflow, and its leftover
               // width is measured from nextLeft.
               if (i == lastVisible) {
                   remainWidth = myWidth - nextLeft;
                   childLeft = getPaddingLeft();
                   i = lineStart - 1;
                   shouldLayout = true;
                   leftToLayout = layoutedCount;
               } else {
                   childLeft = nextLeft;
               }
           } else {
               // Once the counted children are placed, the current child starts the next row, and
               // i-- brings it back to be counted.
               if (leftToLayout == 0) {
                   childLeft = getPaddingLeft();
                   childTop += lineHeight;
                   remainingLines--;
                   i--;
                   shouldLayout = false;
                   remainWidth = 0;
                   layoutedCount = 0;
               } else {
                   // Each gap gets remainWidth / (count - 1), rounded. In the example 30 / 2 = 15,
                   // so the children sit at 0, 105 and 210, and the last ends at 290. A single
                   // child gets no extra space.
                   child.layout(childLeft, childTop, childLeft + width, childTop + height);
                   childLeft += width + lp.horizontalSpacing + (layoutedCount <= 1 ? 0 : (int) (1.0 * remainWidth
                           / (layoutedCount - 1) + 0.5));
                   leftToLayout--;
               }
           }
           
           i++;
       }
   }

    /**
     * This field is static, so every FlowLayout shares this row limit.
     */
    private static int maxLines = 2;

    private int remainingLines = maxLines;
}
