/*
 * Every broadcast received, whatever its intent, asks WellatroAppWidgetProvider to request fresh
 * widget news.
 */
package com.wellatro.news.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        WellatroAppWidgetProvider.requestWidgetNews();
    }
}
