/*
 * Enumerates the refresh gesture states. Each carries an action (0 refresh, 1 load more, -1 for
 * NONE) and a touch code that the query methods test.
 */
package com.wellatro.refreshlayout;

public enum RefreshState {

    NONE(-1, 0),
    PULLING_TO_REFRESH(0, 1),
    PULLING_TO_LOAD(1, 1),

    PULL_TO_REFRESH_CANCEL(0, 0),
    PULL_TO_LOAD_CANCEL(1, 0),
    RELEASING_TO_REFRESH(0, 0),
    RELEASING_TO_LOAD(1, 0),
    RELEASING_TO_TWO_LEVEL(0, 0),

    REFRESHING(0, 2),
    LOADING(1, 2),
    TWO_LEVELING(0, 2),

    REFRESH_FINISH(0, 2),
    LOAD_FINISH(1, 2),
    TWO_LEVEL_FINISH(0, 2),

    REFRESH_CANCEL_RESTORING(0, 2),
    REFRESH_COMPLETE_RESTORING(0, 2),
    LOAD_RESTORING(1, 2),
    TWO_LEVEL_RESTORING(0, 2);

    public final int action;
    public final int inTouch;

    RefreshState(int action, int touch) {
        this.action = action;
        this.inTouch = touch;
    }

    /**
     * Touch code 2 satisfies neither isInTouch nor isNotInTouch, so REFRESHING or LOADING returns
     * false from both.
     */
    public boolean isInTouch() {
        return inTouch == 1;
    }

    public boolean isRestoring() {
        return this == REFRESH_CANCEL_RESTORING ||
                this == REFRESH_COMPLETE_RESTORING ||
                this == LOAD_RESTORING ||
                this == TWO_LEVEL_RESTORING;
    }

    /**
     * NONE has action -1, so it is neither a refresh nor a load-more state.
     */
    public boolean isRefresh() {
        return action == 0;
    }

    public boolean isLoadMore() {
        return action == 1;
    }

    public boolean isNotInTouch() {
        return inTouch == 0;
    }
}
