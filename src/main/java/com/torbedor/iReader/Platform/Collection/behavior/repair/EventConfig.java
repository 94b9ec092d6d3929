package com.torbedor.iReader.Platform.Collection.behavior.repair;

/**
 * How the events of one scene are kept and sent: the scene number (the handler message that
 * uploads it), where its events are kept on disk, how many events are held before an upload, the
 * delay between uploads, the log topic, the data type of its events and who hears the result.
 * Built with {@link Builder}.
 */
public class EventConfig {

    private final int scene;
    private final String logPath;
    private final int cacheSize;
    private final long delayTime;
    private final String topic;
    private final int dataType;
    private final UploadListener uploadListener;
    private final org.json.JSONObject paramData;

    private EventConfig(Builder b) {
        scene = b.scene;
        logPath = b.logPath;
        cacheSize = b.cacheSize;
        delayTime = b.delayTime;
        topic = b.topic;
        dataType = b.dataType;
        uploadListener = b.uploadListener;
        paramData = b.paramData;
    }

    /** Fixed values that go with every event of the scene (null: none). */
    public org.json.JSONObject getParamData() {
        return paramData;
    }

    public int getScene() {
        return scene;
    }

    public String getLogPath() {
        return logPath;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public String getTopic() {
        return topic;
    }

    public int getDataType() {
        return dataType;
    }

    public UploadListener getUploadListener() {
        return uploadListener;
    }

    @Override
    public String toString() {
        return "EventConfig{scene=" + scene + ", topic=" + topic + ", logPath=" + logPath + "}";
    }

    public static class Builder {
        private int scene = 1;
        private String logPath;
        private int cacheSize = UploadSettings.memoryCacheSize;
        private long delayTime = 5 * 60 * 1000L;
        private String topic = "";
        private int dataType = 2;
        private UploadListener uploadListener;
        private org.json.JSONObject paramData;

        public Builder setParamData(org.json.JSONObject data) {
            this.paramData = data;
            return this;
        }

        public Builder setScene(int scene) {
            this.scene = scene;
            this.dataType = scene;
            return this;
        }

        public Builder setLogPath(String logPath) {
            this.logPath = logPath;
            return this;
        }

        public Builder setCacheSize(int cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder setDelayTime(long delayTime) {
            this.delayTime = delayTime;
            return this;
        }

        public Builder setTopic(String topic) {
            this.topic = topic;
            return this;
        }

        public Builder setDataType(int dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setUploadListener(UploadListener listener) {
            this.uploadListener = listener;
            return this;
        }

        public EventConfig build() {
            return new EventConfig(this);
        }
    }
}
