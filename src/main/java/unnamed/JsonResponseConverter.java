/*
 * Turns a Retrofit response body into T with a Gson TypeAdapter, and checks the API status of
 * ApiResponse results before returning them. A non-OK status raises an ApiException carrying the
 * code, status, reason, URL and raw JSON. An OK status gets postProcess. IOExceptions on a
 * ProgressResponseBody are rewrapped as DataParseException with transfer details. The body is
 * closed in every case.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.wellatro.network.exception.ApiException;
import com.wellatro.network.exception.DataParseException;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class JsonResponseConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public JsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The whole body is read into a string first so the raw JSON can be attached to an
        // ApiException.
        String json = value.string();
        JsonReader jsonReader = gson.newJsonReader(new StringReader(json));
        try {
            T obj = adapter.read(jsonReader);
            if (obj instanceof ApiResponse) {
                ApiResponse response = (ApiResponse) obj;
                DownloadProgressReporter.reportProgress(value, response.getCode());
                if (!response.isOk()) {
                    ProgressResponseBody responseBody = ResponseBodyUnwrapper.unwrap(value);
                    // The URL comes from the unwrapped body's fileName field, or is empty when
                    // unwrapping returns null.
                    String url = responseBody != null ? responseBody.fileName : "";
                    String reason = response.getReason();
                    String message;
                    // A non-empty message from the registered error message provider for this code
                    // replaces the server's reason.
                    if (ApiMonitor.instance.errorMessageProvider != null
                            && !TextUtils.isEmpty(message = ApiMonitor.instance.errorMessageProvider.getMessage(response.getCode()))) {
                        reason = message;
                    }
                    throw new ApiException(response.getCode(), response.getStatus(), reason, url, json);
                }
                response.postProcess();
            }
            return obj;
        } catch (IOException e) {
            // Only a ProgressResponseBody gets the extra URL, path and byte-count context. Any
            // other body rethrows the original IOException.
            if (value instanceof ProgressResponseBody) {
                ProgressResponseBody responseBody = (ProgressResponseBody) value;
                throw new DataParseException(25, e, responseBody.url, responseBody.fileName, responseBody.urlString, responseBody.tempPath, responseBody.contentLength(), responseBody.bytesRead);
            }
            throw e;
        } finally {
            value.close();
        }
    }

}
