package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.data.card.Card;

/**
 * The card list divider: between two neighbouring cards it draws nothing, a narrow line or a wide
 * band, in day or night colours. The rules come from the cards: CardTypeUtils.isHiddenCardPair
 * (no divider), CardTypeUtils.isBreakPoint (wide, unless the lower card's
 * needWideDividerBetweenPreviousCard says no), else narrow unless the upper card's
 * needNarrowDivider says no. The cards are read from the list's adapter when it is a
 * NewsListView; other adapters get no dividers.
 */
public class ThemedDividerDecoration extends RecyclerView.ItemDecoration {
    public static final int NONE = 0;
    public static final int NARROW = 1;
    public static final int WIDE = 2;

    public final Drawable narrowDay;
    public final Drawable wideDay;
    public final Drawable narrowNight;
    public final Drawable wideNight;

    public ThemedDividerDecoration(Drawable narrowDay, Drawable wideDay, Drawable narrowNight, Drawable wideNight) {
        this.narrowDay = narrowDay;
        this.wideDay = wideDay;
        this.narrowNight = narrowNight;
        this.wideNight = wideNight;
    }

    /** The card at the adapter position, or null when there is none or the adapter holds no cards. */
    public static Card getCard(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position < 0 || !(adapter instanceof NewsListView) || position >= adapter.getItemCount()) {
            return null;
        }
        Object item = ((NewsListView) adapter).getNewsItem(position);
        return item instanceof Card ? (Card) item : null;
    }

    /** Which divider goes above the item at the position (none above the first). */
    public static int dividerAbove(RecyclerView parent, int position) {
        Card pre = getCard(parent, position - 1);
        Card next = getCard(parent, position);
        if (pre == null || next == null || CardTypeUtils.isHiddenCardPair(pre, next)) {
            return NONE;
        }
        if (CardTypeUtils.isBreakPoint(pre, next)) {
            return next.needWideDividerBetweenPreviousCard(pre) ? WIDE : NONE;
        }
        return pre.needNarrowDivider(next) ? NARROW : NONE;
    }

    /** Height in pixels of the divider kind: 1px narrow, 4dp wide (as the profile list's divider). */
    public static int heightOf(int kind) {
        if (kind == WIDE) {
            return ScreenUtil.dpToPx(4.0F);
        }
        return kind == NARROW ? 1 : 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || view.getVisibility() != View.VISIBLE) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, heightOf(dividerAbove(parent, position)), 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean night = NightModePrefs.getInstance().isNightMode();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || child.getVisibility() != View.VISIBLE) {
                continue;
            }
            int kind = dividerAbove(parent, position);
            if (kind == NONE) {
                continue;
            }
            Drawable divider = kind == WIDE ? (night ? wideNight : wideDay) : (night ? narrowNight : narrowDay);
            if (divider == null) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, bottom - heightOf(kind), right, bottom);
            divider.draw(c);
        }
    }
}
