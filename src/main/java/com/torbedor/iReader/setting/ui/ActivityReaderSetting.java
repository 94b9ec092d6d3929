package com.torbedor.iReader.setting.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;

/**
 * The reading settings page: a title bar whose back button closes the page
 * (ReaderSettingCloseListener), over the settings of the reader that opened it. The intent's
 * "setting_type" picks them: "cartoon" (the comic reader, OpenSettingRunnable) shows
 * FragmentSettingCartoon, anything else ("default", from the settings list) FragmentSettingDefault.
 */
public class ActivityReaderSetting extends ActivityBase {

    public static final String EXTRA_SETTING_TYPE = "setting_type";
    public static final String TYPE_CARTOON = "cartoon";
    public static final String TYPE_DEFAULT = "default";

    /** Opens the page with the settings of the given type. */
    public static void launch(Activity activity, String settingType) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ActivityReaderSetting.class);
        intent.putExtra(EXTRA_SETTING_TYPE, settingType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Util.dipToPixel2(this, 12);
        titleBar.setPadding(padding, padding, padding, padding);
        TextView back = new TextView(this);
        back.setText("\u2039");
        back.setTextSize(22);
        back.setPadding(0, 0, padding, 0);
        back.setOnClickListener(new ReaderSettingCloseListener(this));
        titleBar.addView(back);
        TextView title = new TextView(this);
        title.setText(R.string.setting_read);
        title.setTextSize(18);
        titleBar.addView(title);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        FrameLayout container = new FrameLayout(this);
        // A fixed id, so the fragment restored after a recreation finds its container again.
        container.setId(R.id.fragment_container);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        if (savedInstanceState == null) {
            String type = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_SETTING_TYPE);
            Fragment page = TYPE_CARTOON.equals(type) ? new FragmentSettingCartoon() : new FragmentSettingDefault();
            getFragmentManager().beginTransaction()
                    .replace(container.getId(), page)
                    .commit();
        }
    }
}
