package com.nearme.mcs.request;

/**
 * task type
 */
public enum TaskType {
    /**
     * Each label is a request class's simple name, which RequestFactory.createRequest expects.
     * Renaming a class changes its label.
     */
    FETCH_MSG(PullMessageRequest.class.getSimpleName()),
    FETCH_STRATEGY(StrategyRequest.class.getSimpleName()),
    EVENT_TRACKER(StatisticsRequest.class.getSimpleName()),
    APP_INFO_TRACKER(AppInfoRequest.class.getSimpleName()),
    EXP_LOG_TRACKER(ExpLogRequest.class.getSimpleName()),
    /** Local dispatch of a stored message to its app; it sends no request. */
    NORMAL("MessageDispatch");

    public final String label;

    TaskType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
