package com.torbedor.iReader.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

/**
 * The reader's "About" page (from the settings): name and version, and the service phone number,
 * which a tap dials. A long press on the version opens the diagnostic view, one on the phone
 * number the configuration view.
 */
public class AboutFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF5F5F5);

        TitleBar titleBar = new TitleBar(context);
        titleBar.setId(R.id.public_title);
        titleBar.setTitle(APP.getString(R.string.about));
        titleBar.setImmersive(getIsImmersive());
        titleBar.setNavigationIconDefault();
        titleBar.setNavigationOnClickListener(new AboutCloseListener(this));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        int pad = Util.dipToPixel(context, 16);
        TextView name = new TextView(context);
        name.setText(R.string.app_name);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        name.setTextColor(0xFF333333);
        name.setGravity(Gravity.CENTER);
        name.setPadding(pad, pad * 3, pad, pad / 2);
        root.addView(name);

        TextView version = new TextView(context);
        version.setText(String.format(APP.getString(R.string.version), Device.APP_UPDATE_VERSION));
        version.setTextColor(0xFF999999);
        version.setGravity(Gravity.CENTER);
        version.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AboutViewClickListener(AboutFragment.this).onClick(v);
                return true;
            }
        });
        root.addView(version);

        TextView phone = new TextView(context);
        phone.setText(APP.getString(R.string.about_telphone));
        phone.setTextColor(0xFF4A90E2);
        phone.setGravity(Gravity.CENTER);
        phone.setPadding(pad, pad * 2, pad, pad);
        phone.setOnClickListener(new AboutTelephoneClickListener(this));
        phone.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AboutConfigClickListener(AboutFragment.this).onClick(v);
                return true;
            }
        });
        root.addView(phone);
        return root;
    }
}
