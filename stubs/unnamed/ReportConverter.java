package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for the Alipay device-security SDK's model converter (not served): turns DataReporter's
 * request into the SDK's DataReportRequest and the SDK's DataReportResult back into an
 * SdkInitResult.
 */
public final class ReportConverter {
    private ReportConverter() {
    }

    public static DataReportRequest toRequest(SdkInitRequest request) {
        DataReportRequest out = new DataReportRequest();
        if (request == null) {
            return out;
        }
        out.os = request.os;
        out.rpcVersion = request.version;
        out.bizType = "1";
        Map<String, String> bizData = new HashMap<>();
        bizData.put("apdid", request.apdid);
        bizData.put("token", request.token);
        bizData.put("umidToken", request.umidToken);
        out.bizData = bizData;
        out.deviceData = request.dataMap;
        return out;
    }

    /** success becomes resultFlag "1" (SdkInitResult.isSuccess), the result code its text. */
    public static SdkInitResult toResponse(DataReportResult result) {
        SdkInitResult out = new SdkInitResult();
        if (result == null) {
            return out;
        }
        out.enabled = result.success;
        out.resultFlag = result.success ? "1" : "0";
        if (result.resultCode != null) {
            out.text = result.resultCode;
        }
        if (result.resultData != null) {
            out.version = result.resultData.get("version");
        }
        return out;
    }
}
