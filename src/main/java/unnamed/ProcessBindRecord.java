/*
 * Ties a process, its bind connection and a process record together with a list of bind callbacks.
 * toString shows the identity hash, the process name and the record's pid.
 */
package unnamed;

public class ProcessBindRecord {
    public final ProcessInfo process;
    public final ProcessRecord bindInfo;
    public final BindConnection connection;

    public final CallbackList<ProcessBindCallback> listeners = new CallbackList<>();

    public ProcessBindRecord(ProcessInfo processInfo, BindConnection bindConnection, ProcessRecord record) {
        process = processInfo;
        connection = bindConnection;
        bindInfo = record;
    }

    @Override
    public String toString() {
        return "ProcessBindRecord{" + Integer.toHexString(System.identityHashCode(this)) + " " + process.processName + ":" + bindInfo.pid + "}";
    }
}
