/*
 * Decides what happens to a pending fee order when run. It either routes the user toward payment
 * or drops the order and hides the progress dialog. The decision reads the current activity from
 * APP and the invalid, blocked and busy state of the owning ClubFeeHelper. When the order is
 * blocked, it stores the jump arguments in the owner's pendingArgs instead of opening a screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;

public class OrderJumpTask implements Runnable {
    public final ClubFeeHelper owner;
    public final String orderUrl;
    public final DownloadTask4 order;
    public final String feeInfo;
    public final boolean noTransition;

    public OrderJumpTask(ClubFeeHelper helper, DownloadTask4 feeModel, String orderUrl, String feeInfo, boolean noTransition) {
        this.owner = helper;
        this.order = feeModel;
        this.orderUrl = orderUrl;
        this.feeInfo = feeInfo;
        this.noTransition = noTransition;
    }

    @Override
    public void run() {
        // The fee path runs when the order is invalid or a login screen is current. Otherwise the
        // order leaves the queue and the progress dialog is hidden.
        if (this.owner.isInvalid(this.order) || (APP.getCurrActivity() instanceof LoginActivity)) {
            Analytics.log("jumpOrder");
            // A blocked order saves its arguments only when the fee screen is already current or
            // the owner isn't busy. Otherwise nothing happens at all. When a login screen is
            // current, this branch is skipped and the code below runs.
            if (this.owner.isBlocked(this.order) && !(APP.getCurrActivity() instanceof LoginActivity)) {
                if (APP.getCurrActivity() instanceof ActivityFee || !this.owner.busy) {
                    ClubFeeHelper clubFeeHelper = this.owner;
                    clubFeeHelper.pendingArgs = new Bundle();
                    this.owner.pendingArgs.putString("function", "jumpOrder");
                    this.owner.pendingArgs.putString("key", this.order.key);
                    this.owner.pendingArgs.putString("orderURL", this.orderUrl);
                    this.owner.pendingArgs.putString("feeInfo", this.feeInfo);
                    Bundle bundle = this.owner.pendingArgs;
                    // needPlayerReusme is true only for order type 8.
                    boolean resumePlayer = true;
                    if (this.order.type != 8) {
                        resumePlayer = false;
                    }
                    bundle.putBoolean("needPlayerReusme", resumePlayer);
                    this.owner.pendingArgs.putInt("chapterId", this.order.getChapterId());
                    // The cancel goes through the shared ClubFeeHelper instance rather than the
                    // owner field.
                    ClubFeeHelper.getInstance().onFeeCancel(this.order.key);
                    // Type 7 orders also show a toast.
                    if (this.order.type == 7) {
                        PluginRely.showToast("请购买后续内容继续收听~");
                    }
                }
            } else if (this.order.type == 3) {
                this.owner.showDrmDialog(this.order, this.orderUrl, this.feeInfo);
            } else {
                Activity activity = APP.getCurrActivity();
                // Opens ActivityFee with the order key, fee info and url. noTransition chooses
                // between no animation and a slide-in from the bottom.
                Intent intent = new Intent(activity, ActivityFee.class);
                Bundle bundle = new Bundle();
                bundle.putString("feeKey", this.order.key);
                bundle.putString("feeInfo", this.feeInfo);
                bundle.putString("feeUrl", this.orderUrl);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                if (this.noTransition) {
                    Util.overridePendingTransition(activity, 0, 0);
                } else {
                    Util.overridePendingTransition(activity, R.anim.slide_in_bottom_500, 0);
                }
            }
        } else {
            this.owner.removeOrderByKey(this.order.key);
            // Type 4 (album) also drops the other album orders.
            if (this.order.type == 4) {
                this.owner.removeAlbumFeeOrders();
            }
            APP.hideProgressDialog();
        }
    }
}
