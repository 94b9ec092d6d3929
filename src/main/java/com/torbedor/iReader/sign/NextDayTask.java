/*
 * Runs after the day rolls over: it drops the day's sign data and current digest, sends event 7 to
 * the listener, then forces a fresh digest request.
 */
package com.torbedor.iReader.sign;

public class NextDayTask implements Runnable {

    public NextDayTask(SignController signController) {
        owner = signController;
    }

    @Override
    public void run() {
        SignDataHelper.logMessage("到第二天了");
        owner.setSignData(null);
        owner.setCurrentDigest(null);
        if (owner.getListener() != null) {
            owner.getListener().onSignStateChanged(7);
        }
        owner.scheduleSignRequest(true);
    }

    public final SignController owner;
}
