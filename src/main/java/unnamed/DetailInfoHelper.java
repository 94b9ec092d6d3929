package unnamed;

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
            return model.getApiResult().getDisplayName();
        }
        return "";
    }

    public int getCoverStyle() {
        if (model.getSubscribeInfo() != null) {
            return model.getSubscribeInfo().getCoverStyle();
        }
        // 8 is returned when no subscribe info is present. getStatus uses the same fallback when
        // no API result is present.
        return 8;
    }

    public boolean isSubscribedAndPlayable() {
        return model.getSubscribeInfo().isSubscribed() && model.getApiResult().isPlayable();
    }

    public boolean isSubscribed() {
        return model.getSubscribeInfo().isSubscribed();
    }

    public int getStatus() {
        if (model.getApiResult() != null) {
            return model.getApiResult().getCode();
        }
        return 8;
    }

}
