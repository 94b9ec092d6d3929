/*
 * Turns an activity-info JSON reply into a popup in the reading view and logs that it was shown.
 * ActivityInfoCallback posts run to a handler, and run reads the presenter, url and bookId through
 * that callback. A nonzero code only shows the reply's msg as a toast. typeId 68 builds a one-gift
 * coupon dialog whose OK button goes to GiftReceiveClickListener. typeId 65 builds a dialog with
 * up to three gifts and up to three recharge rows, each row wired to a listener that shares the
 * row TextViews and check icons; any other typeId shows nothing.
 */
package com.torbedor.iReader.ui.presenter;

import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.core.serializedEpub.bean.FeeButton;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityDialogTask implements Runnable {
    /**
     * The callback that received the reply; run and the click listeners reach the presenter, url
     * and bookId through it.
     */
    public final ActivityInfoCallback parent;
    /**
     * Raw reply body; run casts it to String, which ActivityInfoCallback checks before posting,
     * and parses it as JSON.
     */
    public final Object response;

    public ActivityDialogTask(ActivityInfoCallback parent, Object response) {
        this.parent = parent;
        this.response = response;
    }

    /**
     * Ends early when the view has detached, and ends without showing anything when a parsing or
     * building step throws, since each catch returns.
     */
    @Override
    public void run() {
        // Built only on the typeId 65 path and shown at the end, once the recharge rows have been
        // set up.
        ZYDialog dialog;
        int activityId;
        Exception error;
        // Breaking out of this block skips the remaining recharge rows and goes straight to
        // showing the dialog and logging the event.
        mainBlock: {
            View dialogView;
            Drawable checkIcon1;
            int rechargeCount;
            JSONArray rechargeList;
            TextView payTypeText1;
            TextView payTypeText2;
            TextView payTypeText3;
            Drawable checkIcon2;
            String apiUrl;
            try {
                // Checked first so that a reply arriving after the view detaches builds no dialog.
                if (!parent.presenter.isViewAttached()) {
                    return;
                }
                // Malformed JSON throws here and is caught below, ending run with nothing shown.
                JSONObject json = new JSONObject((String) response);
                int code = json.optInt("code");
                String msg = json.optString("msg");
                // A nonzero code shows msg as a toast when it isn't empty and then ends; a missing
                // code reads as 0 through optInt.
                if (code != 0) {
                    if (!TextUtils.isEmpty(msg)) {
                        APP.showToast(msg);
                    }
                    return;
                }
                // If body or activityInfo is absent, optJSONObject returns null and the next read
                // throws, which the catch turns into a return.
                JSONObject body = json.optJSONObject("body");
                // apiUrl is passed on to the gift listener, to every applyRechargeFor call and to
                // every row listener.
                apiUrl = body.optString("apiUrl");
                JSONObject activityInfo = body.optJSONObject("activityInfo");
                int typeId = activityInfo.optInt("typeId");
                activityId = activityInfo.optInt("id");
                // gifts may be null; both dialog paths check it before reading any entry.
                JSONArray gifts = activityInfo.optJSONArray("gifts");
                // Only typeIds 65 and 68 produce a dialog; for any other value this branch falls
                // through to the return with nothing shown.
                if (typeId != 65) {
                    if (typeId == 68) {
                        // The coupon dialog has the same window format, gravity, radius and
                        // background as the typeId 65 dialog but uses a different layout.
                        View discountView = View.inflate(parent.presenter.mView.getActivity(), R.layout.fee_get_discount_layout, null);
                        ZYDialog discountDialog = ZYDialog.newDialog(parent.presenter.mView.getActivity()).setWindowFormat(-3)
                                .setGravity(Gravity.CENTER).setContent(discountView).setCancelable(true)
                                .setRadius(APP.getResources()
                                .getDimensionPixelSize(R.dimen.common_dialog_rectange_radius))
                                .setBackgroundResource(R.drawable.dialog_rectange_background).create();
                        // close_btn cancels the coupon dialog through DialogCancelClickListener.
                        discountView.findViewById(R.id.close_btn).setOnClickListener(new DialogCancelClickListener(this, discountDialog));
                        View okButton = discountView.findViewById(R.id.ok_btn);
                        GiftReceiveClickListener discountListener;
                        // The OK listener gets apiUrl, typeId, activityId and the whole gifts
                        // array, so it works from the same data the dialog shows.
                        discountListener = new GiftReceiveClickListener(this, apiUrl, discountDialog, typeId, activityId, gifts);
                        okButton.setOnClickListener(discountListener);
                        // Only the first gift is shown; with no gifts the layout's own texts stay.
                        if (gifts != null && gifts.length() >= 1) {
                            TextView discountLeftText = (TextView) discountView.findViewById(R.id.discount_left_text);
                            TextView discountRightText = (TextView) discountView.findViewById(R.id.discount_right_text);
                            TextView nameRight = (TextView) discountView.findViewById(R.id.name_right);
                            String giftDesc = gifts.optJSONObject(0).optString("giftDesc");
                            String limitDesc = gifts.optJSONObject(0).optString("limitDesc");
                            // giftDesc fills both name_right and discount_left_text, while
                            // limitDesc goes to discount_right_text.
                            nameRight.setText(giftDesc);
                            discountLeftText.setText(giftDesc);
                            discountRightText.setText(limitDesc);
                        }
                        // The dialog is shown first, then a button click event is logged with
                        // cli_res_id set to the activity id.
                        discountDialog.show();
                        EventMapData data = new EventMapData();
                        data.page_type = "reading";
                        data.page_key = parent.presenter.mView.getBookIdText();
                        data.page_name = parent.presenter.mView.getPageName();
                        data.cli_res_type = "button";
                        data.cli_res_id = String.valueOf(activityId);
                        data.cli_res_name = "领劵";
                        SimpleArrayMap map = new ArrayMap<>();
                        map.put("type", "inset_page");
                        // see_video is recorded as 1 when APP.mIsSeeVideo is set and 2 otherwise.
                        map.put("see_video", APP.mIsSeeVideo ? "1" : "2");
                        // The fee button found for the callback's url and bookId adds button_type
                        // selected or unselected; with no button that key is left out.
                        FeeButton feeButton = FeePreReadPresenter.findFeeButtonFor(parent.presenter, parent.url, parent.bookId);
                        if (feeButton != null) {
                            map.put("button_type", feeButton.isLight ? "selected" : "unselected");
                        }
                        data.ext = map;
                        Util.clickEvent(data);
                    }
                    return;
                }
                // The typeId 65 dialog has the same look as the coupon dialog but is built on
                // fee_get_discount_layout2 and kept in dialog for the final show.
                dialogView = View.inflate(parent.presenter.mView.getActivity(), R.layout.fee_get_discount_layout2, null);
                dialog = ZYDialog.newDialog(parent.presenter.mView.getActivity()).setWindowFormat(-3).setGravity(Gravity.CENTER)
                        .setContent(dialogView).setCancelable(true)
                        .setRadius(APP.getResources().getDimensionPixelSize(R.dimen.common_dialog_rectange_radius))
                        .setBackgroundResource(R.drawable.dialog_rectange_background).create();
                dialogView.findViewById(R.id.close_btn).setOnClickListener(new CancelDialogClickListener(this, dialog));
                // subName and name replace the title and content texts only when non-empty, so
                // otherwise the layout's texts stay.
                String subName = activityInfo.optString("subName");
                if (!TextUtils.isEmpty(subName)) {
                    ((TextView) dialogView.findViewById(R.id.discount_title)).setText(subName);
                }
                String name = activityInfo.optString("name");
                if (!TextUtils.isEmpty(name)) {
                    ((TextView) dialogView.findViewById(R.id.discount_content)).setText(name);
                }
                // The OK button goes to ReceiveClickListener, which reads the presenter's recharge
                // URL at click time rather than now.
                dialogView.findViewById(R.id.ok_btn).setOnClickListener(new ReceiveClickListener(this, dialog, typeId, activityId));
                // Up to three gifts fill fixed rows: row one is already in the layout, rows two
                // and three are made visible only when that many gifts exist, and gifts past the
                // third are ignored. For example, two gifts fill rows one and two and leave row
                // three as the layout has it.
                if (gifts != null) {
                    if (gifts.length() >= 1) {
                        JSONObject item = gifts.optJSONObject(0);
                        TextView leftText = (TextView) dialogView.findViewById(R.id.discount_left_text1);
                        TextView rightText = (TextView) dialogView.findViewById(R.id.discount_right_text1);
                        leftText.setText(item.optString("giftDesc"));
                        rightText.setText(item.optString("limitDesc"));
                    }
                    if (gifts.length() >= 2) {
                        dialogView.findViewById(R.id.discount_layout2).setVisibility(View.VISIBLE);
                        JSONObject item = gifts.optJSONObject(1);
                        TextView leftText = (TextView) dialogView.findViewById(R.id.discount_left_text2);
                        TextView rightText = (TextView) dialogView.findViewById(R.id.discount_right_text2);
                        leftText.setText(item.optString("giftDesc"));
                        rightText.setText(item.optString("limitDesc"));
                    }
                    if (gifts.length() >= 3) {
                        dialogView.findViewById(R.id.discount_layout3).setVisibility(View.VISIBLE);
                        JSONObject item = gifts.optJSONObject(2);
                        TextView leftText = (TextView) dialogView.findViewById(R.id.discount_left_text3);
                        TextView rightText = (TextView) dialogView.findViewById(R.id.discount_right_text3);
                        leftText.setText(item.optString("giftDesc"));
                        rightText.setText(item.optString("limitDesc"));
                    }
                }
                // Without a rechargeList the recharge area is left as the layout has it and the
                // dialog is shown at once.
                rechargeList = body.optJSONArray("rechargeList");
                if (rechargeList == null) {
                    break mainBlock;
                }
                payTypeText1 = (TextView) dialogView.findViewById(R.id.pay_type_text1);
                TextView text2 = (TextView) dialogView.findViewById(R.id.pay_type_text2);
                TextView text3 = (TextView) dialogView.findViewById(R.id.pay_type_text3);
                // checkIcon2 goes with the row passed to applyRechargeFor and checkIcon1 goes to
                // the other rows; bounds are set to the intrinsic size because
                // setCompoundDrawables, used by the row listeners, draws a drawable at its
                // existing bounds.
                checkIcon1 = parent.presenter.mView.getResources().getDrawable(R.drawable.discount_check1);
                checkIcon1.setBounds(0, 0, checkIcon1.getIntrinsicWidth(), checkIcon1.getIntrinsicHeight());
                checkIcon2 = parent.presenter.mView.getResources().getDrawable(R.drawable.discount_check2);
                checkIcon2.setBounds(0, 0, checkIcon2.getIntrinsicWidth(), checkIcon2.getIntrinsicHeight());
                if (rechargeList.length() >= 1) {
                    JSONObject firstPayItem = rechargeList.optJSONObject(0);
                    // Row one is applied when its item has selected true or is the only item, so a
                    // one-item list applies it even without the flag.
                    if (firstPayItem.optBoolean("selected") || rechargeList.length() == 1) {
                        FeePreReadPresenter.applyRechargeFor(parent.presenter, payTypeText1, checkIcon2, firstPayItem, apiUrl);
                    }
                    View payLayout1 = dialogView.findViewById(R.id.pay_type_layout1);
                    payLayout1.setVisibility(View.VISIBLE);
                    JSONObject payItem1;
                    // The row one listener reapplies this item with checkIcon2 and gives
                    // checkIcon1 to rows two and three; the assignments inside the call also set
                    // payTypeText2 and payTypeText3 for the later rows.
                    payLayout1.setOnClickListener(new PayTypeClickListener(this, payTypeText1, checkIcon2, payItem1 = firstPayItem, apiUrl, payTypeText2 = text2,
                            checkIcon1, payTypeText3 = text3));
                    payTypeText1.setText(payItem1.optString("show_name"));
                } else {
                    // With an empty list pay_type_all_layout is hidden, and these assignments give
                    // payTypeText2 and payTypeText3 a value on this branch too.
                    payTypeText3 = text3;
                    payTypeText2 = text2;
                    dialogView.findViewById(R.id.pay_type_all_layout).setVisibility(View.GONE);
                }
                // rechargeCount drives the row two step below; the row three step reads
                // rechargeList.length() again.
                rechargeCount = rechargeList.length();
            } catch (Exception error1) {
                error = error1;
                return;
            }
            Exception error1;
            skipPayTypes: {
                JSONObject payItem2;
                secondItemBlock: {
                    try {
                        // With fewer than two items pay_type_all_layout is hidden, even when one
                        // item was applied above; control then skips row two and reaches the row
                        // three check, which also stops.
                        if (rechargeCount < 2) {
                            dialogView.findViewById(R.id.pay_type_all_layout).setVisibility(View.GONE);
                            break skipPayTypes;
                        }
                        payItem2 = rechargeList.optJSONObject(1);
                        // Row two is applied only when its own selected flag is true, with no
                        // only-item rule; either way the row is shown and wired below.
                        if (!payItem2.optBoolean("selected")) {
                            break secondItemBlock;
                        }
                    } catch (Exception error2) {
                        error1 = error2;
                        return;
                    }
                    try {
                        FeePreReadPresenter.applyRechargeFor(parent.presenter, payTypeText2, checkIcon2, payItem2, apiUrl);
                    } catch (Exception error2) {
                        error = error2;
                        return;
                    }
                }
                try {
                    View payLayout2 = dialogView.findViewById(R.id.pay_type_layout2);
                    payLayout2.setVisibility(View.VISIBLE);
                    PrimaryDrawableClickListener listener2;
                    // The row two listener gets its own text, checkIcon2, its item and apiUrl,
                    // plus rows one and three with checkIcon1.
                    payLayout2.setOnClickListener(listener2 = new PrimaryDrawableClickListener(this, payTypeText2, checkIcon2, payItem2, apiUrl, payTypeText1, checkIcon1, payTypeText3));
                    payTypeText2.setText(payItem2.optString("show_name"));
                } catch (Exception error2) {
                    error1 = error2;
                    return;
                }
            }
            JSONObject payItem3;
            boolean selected;
            try {
                // Items past the third are never shown; with exactly two items the dialog is shown
                // next.
                if (rechargeList.length() < 3) {
                    break mainBlock;
                }
                payItem3 = rechargeList.optJSONObject(2);
                selected = payItem3.optBoolean("selected");
            } catch (Exception error2) {
                error1 = error2;
                return;
            }
            try {
                // When more than one item is flagged selected, each flagged item is passed to
                // applyRechargeFor in row order.
                if (selected) {
                    FeePreReadPresenter.applyRechargeFor(parent.presenter, payTypeText3, checkIcon2, payItem3, apiUrl);
                }
                View payLayout3 = dialogView.findViewById(R.id.pay_type_layout3);
                payLayout3.setVisibility(View.VISIBLE);
                // Row three's listener takes the same kinds of arguments as row two's, with rows
                // one and two as the other rows.
                payLayout3.setOnClickListener(new SecondaryDrawableClickListener(this, payTypeText3, checkIcon2, payItem3, apiUrl, payTypeText1, checkIcon1, payTypeText2));
                payTypeText3.setText(payItem3.optString("show_name"));
            } catch (Exception error2) {
                error = error2;
                return;
            }
        }
        try {
            // Reached by every typeId 65 path that didn't return, including a missing
            // rechargeList; this event uses cli_res_type activity and carries no button_type key.
            dialog.show();
            EventMapData data = new EventMapData();
            data.page_type = "reading";
            data.page_key = parent.presenter.mView.getBookIdText();
            data.page_name = parent.presenter.mView.getPageName();
            data.cli_res_type = "activity";
            data.cli_res_name = "充值活动";
            data.cli_res_id = String.valueOf(activityId);
            SimpleArrayMap map = new ArrayMap<>();
            map.put("type", "inset_page");
            map.put("see_video", APP.mIsSeeVideo ? "1" : "2");
            data.ext = map;
            Util.clickEvent(data);
        } catch (Exception error1) {
            error = error1;
        }
    }
}
