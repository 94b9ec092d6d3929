/*
 * Runs an Alipay payment for an order string and reports the outcome to the app. run() blocks on
 * PayTask.pay, parses the raw response into a PayResult, and picks message code 614 for status
 * "9000" or 615 otherwise. The 614 path sends the code with the PageLoader's page index and size,
 * then broadcasts the OK action. The 615 path builds a handler Message carrying a pay-result JSON
 * and broadcasts the FAIL action. Both broadcasts carry the status and result as extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.OnlineHelper;
import com.torbedor.iReader.tools.LOG;

public class AlipayPayRunnable implements Runnable {

   public final PageLoader pageLoader;
   public final Activity activity;
   public final String orderInfo;


   public AlipayPayRunnable(PageLoader pageLoader, Activity activity, String orderInfo) {
      this.pageLoader = pageLoader;
      this.activity = activity;
      this.orderInfo = orderInfo;
   }

   @Override
   public void run() {
      String payResponse = (new PayTask(this.activity)).pay(this.orderInfo, true);
      String status = null;

      PayResult payResult;
      try {
         payResult = new PayResult(payResponse);
      } catch (Exception e) {
         LOG.e(e);
         payResult = null;
      }

      int what = 615;
      String result;
      if(payResult != null) {
         status = payResult.getResultStatus();
         result = payResult.getResult();
         if(TextUtils.equals(payResult.getResultStatus(), "9000")) {
            what = 614;
         }
      } else {
         result = null;
      }

      // The failure message and broadcast go out only when APP has a current handler; otherwise a
      // failed payment sends nothing.
      if(what == 614) {
         APP.sendMessage(what, PageLoader.getPageIndex(this.pageLoader), PageLoader.getPageSize(this.pageLoader));
         Intent okIntent = new Intent("com.torbedor.iReader.RECEIVER_FEE_ZHIFUBAO_OK");
         okIntent.putExtra("status", status);
         okIntent.putExtra("result", result);
         APP.getAppContext().sendBroadcast(okIntent);
      } else if(APP.getCurrHandler() != null) {
         Message message = APP.getCurrHandler().obtainMessage();
         message.what = what;
         message.arg1 = PageLoader.getPageIndex(this.pageLoader);
         message.arg2 = PageLoader.getPageSize(this.pageLoader);
         String resultStatus = payResult != null ? payResult.getResultStatus() : null;
         int statusIndex = -1;
         // Maps the status to a code for the JSON: "6001" gives -9000, "6002" gives -9001, and any
         // other or missing status gives -8000.
         if(resultStatus != null) {
            switch(resultStatus) {
            case "6001":
               statusIndex = 0;
               break;
            case "6002":
               statusIndex = 1;
               break;
            default:
               statusIndex = -1;
            }
         }

         int payResultCode;
         switch(statusIndex) {
         case 0:
            payResultCode = -9000;
            break;
         case 1:
            payResultCode = -9001;
            break;
         default:
            payResultCode = -8000;
         }

         message.obj = OnlineHelper.getPayResultJson(payResultCode);
         APP.sendMessage(message);
         Intent failIntent = new Intent("com.torbedor.iReader.RECEIVER_FEE_ZHIFUBAO_FAIL");
         failIntent.putExtra("status", status);
         failIntent.putExtra("result", result);
         APP.getAppContext().sendBroadcast(failIntent);
      }

   }
}
