/*
 * Handles a tap on the float image by opening the jump URL of the bean stored in the view's plain
 * tag, then reporting click analytics. An event is sent for each page location of the owner's bean
 * that the view's location tag contains. GlobalFloatImageListener sets that location tag when it
 * binds the image view.
 */
package com.torbedor.iReader.globalDialog;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.globalDialog.bean.GlobalDialogBean;
import com.torbedor.iReader.module.proxy.BusinessProxy;
import com.torbedor.iReader.module.proxy.ProxyFactory;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.tools.LOG;

import java.util.Arrays;
import java.util.List;

public class FloatJumpClickListener implements View.OnClickListener {
    public final GlobalFloatImageListener owner;

    public FloatJumpClickListener(GlobalFloatImageListener lis) {
        owner = lis;
    }

    @Override
    public void onClick(View v) {
        GlobalDialogBean bean = (GlobalDialogBean) v.getTag();
        if (bean != null) {
            // The URL opens whenever the tag holds a bean, even if no analytics follow.
            PluginLauncher.openUrl(owner.fragment.getActivity(), bean.jumpUrl, null);
        }
        // The location tag is a separate keyed tag; when it is missing or empty, only the URL is
        // opened.
        String point = (String) v.getTag(R.id.global_dialog_location_tag);
        if (!TextUtils.isEmpty(point)) {
            // pageLocation is comma-separated, so "a,b" yields two entries; a location tag
            // containing both sends two click events.
            List<String> locations = Arrays.asList(owner.bean.pageLocation.split(","));
            for (int i = 0; i < locations.size(); i++) {
                // Matching is by substring, so an entry found anywhere inside the location tag
                // counts.
                if (point.contains(locations.get(i))) {
                    // The third-party click URL is hit once per matching location, before the
                    // analytics event.
                    if (!TextUtils.isEmpty(owner.bean.miaozhenClickUrl)) {
                        ProxyFactory.createProxy(BusinessProxy.class).onClick(owner.bean.miaozhenClickUrl);
                        LOG.E("gdt","浮窗秒针点击曝光");
                    }
                    ArrayMap<String, String> params = new ArrayMap<String, String>();
                    params.put("page_type", "float_window");
                    params.put("page_key", locations.get(i));
                    params.put("cli_res_type", "float_window");
                    // These ids come from the bean tagged on the view, not from owner.bean.
                    params.put("cli_res_id", bean.actId);
                    params.put("block_type", "float_window");
                    params.put("block_name", "浮窗");
                    params.put("block_id", String.valueOf(bean.id));
                    BEvent.clickEvent(params, true, null);
                }
            }
        }
    }
}
