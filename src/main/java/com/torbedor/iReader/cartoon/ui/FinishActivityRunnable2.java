/*
 * Finishes the menu bar listener's activity when run, after the menu bar posts it with a delay.
 */
package com.torbedor.iReader.cartoon.ui;

public class FinishActivityRunnable2 implements Runnable {

    public final CartoonMenuBarListener outer;

    public FinishActivityRunnable2(CartoonMenuBarListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.finish();
    }
}
