/*
 * Record of a process by pid with a list of bound service callbacks.
 */
package unnamed;

import android.os.Messenger;

import java.util.ArrayList;

public class ProcessRecord {
    public final int pid;
    public final ArrayList<ProcessBindCallback> services = new ArrayList<>();
    public String description;            // Description of this process.
    public ProcessRecord(int pid, Messenger messenger) {
        this.pid = pid;
    }
    @Override
    public String toString() {
        // Builds and caches "ProcessRecord{<identity hash in hex> p<pid>}" on first use, e.g. pid
        // 1234 gives "...p1234}"; an already set description is returned instead.
        if (description != null) {
            return description;
        }
        StringBuilder sb = new StringBuilder(128);
        sb.append("ProcessRecord{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" p").append(pid);
        sb.append('}');
        description = sb.toString();
        return description;
    }
}
