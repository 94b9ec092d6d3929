/*
 * Main-looper runnable posted by SignDataHttpListener that sends event 2 to the controller's
 * listener, if one is set.
 */
package com.torbedor.iReader.sign;

/**
 * 通知监听者签到结果已更新
 */
public class SignListenerNotifier implements Runnable {
    public SignListenerNotifier(SignDataHttpListener signDataHttpListener) {
        owner = signDataHttpListener;
    }

    @Override
    public void run() {
        if (owner.owner.getListener() != null) {
            owner.owner.getListener().onSignStateChanged(2);
        }
    }

    public final SignDataHttpListener owner;
}
