package com.torbedor.iReader.task;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.DATE;
import com.torbedor.net.NetRequest;

/**
 * The user's daily tasks: when a feature was used (type 2 sharing, 3 reading, ...), it is reported
 * to the server once a day so the task can be rewarded.
 */
public class TaskMgr {

    private static final TaskMgr INSTANCE = new TaskMgr();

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
            return;
        }
        SPHelperTemp.getInstance().setString(key, today);
        NetRequest request = new NetRequest();
        request.get3(URL.appendURLParam(URL.URL_INIT_MSG_TASK + "&feature=" + type));
    }
}
