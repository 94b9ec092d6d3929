/*
 * Shows a single YdSwitchButton from a layout with its shadow and enable effects switched on.
 */
package com.wellatro.news.test;

import android.os.Bundle;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class SwitchButtonTestActivity extends HipuBaseAppCompatActivity {

    public YdSwitchButton switchButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actrivity_switchbutton);
        switchButton = findViewById(R.id.switchbutton);
        switchButton.setShadowEffect(true);
        switchButton.setEnableEffect(true);
        // The registered listener has an empty body, so a change in checked state triggers no
        // further action here.
        switchButton.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton yd, boolean isChecked) {
            }
        });
    }
}
