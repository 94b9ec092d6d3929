package cn.jpush.android.data;

import java.io.Serializable;

/*
 * Stand-in for a part of the JPush SDK (not served): a notification that the app schedules locally,
 * shown at its broadcast time (milliseconds).
 */
public class JPushLocalNotification implements Serializable {
    public long notificationId;
    public String title;
    public String content;
    public long broadcastTime;
}
