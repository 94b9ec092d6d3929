/*
 * Builds a two-level map from channel id to item id to an OfflineProgressCalculator, then updates
 * the flags and counters of single entries. create copies the shape of the given channel-to-items
 * lists and makes one calculator per item, each with the same log setting. The four mutators look
 * up a calculator by channel id and then item id. A lookup that misses at either level ends in a
 * caught NullPointerException whose stack trace is printed, and the call changes nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ChannelStateMap {

    /**
     * Outer key is the channel id and inner key is the item id; the map is filled once by create
     * and only its calculators change afterwards.
     */
    public volatile Map<String, HashMap<String, OfflineProgressCalculator>> channelStates;

    public static ChannelStateMap create(LinkedHashMap<String, ArrayList<String>> channelInfos, boolean enableLog) {
        ChannelStateMap channelStateMap = new ChannelStateMap();
        channelStateMap.channelStates = new HashMap<>();

        for (String channelId : channelInfos.keySet()) {
            HashMap<String, OfflineProgressCalculator> itemStates = new HashMap<>();

            // A duplicate item id within one channel's list keeps only the last calculator,
            // because put replaces the earlier entry.
            for (String itemId : channelInfos.get(channelId)) {
                OfflineProgressCalculator calculator = new OfflineProgressCalculator(enableLog);
                itemStates.put(itemId, calculator);
            }

            channelStateMap.channelStates.put(channelId, itemStates);
        }

        return channelStateMap;
    }

    public void markStarted(String channelId, String itemId) {
        try {
            channelStates.get(channelId).get(itemId).started = true;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setIndex(String channelId, String itemId, int index) {
        try {
            // Both counters start at the same value, and setCount later changes only remaining;
            // e.g. setIndex(c, i, 5) then setCount(c, i, 2) leaves total 5 and remaining 2.
            channelStates.get(channelId).get(itemId).total = index;
            channelStates.get(channelId).get(itemId).remaining = index;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void markCompleted(String channelId, String itemId) {
        try {
            channelStates.get(channelId).get(itemId).completed = true;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setCount(String channelId, String itemId, int count) {
        try {
            channelStates.get(channelId).get(itemId).remaining = count;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
