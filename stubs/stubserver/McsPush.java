package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nearme.mcs.proto.MCSProto$Transfer$Header;
import com.nearme.mcs.proto.MCSProto$Transfer$Header$Type;
import com.nearme.mcs.proto.MCSProto$Transfer$Holiday;
import com.nearme.mcs.proto.MCSProto$Transfer$MessageEntity;
import com.nearme.mcs.proto.MCSProto$Transfer$ResponseEntity;
import com.nearme.mcs.proto.MCSProto$Transfer$ResponseEntity$Builder;
import com.nearme.mcs.proto.MCSProto$Transfer$TransferRequest;
import com.nearme.mcs.proto.MCSProto$Transfer$TransferResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the MCS push servers (the poll server and the statistics server), which can't be
 * had: both take a protobuf TransferRequest by POST under /mcs/ and answer a TransferResponse of
 * the same type. A message pull gets the messages of data/mcs.json that this device (its device
 * id) has not been given yet; a strategy fetch gets the strategy and holidays of that file; the
 * reports (statistics, app info, exception logs) are accepted. The app is
 * pointed here with the system properties mcs.poll.url and mcs.stat.url.
 */
final class McsPush implements HttpHandler {
    static final String PREFIX = "/mcs/";

    private final JsonObject data;
    /** Device id to the message ids it was given. */
    private final Map<String, Set<String>> delivered = new HashMap<>();

    McsPush() {
        try (InputStream in = McsPush.class.getResourceAsStream("data/mcs.json")) {
            data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        MCSProto$Transfer$TransferRequest request;
        try (InputStream in = ex.getRequestBody()) {
            request = MCSProto$Transfer$TransferRequest.parseFrom(in);
        } catch (IOException e) {
            ex.sendResponseHeaders(400, -1);
            ex.close();
            return;
        }
        MCSProto$Transfer$Header$Type type = request.getRequestHeader().getRequestType();
        String device = request.getRequestEntity().getDeviceId();
        MCSProto$Transfer$ResponseEntity$Builder entity = MCSProto$Transfer$ResponseEntity.newBuilder().setResultCode(200);
        switch (type) {
            case TYPE_PULL_MESSAGE:
                pull(device, entity);
                break;
            case TYPE_RECESSION_STRATEGY:
                strategy(entity);
                break;
            default:
                break;
        }
        byte[] body = MCSProto$Transfer$TransferResponse.newBuilder()
                .setResponseHeader(MCSProto$Transfer$Header.newBuilder().setRequestType(type))
                .setResponseEntity(entity).build().toByteArray();
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The messages this device has not had yet; each is given once. */
    private synchronized void pull(String device, MCSProto$Transfer$ResponseEntity$Builder entity) {
        Set<String> given = delivered.computeIfAbsent(device, d -> new HashSet<>());
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            String id = m.get("msgId").getAsString();
            if (given.add(id)) {
                entity.addMessageEntities(MCSProto$Transfer$MessageEntity.newBuilder().setMsgId(id)
                        .setPkgName(m.get("pkgName").getAsString()).setTitle(m.get("title").getAsString())
                        .setContent(m.get("content").toString()).setDeadline(m.get("deadline").getAsLong())
                        .setExpireTime(m.get("expireTime").getAsLong()));
            }
        }
        entity.setPullTime(String.valueOf(System.currentTimeMillis()));
        JsonObject strategy = data.getAsJsonObject("strategy");
        entity.setPullMsgDelayHour(strategy.get("pullMsgDelayHour").getAsInt());
    }

    private void strategy(MCSProto$Transfer$ResponseEntity$Builder entity) {
        JsonObject strategy = data.getAsJsonObject("strategy");
        entity.setPullStategyDelayDays(strategy.get("pullStategyDelayDays").getAsInt())
                .setPullMsgDelayHour(strategy.get("pullMsgDelayHour").getAsInt());
        JsonArray holidays = strategy.getAsJsonArray("holidays");
        for (JsonElement e : holidays) {
            JsonObject h = e.getAsJsonObject();
            entity.addHolidays(MCSProto$Transfer$Holiday.newBuilder().setDate(h.get("date").getAsString())
                    .setDeadline(h.get("deadline").getAsLong()));
        }
    }
}
