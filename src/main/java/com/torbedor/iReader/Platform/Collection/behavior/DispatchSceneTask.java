/*
 * Runnable that carries a scene number and calls BEvent.dispatchScene with it when run.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

public final class DispatchSceneTask implements Runnable {
    public final int scene;

    public DispatchSceneTask(int scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        BEvent.dispatchScene(scene);
    }
}
