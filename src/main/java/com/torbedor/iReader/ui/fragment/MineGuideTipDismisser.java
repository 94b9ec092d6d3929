/*
 * When run, dismisses the guide popup held by the MineGuideTipShower's fragment; the shower
 * schedules it after showing the tip.
 */
package com.torbedor.iReader.ui.fragment;

public class MineGuideTipDismisser implements Runnable {

    public final MineGuideTipShower shower;

    public MineGuideTipDismisser(MineGuideTipShower mineGuideTipShower) {
        this.shower = mineGuideTipShower;
    }

    @Override
    public void run() {
        MineHostFragment.dismissGuidePopup(shower.fragment);
    }

}
