/*
 * Runnable that, when run, removes items from the adapter held by the given DeleteResultListener2,
 * passing the positions string on unchanged.
 */
package com.torbedor.iReader.cloud3.ui;

public class DeleteRefreshTask implements Runnable {

    public final DeleteResultListener2 listener;
    public final String positions;

    public DeleteRefreshTask(DeleteResultListener2 a, String filePath) {
        listener = a;
        positions = filePath;
    }

    @Override
    public void run() {
        listener.adapter.removeItemsByPositions(positions);
    }
}
