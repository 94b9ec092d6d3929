/*
 * Card data carrying only an integer error code fixed at construction.
 */
package unnamed;

public class ErrorCode extends BaseCardData {
    public final int code;

    public ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
