package com.torbedor.iReader.idea;

import android.content.BroadcastReceiver;

/**
 * Holder of the receiver type for ActionManager's in-process broadcasts.
 */
public final class ActionObservable {

    private ActionObservable() {
    }

    /** A receiver of the reader's in-process broadcasts (registered with ActionManager). */
    public abstract static class ActionReceiver extends BroadcastReceiver {
    }
}
