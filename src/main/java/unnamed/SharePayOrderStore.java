/*
 * Removes one order number from the list saved under "share_pay_order_no". The list is written
 * back only when it held that number, and a missing list leaves storage untouched.
 */
package unnamed;

import android.content.Context;

import com.ximalaya.ting.android.opensdk.util.SharedPreferencesUtil;

import java.util.ArrayList;

public class SharePayOrderStore {

    public static CachedPayHandler cachedHandler;

    public static void removePayOrderNo(Context context, String orderNo) {
        ArrayList<String> cachedShareOrderNos = SharedPreferencesUtil.getInstance(context).getArrayList("share_pay_order_no");
        if (cachedShareOrderNos != null) {
            if (cachedShareOrderNos.remove(orderNo)) {
                SharedPreferencesUtil.getInstance(context).saveArrayList("share_pay_order_no", cachedShareOrderNos);
            }
        }
    }
}
