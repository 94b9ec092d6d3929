/*
 * Supplies a code, a description and network statistic data.
 */
package unnamed;

import anetwork.channel.statist.StatisticData;

public interface StatisticsSource {
    int getCode();

    String getDesc();

    StatisticData getStatisticData();
}
