/*
 * Clickable test entry that starts a QR scan through QrCodeHandler when scanning is available.
 */
package com.wellatro.news.test.module.plugin;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.QrCodeHandler;

public class ScanTest extends ClickableTest
{

    public static final long serialVersionUID = -6560564025693117605L;

    public ScanTest()
    {
    }

    public void onClick(View view)
    {
        // The cast assumes the view lives in an Activity context; any other context type throws
        // ClassCastException here.
        QrCodeHandler.startScanIfAvailable((Activity)view.getContext());
    }

    public String id()
    {
        return "scan";
    }

    public String name()
    {
        return "\u626B\u4E00\u626B";
    }
}
