package unnamed;

/**
 * Names of the fields in an API answer that carry the result code, the failure reason and the
 * status ("code", "reason", "status" for the news API); part of the network configuration that
 * AppComponent builds.
 */
public class ReaderApi {
    public final String codeField;
    public final String reasonField;
    public final String statusField;

    public ReaderApi(String codeField, String reasonField, String statusField) {
        this.codeField = codeField;
        this.reasonField = reasonField;
        this.statusField = statusField;
    }
}
