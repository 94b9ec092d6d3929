/*
 * Routes push calls by an integer type to one of four delegates, each created lazily and kept in a
 * static field: 1 XiaomiPushDelegate, 2 HuaweiPushDelegate, 3 OppoPushDelegate, 4
 * VivoPushDelegate. HuaweiPushDelegate, OppoPushDelegate and VivoPushDelegate reach an IPush
 * service that a RePlugin plugin exposes as a binder; calls made before that binder is available
 * are queued and flushed by a delayed retry loop. XiaomiPushDelegate instead builds a local
 * PushImp and calls it directly, with no queue. All queue access synchronizes on
 * PushDelegateBase.class.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.plugexport.IPush;
import com.wellatro.news.push.xiaomi.PushImp;

import java.util.ArrayList;
import java.util.List;

public class PushDelegateManager {
    public static OppoPushDelegate oppoDelegate;
    public static HuaweiPushDelegate huaweiDelegate;
    public static XiaomiPushDelegate xiaomiDelegate;
    public static VivoPushDelegate vivoDelegate;

    /**
     * Any type outside 1–4 is ignored after the log line.
     */
    public static void delegate(int type, int status, Bundle bundle) {
        LogUtils3.error("ThirdPush", "delegate type = " + type + "status = " + status);
        switch (type) {
            case 1:
                if (xiaomiDelegate == null) {
                    xiaomiDelegate = new XiaomiPushDelegate();
                }
                xiaomiDelegate.delegate(status, bundle);
                break;
            case 2:
                if (huaweiDelegate == null) {
                    huaweiDelegate = new HuaweiPushDelegate();
                }
                huaweiDelegate.delegate(status, bundle);
                break;
            case 3:
                if (oppoDelegate == null) {
                    oppoDelegate = new OppoPushDelegate();
                }
                oppoDelegate.delegate(status, bundle);
                break;
            case 4:
                if (vivoDelegate == null) {
                    vivoDelegate = new VivoPushDelegate();
                }
                vivoDelegate.delegate(status, bundle);
                break;
        }
    }

    /**
     * An unknown type returns null, while a known delegate that is not connected returns "", so
     * callers can tell the two cases apart.
     */
    public static String getToken(int type) {
        String token = null;
        switch (type) {
            case 1:
                if (xiaomiDelegate == null) {
                    xiaomiDelegate = new XiaomiPushDelegate();
                }
                token = xiaomiDelegate.getToken();
                break;
            case 2:
                if (huaweiDelegate == null) {
                    huaweiDelegate = new HuaweiPushDelegate();
                }
                token = huaweiDelegate.getToken();
                break;
            case 3:
                if (oppoDelegate == null) {
                    oppoDelegate = new OppoPushDelegate();
                }
                token = oppoDelegate.getToken();
                break;
            case 4:
                if (vivoDelegate == null) {
                    vivoDelegate = new VivoPushDelegate();
                }
                token = vivoDelegate.getToken();
                break;
        }
        // A non-empty token is logged as "***"; null or "" is logged as it is.
        LogUtils3.error("ThirdPush", "getToken type = " + type + " token = "
                + (token == null || token.isEmpty() ? token : "***"));
        return token;
    }

    /**
     * pushService is the IPush proxy once connected; connectRequested lets only one retry chain
     * start; retryCount counts the delayed retries; pendingTasks holds calls made before a
     * connection existed.
     */
    public static class PushDelegateBase {
        public IPush pushService;
        public boolean connectRequested;
        public int retryCount;
        public final List<Runnable> pendingTasks = new ArrayList<>();
        public final String pluginName;

        public PushDelegateBase(String pluginName) {
            this.pluginName = pluginName;
        }

        /**
         * After a connect attempt, queued tasks run before the current call, so calls reach the
         * service in the order they were made. If the plugin is not installed, the call is dropped
         * silently; otherwise it is queued and a connect retry is scheduled.
         */
        public void delegate(final int status, final Bundle bundle) {
            connect();
            if (pushService != null) {
                // The lock is the class object, shared by every delegate instance, and queued
                // tasks run while it is held.
                synchronized (PushDelegateBase.class) {
                    if (!pendingTasks.isEmpty()) {
                        for (Runnable r : pendingTasks) {
                            r.run();
                        }
                    }
                    pendingTasks.clear();
                }
                try {
                    pushService.delegate(status, bundle);
                    LogUtils3.error("ThirdPush", "third push init1 = " + (pushService != null) + "status = " + status);
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }
                return;
            }

            if (!RePlugin.isPluginInstalled(pluginName)) {
                return;
            }
            synchronized (PushDelegateBase.class) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        if (pushService != null) {
                            try {
                                pushService.delegate(status, bundle);
                                LogUtils3.error("ThirdPush", "third push init0 = " + (pushService != null) + "status = " + status);
                            } catch (RemoteException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                };
                pendingTasks.add(task);
                scheduleConnect();
            }
        }

        /**
         * Unlike delegate(), this neither queues nor schedules a retry: it returns "" when there
         * is no connection or the remote call fails.
         */
        public String getToken() {
            connect();

            if (pushService != null) {
                try {
                    return pushService.getToken();
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }
            }
            return "";
        }

        /**
         * Does nothing once connected; any exception from RePlugin is printed and leaves
         * pushService null, so the next call tries again.
         */
        public void connect() {
            if (pushService != null) {
                return;
            }

            try {
                if (RePlugin.isPluginInstalled(pluginName)) {
                    IBinder binder = RePlugin.fetchBinder(pluginName, "IPush");
                    if (binder != null) {
                        pushService = IPush.Stub.asInterface(binder);
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        /**
         * Timing: the first attempt runs 200 ms after scheduling, then up to 5 retries follow 500
         * ms apart, so 6 attempts in all, the last at 2700 ms, after which the queue is discarded.
         * Neither connectRequested nor retryCount is ever reset, so each delegate runs this chain
         * once; tasks queued later run only when a later delegate() call connects and flushes
         * them.
         */
        public final void scheduleConnect() {
            if (connectRequested) {
                return;
            }

            connectRequested = true;

            // 插件服务尚未就绪时，延迟重试连接，最多重试 5 次
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                    if (pushService != null) {
                        synchronized (PushDelegateBase.class) {
                            if (!pendingTasks.isEmpty()) {
                                for (Runnable r : pendingTasks) {
                                    r.run();
                                }
                            }
                            pendingTasks.clear();
                        }
                    } else if (retryCount < 5) {
                        ++retryCount;
                        ThreadUtil.postDelayed(this, 500L);
                    } else {
                        synchronized (PushDelegateBase.class) {
                            pendingTasks.clear();
                        }
                    }
                }
            }, 200L);
        }
    }

    public static class VivoPushDelegate extends PushDelegateBase {
        public VivoPushDelegate() {
            super("vivoplug");
        }
    }

    public static class HuaweiPushDelegate extends PushDelegateBase {
        public HuaweiPushDelegate() {
            super("huaweiplug");
        }
    }

    public static class OppoPushDelegate extends PushDelegateBase {
        public OppoPushDelegate() {
            super("oppoplug");
        }
    }

    public static class XiaomiPushDelegate extends PushDelegateBase {
        /**
         * Overrides connect, delegate and getToken, so calls go straight to a PushImp created on
         * first use from ContextHolder4.getCurrentContext(); any exception is printed and
         * swallowed, and getToken then returns "".
         */
        public PushImp pushImp;

        public XiaomiPushDelegate() {
            super("xiaomiplug");
        }

        @Override
        public void delegate(final int status, final Bundle bundle) {
            connect();
            if (pushImp != null) {
                try {
                    pushImp.delegate(status, bundle);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        @Override
        public String getToken() {
            connect();
            if (pushImp != null) {
                try {
                    return pushImp.getToken();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            return "";
        }

        @Override
        public void connect() {
            if (pushImp == null) {
                pushImp = new PushImp(ContextHolder4.getCurrentContext());
            }
        }
    }
}
