/*
 * Routes login calls by integer id to one of two lazily created static handlers, each tied to a
 * RePlugin plugin name. The base handler binds the plugin's "ILogin" binder on first use and
 * forwards login and status calls through it. An unbound service or a RemoteException makes a call
 * a no-op or gives status 0. The subclass for id 6 overrides all three calls to use its own login
 * manager instead of the plugin. For unknown ids, events and activity setup are ignored, status is
 * 0 and installed reads as true.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.plugexport.ILogin;

public class PluginLoginManager {

    /**
     * Created on first use and kept in these static fields, so later calls reuse the same handler.
     */
    public static OppoPluginLogin oppoPlugin;
    public static XiaomiPluginLogin xiaomiPlugin;

    // id 10: oppo plugin, id 6: xiaomi
    public static void dispatchLoginEvent(int id, int action, Bundle bundle) {
        switch (id) {
            case 10:
                if (oppoPlugin == null)
                    oppoPlugin = new OppoPluginLogin();
                oppoPlugin.login(action, bundle);
                break;
            case 6:
                if (xiaomiPlugin == null)
                    xiaomiPlugin = new XiaomiPluginLogin();
                xiaomiPlugin.login(action, bundle);
                break;
        }
    }

    public static int getLoginStatus(int id, Bundle bundle) {
        switch (id) {
            case 10:
                if (oppoPlugin == null)
                    oppoPlugin = new OppoPluginLogin();
                // For id 10 a login call with action 0 is sent before every status query.
                oppoPlugin.login(0, bundle);
                return oppoPlugin.queryLoginStatus();
            case 6:
                if (xiaomiPlugin == null)
                    xiaomiPlugin = new XiaomiPluginLogin();
                return xiaomiPlugin.queryLoginStatus();
        }
        return 0;
    }

    public static boolean isPluginInstalled(int id) {
        switch (id) {
            case 10:
                if (oppoPlugin == null)
                    oppoPlugin = new OppoPluginLogin();
                return oppoPlugin.isPluginInstalled();
            case 6:
                if (xiaomiPlugin == null)
                    xiaomiPlugin = new XiaomiPluginLogin();
                return xiaomiPlugin.isPluginInstalled();
        }
        return true;
    }

    /**
     * Only id 6 stores the activity, through a static setter; other ids ignore it.
     */
    public static void initLoginActivity(int loginId, Activity activity) {
        switch (loginId) {
            case 6:
                XiaomiLoginManager.setActivity(activity);
                break;
        }
    }

    public static class PluginLogin {
        public final String pluginName;
        public ILogin loginService;

        public PluginLogin(String pluginName) {
            this.pluginName = pluginName;
        }

        public void login(int action, Bundle bundle) {
            // Binding is retried on each call until it succeeds, so a plugin that is not yet
            // available is looked up again next time.
            bindLoginService();
            if (loginService == null) {
                return;
            }
            try {
                loginService.login(action, bundle);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        public int queryLoginStatus() {
            bindLoginService();
            if (loginService == null) {
                return 0;
            }
            try {
                return loginService.getLoginStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
                return 0;
            }
        }


        public final void bindLoginService() {
            if (loginService != null) {
                //已经绑定了。
                return;
            }

            IBinder loginBinder = RePlugin.fetchBinder(pluginName, "ILogin");
            if (loginBinder != null) {
                loginService = ILogin.Stub.asInterface(loginBinder);
            }
            // Logged on every binding attempt, showing true once the service is bound.
            LogUtils3.error("ThirdLogin", "third login init = " + (loginService != null));
        }

        public boolean isPluginInstalled() {
            return RePlugin.isPluginInstalled(pluginName);
        }
    }

    public static class OppoPluginLogin extends PluginLogin {
        public OppoPluginLogin() {
            super("oppoplug");
        }
    }

    public static class XiaomiPluginLogin extends PluginLogin {
        /**
         * Built with the current context when this handler is created, which is the first call for
         * id 6.
         */
        public final XiaomiLoginManager loginHelper = new XiaomiLoginManager(ContextHolder4.getCurrentContext());

        public XiaomiPluginLogin() {
            super("xiaomiplug");
        }

        @Override
        public void login(int action, Bundle bundle) {
            // Action 1 starts a login and 3 retries it; 0, 2 and any other action do nothing, and
            // the plugin binder is never used.
            switch (action) {
                case 0:
                case 2:
                    //do nothing
                    break;
                case 1:
                    loginHelper.login();
                    break;
                case 3:
                    loginHelper.retryLogin();
                    break;
            }
        }

        /**
         * Reports installed and status 0 without asking any plugin.
         */
        @Override
        public boolean isPluginInstalled() {
            return true;
        }

        @Override
        public int queryLoginStatus() {
            return 0;
        }
    }
}
