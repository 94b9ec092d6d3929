/*
 * Sends an ItemListMessage as a protobuf-nano POST body and parses the reply bytes into a
 * ConfigMessage. The constructor sets the method and target on the ApiRequest. writeBody
 * serializes the request into the stream, and readStream reads the whole reply into memory before
 * parsing it. getResponse returns that parsed message, which is null until readStream has parsed a
 * reply.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.wellatro.news.tasks.TaskExecuteException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okio.BufferedSource;
import okio.Okio;

import org.json.JSONObject;

public class HqSummaryTask extends BaseApiTask {
    public ConfigMessage response;
    public ItemListMessage request;

    public HqSummaryTask(ItemListMessage request, TaskCallback taskCallback) {
        super(taskCallback);
        this.request = request;
        apiUrlBuilder = new ApiRequest("");
        // The system property stock.quote.url, when set, points the quotes at another server (the stand-in in stubs/).
        apiUrlBuilder.setSignedUrl(System.getProperty("stock.quote.url", "http://sjhq.itougu.jrj.com.cn/hq/summary"));
        apiUrlBuilder.setMethod("POST");
    }

    public ConfigMessage getResponse() {
        return response;
    }

    @Override
    public void parseResponse(JSONObject jData) {

    }

    @Override
    public void readStream(InputStream is) {
        try {
            BufferedSource pbSource = Okio.buffer(Okio.source(is));
            // readByteArray reads to the end of the stream, so parseFrom sees the complete
            // message. On an IOException, response keeps whatever value it had before.
            response = ConfigMessage.parseFrom(pbSource.readByteArray());
            pbSource.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int writeBody(OutputStream bodyStream) throws TaskExecuteException {
        try {
            // A null request writes an empty body, but the method still returns the same value as
            // when a body is written.
            if (request != null) {
                bodyStream.write(MessageNano.toByteArray(request));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
