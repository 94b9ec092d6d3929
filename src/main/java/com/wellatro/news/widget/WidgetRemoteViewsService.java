package com.wellatro.news.widget;

import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.oppo.news.R;

import unnamed.AppContext2;

public class WidgetRemoteViewsService extends RemoteViewsService {

    /**
     * Created once when the class loads; WidgetContentUpdateService builds a new RemoteViews of
     * its layout for each update, so actions do not pile up on this instance.
     */
    public static RemoteViews sharedViews = new RemoteViews(AppContext2.getPackageName(), R.layout.widget_layout);

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Each request gets a new factory bound to the application context.
        return new WidgetRemoteViewsFactory(this.getApplicationContext());
    }

}
