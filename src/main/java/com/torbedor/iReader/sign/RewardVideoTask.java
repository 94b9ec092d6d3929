/*
 * Main-looper step posted by RewardVideoReceiver; it reaches the controller through the receiver's
 * owner field and checks its sign data.
 */
package com.torbedor.iReader.sign;

public class RewardVideoTask implements Runnable {
    public RewardVideoTask(RewardVideoReceiver videoReceiver) {
        owner = videoReceiver;
    }

    @Override
    public void run() {
        if (owner.owner.signData == null) {
        }
    }

    public final RewardVideoReceiver owner;
}
