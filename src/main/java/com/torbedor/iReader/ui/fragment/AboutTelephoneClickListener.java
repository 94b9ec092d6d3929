/*
 * Handles a click on the about page's phone entry. It logs a behaviour event, then opens the
 * system dialer with the number from the about_telphone string resource. Opening the dialer fills
 * in the number without placing a call.
 */
package com.torbedor.iReader.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class AboutTelephoneClickListener implements View.OnClickListener {

    public final AboutFragment fragment;

    public AboutTelephoneClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public void onClick(View v) {
        // 统计
        ArrayMap<String, String> map = new ArrayMap<>();
        // The event "mu0801" carries the single pair set=3.
        map.put("set", "3");
        BEvent.event("mu0801", map);
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + APP.getString(R.string.about_telphone)));
            fragment.startActivity(intent);
            // The slide-in transition is applied only after startActivity returns without
            // throwing.
            Util.overridePendingTransition(fragment.getActivity(), R.anim.push_left_in, R.anim.push_left_out);
        } catch (Exception e) {
            // Any failure in building or starting the intent ends here, such as a device with no
            // app for ACTION_DIAL, and the user sees the telphone_null toast instead.
            APP.showToast(R.string.telphone_null);
        }
    }

}
