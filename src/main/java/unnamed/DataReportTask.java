/*
 * Sends one DataReportRequest through the client's RPC service and stores the outcome in
 * DataReportClient's static last result. Any Throwable, including one from getRpcService, is
 * caught and replaced by a new result with success false and a resultCode carrying the stack
 * trace, so run never throws.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class DataReportTask implements Runnable {
    public final DataReportClient tca;
    public final DataReportRequest request;

    public DataReportTask(DataReportClient client, DataReportRequest reportRequest) {
        this.tca = client;
        this.request = reportRequest;
    }

    @Override
    public void run() {
        try {
            DataReportClient.setLastResult(DataReportClient.getRpcService(this.tca).reportData(this.request));
        } catch (Throwable e) {
            DataReportClient.setLastResult(new DataReportResult());
            DataReportClient.getLastResult().success = false;
            DataReportClient.getLastResult().resultCode = "static data rpc upload error, " + StringUtils2.stackTraceOf(e);
            new StringBuilder("rpc failed:").append(StringUtils2.stackTraceOf(e));
        }

    }
}
