/*
 * Runnable that pauses updates on the danmaku handler of the given DanmuController when run.
 */
package unnamed;

public class FlushTaskRunnable implements Runnable{

    public final DanmuController owner;

    public FlushTaskRunnable(DanmuController danmakuView) {
        owner = danmakuView;
    }

    @Override
    public void run() {
        DanmuController.getDanmakuHandler(owner).pauseUpdates();
    }
}
