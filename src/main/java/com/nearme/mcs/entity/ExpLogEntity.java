/*
 * Holds an id, a count and two strings as public fields with plain getters and setters, plus a
 * toString that lists all four. Nothing validates or combines them. The id and count default to
 * zero and the strings to null until set. Because the fields are public, callers can also bypass
 * the setters.
 */
package com.nearme.mcs.entity;

public final class ExpLogEntity implements EntityBase {
    public int expId;
    public int expCount;
    public String expDes;
    public String expBody;

    public final int getExpId() {
        return this.expId;
    }

    public final int getExpCount() {
        return this.expCount;
    }

    public final String getExpDes() {
        return this.expDes;
    }

    public final String getExpBody() {
        return this.expBody;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();

        return sb.append("ExpLogEntity").append(" [expId=").append(this.expId).append(", expCount=").append(this.expCount).append(", expDes=").append(this.expDes).append(", expBody=").append(this.expBody).append("]").toString();
    }

    public final void setExpId(int i) {
        this.expId = i;
    }

    public final void setExpCount(int i) {
        this.expCount = i;
    }

    public final void setExpDes(String str) {
        this.expDes = str;
    }

    public final void setExpBody(String str) {
        this.expBody = str;
    }
}
