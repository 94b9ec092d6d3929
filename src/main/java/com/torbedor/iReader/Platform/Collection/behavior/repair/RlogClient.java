package com.torbedor.iReader.Platform.Collection.behavior.repair;

import com.torbedor.iReader.tools.LOG;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts one block of log data to the log server. The type says what the data is: 1 a zipped
 * file, anything else JSON text.
 */
public class RlogClient {

    private static final int TIMEOUT_MS = 15000;

    private final int type;
    private byte[] data;

    public RlogClient(int type) {
        this.type = type;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /** Sends the data; null when the server could not be reached. */
    public RlogResponse upload(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", type == 1 ? "application/zip" : "application/json; charset=utf-8");
            byte[] body = data == null ? new byte[0] : data;
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bos.write(buf, 0, n);
                }
                in.close();
            }
            return new RlogResponse(code, bos.toString("UTF-8"));
        } catch (Exception e) {
            LOG.e(e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
