package com.wellatro.thor.domain.exception;

/**
 * Base fetch data fail exception.
 * <br/>It contains the 1, refresh tip and 2, content tip info that need to show.
 * If refresh tip present, a small tip will show after fail refreshing;
 * if content tip present, the content view will show and display the tip info.
 */
public abstract class BaseFetchDataFailException extends Exception {

    /**
     * Instances serialized under a different id can't be deserialized into this class.
     */
    public static final long serialVersionUID = 2200414404435877674L;

    /**
     * 请求数据失败时显示的提示（会显示在刷新提示的地方），为空则不显示。
     */
    public String refreshTip = "";
    /**
     * 内容区域显示的提示，为空则不显示。
     */
    public String contentTip = "";

    /**
     * Defaults to true; call setCanRetry(false) to mark the failure as not retryable.
     */
    public boolean canRetry = true;

    public BaseFetchDataFailException(String message) {
        super(message);
    }

    public BaseFetchDataFailException(String message, Throwable cause) {
        super(message, cause);
    }

    public String refreshTip() {
        return refreshTip;
    }

    public String contentTip() {
        return contentTip;
    }

    public boolean canRetry() {
        return canRetry;
    }

    /**
     * A null argument is stored unchanged, unlike the empty-string default.
     */
    public void setRefreshTip(String refreshTip) {
        this.refreshTip = refreshTip;
    }

    public void setContentTip(String contentTip) {
        this.contentTip = contentTip;
    }

    public void setCanRetry(boolean canRetry) {
        this.canRetry = canRetry;
    }
}
