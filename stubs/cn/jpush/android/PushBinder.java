package cn.jpush.android;

import android.os.Binder;

/*
 * Stand-in for a part of the JPush SDK (not served): the binder the push service hands to the
 * app's process when it binds.
 */
public class PushBinder extends Binder {
}
