/*
 * Turns raw touch events on the reading view into single and double taps. A single tap is not
 * handled at once: on release it posts a delayed app message whose value names a screen zone, and
 * the next press cancels that message. A quick second press therefore replaces the single-tap
 * action with the double-tap check, and a double tap goes straight to TapListener. setViewSize
 * must run before taps are classified, because it lays out the central zone.
 */
package com.torbedor.iReader.cartoon.ui;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.view.TapListener;

/**
 * 自定义触摸监听器，用于判断单击或双击
 */
public class TapGestureDetector {

    public boolean isPressing;
    public long lastDownTime;
    public long lastUpTime;
    public int downX;
    public int downY;
    /**
     * Counts presses in the current run; an even count marks the second press of a pair.
     */
    public int tapCount;
    public int firstTapX;
    public int firstTapY;
    /**
     * Largest distance from the down point during the current press; it is reset to 0 on each
     * press.
     */
    public int moveDistance;
    public int touchSlop; // 与滑动相关的数值，移动距离超过它就不再算点击
    public long longPressTimeout; // 长按的时间的最大值
    public long doubleTapTimeout; // 双击的时间间隔
    public int doubleTapSlop; // 双击的位移阈值
    public int viewWidth;
    public int viewHeight;
    public TapListener tapListener;

    // 用于计算一次点击动作的有效区域
    public Rect tapArea;
    /**
     * Delay before a single-tap message is delivered, which gives a following press time to cancel
     * it.
     */
    public static final long TAP_DELAY_MS = 150L;

    /**
     * @param touchSlop
     *            表示滑动的时候，手的移动要大于这个距离才开始移动控件。 如果小于这个距离就不触发移动控件
     * @param doubleTapTimeout
     *            双击的间隔时间，自定义
     * @param doubleTapSlop
     *            双击时，两次点击间的位移差
     */
    public TapGestureDetector(int touchSlop, long doubleTapTimeout, int doubleTapSlop) {
        this.touchSlop = touchSlop;

        // Taken from the platform; a press held longer than this schedules no single tap.
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
        tapArea = new Rect();
        this.doubleTapTimeout = doubleTapTimeout;
        this.doubleTapSlop = doubleTapSlop;
    }

    public void setTapListener(TapListener listener) {
        tapListener = listener;
    }

    public void cancelPendingTap() {
        // Removes the pending single-tap message; this is called on every press.
        APP.removeMessage(910021);
    }

    private void scheduleTapAction(int x, int y) {
        int what = 910022; // 910022-prev page 910023-menu on 910024-next page
        // Example in portrait 900x1600, where the zone is (300,400)-(600,1200): (450,800) gives
        // the menu value, (100,800) and (450,100) give the previous-page value, and (700,800) and
        // (450,1300) give the next-page value.
        if (viewWidth < viewHeight) {
            // 竖屏
            if (tapArea.contains(x, y)) {
                what = 910023; // menu
            } else if (x < tapArea.left || (x < tapArea.right && y < tapArea.top)) {
                what = 910022;
            } else {
                what = 910024;
            }
        } else {
            // 横屏
            if (tapArea.contains(x, y)) {
                what = 910023; // menu
            } else if (y < tapArea.top) {
                what = 910022;
            } else {
                what = 910024;
            }
        }

        // Posted under 910021 with the zone value after TAP_DELAY_MS, so cancelPendingTap can
        // withdraw it.
        APP.sendMessageDelay(910021, what, TAP_DELAY_MS);
    }

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;

        // In portrait the zone is the middle third of the width and the middle half of the height.
        // In landscape it is the middle half of the width, from one third of the height down to
        // the bottom; for example, 1600x900 gives (400,300)-(1200,900).
        if (viewWidth < viewHeight) {
            // 竖屏
            tapArea.left = viewWidth / 3;
            tapArea.right = viewWidth - viewWidth / 3;
            tapArea.top = viewHeight / 4;
            tapArea.bottom = viewHeight - viewHeight / 4;
        } else {
            // 横屏
            tapArea.left = viewWidth / 4;
            tapArea.right = viewWidth - (viewWidth / 4);
            tapArea.top = viewHeight / 3;
            tapArea.bottom = viewHeight;
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean consume = false;
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch(action) {
        case MotionEvent.ACTION_DOWN: {
            cancelPendingTap();

            downX = (int) event.getX();
            downY = (int) event.getY();
            isPressing = true;

            long now = SystemClock.uptimeMillis();
            // A press starts a new run, unconsumed, when the previous press was more than
            // doubleTapTimeout ago or moved beyond touchSlop. Otherwise it continues the run and
            // is consumed.
            if (now - lastDownTime > doubleTapTimeout || moveDistance > touchSlop) {
                consume = false;

                // double tap timeout
                // reset gesture state
                lastUpTime = now;
                // lastUpTime is set to the time of this press, the first of a pair, and the
                // double-tap check on release measures from it.
                tapCount = 1;
                firstTapX = downX;
                firstTapY = downY;
            } else {
                consume = true;

                // continue double tap
                if (tapCount % 2 == 0) {
                    lastUpTime = now;
                    firstTapX = downX;
                    firstTapY = downY;
                }
                tapCount++;
            }

            lastDownTime = now;
            moveDistance = 0;
            break;
        }
        case MotionEvent.ACTION_MOVE:
            // Each move keeps the farthest distance from the down point seen so far. Three moves
            // 5 px away leave 5.
            moveDistance = Math.max(moveDistance, (int)Math.hypot(event.getX() - downX, event.getY() - downY));
            break;
        case MotionEvent.ACTION_UP:
            if (isPressing) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Movement past touchSlop turns the press into a drag, and no single tap is
                // scheduled.
                if (moveDistance > touchSlop) {
                    isPressing = false;
                }

                if (isPressing) { // 没有触发滑动才是有效点击
                    // Only the first press of a run, released before the long-press timeout,
                    // schedules a single tap; later presses rely only on the double-tap check.
                    if (SystemClock.uptimeMillis() - lastDownTime < longPressTimeout) {
                        // 判断落点位置，检测是否对选中区域有效
                        if (tapCount == 1) {
                            // first tap confirm
                            scheduleTapAction(x, y);
                        }
                    }
                }
            }

            // 双击
            if (SystemClock.uptimeMillis() - lastUpTime < doubleTapTimeout && tapCount % 2 == 0) {
                // double tap confirm
                int x = (int) event.getX();
                int y = (int) event.getY();

                // 双击点的有效区域检测

                if (Math.abs(firstTapX - x) < doubleTapSlop && Math.abs(firstTapY - y) < doubleTapSlop) {
                    // Reached on release of an even-numbered press within doubleTapTimeout of the
                    // pair's first press and within doubleTapSlop of it on both axes, whether or
                    // not it moved. With slop 40 and a first press at (100,200), a second at
                    // (130,230) fires and (150,200) does not.
                    if (tapListener != null) {
                        tapListener.onDoubleTap(x, y);
                    }
                }
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            // A cancel clears isPressing, so the release schedules no single tap.
            isPressing = false;
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            // A second finger likewise clears isPressing and blocks the single tap.
            isPressing = false;
            break;
        }

        return consume;
    }

    public void reset() {
        // Clears only isPressing; counts and times remain, so the next press can still complete a
        // double tap.
        isPressing = false;
    }
}
