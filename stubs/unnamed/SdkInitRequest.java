package unnamed;

import java.util.Map;

/*
 * Stand-in for the Alipay device-security SDK's device-data request model (not served): what
 * DataReporter.handle receives and ReportConverter turns into the SDK's DataReportRequest.
 */
public class SdkInitRequest {
    public String os;
    public String version;
    public String apdid;
    public String token;
    public String umidToken;
    public Map<String, String> dataMap;
}
