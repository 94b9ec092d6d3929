/*
 * A repeating tick for a ViewHighLight press at a fixed point. Each run redraws the view. After
 * 1500 ms of tracking, it either ends tracking and restamps the start time when the point is still
 * inside the track rect, or marks tracking cancelled. It passes the same point to postTrack only
 * while tracking is on and not cancelled, so either outcome ends the chain.
 */
package com.torbedor.iReader.read.HighLine;

public class HighLightTickRunnable implements Runnable {
    public final float x;
    public final float y;
    public final ViewHighLight highLight;

    public HighLightTickRunnable(ViewHighLight viewHighLight, float f, float f1) {
        this.highLight = viewHighLight;
        this.x = f;
        this.y = f1;
    }

    @Override
    public void run() {
        this.highLight.invalidate();
        // After 1.5 seconds of tracking, restart if the point is still inside the rect, else stop
        if (ViewHighLight.isTracking(this.highLight)
                && System.currentTimeMillis() - ViewHighLight.getTrackStartTime(this.highLight) > 1500L) {
            ViewHighLight highLight = this.highLight;
            if (ViewHighLight.isInRect(highLight, ViewHighLight.getTrackRect(highLight), this.x, this.y)) {
                ViewHighLight.setTracking(this.highLight, false);
                ViewHighLight.setTrackStartTime(this.highLight, System.currentTimeMillis());
            } else {
                ViewHighLight.setTrackCancelled(this.highLight, true);
            }
        }
        if (ViewHighLight.isTracking(this.highLight) && !ViewHighLight.isTrackCancelled(this.highLight)) {
            ViewHighLight.postTrack(this.highLight, this.x, this.y);
        }
    }
}
