/*
 * Wraps each written byte chunk in a JSON object with a single log field and joins them with
 * commas. finish hands the joined text back as bytes and resets.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 用来写日志信息
 */
public final class JsonLogWriter extends StreamFilter {
    // 这个Buffer用于输出字节流,存储字节流中的数据,然后转成字符串
    public StringBuilder logBuffer = new StringBuilder();
    public boolean firstEntry = true;

    public JsonLogWriter(StreamFilter streamfilter) {
        super(streamfilter);
    }

    @Override
    public final byte[] finish(byte[] buffer) {
        // Example: writes of "a" then "b" give {"log":"a"},{"log":"b"}, with no enclosing array
        // brackets.
        outputBytes = HashUtil2.stringToBytes(logBuffer.toString());
        byte[] result = outputBytes;
        // Resetting firstEntry and clearing the buffer makes the next write start a new list
        // without a leading comma.
        firstEntry = true;
        // 删除所有的字符串
        logBuffer.delete(0, logBuffer.length());
        return result;
    }

    @Override
    public final void write(byte[] buffer) {
        String s = HashUtil2.bytesToString(buffer);
        if (firstEntry) {
            firstEntry = false;
        } else {
            logBuffer.append(",");
        }
        // JSONObject.quote escapes quotes and control characters so each entry stays valid JSON.
        logBuffer.append("{\"log\":").append(JSONObject.quote(s)).append("}");
    }
}
