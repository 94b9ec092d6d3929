/*
 * Runs the DanmuController's dispatcher on whatever thread executes it, calling prepare before
 * dispatch with the same controller.
 */
package unnamed;

public class DispatchRunnable implements Runnable{
    public final DanmuController danmuController;

    public DispatchRunnable(DanmuController controller) {
        danmuController = controller;
    }

    @Override
    public void run() {
        DanmuController.getDispatcher(danmuController).prepare();
        DanmuController.getDispatcher(danmuController).dispatch(danmuController);
    }

}
