/*
 * Runnable that, when run, passes the listener's current host to
 * WonderfulNoteSwitchHolder.dispatch.
 */
package unnamed;

public class DispatchRunnable2 implements Runnable{
    public final LoadEventListener owner;

    public DispatchRunnable2(LoadEventListener listener){
        this.owner = listener;
    }

    @Override
    public void run() {
        WonderfulNoteSwitchHolder.dispatch(owner.host);
    }
}
