package cn.jpush.android.helpers;

import cn.jpush.android.PushBinder;
import cn.jpush.android.service.PushService;

/*
 * Stand-in for a part of the JPush SDK (not served): the push service's binder, which gives the
 * bound app the service.
 */
public class ServiceBinder extends PushBinder {
    private final PushService service;

    public ServiceBinder(PushService service) {
        this.service = service;
    }
}
