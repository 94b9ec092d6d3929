/*
 * Records when each lifecycle stage happened for an object of a given type, using
 * SystemClock.uptimeMillis, so the stamps compare with each other but not with wall-clock time and
 * leave out deep sleep. A stage stays -1 until its setter runs, and calling a setter again
 * overwrites the earlier stamp.
 */
package unnamed;

import android.os.SystemClock;

public class LifecycleTimestamps {
    public final int type;

    /**
     * -1 marks a stage not yet reached, since uptime values are never negative.
     */
    public long createTime = -1;
    public long attachTime = -1;
    public long visibleTime = -1;
    public long focusTime = -1;
    public long stopTime = -1;
    public long destroyTime = -1;

    public LifecycleTimestamps(int type) {
        this.type = type;
    }

    public long getFocusTime() {
        return focusTime;
    }

    public long getVisibleTime() {
        return visibleTime;
    }

    public long getAttachTime() {
        return attachTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public long getDestroyTime() {
        return destroyTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setFocusTime() {
        focusTime = SystemClock.uptimeMillis();
    }

    public void setVisibleTime() {
        visibleTime = SystemClock.uptimeMillis();
    }

    public void setAttachTime() {
        attachTime = SystemClock.uptimeMillis();
    }

    public void setCreateTime() {
        createTime = SystemClock.uptimeMillis();
    }

    public void setDestroyTime() {
        destroyTime = SystemClock.uptimeMillis();
    }

    public void setStopTime() {
        stopTime = SystemClock.uptimeMillis();
    }
}
