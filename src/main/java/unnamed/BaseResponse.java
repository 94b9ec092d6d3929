package unnamed;

/**
 * Envelope fields that every news API answer carries at its top level
 * ({"status":"success","code":0,"reason":"", ...}); the response beans extend it and add the
 * payload. Gson fills the fields by name, parsers call the setters.
 */
public class BaseResponse {
    public String status;
    public int code;
    public String reason;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * The server reports success with status "success" and code 0.
     */
    public boolean isSuccess() {
        return "success".equals(status) && code == 0;
    }
}
