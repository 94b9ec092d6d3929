package unnamed;

/**
 * The topics under which the reader's logs go to the log server: the real-time repair events
 * (RealTimeRepairManager) and the uploaded crash logs (LogUploader).
 */
public final class CrashLogType {

    public static final String REPAIR_TOPIC = "ireader_repair";
    public static final String UPLOAD_TOPIC = "ireader_crash";

    private CrashLogType() {
    }
}
