package unnamed;

/**
 * Reads the outcome of a finished API task for the request repositories: the task result (the
 * request itself) and the API answer (its code and message).
 */
public class DetailInfoHelper {

    /**
     * Must be set before any getter is called. The getters read the model directly.
     */
    public BaseApiTask model;

    public void setModel(BaseApiTask model) {
        this.model = model;
    }

    public String getDisplayName() {
        if (model.getApiResult() != null) {
            return model.getApiResult().getMessage();
        }
        return "";
    }

    public int getCoverStyle() {
        if (model.getResult() != null) {
            return model.getResult().getCode();
        }
        // 8 is returned when the task has no result yet. getStatus uses the same fallback when
        // no API result is present.
        return 8;
    }

    public boolean isSubscribedAndPlayable() {
        return model.getResult().isSuccessful() && model.getApiResult().isSuccess();
    }

    public boolean isSubscribed() {
        return model.getResult().isSuccessful();
    }

    public int getStatus() {
        if (model.getApiResult() != null) {
            return model.getApiResult().getCode();
        }
        return 8;
    }

}
