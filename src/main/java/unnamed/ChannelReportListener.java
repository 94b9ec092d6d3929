/*
 * Reports channel exposure and clicks, keyed by source id and impression id.
 */
package unnamed;

public interface ChannelReportListener extends Lifecycle2 {
    void reportChannelShow(String fromId, String imprId, boolean exposed);

    void reportChannelClick(String fromId, String imprId, String style, boolean subscribed);
}
