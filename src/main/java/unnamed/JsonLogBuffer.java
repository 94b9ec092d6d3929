package unnamed;

public final class JsonLogBuffer extends TransformChain {

    public StringBuilder buffer = new StringBuilder();
    public boolean firstChunk = true;

    public JsonLogBuffer(TransformChain inner) {
        super(inner);
    }

    /**
     * Returns everything buffered so far, then clears the buffer and resets the comma state for
     * the next batch.
     */
    @Override public final byte[] transform(byte[] data) {
        byte[] output = result = ByteConverter.stringToBytes(this.buffer.toString());
        firstChunk = true;
        this.buffer.delete(0, this.buffer.length());

        return output;
    }

    /**
     * Wraps each chunk as {"log":"..."} with commas between entries. For example, chunks a and b
     * give {"log":"a"},{"log":"b"}.
     */
    @Override public final void onOutput(byte[] data) {
        String str = ByteConverter.bytesToString(data);

        if (firstChunk) {
            firstChunk = false;
        } else {
            buffer.append(",");
        }

        buffer.append("{\"log\":\"").append(escapeJson(str)).append("\"}");
    }

    private static String escapeJson(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
}
