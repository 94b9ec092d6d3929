package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

/*
 * Stand-in for the Alipay device-security SDK's upload client interface (that part of the SDK is
 * not served). DataReporter hands its converted requests to it: report sends one device-data
 * report, isSupported asks whether the client accepts the given operation.
 */
public interface ReportService {
    DataReportResult report(DataReportRequest request);

    boolean isSupported(String operationType) throws JSONException;
}
