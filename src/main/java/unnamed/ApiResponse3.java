/*
 * Response envelope holding a numeric code, a message and an optional result, which toJson turns
 * into JSON. Code 0 with message "success" marks success, as both success() and the builder's
 * setSuccessResult set it. The builder accepts only a JSONObject result, while the class itself
 * holds any Object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse3 {

    public int code = 0;
    public String msg = "";
    public Object result;

    public ApiResponse3() {
    }

    public ApiResponse3(Object result) {
        this.result = result;
    }

    public ApiResponse3(int code, String msg) {
        this.code = code;
        this.msg = msg;
        this.result = null;
    }

    public ApiResponse3(int code, String msg, Object result) {
        this.code = code;
        this.msg = msg;
        this.result = result;
    }

    public ApiResponse3 success(Object result) {
        code = 0;
        msg = "success";
        this.result = result;
        return this;
    }

    /**
     * The code is written under the key "err", not "code". A null result leaves the "result" key
     * out entirely rather than writing it.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("err", code);
        jsonObject.put("msg", msg);
        if (result != null) {
            jsonObject.put("result", result);
        }
        return jsonObject;
    }


    public static class Builder {
        public int code;
        public String msg;
        public JSONObject result;

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setMessage(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setResult(JSONObject result) {
            this.result = result;
            return this;
        }

        /**
         * Clears any result set earlier, so an error response carries none.
         */
        public Builder setError(int code, String msg) {
            this.setCode(code);
            this.setMessage(msg);
            this.setResult(null);
            return this;
        }

        public Builder setSuccessResult(JSONObject jsonObject) {
            this.setCode(0);
            this.setMessage("success");
            this.setResult(jsonObject);
            return this;
        }

        /**
         * Fields that were never set keep Java defaults, so an untouched builder yields code 0 and
         * a null message.
         */
        public ApiResponse3 build() {
            return new ApiResponse3(code, msg, result);
        }
    }
}
