/*
 * Draws and drives a section index strip along the right edge of a ListView. draw paints the
 * strip, its letters and a centred popup for the selected section, and onTouchEvent maps touches
 * in the strip to sections and scrolls the list there. A four-state machine held in state (idle,
 * showing, dragging, fading) is moved by setState and by delayed handler messages, which step
 * alpha in or out every 10 ms. The host must call onSizeChanged before draw or touch handling,
 * because bounds is only set there, and must forward draw, touch and size events from the list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class FastScroller {

    // Static size and scale.
    public final float density;
    public final float scaledDensity;
    public final float verticalPadding;
    public final float indexWidth;
    public final float margin;

    // Data used at run time.
    public final ListView listView;
    public int viewWidth;
    public int viewHeight;
    public RectF bounds;
    public String[] sections;
    public SectionIndexer sectionIndexer;
    /**
     * Opacity factor from 0 to 1 for the strip background and index letters; the popup does not
     * use it.
     */
    public float alpha;

    // Interaction state.
    private static final int IDLE = 0;
    private static final int SHOWING = 1;
    private static final int DRAGGING = 2;
    private static final int FADING = 3;
    public int state = IDLE;
    /**
     * Section under the finger while dragging, or -1 when no popup should be drawn.
     */
    public int selectedIndex = -1;
    public boolean dragging;

    /**
     * Each step moves alpha 20% of the way to its target and reschedules itself in 10 ms. Fading
     * in from 0 passes 0.9 after 11 steps (about 110 ms). Because scheduleFade(10) runs after
     * setState(DRAGGING), the next message arrives in DRAGGING and switches to FADING, which holds
     * full opacity for 3000 ms before fading out in another 11 steps.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (state) {
                case SHOWING:
                    alpha += (1 - alpha) * 0.2;
                    if (alpha > 0.9) {
                        alpha = 1;
                        setState(DRAGGING);
                    }
                    listView.invalidate();
                    scheduleFade(10);
                    break;

                case DRAGGING:
                    setState(FADING);
                    break;

                case FADING:
                    alpha -= alpha * 0.2;
                    if (alpha < 0.1) {
                        alpha = 0;
                        setState(IDLE);
                    }
                    listView.invalidate();
                    scheduleFade(10);
                    break;
            }
        }
    };

    /**
     * Sizes scale with density; at density 2 the strip is 40 px wide, with 20 px padding and a 10
     * px margin.
     */
    public FastScroller(Context context, ListView listView) {
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.listView = listView;
        setAdapter(this.listView.getAdapter());
        indexWidth = 20 * density;
        verticalPadding = 10 * density;
        margin = 5 * density;
    }

    /**
     * Needs bounds from onSizeChanged; alpha 0 makes the strip and letters fully transparent.
     */
    public void draw(Canvas canvas) {

        // Background
        Paint background = new Paint();
        background.setColor(0xff000000);
        background.setAlpha((int) (0x40 * alpha));
        background.setAntiAlias(true);
        canvas.drawRoundRect(bounds, 5 * density, 5 * density, background);

        // With no sections, only the background is drawn.
        if (sections == null || sections.length <= 0) {
            return;
        }

        if (selectedIndex >= 0) {
            // Popup bubble
            Paint bubble = new Paint();
            bubble.setColor(0xff000000);
            bubble.setAlpha(0x60);
            bubble.setAntiAlias(true);
            bubble.setShadowLayer(3, 0, 0, Color.argb(0x40, 0, 0, 0));

            // Popup text
            Paint text = new Paint();
            text.setColor(0xffffffff);
            text.setAntiAlias(true);
            text.setTextSize(50 * scaledDensity);
            float width = text.measureText(sections[selectedIndex]);
            // The popup is a square whose side is the text's line height plus two margins, centred
            // in the view.
            float size = text.descent() - text.ascent() + margin * 2;
            RectF popup = new RectF((viewWidth - size) / 2,
                    (viewHeight - size) / 2,
                    (viewWidth - size) / 2 + size,
                    (viewHeight - size) / 2 + size);
            canvas.drawRoundRect(popup, 5 * density, 5 * density, bubble);
            canvas.drawText(sections[selectedIndex],
                    popup.left + (size - width) / 2 - 1, popup.top + margin - text.ascent() + 1, text);
        }

        // Index
        Paint index = new Paint();
        index.setColor(0xffffffff);
        index.setAlpha((int) (0xff * alpha));
        index.setAntiAlias(true);
        index.setTextSize(12 * scaledDensity);
        // Splits the strip's inner height evenly among the sections. Each letter is centred
        // horizontally in indexWidth and vertically in its slot, and subtracting ascent moves from
        // the slot top to the text baseline.
        float sectionHeight = (bounds.height() - 2 * verticalPadding) / sections.length;
        float paddingTop = (sectionHeight - (index.descent() - index.ascent())) / 2;
        for (int i = 0; i < sections.length; i++) {
            float paddingLeft = (indexWidth - index.measureText(sections[i])) / 2;
            canvas.drawText(sections[i], bounds.left + paddingLeft,
                    bounds.top + verticalPadding + i * sectionHeight + paddingTop - index.ascent(), index);
        }
    }

    /**
     * Touches count only while the strip is not idle. A down inside the strip starts a drag and
     * consumes the event; moves stay consumed until the up, even outside the strip; the up clears
     * the popup and starts the fade.
     */
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (state != IDLE) {
                    if (contains(event.getX(), event.getY())) {
                        setState(DRAGGING);
                        dragging = true;
                        selectedIndex = getPositionForY(event.getY());
                        listView.setSelection(sectionIndexer.getPositionForSection(selectedIndex));
                        return true;
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    if (contains(event.getX(), event.getY())) {
                        selectedIndex = getPositionForY(event.getY());
                        listView.setSelection(sectionIndexer.getPositionForSection(selectedIndex));
                    }
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    selectedIndex = -1;
                }
                if (state == DRAGGING) {
                    setState(FADING);
                }
                break;
        }
        return false;
    }

    /**
     * Places the strip verticalPadding in from the right, top and bottom edges; a 480x800 view at
     * density 2 gives left 420, top 20, right 460, bottom 780.
     */
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        bounds = new RectF(viewWidth - verticalPadding - indexWidth,
                verticalPadding,
                viewWidth - verticalPadding,
                viewHeight - verticalPadding);
    }

    /**
     * From idle this starts the fade-in. From fading, re-entering FADING resets alpha to 1 and
     * restarts the 3000 ms wait, which keeps the strip visible while the list scrolls.
     */
    public void show() {
        if (state == IDLE) {
            setState(SHOWING);
        } else if (state == FADING) {
            setState(FADING);
        }
    }

    public void hide() {
        if (state == DRAGGING) {
            setState(FADING);
        }
    }

    public void setAdapter(Adapter adapter) {
        if (adapter instanceof SectionIndexer) {
            sectionIndexer = (SectionIndexer) adapter;
            sections = (String[]) sectionIndexer.getSections();
        }
    }

    /**
     * Values outside IDLE..FADING are ignored. SHOWING starts from transparent with an immediate
     * step, FADING jumps to full opacity and waits 3000 ms, and IDLE and DRAGGING cancel any
     * pending step.
     */
    public final void setState(int state) {
        if (state < IDLE || state > FADING) {
            return;
        }

        this.state = state;
        switch (this.state) {
            case IDLE:
                handler.removeMessages(0);
                break;

            case SHOWING:
                alpha = 0;
                scheduleFade(0);
                break;

            case DRAGGING:
                handler.removeMessages(0);
                break;

            case FADING:
                alpha = 1;
                scheduleFade(3000);
                break;
        }
    }

    /**
     * Tests only the left edge and the vertical span, so any x right of the strip's left edge,
     * including the right padding, counts as inside.
     */
    public boolean contains(float x, float y) {
        if (x >= bounds.left && y >= bounds.top && y <= bounds.top + bounds.height()) {
            return true;
        }
        return false;
    }

    /**
     * Values above the padded area clamp to 0, and values below it clamp to the last section.
     * Example: top 20, padding 20, height 760 and 26 sections give slots of 720/26 ≈ 27.7 px, so
     * y=100 maps to (100-20-20)/27.7 = 2.
     */
    public final int getPositionForY(float y) {
        if (sections == null || sections.length == 0) {
            return 0;
        }

        if (y < bounds.top + verticalPadding) {
            return 0;
        }

        if (y >= bounds.top + bounds.height() - verticalPadding) {
            return sections.length - 1;
        }

        return (int) ((y - bounds.top - verticalPadding) /
                ((bounds.height() - 2 * verticalPadding) / sections.length));
    }

    /**
     * Removes the previous message first, so at most one step is pending; what it does depends on
     * state when it arrives.
     */
    public final void scheduleFade(long delay) {
        handler.removeMessages(0);
        handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
    }
}
