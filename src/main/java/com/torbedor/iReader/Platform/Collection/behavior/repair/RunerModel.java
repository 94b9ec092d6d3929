package com.torbedor.iReader.Platform.Collection.behavior.repair;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One upload run: sends the events of a scene's queue (the default queue without a config) to
 * the event server in batches, and gives back what did not arrive. The scene's listener hears the
 * outcome and may ask to keep the events.
 */
public class RunerModel implements Runnable {

    private final EventConfig config;

    public RunerModel() {
        this(null);
    }

    public RunerModel(EventConfig config) {
        this.config = config;
    }

    @Override
    public void run() {
        EventQueue queue = config == null ? BEvent.getDefaultEventQueue()
                : (BEvent.getEventQueues() == null ? null : BEvent.getEventQueues().get(config.getScene()));
        if (queue == null) {
            return;
        }
        List<String> events = queue.takeAll();
        if (events.isEmpty()) {
            return;
        }
        List<String> failed = new ArrayList<>();
        for (int from = 0; from < events.size(); from += UploadSettings.batchSize) {
            List<String> batch = events.subList(from, Math.min(events.size(), from + UploadSettings.batchSize));
            if (!send(batch)) {
                failed.addAll(batch);
            }
        }
        UploadListener listener = config == null ? null : config.getUploadListener();
        boolean drop;
        if (failed.isEmpty()) {
            drop = listener == null || listener.onSuccess();
        } else {
            drop = listener != null && listener.onFail();
        }
        if (!failed.isEmpty() && !drop) {
            queue.putBack(failed);
        }
    }

    private boolean send(List<String> batch) {
        try {
            JSONObject body = new JSONObject();
            body.put("topic", config == null ? "" : config.getTopic());
            JSONArray list = new JSONArray();
            for (String line : batch) {
                list.put(new JSONObject(line));
            }
            body.put("events", list);
            RlogClient client = new RlogClient(2);
            client.setData(body.toString().getBytes(StandardCharsets.UTF_8));
            RlogResponse response = client.upload(URL.URL_EVENT_UPLOAD);
            return response != null && response.code == 200
                    && new JSONObject(response.body).optInt("code", -1) == 0;
        } catch (Exception e) {
            LOG.e(e);
            return false;
        }
    }
}
