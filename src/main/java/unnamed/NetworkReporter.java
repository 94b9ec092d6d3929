/*
 * Sends a device-information event of type 45 each time connectivity changes, then repeats it
 * every hour. getInstance returns one shared instance, and init must be called first, because it
 * stores the application context and registers the listener. Below API 21 a CONNECTIVITY_ACTION
 * broadcast receiver triggers reports; from API 21 on, a NetworkCallback reacting to link-property
 * changes runs the report on a single-thread executor. Every report that is not an hourly repeat
 * cancels the pending hourly task and starts a new one. The payload is empty when device info is
 * disabled in AppSettings.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

import com.google.gson.Gson;
import com.wellatro.yac.ftdevicefinger.core.FtDeviceFinger;
import com.wellatro.yac.ftintegrity.core.FtIntegrity;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NetworkReporter {
    /**
     * Set by init to the application context, so holding it in the singleton does not keep an
     * activity alive; registerNetworkListener dereferences it.
     */
    public Context context;
    public ScheduledThreadPoolExecutor scheduler;
    public ExecutorService executor;
    /**
     * The pending hourly repeat; it is replaced each time a change-triggered report runs.
     */
    public ScheduledFuture<?> hourlyTask;
    /**
     * Created on first use in buildPayload and reused afterwards.
     */
    public Gson gson;


    /**
     * Runs hourly with isRepeating true, so a repeat sends a report without rescheduling itself.
     */
    public final Runnable scheduledRunnable = new Runnable() {
        @Override
        public void run() {
            scheduleReport(true);
        }
    };

    /**
     * Runs a change-triggered report, which also restarts the hourly schedule.
     */
    public final Runnable immediateRunnable = new Runnable() {
        @Override
        public void run() {
            scheduleReport(false);
        }
    };

    public final void registerNetworkListener() {
        if (Build.VERSION.SDK_INT < 21) {
            // Prevents a second receiver from being registered on the broadcast path.
            if (this.connectivityReceiver != null)
                return;

            this.connectivityReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null && intent.getAction() != null &&
                            intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
                        boolean nonNullScheduler = NetworkReporter.this.getScheduler() != null;
                        // If either executor is missing, both are replaced with new single-thread
                        // ones.
                        if (!nonNullScheduler || NetworkReporter.this.getExecutor() == null) {
                            NetworkReporter.this.setScheduler(new ScheduledThreadPoolExecutor(1));
                            NetworkReporter.this.setExecutor(Executors.newFixedThreadPool(1));
                        }

                        // Called directly on the receiver's thread, whereas the callback path goes
                        // through runAsync.
                        scheduleReport(false);
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(this.connectivityReceiver, filter);
        } else {
            // Android version >= 5.0
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager == null) {
                return;
            }

            if (Build.VERSION.SDK_INT >= 21) {
                this.networkCallback = new ConnectivityManager.NetworkCallback(){
                    @Override
                    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                        super.onLinkPropertiesChanged(network, linkProperties);
                        NetworkReporter.this.runAsync();
                    }
                };
            }

            // From API 26 the callback follows the default network; before that it uses a
            // NetworkRequest built with default settings.
            if (Build.VERSION.SDK_INT >= 26) {
                connManager.registerDefaultNetworkCallback(this.networkCallback);
            } else {
                NetworkRequest networkRequest = new NetworkRequest.Builder().build();
                connManager.registerNetworkCallback(networkRequest, this.networkCallback);
            }
        }
    }

    /**
     * Creates the single-thread executor on first use, then queues one change-triggered report on
     * it.
     */
    public void runAsync() {
        if (this.executor == null) {
            this.executor = Executors.newFixedThreadPool(1);
        }
        this.executor.execute(this.immediateRunnable);
    }

    public static NetworkReporter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context appContext) {

        this.context = appContext.getApplicationContext();
        registerNetworkListener();
    }

    /**
     * Synchronized so concurrent triggers send one at a time and do not both create a scheduler.
     * Every call sends a report at once. A change-triggered call then restarts the hourly timer,
     * so with changes at minute 0 and minute 20, the next repeat comes at minute 80.
     */
    public final synchronized void scheduleReport(boolean isRepeating) {
        ActionLogger.ActionEventBuilder builder = new ActionLogger.ActionEventBuilder(45);
        builder.setPayload(buildPayload());
        builder.send();
        if (!isRepeating) {
            if (this.hourlyTask != null) {
                this.hourlyTask.cancel(true);
            }

            if (this.scheduler == null) {
                this.scheduler = new ScheduledThreadPoolExecutor(1);
            }

            this.hourlyTask = this.scheduler.scheduleAtFixedRate(this.scheduledRunnable, 1L, 1L, TimeUnit.HOURS);
        }
    }

    /**
     * Returns "" when device info is disabled. Otherwise it serialises to JSON the map collected
     * for the current device id; any Throwable is logged and "" is returned.
     */
    public final String buildPayload() {
        if (!AppSettings.getInstance().isDeviceInfoEnabled()) {
            return "";
        }

        if (this.gson == null) {
            this.gson = new Gson();
        }

        String payload = "";

        try {
            if (AppSettings.getInstance().isDeviceInfoEnabled()) {
                Map<String, Object> params = FtIntegrity.getInstance().collectDeviceInfo(FtDeviceFinger.getInstance().getDeviceId());
                payload = this.gson.toJson(params);
            }
        } catch (Throwable e) {
            LogUtils3.logException(e);
        }
        return payload;
    }

    /**
     * The instance is created when the holder class is first loaded, that is on the first
     * getInstance call.
     */
    public static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        public static final NetworkReporter INSTANCE = new NetworkReporter();
    }

    /**
     * Set only on the pre-API-21 path; non-null means the receiver is already registered.
     */
    public BroadcastReceiver connectivityReceiver = null;
    /**
     * Set only on the API 21+ path.
     */
    public ConnectivityManager.NetworkCallback networkCallback;

    private ScheduledThreadPoolExecutor getScheduler() {
        return this.scheduler;
    }

    private void setScheduler(ScheduledThreadPoolExecutor scheduler) {
        this.scheduler = scheduler;
    }

    private ExecutorService getExecutor() {
        return this.executor;
    }

    private void setExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public NetworkReporter() {
    }
}
