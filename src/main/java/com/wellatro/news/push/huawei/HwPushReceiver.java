package com.wellatro.news.push.huawei;

import com.huawei.hms.support.api.push.PushEventReceiver;

/**
 * The app's receiver of Huawei push events. Its working copy lives in the "huaweiplug" plugin;
 * PluginHookRegistry maps this class name onto that plugin's component and registers this host
 * class as the one used while the plugin is not installed, so it handles events as the SDK's
 * PushEventReceiver does.
 */
public class HwPushReceiver extends PushEventReceiver {
}
