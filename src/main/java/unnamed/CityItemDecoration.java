package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider of the city picker list (CityRefreshView): a thin line under every city row
 * (CityController.TYPE_CITY); the index headings and the located/recent block get none.
 */
public class CityItemDecoration extends RecyclerView.ItemDecoration {

    /** Divider height in pixels. */
    public static final int DIVIDER_HEIGHT = 1;
    public final Paint paint = new Paint();

    public CityItemDecoration() {
        paint.setColor(0x1A000000);
        paint.setStyle(Paint.Style.FILL);
    }

    public final boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION && adapter != null
                && adapter.getItemViewType(position) == CityController.TYPE_CITY;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? DIVIDER_HEIGHT : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            int top = child.getBottom();
            canvas.drawRect(left, top, right, top + DIVIDER_HEIGHT, paint);
        }
    }
}
