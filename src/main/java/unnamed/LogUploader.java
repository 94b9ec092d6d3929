/*
 * Uploads a log file together with its device and scene parameters in one binary request, and
 * reports the outcome to an optional callback. A ChangeEvent, arriving through onChanged or
 * uploadLog, gives the file path and a parameter map. The file is read whole, a query-style header
 * carrying the file's MD5 is built, and both parts are framed with length prefixes and posted by
 * uploadZip. A 200 response whose JSON code is 0 deletes the source file and calls onSuccess. Any
 * other outcome calls onFailure, with a toast when the server was reached.
 */
package unnamed;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.repair.RlogClient;
import com.torbedor.iReader.Platform.Collection.behavior.repair.RlogResponse;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogUploader implements ChangeListener {
    /**
     * Holds the file of the latest uploadLog call, which is the one deleteLogFile removes.
     */
    public File logFile;
    public Callback2 callback;

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public void uploadLog(ChangeEvent extras) {
        Map<String, String> params = extras.getParams();

        try {
            logFile = new File(extras.getFilePath());
            // The file must exist and be readable; otherwise its IOException takes the failure
            // path below.
            byte[] data = buildMessage(params, readFileBytes(logFile));
            uploadZip(data);
        } catch (IOException e) {
            if (callback != null) {
                callback.onFailure();
            }
            LOG.E("log", e.getMessage());
        } catch (JSONException e) {
            if (callback != null) {
                callback.onFailure();
            }
            LOG.E("log", e.getMessage());
        }
    }

    /**
     * 上传成功后删除源文件
     */
    public void deleteLogFile() {
        if (logFile != null) {
            logFile.delete();
        }
    }

    @Override
    public void onChanged(ChangeEvent event) {
        uploadLog(event);
    }

    public final void uploadZip(byte[] data) throws IOException, JSONException {

        // Nothing is sent for empty data or when Device.getNetType() is -1; the callback hears a
        // failure, with no toast.
        if ((data != null && data.length > 0) && Device.getNetType() != -1) {
            RlogClient rlogClient = new RlogClient(1);

            rlogClient.setData(data);
            RlogResponse rlogReponse = rlogClient
                    .upload(ReportUtil2.pickDomain() + "log_agent/pflog");
            // A null response and any status other than 200 are both treated as an HTTP failure.
            if (rlogReponse != null && rlogReponse.code == 200) {
                // A body that is not JSON throws JSONException, which uploadLog turns into
                // onFailure.
                JSONObject json = new JSONObject(rlogReponse.body);
                int code = json.optInt("code", -1);
                if (code == 0) {
                    LOG.d("uploadZipFile success");
                    // The file is deleted before onSuccess runs, so the callback already sees it
                    // gone.
                    deleteLogFile();

                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    // A non-zero code, or a missing one read as -1, counts as failure.
                    APP.showToast(APP.getString(R.string.report_upload_fail));
                    LOG.e("uploadZipFile fail because of return code is not zero");

                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            } else {
                APP.showToast(APP.getString(R.string.report_upload_fail));
                LOG.e("uploadZipFile fail because of HTTP code is not 200");

                if (callback != null) {
                    callback.onFailure();
                }
            }
        } else {
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    public final byte[] readFileBytes(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedInputStream input = new BufferedInputStream(new FileInputStream(file));
        int len;
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop.
        while (0 < (len = input.read(buffer, 0, buffer.length))) {
            out.write(buffer, 0, len);
        }
        byte[] result = out.toByteArray();
        return result;
    }

    public final byte[] buildMessage(Map<String, String> params, byte[] messageBytes)
            throws IOException {
        StringBuilder message = new StringBuilder();
        message.append("topic");
        message.append("=");
        message.append(CrashLogType.UPLOAD_TOPIC);
        message.append("&");
        message.append("user_id");
        message.append("=");
        // A missing key is written as the text "null", because StringBuilder appends a null string
        // that way.
        message.append(params.get("user_id"));
        message.append("&");
        message.append("model_number");
        message.append("=");
        message.append(params.get("model_number"));
        message.append("&");
        message.append("android_release");
        message.append("=");
        message.append(params.get("android_release"));
        message.append("&");
        message.append("device_id");
        message.append("=");
        message.append(params.get("device_id"));
        message.append("&");
        message.append("app_version");
        message.append("=");
        message.append(params.get("app_version"));
        message.append("&");
        message.append("network");
        message.append("=");
        message.append(params.get("network"));
        message.append("&");
        message.append("channel_id");
        message.append("=");
        message.append(params.get("channel_id"));
        message.append("&");
        message.append("app_platform");
        message.append("=");
        message.append(params.get("app_platform"));
        message.append("&");
        message.append("scene");
        message.append("=");
        message.append(params.get("scene"));
        message.append("&");
        message.append("scene_reason");
        message.append("=");
        message.append(params.get("scene_reason"));
        message.append("&");
        message.append("book_id");
        message.append("=");
        message.append(params.get("book_id"));
        message.append("&");
        message.append("ts");
        message.append("=");
        message.append(params.get("ts"));
        // scene_reason_code is the one optional field: when absent it is left out entirely rather
        // than written as "null".
        if (params.get("scene_reason_code") != null) {
            message.append("&");
            message.append("scene_reason_code");
            message.append("=");
            message.append(params.get("scene_reason_code"));
        }
        message.append("&");
        message.append("messageMD5");
        message.append("=");
        // The MD5 covers only the file bytes, not this header.
        message.append(MD5.getMD5(messageBytes));
        return encodePayload(message.toString(), messageBytes);
    }

    // Header and body, each preceded by its big-endian 4-byte length
    public final byte[] encodePayload(String message, byte[] messageBytes) throws IOException {
        // Encoded with the platform default charset; the prefix counts encoded bytes, not
        // characters.
        byte[] msgBytes = message.getBytes();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(intToBytes(msgBytes.length));
        out.write(msgBytes);
        out.write(intToBytes(messageBytes.length));
        out.write(messageBytes);
        return out.toByteArray();
    }

    /**
     * Big-endian, most significant byte first; for example, 300 becomes 0x00 0x00 0x01 0x2C.
     */
    public final byte[] intToBytes(int value) {
        byte[] bs = new byte[4];
        bs[0] = (byte) (value >>> 24);
        bs[1] = (byte) (value >>> 16);
        bs[2] = (byte) (value >>> 8);
        bs[3] = (byte) (value);
        return bs;
    }

    /**
     * Gets onSuccess or onFailure after an upload attempt; nothing is reported when no callback is
     * set.
     */
    public interface Callback2 {
        void onSuccess();

        void onFailure();
    }
}
