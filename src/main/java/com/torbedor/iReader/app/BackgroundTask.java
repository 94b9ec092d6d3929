package com.torbedor.iReader.app;

/**
 * A piece of work for the reader's background threads; {@link #execute()} hands it to them.
 */
public abstract class BackgroundTask implements Runnable {

    public void execute() {
        IreaderApplication.getInstance().execute(this);
    }
}
