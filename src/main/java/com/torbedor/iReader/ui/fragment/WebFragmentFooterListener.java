/*
 * Handles footer events from the web fragment's dialog. Type 12 finishes the fragment. Type 11
 * retries loading the pending URL and stores false under "access_net_dialog_show". Other types do
 * nothing.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class WebFragmentFooterListener implements IDefaultFooterListener {

    public final WebFragment fragment;

    public WebFragmentFooterListener(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public void onEvent(int type, Object value) {
        boolean isOpenBookError = type == 11 ? true : false;
        if (type == 12) {
            this.fragment.finish();
        }
        if (isOpenBookError) {
            this.fragment.startLoad(WebFragment.getPendingUrl(fragment));
            SPHelperTemp.getInstance().setBoolean("access_net_dialog_show", false);
        }
    }

}
