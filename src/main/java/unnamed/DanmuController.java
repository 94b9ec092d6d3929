/*
 * Drives one horizontal lane of scrolling comments drawn over a page view. Each comment is wrapped
 * as an item in danmuList, and danmuSource keeps a comment from being added twice. On each timer
 * tick, onUpdate takes up to two items after those already finished and moves each leftward from
 * the lane's right edge according to elapsed time. The items in flight sit in pendingList, which
 * drawDanmu paints. Each item's time is the moment the next item may start entering, so items
 * follow one another at a spacing set by speed and lane width.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cartoon.danmu.model.Danmu;
import com.torbedor.iReader.cartoon.danmu.model.DanmuItem;
import com.torbedor.iReader.cartoon.view.ZoomImageView;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DanmuController implements DanmuTimer.UpdateListener {
    public DanmuTimer timer;
    /**
     * Pixels moved per unit of the timer counter. It is derived from 360 dips over showTime, so it
     * stays 0 when showTime is not positive, and onUpdate then only reposts the start runnable.
     */
    public float speed;
    public Runnable startRunnable;
    public Runnable pauseRunnable;
    public Runnable clearRunnable;
    public Runnable tickRunnable;
    /**
     * Every queued item in display order; the first activeList.size() entries have already reached
     * the left edge. Iterating any of these synchronized lists needs the list's own lock, as
     * setAlpha takes.
     */
    public List<DanmuItem> danmuList = Collections.synchronizedList(new ArrayList<DanmuItem>());
    /**
     * Items that reached the left edge; its size is the index where onUpdate resumes its window.
     */
    public List<DanmuItem> activeList = Collections.synchronizedList(new ArrayList<DanmuItem>());
    /**
     * Items currently crossing the lane, the only ones drawDanmu paints.
     */
    public List<DanmuItem> pendingList = Collections.synchronizedList(new ArrayList<DanmuItem>());
    /**
     * Source comments already wrapped, checked with contains (equals) to reject duplicates.
     */
    public List<Danmu> danmuSource = Collections.synchronizedList(new ArrayList<Danmu>());
    public int left;
    public int top;
    public int right;
    /**
     * Pixels per dip, obtained by converting 1 dip.
     */
    public int density;
    public View view;

    public DanmuController(View view, long showTime, long timerPeriod) {
        this.view = view;
        density = Util.dipToPixel2(APP.getAppContext(), 1);
        if (showTime > 0) {
            // With showTime 3600 and density 3, speed = 360 / 3600 * 3 = 0.3 px per counter unit.
            this.speed = 360.0F / showTime * density;
        }
        timer = new DanmuTimer(timerPeriod);
        // Registering makes onUpdate run every timer period; onUpdate removes the listener once
        // the last item reaches the left edge.
        timer.addListener(this);
        initRunnables();
    }

    public List<DanmuItem> getDanmuList() {
        return danmuList;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return right - left;
    }

    /** The lane's queued items (for its runnables). */
    public static List<DanmuItem> getItems(DanmuController controller) {
        return controller.danmuList;
    }

    /** The page view the lane draws on. */
    public static View getView(DanmuController controller) {
        return controller.view;
    }

    /** The lane clock, told by the tick runnable whether the lane is ready to run. */
    public static DanmuTimer getCallback(DanmuController controller) {
        return controller.timer;
    }

    /** The lane clock, held by the start runnable while the lane has nothing to show. */
    public static DanmuTimer getDanmakuHandler(DanmuController controller) {
        return controller.timer;
    }

    /** The lane clock, restarted for the lane by the pause runnable after a relayout. */
    public static DanmuTimer getDispatcher(DanmuController controller) {
        return controller.timer;
    }

    public static DanmuTimer getTimerOf(DanmuController controller) {
        return controller.timer;
    }

    /** Redraws the view after the lane was emptied, so no item stays on screen. */
    public static void clearAllOf(DanmuController controller) {
        controller.refreshView();
    }

    /** Sets the opacity (0-255) of every item of the lane. */
    public void setAlpha(int alpha) {
        // A Collections.synchronizedList must be locked by hand while iterating, or a concurrent
        // add can throw ConcurrentModificationException.
        synchronized (danmuList) {
            for (DanmuItem item : danmuList) {
                item.setAlpha(alpha);
            }
        }
        refreshView();
    }

    public final void initRunnables() {
        // The null checks keep the same instances across calls, which clearAll needs because
        // Handler.removeCallbacks matches runnables by identity.
        if (tickRunnable == null) {
            tickRunnable = new PageTurnRunnable(this);
        }
        if (startRunnable == null) {
            startRunnable = new FlushTaskRunnable(this);
        }
        if (pauseRunnable == null) {
            pauseRunnable = new DispatchRunnable(this);
        }
        if (clearRunnable == null) {
            clearRunnable = new DeferredCallRunnable(this);
        }
    }

    public final void refreshView() {
        View view = this.view;
        // Only a ZoomImageView is invalidated; any other view is left as is.
        if (view instanceof ZoomImageView) {
            ((ZoomImageView) view).invalidateDanmu();
        }
    }

    public void setView(View view) {
        this.view = view;
    }

    public void startUpdates() {
        IreaderApplication.getInstance().post(startRunnable);
    }

    public void pauseUpdates() {
        IreaderApplication.getInstance().post(pauseRunnable);
    }

    public void clearAll() {
        // The lists are emptied and the redraw posted only when something is queued; with an empty
        // danmuList the other three lists are left untouched.
        if (danmuList.size() != 0) {
            danmuList.clear();
            pendingList.clear();
            activeList.clear();
            danmuSource.clear();
            IreaderApplication.getInstance().post(clearRunnable);
        }
        // Whether or not the lane had items, queued posts of all four runnables are dropped from
        // the application handler.
        Handler handler = IreaderApplication.getInstance().getHandler();
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
            handler.removeCallbacks(startRunnable);
            handler.removeCallbacks(pauseRunnable);
            handler.removeCallbacks(clearRunnable);
        }
    }

    public void onPositionChanged(int left, int top, int right, int bottom) {
        // Width is compared before the new bounds are stored; bottom is not used.
        boolean widthChanged = (getWidth() != right - left);
        this.left = left;
        this.top = top;
        this.right = right;
        if (widthChanged) {
            // A width change forces every item's time to be recomputed, since each time depends on
            // lane width.
            refreshPositions(widthChanged);
            // While the timer runs or is paused, in-flight state is dropped and the pause runnable
            // is posted; otherwise only a tick is posted.
            if (timer != null && (timer.isRunning() || timer.isPaused())) {
                activeList.clear();
                pendingList.clear();
                pauseUpdates();
            } else {
                scheduleTick();
            }
        } else {
            scheduleTick();
        }
    }

    public void addDanmu(Danmu commen) {
        if (commen != null) {
            insertDanmu(danmuList.size(), commen);
        }
    }

    public void addPendingDanmu(Danmu commen) {
        if (commen != null) {
            if (!danmuSource.contains(commen)) {
                danmuSource.add(commen);
                DanmuItem item = new DanmuItem(commen);
                item.prepare();
                // Inserted right after the items onUpdate has already picked up, so it appears
                // next: with 2 active and 1 pending it lands at index 3. No times are recomputed
                // here; onUpdate computes this item's time when it reaches it.
                int index = activeList.size() + pendingList.size();
                danmuList.add(index, item);
            }
            // A tick is posted even when the comment was a duplicate.
            scheduleTick();
        }
    }

    public void scheduleTick() {
        IreaderApplication.getInstance().post(tickRunnable);
    }

    public final void insertDanmu(int index, Danmu commen) {
        if (commen != null && !danmuSource.contains(commen)) {
            danmuSource.add(commen);
            DanmuItem item = new DanmuItem(commen);
            item.prepare();
            // An index past the end appends instead of throwing.
            if (index <= danmuList.size()) {
                danmuList.add(index, item);
            } else {
                danmuList.add(item);
            }
            // This pass is unforced, so only items whose time is unset or equal to their
            // predecessor's time are recomputed.
            refreshPositions(false);
        }
    }

    public void drawDanmu(Canvas canvas) {
        int size = pendingList == null ? 0 : pendingList.size();
        if (size > 0) {
            canvas.save();
            // Items hold lane-relative positions. Translating by the lane's left and top places
            // them, and restore undoes this for later drawing on the canvas.
            canvas.translate(getLeft(), getTop());
            for (int i = 0; i < size; i++) {
                pendingList.get(i).draw(canvas);
            }
            canvas.restore();
        }
    }

    /**
     * Applies the same offset to every item in all three lists, so an item held in two lists
     * receives it twice.
     */
    public void shiftAll(int offset) {
        for (int i = 0; i < (danmuList == null ? 0 : danmuList.size()); i++) {
            danmuList.get(i).setOffset(offset);
        }
        for (int i = 0; i < (activeList == null ? 0 : activeList.size()); i++) {
            activeList.get(i).setOffset(offset);
        }
        for (int i = 0; i < (pendingList == null ? 0 : pendingList.size()); i++) {
            pendingList.get(i).setOffset(offset);
        }
    }

    @Override
    public void onUpdate(long timeCounter) {
        // With no speed, no width or nothing queued, the tick only posts the start runnable and
        // returns.
        if (speed <= 0 || getWidth() <= 0 || danmuList.size() == 0) {
            LOG.I("onUpdate", " return (getWidth() <= 0)" + (getWidth() <= 0) + " size: " + danmuList.size());
            startUpdates();
            return;
        }
        int activeSize = activeList == null ? 0 : activeList.size();
        // At most two items after the finished ones are handled per tick: with activeSize 4 and 10
        // queued, indexes 4 and 5.
        int max = Math.min(activeSize + 2, danmuList.size());
        for (int i = activeSize; i < max; i++) {
            DanmuItem item = danmuList.get(i);
            // The window revisits an item on each tick until it reaches the left edge, so contains
            // keeps it from being added twice.
            if (!pendingList.contains(item)) {
                pendingList.add(item);
            }
            if (item != null) {
                updateItemPosition(i == 0 ? 0 : danmuList.get(i - 1).getTime(), item, false);
                // The time elapsed since this item's start (its predecessor's time), clamped at 0
                // and multiplied by speed, gives the distance from the right edge. Width 1000,
                // speed 0.3, predecessor time 2000 and counter 3000 give x = 1000 - 300 = 700.
                long duration = (i != 0) ? Math.max(timeCounter - danmuList.get(i - 1).getTime(), 0) : timeCounter;
                float offset = duration * speed;
                item.setPosition((int) (getWidth() - offset), 0);

                // Reaching the left edge moves the item from pending to active, so the window
                // advances on the next tick.
                if (item.getX() <= getLeft() && !activeList.contains(item)) {
                    activeList.add(item);
                    pendingList.remove(item);
                    // When the last item arrives, the active list is reset and the controller
                    // stops listening to the timer, which ends updates.
                    if (i == danmuList.size() - 1) {
                        activeList.clear();
                        timer.removeListener(this);
                    }
                }
            }
        }

        refreshView();
    }

    public final void refreshPositions(boolean forceUpdate) {
        // Times chain from front to back, because each item's start is the time just computed for
        // the previous item.
        for (int i = 0; i < danmuList.size(); i++) {
            if (danmuList.get(i) != null) {
                updateItemPosition(i == 0 ? 0 : danmuList.get(i - 1).getTime(), danmuList.get(i), forceUpdate);
            }
        }
    }

    public final void updateItemPosition(long startTime, DanmuItem item, boolean forceUpdate) {
        // The time is recomputed only when it is unset (0), when it equals startTime, or when
        // forceUpdate is set.
        if (item != null && (item.getTime() == 0 || item.getTime() == startTime || forceUpdate)) {
            if (item.getWidth() >= getWidth()) {
                // For an item at least as wide as the lane, the sum reduces to (itemWidth +
                // DanmuUtil.offset) / speed, truncated to long, before the next item may start.
                item.setTime(startTime + (long) (getWidth() * 1.0f / speed + (item.getWidth() + DanmuUtil.offset - getWidth()) * 1.0f / speed));
            } else {
                // A narrower item releases the next one after one lane width: a 1000 px lane at
                // speed 0.5 gives startTime + 2000.
                item.setTime(startTime + (long) (getWidth() * 1.0f / speed));
            }
        }
    }
}
