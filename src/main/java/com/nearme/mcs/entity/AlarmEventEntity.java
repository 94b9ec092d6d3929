/*
 * Holds five public fields (a request code, three long timestamps and an operation type) with a
 * plain getter and setter for each. It implements the empty EntityBase marker. No method checks or
 * converts a value: each setter stores what it gets, and unset fields keep Java defaults of zero.
 */
package com.nearme.mcs.entity;

public final class AlarmEventEntity implements EntityBase {
    public int reqCode;
    public long setTime;
    public long deadline;
    public long execTime;
    public int opType;

    public final int getReqCode() {
        return this.reqCode;
    }

    public final long getSetTime() {
        return this.setTime;
    }

    public final long getDeadline() {
        return this.deadline;
    }

    public final long getExecTime() {
        return this.execTime;
    }

    public final int getOpType() {
        return this.opType;
    }

    /**
     * The text lists every field except execTime, so two instances that differ only in execTime
     * print identically.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        return sb.append("AlarmEventEntity").append(" [reqCode=").append(this.reqCode).append(", setTime=").append(this.setTime).append(", deadline=").append(this.deadline).append(", opType=").append(this.opType).append("]").toString();
    }

    public final void setReqCode(int i) {
        this.reqCode = i;
    }

    public final void setDeadline(long j) {
        this.deadline = j;
    }

    public final void setExecTime(long j) {
        this.execTime = j;
    }

    public final void setSetTime(long j) {
        this.setTime = j;
    }

    public final void setOpType(int i) {
        this.opType = i;
    }
}
