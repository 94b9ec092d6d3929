/*
 * Handles a click on a gift-receive control. A user who has a token and is logged in gets the gift
 * request started through FeePreReadPresenter.receiveGiftFor, and then a click event is logged.
 * Anyone else is sent to the login screen. It reaches the presenter, view and book id through the
 * ActivityDialogTask's parent chain, so that chain must be filled in before a click arrives.
 */
package com.torbedor.iReader.ui.presenter;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LoginLauncher;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftReceiveClickListener implements View.OnClickListener {
    public final ActivityDialogTask presenter;
    public final String url;
    public final ZYDialog dialog;
    public final int amount;
    public final int giftId;
    public final JSONArray gifts;

    public GiftReceiveClickListener(
            ActivityDialogTask presenter,
            String url,
            ZYDialog dialog,
            int amount,
            int giftId,
            JSONArray gifts) {
        this.presenter = presenter;
        this.url = url;
        this.dialog = dialog;
        this.amount = amount;
        this.giftId = giftId;
        this.gifts = gifts;
    }

    @Override
    public void onClick(View v) {
        // Both a token and a logged-in state are required. If either is missing, no request or
        // tracking event is sent and only login is launched.
        if (Account.getInstance().hasToken() && Account.getInstance().isLogin()) {
            // URL.appendURLParam extends the url before the request starts, and the dialog, book
            // id and amount go along with it.
            FeePreReadPresenter.receiveGiftFor(
                    presenter.parent.presenter,
                    URL.appendURLParam(url),
                    dialog,
                    presenter.parent.bookId,
                    amount);
            // The tracking event is built only after the gift request has been started.
            EventMapData eventData = new EventMapData();
            eventData.page_type = "reading";
            eventData.page_key = presenter.parent.presenter.mView.getPageKey();
            eventData.page_name = presenter.parent.presenter.mView.getPageName();
            eventData.cli_res_type = "receive";
            eventData.cli_res_id = String.valueOf(giftId);
            JSONArray gifts = this.gifts;
            // Only the first entry of gifts names the event. A null or empty array, or a first
            // entry with no giftDesc text, leaves cli_res_name unset.
            if (gifts != null && gifts.length() >= 1) {
                JSONObject giftObj = gifts.optJSONObject(0);
                String giftName = giftObj.optString("giftDesc");
                if (!TextUtils.isEmpty(giftName)) {
                    eventData.cli_res_name = giftName;
                }
            }
            eventData.block_type = "window";
            eventData.block_name = "优惠劵弹窗";
            // ext carries one extra entry, type set to inset_page, alongside the standard event
            // fields.
            SimpleArrayMap ext = new ArrayMap<>();
            ext.put("type", "inset_page");
            eventData.ext = ext;
            Util.clickEvent(eventData);
        } else {
            LoginLauncher.login(presenter.parent.presenter.mView.getActivity());
        }
    }
}
