/*
 * Wraps each output chunk as a JSON object with a quoted log string and joins the objects with
 * commas. transform ignores its input, returns the accumulated text as bytes and empties the
 * buffer for the next batch.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonLogBuffer extends TransformChain {

    public StringBuilder buffer = new StringBuilder();
    public boolean firstChunk = true;

    public JsonLogBuffer(TransformChain inner) {
        super(inner);
    }

    @Override public final byte[] transform(byte[] data) {
        byte[] output = result = ByteConverter.stringToBytes(this.buffer.toString());
        // Resetting firstChunk together with clearing the buffer keeps the next batch from
        // starting with a comma; chunks a then b give {"log":"a"},{"log":"b"}.
        firstChunk = true;
        this.buffer.delete(0, this.buffer.length());

        return output;
    }

    @Override public final void onOutput(byte[] data) {
        String str = ByteConverter.bytesToString(data);

        if (firstChunk) {
            firstChunk = false;
        } else {
            buffer.append(",");
        }

        buffer.append("{\"log\":").append(JSONObject.quote(str)).append("}");
    }
}
