/*
 * Sets up RePlugin for the host. It first registers a host binder chosen by process type. It then
 * maps each hooked push component class name to the component of the same name inside the
 * oppoplug, vivoplug or huaweiplug plugin, passing a host class as the third argument.
 */
package unnamed;

import android.content.Context;

import com.heytap.mcssdk.AppPushService;
import com.heytap.mcssdk.PushService;
import com.huawei.hms.support.api.push.PushEventReceiver;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.component.dummy.DummyActivity;
import com.qihoo360.replugin.component.dummy.DummyReceiver;
import com.qihoo360.replugin.component.dummy.DummyService;
import com.wellatro.news.push.huawei.HwPushReceiver;

public class PluginHookRegistry {
    public static void registerPlugins(Context pluginContext) {
        // Process type 1 gets the shared HostBinderProvider instance; every other type gets a new
        // FallbackHostBinder.
        if (ProcessDetector.processType == 1) {
            RePlugin.registerHostBinder(HostBinderProvider.getInstance());
        } else {
            RePlugin.registerHostBinder(new FallbackHostBinder());
        }

        //oppo
        RePlugin.registerHookingClass(
                "com.heytap.mcssdk.PushService",
                RePlugin.createComponentName("oppoplug", "com.heytap.mcssdk.PushService"),
                PushService.class);

        // Each call uses the same class name for the hooked name and the plugin component, so only
        // the plugin name and the third argument change between calls.
        RePlugin.registerHookingClass(
                "com.heytap.mcssdk.AppPushService",
                RePlugin.createComponentName("oppoplug", "com.heytap.mcssdk.AppPushService"),
                AppPushService.class);

        //vivo
        RePlugin.registerHookingClass(
                "com.vivo.push.sdk.service.CommandClientService",
                RePlugin.createComponentName("vivoplug", "com.vivo.push.sdk.service.CommandClientService"),
                DummyService.class);

        RePlugin.registerHookingClass(
                "com.wellatro.news.push.vivo.PushMessageReceiverImpl",
                RePlugin.createComponentName("vivoplug", "com.wellatro.news.push.vivo.PushMessageReceiverImpl"),
                DummyReceiver.class);

        RePlugin.registerHookingClass(
                "com.vivo.push.sdk.LinkProxyClientActivity",
                RePlugin.createComponentName("vivoplug", "com.vivo.push.sdk.LinkProxyClientActivity"),
                DummyActivity.class);

        //huawei
        RePlugin.registerHookingClass(
                "com.wellatro.news.push.huawei.HwPushReceiver",
                RePlugin.createComponentName("huaweiplug", "com.wellatro.news.push.huawei.HwPushReceiver"),
                HwPushReceiver.class);
        RePlugin.registerHookingClass(
                "com.huawei.hms.support.api.push.PushEventReceiver",
                RePlugin.createComponentName("huaweiplug", "com.huawei.hms.support.api.push.PushEventReceiver"),
                PushEventReceiver.class);
    }
}
