/*
 * Handles a tap on the float's close button by storing the closed bean's id under
 * deleted_float_id, starting a 300 ms fade-out and reporting close analytics. An event is sent for
 * each page location of the owner's bean that the view's location tag contains. The view is not
 * removed here; FloatFadeOutListener and FloatViewRemover detach it once the fade ends.
 */
package com.torbedor.iReader.globalDialog;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.globalDialog.bean.GlobalDialogBean;

import java.util.Arrays;
import java.util.List;

public class GlobalFloatDeleteListener implements View.OnClickListener {
    public final GlobalFloatImageListener owner;

    public GlobalFloatDeleteListener(GlobalFloatImageListener lis) {
        owner = lis;
    }

    @Override
    public void onClick(View v) {
        GlobalDialogBean bean = (GlobalDialogBean) v.getTag();
        // Without a bean tag, no id is stored, but the fade still runs.
        if (bean != null) {
            SPHelperTemp.getInstance().setInt("deleted_float_id", bean.id);
        }
        // The fade starts only while the fragment still holds an attached float view; otherwise
        // the close does nothing visible.
        if (owner.fragment.mFloatView != null && owner.fragment.mFloatView.getParent() != null) {
            // Fades alpha from 1 to 0. Its end callback posts the actual removal, so the view
            // stays in the layout for those 300 ms.
            AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
            aa.setDuration(300);
            aa.setAnimationListener(new FloatFadeOutListener(this));
            owner.fragment.mFloatView.startAnimation(aa);
        }
        String param = (String) v.getTag(R.id.global_dialog_location_tag);
        if (!TextUtils.isEmpty(param)) {
            // Uses the same comma split and substring match as FloatJumpClickListener, but with
            // cli_res_type "close" in place of "float_window".
            List<String> locations = Arrays.asList(owner.bean.pageLocation.split(","));
            for (int i = 0; i < locations.size(); i++) {
                if (param.contains(locations.get(i))) {
                    ArrayMap<String, String> params = new ArrayMap<String, String>();
                    params.put("page_type", "float_window");
                    params.put("page_key", locations.get(i));
                    params.put("cli_res_type", "close");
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
