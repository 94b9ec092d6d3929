package com.ximalaya.ting.android.opensdk.model.xdcs;

/*
 * Stand-in for the Ximalaya open SDK's xdcs BaseEvent: the base of the statistics events the SDK
 * records (type, time and a free-form payload).
 */
public class BaseEvent {
    private String type;
    private long ts = System.currentTimeMillis();
    private String props;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public String getProps() {
        return props;
    }

    public void setProps(String props) {
        this.props = props;
    }
}
