/*
 * A callback that receives a network request's statistics data together with a progress label
 * string.
 */
package unnamed;

import anetwork.channel.statist.StatisticData;

public interface StatisticsListener {
    void onStatistics(String statisticProgress, StatisticData statistics);
}
