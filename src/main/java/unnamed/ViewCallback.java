/*
 * Two notifications for a view: a refresh trigger and delivery of a loaded ConfigItem.
 */
package unnamed;

public interface ViewCallback {

    void onRefresh();

    void onDataLoaded(ConfigItem config);

}
