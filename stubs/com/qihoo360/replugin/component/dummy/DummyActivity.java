package com.qihoo360.replugin.component.dummy;

import android.app.Activity;
import android.os.Bundle;

/*
 * Stand-in for RePlugin's DummyActivity: the host class a hooked plugin activity falls back to.
 * It closes at once, as RePlugin's does.
 */
public class DummyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
