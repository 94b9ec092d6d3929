package unnamed;

import android.app.Activity;
import android.content.Context;

import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

/**
 * Process-wide front for the Umeng push agent: registers the device once privacy is accepted,
 * turns the push switch on and off with the user's setting, and reports the device's
 * registration id (the key a test push is sent to).
 */
public class UmengPushDelegate {
    public static final String LOG_TAG = "UmengPush";

    public static volatile UmengPushDelegate instance;

    public final Context context;
    public boolean accsInitialized;
    public boolean registered;

    public UmengPushDelegate(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static UmengPushDelegate getInstance(Context context) {
        if (instance == null) {
            synchronized (UmengPushDelegate.class) {
                if (instance == null) {
                    instance = new UmengPushDelegate(context);
                }
            }
        }
        return instance;
    }

    /**
     * Sets up the agent's channel (ACCS) in this process once: the resource package the agent
     * reads its notification layouts from. Runs before UMConfigure.preInit.
     */
    public synchronized void initAccs() {
        if (accsInitialized) {
            return;
        }
        PushAgent.getInstance(context).setResourcePackageName(context.getPackageName());
        accsInitialized = true;
        LogUtils3.info(LOG_TAG, "initAccs");
    }

    /**
     * Installs the message and click handlers and, with register set, registers the device with
     * Umeng (once per process); UmengPushRegistrar then binds the token.
     */
    public synchronized void initPush(boolean register) {
        initAccs();
        PushAgent agent = PushAgent.getInstance(context);
        agent.setMessageHandler(new PushMessageHandler(context.getMainLooper()));
        agent.setNotificationClickHandler(new UmengPushClickHandler());
        if (register && !registered) {
            agent.register(new UmengPushRegistrar());
            registered = true;
            LogUtils3.info(LOG_TAG, "initPush: register");
        }
    }

    /** Umeng asks every activity to report its start, so that its statistics count the launch. */
    public void startPushAgent(Activity activity) {
        PushAgent.getInstance(activity).onAppStart();
    }

    public void enablePush() {
        PushAgent.getInstance(context).enable(new LogCallback("enable"));
    }

    public void disablePush() {
        PushAgent.getInstance(context).disable(new LogCallback("disable"));
    }

    /** The device's Umeng registration id; empty until registration has succeeded. */
    public String getPlatformName() {
        return PushAgent.getInstance(context).getRegistrationId();
    }

    /** Logs the outcome of an enable/disable call. */
    public static class LogCallback implements IUmengCallback {
        public final String action;

        public LogCallback(String action) {
            this.action = action;
        }

        @Override
        public void onSuccess() {
            LogUtils3.info(LOG_TAG, action + " success");
        }

        @Override
        public void onFailure(String code, String message) {
            LogUtils3.warn(LOG_TAG, action + " failed: " + code + " " + message);
        }
    }
}
