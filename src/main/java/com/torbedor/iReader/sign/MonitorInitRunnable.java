package com.torbedor.iReader.sign;

/**
 * What the sign-in controller tells the shelf head (SignController.setListener): a state change
 * (4 sign data, 2 reading time, 7 a new day, ...), that the head recommendation was switched off,
 * and whether the sign area has been seen.
 */
public interface MonitorInitRunnable {

    void onSignStateChanged(int type);

    void onRecommendClosed();

    boolean isSignShown();

    void onSignShown();
}
