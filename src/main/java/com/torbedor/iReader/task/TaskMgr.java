package com.torbedor.iReader.task;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.DATE;
import com.torbedor.net.NetRequest;

/**
 * The user's daily tasks: when a feature was used (type 2 sharing, 3 reading, ...), it is reported
 * to the server once a day so the task can be rewarded. A use while offline is kept (key
 * "feature_task_pending", the types joined by ",") until {@link #uploadTasks} reports it.
 */
public class TaskMgr {

    private static final TaskMgr INSTANCE = new TaskMgr();
    private static final String KEY_PENDING = "feature_task_pending";

    public static TaskMgr getInstance() {
        return INSTANCE;
    }

    /** Reports the use of a feature, at most once per day and type. */
    public void addFeatureTask(int type) {
        String key = "feature_task_" + type;
        String today = DATE.getDateYMD();
        if (today.equals(SPHelperTemp.getInstance().getString(key, ""))) {
            return;
        }
        if (Device.getNetType() == -1) {
            String pending = SPHelperTemp.getInstance().getString(KEY_PENDING, "");
            if (!("," + pending + ",").contains("," + type + ",")) {
                SPHelperTemp.getInstance().setString(KEY_PENDING, pending.isEmpty() ? String.valueOf(type) : pending + "," + type);
            }
            return;
        }
        SPHelperTemp.getInstance().setString(key, today);
        NetRequest request = new NetRequest();
        request.get3(URL.appendURLParam(URL.URL_INIT_MSG_TASK + "&feature=" + type));
    }

    /** Reports the uses kept while offline (each at most once a day, as above). */
    public void uploadTasks() {
        if (Device.getNetType() == -1) {
            return;
        }
        String pending = SPHelperTemp.getInstance().getString(KEY_PENDING, "");
        SPHelperTemp.getInstance().remove(KEY_PENDING);
        for (String type : pending.split(",")) {
            if (!type.isEmpty()) {
                addFeatureTask(Integer.parseInt(type));
            }
        }
    }
}
