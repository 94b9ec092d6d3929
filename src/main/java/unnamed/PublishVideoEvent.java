package unnamed;

import com.wellatro.news.ugcvideo.mediainfo.MusicIntentData;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;

/**
 * Posted when the user publishes a short video: what to publish, the background music chosen (or
 * null) and whether the user touched the topic choice.
 */
public class PublishVideoEvent {
    public final PublishVideoInfo publishVideoInfo;
    public final MusicIntentData musicIntentData;
    public final boolean topicChanged;

    public PublishVideoEvent(PublishVideoInfo publishVideoInfo, MusicIntentData musicIntentData, boolean topicChanged) {
        this.publishVideoInfo = publishVideoInfo;
        this.musicIntentData = musicIntentData;
        this.topicChanged = topicChanged;
    }

    public PublishVideoInfo getPublishVideoInfo() {
        return publishVideoInfo;
    }

    public MusicIntentData getMusicIntentData() {
        return musicIntentData;
    }

    public boolean hasInteractionWithChoosingTopic() {
        return topicChanged;
    }
}
