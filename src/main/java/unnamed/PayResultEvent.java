package unnamed;

/**
 * Posted on the EventBus when a payment ends: whether it succeeded, the pay SDK's result code and
 * message, and which SDK reported it (extra: 0 WeChat, 1 Alipay).
 */
public class PayResultEvent {
    public final boolean success;
    public final int code;
    public final String message;
    public final int extra;

    public PayResultEvent(boolean success, int code, String message, int extra) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.extra = extra;
    }
}
