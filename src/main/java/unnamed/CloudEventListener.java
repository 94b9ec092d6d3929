/*
 * Routes HTTP events for a cloud delete task: code 0 reports failure to the task's listener, code
 * 6 passes the response bytes to the task's handler, and other codes are dropped.
 */
package unnamed;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public class CloudEventListener implements HttpEventListener
{

    public final CloudSyncDeleteTask task;

    public CloudEventListener(CloudSyncDeleteTask task)
    {
        this.task = task;
    }

    @Override
    public void onHttpEvent(HttpRequest httprequest, int i, Object obj)
    {
        switch (i)
        {
        default:
            return;

        case 0:
            if (task.listener != null)
            {
                // i is always 0 here, so 0 is the error code passed on.
                task.listener.onError(i);
            }
            return;

        case 6:
            CloudSyncDeleteTask.handleResponse(task, (byte[])obj);
            return;
        }
    }
}
