package unnamed;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/*
 * Stand-in for the Alipay device-security SDK's RPC upload client (not served), made by
 * StorageFactory for ServiceLocator.createStorage. No Alipay security gateway is reachable from
 * this build, so every report comes back as a failed result that names the gateway, and no
 * operation is accepted.
 */
public class Storage implements ReportService {
    public final Context context;
    public final String gateway;

    public Storage(Context context, String gateway) {
        this.context = context;
        this.gateway = gateway;
    }

    @Override
    public DataReportResult report(DataReportRequest request) {
        DataReportResult result = new DataReportResult();
        result.success = false;
        result.resultCode = "no security gateway available: " + gateway;
        return result;
    }

    @Override
    public boolean isSupported(String operationType) {
        return false;
    }
}
