package com.nearme.mcs.entity;

/**
 * One row of the statistics table: a message (by global id) reached a delivery phase
 * (MsgStatus 0-8: arrived, alarm set, alarm fired, ..., read, deleted), and how often its report
 * has been retried.
 */
public final class StatisticsEntity implements EntityBase {
    public String globalId;
    public int phase;
    public int retryTimes;

    public StatisticsEntity() {
    }

    public StatisticsEntity(String globalId, int phase) {
        this.globalId = globalId;
        this.phase = phase;
    }

    public final String getGlobalId() {
        return globalId;
    }

    public final void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public final int getPhase() {
        return phase;
    }

    public final void setPhase(int phase) {
        this.phase = phase;
    }

    public final int getRetryTimes() {
        return retryTimes;
    }

    public final void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    @Override
    public final String toString() {
        return "StatisticsEntity [globalId=" + globalId + ", phase=" + phase + ", retryTimes=" + retryTimes + "]";
    }
}
