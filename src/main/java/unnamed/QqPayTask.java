/*
 * Parses a payment order from a server JSON response, then hands it to the mobile QQ open-pay API.
 * parseResponse has to succeed before execute, because execute reads the fields it fills and
 * returns early when tokenId, appId or openApi is missing. Every path out of execute hides the
 * progress dialog, whether the payment was launched, refused or failed.
 */
package unnamed;

import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class QqPayTask extends ProgressTask {

    public String tokenId;

    public String callbackScheme;
    /**
     * Static, so a value parsed by one task stays visible to every instance, including later
     * tasks.
     */
    public static String appId;
    public String bargainorId;
    public String pubAcc;
    public String pubAccHint;
    public String nonce;
    public String timeStamp;
    public String sig;
    public String sigType;

    public String serialNumber;
    public IOpenApi openApi;

    /**
     * Random start value per task; each successful parse uses the current value as the serial
     * number and then increments it.
     */
    public int serialCounter = new Random().nextInt();


    public QqPayTask() {
        super();
    }

    @Override
    public boolean parseResponse(JSONObject jObject) {
        try {
            // Any missing key throws JSONException, which makes the whole parse return false, with
            // the fields filled so far left set.
            tokenId = jObject.getString("TokenId");

            JSONObject others = jObject.getJSONObject("Others");

            appId = others.getString("appId");
            pubAcc = others.getString("pubAcc");
            pubAccHint = others.getString("pubAccHint");
            nonce = others.getString("nonce");
            bargainorId = others.getString("bargainorId");
            timeStamp = others.getString("timeStamp");
            sig = others.getString("sig");
            sigType = others.getString("sigType");


            serialNumber = String.valueOf(serialCounter++);
            callbackScheme = "qwalletpaycom.chaozh.iReaderFree";
            // Built last, so a fresh openApi is created only when every field has parsed.
            openApi = OpenApiFactory.getInstance(APP.getAppContext(), appId);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public void execute() {
        if (TextUtils.isEmpty(tokenId) || TextUtils.isEmpty(appId) || openApi == null) {
            APP.hideProgressDialog();
            return;
        }

        // Installation is checked before API support, so a missing app gets its own message and no
        // pay call is attempted.
        boolean isMobileQQInstalled = openApi.isMobileQQInstalled();
        boolean isMobileQQSupportApi = openApi.isMobileQQSupportApi("pay");
        if (isMobileQQInstalled == false) {
            APP.showToast(R.string.can_not_support_qq_pay2);
            APP.hideProgressDialog();
            return;
        }

        if (isMobileQQSupportApi == false) {
            APP.showToast(R.string.can_not_support_qq_pay1);
            APP.hideProgressDialog();
            return;
        }

        try {
            PayApi api = new PayApi();
            api.appId = appId;
            api.serialNumber = serialNumber;
            api.callbackScheme = callbackScheme;
            api.tokenId = tokenId;
            api.pubAcc = pubAcc;
            api.pubAccHint = pubAccHint;
            api.nonce = nonce;
            // A non-numeric timestamp throws here; the catch logs it and the dialog is still
            // hidden below.
            api.timeStamp = Long.parseLong(timeStamp);
            api.bargainorId = bargainorId;
            api.sig = sig;
            api.sigType = sigType;
            // Message 631 is sent and the pay API called only when checkParams accepts the order.
            if (api.checkParams()) {
                APP.sendEmptyMessage(631);
                openApi.execApi(api);
            }
        } catch (Exception e) {
            LOG.e(e);
        }
        APP.hideProgressDialog();
    }
}
