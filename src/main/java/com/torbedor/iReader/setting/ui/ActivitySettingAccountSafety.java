package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;

/**
 * The "account and safety" page that the settings open (SettingPresenter): a title bar whose back
 * button closes the page (AccountSafetyCloseListener), over FragmentSettingAccountSafe.
 */
public class ActivitySettingAccountSafety extends ActivityBase {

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
        back.setOnClickListener(new AccountSafetyCloseListener(this));
        titleBar.addView(back);
        TextView title = new TextView(this);
        title.setText(R.string.setting_account_safety);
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
            getFragmentManager().beginTransaction()
                    .replace(container.getId(), new FragmentSettingAccountSafe())
                    .commit();
        }
    }
}
