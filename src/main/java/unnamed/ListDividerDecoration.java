/*
 * RecyclerView decoration that reserves space under each item and draws a divider drawable there.
 * The drawable comes from the theme's list divider attribute or from a resource, and setDivider
 * can swap it later. getItemOffsets and onDrawOver both use its intrinsic height, so a change
 * affects spacing and drawing together.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

   // android.R.attr.listDivider
   public static final int[] ATTRS = new int[]{16843284};
   public Drawable divider;


   public ListDividerDecoration(Context context) {
      // The TypedArray is recycled right after reading because the platform pools these arrays.
      TypedArray array = context.obtainStyledAttributes(ATTRS);
      this.divider = array.getDrawable(0);
      array.recycle();
   }

   public ListDividerDecoration(Context context, int drawableRes) {
      this.divider = ContextCompat.getDrawable(context, drawableRes);
   }

   public void setDivider(Context context, int drawableRes) {
      this.divider = ContextCompat.getDrawable(context, drawableRes);
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
   }

   @Override
   public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
      int left = parent.getPaddingLeft();
      int width = parent.getWidth();
      int paddingRight = parent.getPaddingRight();
      int childCount = parent.getChildCount();

      // Runs over every attached child, including the last, so the last item also gets a divider.
      // For example, a child with bottom 200, bottom margin 8 and a divider 2 tall gets bounds
      // from 208 to 210, inset by the parent's horizontal padding.
      for(int i = 0; i < childCount - 1 + 1; ++i) {
         View child = parent.getChildAt(i);
         RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)child.getLayoutParams();
         int top = child.getBottom() + layoutParams.bottomMargin;
         int bottom = this.divider.getIntrinsicHeight() + top;
         this.divider.setBounds(left, top, width - paddingRight, bottom);
         this.divider.draw(canvas);
      }

   }
}
