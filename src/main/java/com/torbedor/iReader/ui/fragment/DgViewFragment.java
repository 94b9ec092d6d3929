package com.torbedor.iReader.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

/**
 * Diagnostic view (long press on the About page's version): what support asks for when a reader
 * reports a problem, as plain lines: version, channel, device, system, screen, network and the
 * signed-in account.
 */
public class DgViewFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        TitleBar titleBar = new TitleBar(context);
        titleBar.setId(R.id.public_title);
        titleBar.setTitle("DG");
        titleBar.setImmersive(getIsImmersive());
        titleBar.setNavigationIconDefault();
        titleBar.setNavigationOnClickListener(new DgViewCloseListener(this));
        root.addView(titleBar);

        StringBuilder sb = new StringBuilder();
        sb.append("version: ").append(Device.APP_UPDATE_VERSION).append('\n');
        sb.append("appId: ").append(Device.APP_ID).append('\n');
        sb.append("channel: ").append(Device.getChannelId()).append('\n');
        sb.append("deviceId: ").append(DeviceInfor.getDeviceId()).append('\n');
        sb.append("model: ").append(DeviceInfor.mModelNumber).append('\n');
        sb.append("system: ").append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(")\n");
        sb.append("screen: ").append(DeviceInfor.DisplayWidth()).append('x').append(DeviceInfor.DisplayHeight()).append('\n');
        sb.append("net: ").append(Device.getNetType()).append('\n');
        sb.append("user: ").append(Account.getInstance().getUserName()).append('\n');
        TextView text = new TextView(context);
        int pad = Util.dipToPixel(context, 16);
        text.setPadding(pad, pad, pad, pad);
        text.setTextIsSelectable(true);
        text.setText(sb.toString());
        ScrollView scroll = new ScrollView(context);
        scroll.addView(text);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }
}
