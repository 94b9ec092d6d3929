/*
 * Turns a charging JSON object into an external payment launch. payWithAlipay reads the "Charging"
 * and "ChargingType" fields, decrypts the first with CryptoUtil, and passes the result to openUri
 * only when the decrypt succeeds and the type is "alipay"; any other Throwable is logged under
 * "json".
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.CryptoUtil;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

public class AlipayPayer {

    public static void payWithAlipay( JSONObject obj ) {
        try {
            String order = obj.optString( "Charging" , "" );
            final String chargingType = obj.optString( "ChargingType" , "" );
            String sign = null;
            try {
                // The decrypted charging payload is the URI that gets opened.
                sign = CryptoUtil.decrypt( order , "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCNmfyIOtU73DFoqN7XHuo9hnBPGVOitnaVf91YNrXwTJLl7pxmRWA0OEd2RWNC/1ajL4Afal4l8kfMMkfLk5ZW884DS6RUiB0rDbvR9B0+3nsEBOfMae7AazP4bj5RlL8SE6trQ/jZqiSa/zHrkAw0viKpIZGB73/4V8GiMITW3QIDAQAB" );
            } catch (Exception ex) {
                // A failed decrypt is only logged, so sign stays null and the null check below
                // ends the call.
                LOG.e(ex);
            }

            if( sign == null ) {
                return ;
            }

            // Missing fields default to an empty string, so a JSON object without ChargingType
            // never matches and nothing opens.
            if( chargingType.equals( "alipay" ) ) {
                openUri(sign);
            }
        } catch( Throwable t ) {
            LOG.E( "json" , "signToPay error" );
        }
    }

    /**
     * Wraps the parsed URI in an ACTION_VIEW intent and starts it through APP; any Throwable from
     * parsing or starting is swallowed.
     */
    public static final void openUri( String uri ) {
        try {
            Uri localUri = Uri.parse(uri);
            Intent intent = new Intent(Intent.ACTION_VIEW, localUri);
            APP.startActivity(intent);
        } catch( Throwable t ) {}
    }
}
