/*
 * Finishes the reader activity when run, so closing it can be posted to run later.
 */
package com.torbedor.iReader.cartoon.ui;

public class FinishActivityRunnable implements Runnable {
    public final ActivityCartoon cartoon;

    public FinishActivityRunnable(ActivityCartoon cartoon) {
        this.cartoon = cartoon;
    }

    @Override
    public void run() {
        cartoon.finish();
    }
}
