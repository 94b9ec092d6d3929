/*
 * A lazily created singleton that adapts SdkInitRequest calls to a ReportService. It converts each
 * request with ReportConverter, forwards it to the static delegate, and converts the reply back.
 * The instance and the delegate are static fields shared by every caller.
 */
package unnamed;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

public class DataReporter implements RequestHandler {

    public static RequestHandler instance;
    public static ReportService delegate;

    /**
     * A null context returns null and creates nothing. The first non-null call builds the delegate
     * from its context and providerAppId, and later calls ignore their arguments and return the
     * existing instance.
     */
    public static RequestHandler getInstance(Context context, String providerAppId) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            delegate = ServiceLocator.createStorage(context, providerAppId);
            instance = new DataReporter();
        }
        return instance;

    }

    @Override
    public SdkInitResult handle(SdkInitRequest request) throws InterruptedException {
        DataReportRequest dataRequest = ReportConverter.toRequest(request);
        return ReportConverter.toResponse(delegate.report(dataRequest));
    }

    @Override
    public boolean isSupported(String operationType) throws JSONException {
        return delegate.isSupported(operationType);
    }
}
