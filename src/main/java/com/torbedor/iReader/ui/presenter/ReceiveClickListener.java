/*
 * OK-button handler for the typeId 65 dialog. For a logged-in, authorized user it sends the gift
 * request and logs a receive click; anyone else is sent to login and the dialog stays open.
 */
package com.torbedor.iReader.ui.presenter;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

public class ReceiveClickListener implements View.OnClickListener {
    public final ActivityDialogTask parent;
    public final ZYDialog dialog;
    /**
     * typeId and activityId come from the activityInfo that ActivityDialogTask parsed, and
     * ActivityDialogTask builds this listener with typeId 65.
     */
    public final int typeId;
    public final int activityId;

    public ReceiveClickListener(ActivityDialogTask parent, ZYDialog dialog, int typeId, int activityId) {
        this.parent = parent;
        this.dialog = dialog;
        this.typeId = typeId;
        this.activityId = activityId;
    }

    @Override
    public void onClick(View view) {
        // Both isLoggedIn and isAuthorized must hold; failing either launches login and sends no
        // request.
        if (Account.getInstance().isLoggedIn() && Account.getInstance().isAuthorized()) {
            FeePreReadPresenter presenter = parent.parent.presenter;
            // Passes the presenter's currently selected recharge, the dialog, bookId and typeId to
            // receiveGiftFor (its reply, request code typeId, runs the returned command).
            FeePreReadPresenter.receiveGiftFor(presenter, FeePreReadPresenter.getRechargeUrl(presenter), dialog, parent.parent.bookId, typeId);
            // The logged event marks a receive in the recharge activity window, with cli_res_id
            // set to the activity id and recharge_type set to the presenter's recharge name read
            // at click time.
            EventMapData data = new EventMapData();
            data.page_type = "reading";
            data.page_key = parent.parent.presenter.mView.getBookIdText();
            data.page_name = parent.parent.presenter.mView.getPageName();
            data.cli_res_type = "receive";
            data.cli_res_id = String.valueOf(this.activityId);
            data.block_type = "window";
            data.block_name = "充值活动弹窗";
            SimpleArrayMap map = new ArrayMap<>();
            map.put("type", "inset_page");
            map.put("recharge_type", FeePreReadPresenter.getRechargeName(parent.parent.presenter));
            data.ext = map;
            Util.clickEvent(data);
        } else {
            com.torbedor.iReader.account.LoginLauncher.login(parent.parent.presenter.mView.getActivity());
        }
    }
}
