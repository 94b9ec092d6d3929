/*
 * Runnable that, when run, calls the static ReadOrderTaskManager.release on the manager it was
 * built with.
 */
package unnamed;

public class ReleaseTask implements Runnable{

    public final ReadOrderTaskManager manager;

    public ReleaseTask(ReadOrderTaskManager manager){
        this.manager = manager;
    }

    @Override
    public void run() {
        ReadOrderTaskManager.release(manager);
    }
}
