/*
 * Turns an HTTP response body into a JSON result for Retrofit, treating a zero code field as
 * success. The names of the code, status and reason fields come from the shared network config, so
 * one converter fits envelopes shaped in different ways. A non-zero code becomes an ApiException
 * that carries the raw body. Parse and read failures go through handleConvertError, which always
 * throws.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.network.exception.ApiException;
import com.wellatro.network.exception.DataParseException;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public final class ApiResponseConverter<T> implements Converter<ResponseBody, T> {

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        try {
            // string() consumes the body, so the body is read only once here and the raw text is
            // kept for the exception.
            String string = responseBody.string();
            JSONObject jSONObject = new JSONObject(string);
            int optInt = jSONObject.optInt(NetworkConfigModule.getInstance().errorParser.codeField);
            String optString = jSONObject.optString(NetworkConfigModule.getInstance().errorParser.statusField);
            String optString2 = jSONObject.optString(NetworkConfigModule.getInstance().errorParser.reasonField);
            DownloadProgressReporter.reportProgress(responseBody, optInt);
            // optInt returns 0 when the code field is missing or is not a number, so such a body
            // also counts as success and the parsed object itself is returned as T.
            if (optInt == 0) {
                T t = (T) jSONObject;
                return t;
            }
            ProgressResponseBody unwrap = ResponseBodyUnwrapper.unwrap(responseBody);
            String fileName = unwrap != null ? unwrap.fileName : "";
            // a configured message for the error code replaces the server's one
            if (NetworkConfigModule.getInstance().errorCodeMessages != null) {
                String message = NetworkConfigModule.getInstance().errorCodeMessages.map(optInt);
                if (!TextUtils.isEmpty(message)) {
                    optString2 = message;
                }
            }
            throw new ApiException(optInt, optString, optString2, fileName, string);
        } catch (JSONException e) {
            // handleConvertError always throws, so neither null return is reached.
            handleConvertError(e, responseBody, 25);
            return null;
        } catch (IOException e2) {
            handleConvertError(e2, responseBody, 4);
            return null;
        }
    }

    /**
     * Wraps exc with the download details when the body is a ProgressResponseBody and in a plain
     * IOException otherwise. i is passed through as given: 25 for JSON errors and 4 for read
     * errors.
     */
    public final void handleConvertError(Exception exc, ResponseBody responseBody, int i) throws IOException {
        if (responseBody instanceof ProgressResponseBody) {
            ProgressResponseBody progressResponseBody = (ProgressResponseBody) responseBody;
            throw new DataParseException(i, exc, progressResponseBody.url, progressResponseBody.fileName, progressResponseBody.urlString, progressResponseBody.tempPath, progressResponseBody.contentLength(), progressResponseBody.bytesRead);
        }
        throw new IOException(exc);
    }
}
