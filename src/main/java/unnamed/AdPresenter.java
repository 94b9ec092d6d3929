package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.tasks.TaskException;

import org.json.JSONObject;

import java.util.Map;

/**
 * One ad event report to the ad server (ads/upload-*-log, the path given by the subclass): the
 * event and its trace id, the ad's ids and the event's own parameters, sent as request
 * parameters. AdReporter fills it through the setters and dispatches it; a report that fails is
 * kept as a pending operation (persistRequest) by subclasses that persist (persistEnabled).
 */
public abstract class AdPresenter extends BaseApiTask {
    /** Whether reports of this kind are kept for a later retry when they fail. */
    public boolean persistEnabled;
    /** Set when this report failed and should be kept. */
    public boolean shouldPersist;

    public AdPresenter(String path, TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest(path);
        taskName = path.substring(path.lastIndexOf('/') + 1);
    }

    /** Keeps the failed report as a pending operation; subclasses store it under their path. */
    public void persistRequest() {
    }

    @Override
    public void finishByError(TaskException ste) {
        super.finishByError(ste);
        if (persistEnabled) {
            shouldPersist = true;
            persistRequest();
        }
    }

    @Override
    public void parseResponse(JSONObject json) {
        // The server answers with the status envelope only; getResponse() holds it.
    }

    public ApiResponse2 getResponse() {
        return getApiResult();
    }

    public void addParam(String key, String value) {
        if (value != null) {
            apiUrlBuilder.putParam(key, value);
        }
    }

    public void addIntParam(String key, int value) {
        apiUrlBuilder.putParam(key, value);
    }

    /** The ad the event belongs to. */
    public void bindCard(AdvertisementCard card) {
        apiUrlBuilder.putParam("aid", card.getAid());
        addParam("tid", card.getTid());
        addParam("eid", card.getEid());
        addParam("ex", card.getEx());
        addParam("ads_from", card.getAdsFrom());
        apiUrlBuilder.putParam("template", card.getTemplate());
    }

    public void setEvent(AdvertisementCard card, String event, String traceId) {
        addParam("event", event);
        addParam("traceid", traceId);
    }

    public void setLandingPage(AdvertisementCard card, long startTime, String url, String traceId) {
        setEvent(card, "landing_page", traceId);
        apiUrlBuilder.putParam("start_time", startTime);
        addParam("url", url);
    }

    public void setDislike(AdvertisementCard card, String traceId, String dislikeReason, String reason) {
        setEvent(card, "dislike", traceId);
        addParam("dr", dislikeReason);
        addParam("reason", reason);
    }

    public void setFail(String failReason, String splashType, String traceId) {
        setEvent(null, "fail", traceId);
        addParam("fail_reason", failReason);
        addParam("splash_type", splashType);
    }

    public void setShare(AdvertisementCard card, long time, String url, String traceId, int shareSource) {
        setEvent(card, "share", traceId);
        apiUrlBuilder.putParam("time", time);
        addParam("url", url);
        addIntParam("share_source", shareSource);
    }

    public void setBackSource(String backSource) {
        addParam("event", "back");
        addParam("back_source", backSource);
    }

    public void setSplashTime(AdvertisementCard card, Map<String, String> extras, String traceId) {
        setEvent(card, "splashtime", traceId);
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
        }
    }

    /** app_start_download, app_download_pause or app_download_cancel, with where it started. */
    public void setDownload(String event, AdvertisementCard card, int downloadSource, String traceId) {
        setEvent(card, event, traceId);
        addIntParam("app_download_source", downloadSource);
    }

    public void setInstall(AdvertisementCard card, int installSource, String traceId) {
        setEvent(card, "app_start_install", traceId);
        addIntParam("app_install_source", installSource);
    }

    public void setInstallPopup(AdvertisementCard card, String direction, String traceId) {
        setEvent(card, "app_install_popup", traceId);
        addParam("direction", direction);
    }

    public void setSdkEvent(String event, int sdkType, int showType, int position) {
        addParam("event", event);
        addIntParam("sdktype", sdkType);
        addIntParam("showType", showType);
        addIntParam("position", position);
    }
}
