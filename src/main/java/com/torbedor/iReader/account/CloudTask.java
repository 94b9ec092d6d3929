package com.torbedor.iReader.account;

/**
 * A background sync task of the user's cloud shelf (AbstractCloudTask and its subclasses):
 * launched once, and only the most recently launched task may still deliver its result.
 */
public interface CloudTask {

    /** Starts the task and makes it the latest one. */
    void launch();

    /** Whether no other task was launched after this one. */
    boolean isLatest();
}
