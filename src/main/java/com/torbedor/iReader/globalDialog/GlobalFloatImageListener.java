/*
 * Receives the loaded float image and shows it on the fragment. When there is a bitmap, a live
 * activity and a root view, the float view is inflated once and added to the fragment's root with
 * a 300 ms fade-in. On every such response, the bitmap, bean tags, location tags and click
 * handlers are bound again. The fragment's mFloatView field is shared with the close, fade and
 * remover classes; they null it after removal, so a later response inflates a fresh view. Any
 * throwable while binding is caught and logged, and load errors are ignored.
 */
package com.torbedor.iReader.globalDialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.globalDialog.bean.GlobalDialogBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.FloatViewGroup;
import com.torbedor.net.NetRequest;

public class GlobalFloatImageListener implements ImageListener {
    public final GlobalDialogMgr mgr;
    public final BaseFragment fragment;
    public final GlobalDialogBean bean;
    
    public GlobalFloatImageListener(GlobalDialogMgr gdm, BaseFragment frag, GlobalDialogBean gb) {
        mgr = gdm;
        fragment = frag;
        bean = gb;
    }
    
    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        try {
            // Nothing is shown when the bitmap is null, the activity is gone or the fragment is
            // finishing.
            if (response.getBitmap() != null && fragment.getActivity() != null && !fragment.isFinishing()) {
                if (fragment.getView() != null) {
                    // Inflation, adding to the root and the fade-in happen only when no float view
                    // exists; later responses reuse the view and only rebind it.
                    if (fragment.mFloatView == null) {
                        fragment.mFloatView = (FloatViewGroup) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.float_group_layout, null, false);
                        fragment.mFloatView.setOffset(fragment.mFloatOffset);
                        ViewGroup mainContain = (ViewGroup) fragment.getView();
                        mainContain.addView(fragment.mFloatView);
                        fragment.mFloatView.setFragment(fragment);
                        AlphaAnimation aaLess = new AlphaAnimation(0.0f, 1.0f);
                        aaLess.setDuration(300);
                        fragment.mFloatView.startAnimation(aaLess);
                    }
                    // Reapplied on every response, so a changed mFloatOffset also reaches a reused
                    // view.
                    fragment.mFloatView.setOffset(fragment.mFloatOffset);
                    ImageView imgPic = (ImageView) fragment.mFloatView.findViewById(R.id.float_pic);
                    ImageView imgDelete = (ImageView) fragment.mFloatView.findViewById(R.id.float_delete);
                    // Each click listener reads its bean from this plain tag, not from the
                    // listener's own bean.
                    imgDelete.setTag(bean);
                    imgPic.setTag(bean);
                    imgPic.setImageBitmap(response.getBitmap());
                    // Both buttons get the same location tag, built from the manager's current
                    // target and key, which the click listeners match against bean.pageLocation.
                    imgDelete.setTag(R.id.global_dialog_location_tag, GlobalDialogMgr.buildTargetParamFor(mgr, GlobalDialogMgr.getTarget(mgr), GlobalDialogMgr.getKey(mgr)));
                    imgDelete.setOnClickListener(new GlobalFloatDeleteListener(this));
                    imgPic.setTag(R.id.global_dialog_location_tag, GlobalDialogMgr.buildTargetParamFor(mgr, GlobalDialogMgr.getTarget(mgr), GlobalDialogMgr.getKey(mgr)));
                    if (bean != null && !TextUtils.isEmpty(bean.reportUrl)) {
                        // The report URL is requested on every bind, including rebinds of an
                        // existing view.
                        new NetRequest().request(bean.reportUrl);
                    }
                    // Both click listeners keep this instance, so they reach the fragment and
                    // owner bean through it at click time.
                    imgPic.setOnClickListener(new FloatJumpClickListener(this));
                    fragment.mFloatView.setTag(bean);
                }
            }
        } catch (Throwable e) {
            LOG.e(e);
        }
    }
    
    @Override
    public void onErrorResponse(ErrorVolley errorResponse) {
    }
}
