package com.torbedor.iReader.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

/**
 * Configuration view (long press on the About page's phone number): which server the reader
 * talks to, as which app and channel, and whether ideas are on.
 */
public class DgConfigFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        TitleBar titleBar = new TitleBar(context);
        titleBar.setId(R.id.public_title);
        titleBar.setTitle("DG config");
        titleBar.setImmersive(getIsImmersive());
        titleBar.setNavigationIconDefault();
        titleBar.setNavigationOnClickListener(new DgConfigCloseListener(this));
        root.addView(titleBar);

        StringBuilder sb = new StringBuilder();
        sb.append("server: ").append(URL.URL_BASE_PHP).append('\n');
        sb.append("host: ").append(URL.getHost()).append('\n');
        sb.append("appId: ").append(Device.APP_ID).append('\n');
        sb.append("channel: ").append(Device.getChannelId()).append('\n');
        sb.append("ideas: ").append(SPHelper.getInstance().isIdeaSwitchOn()).append('\n');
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
