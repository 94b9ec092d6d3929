package com.torbedor.iReader.Plug;

import android.app.Activity;

import java.util.Map;

/**
 * What the app offers a plug-in page (the plug-ins see only this type): statistics events and
 * the code scanner.
 */
public interface IPlatform {

    /** Reports a statistics event with its parameters. */
    void event(String name, Map<String, String> params);

    /** Opens the code scanner over the activity. */
    void startCaptureActivity(Activity activity);
}
