/*
 * Flattens the stock fields of a Channel into one object and keeps a reference to that Channel.
 * equals compares the id, the name, four numeric fields and the halt flag. clone makes a shallow
 * field copy, so a clone and its source share the same Channel.
 */
package unnamed;

import com.wellatro.news.data.Channel;

public class StockChannel implements Cloneable {
    public Channel channel;
    public String channelId;
    public String channelName;
    public String stockType;
    public String stockMarket;
    public String stockCode;
    public double stockRatio;
    public boolean stockHalt;
    public double stockRate;
    public double stockValue;
    public double stockMarketValue;

    public static StockChannel fromChannel(Channel channel) {
        StockChannel stockChannel = new StockChannel();
        stockChannel.channelId = channel.fromId;
        stockChannel.channelName = channel.name;
        stockChannel.stockCode = channel.stockCode;
        boolean isStockIndex = channel.isStockIndex;
        stockChannel.stockType = channel.stockType;
        stockChannel.stockMarket = channel.stockMarket;
        stockChannel.stockRatio = channel.stockRatio;
        stockChannel.stockRate = channel.stockRate;
        stockChannel.stockValue = channel.stockValue;
        stockChannel.stockMarketValue = channel.stockMarketValue;
        stockChannel.stockHalt = channel.isStockHalt;
        // Only the reference is stored, so later changes to the Channel are visible through this
        // field.
        stockChannel.channel = channel;
        return stockChannel;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StockChannel)) {
            return false;
        }
        StockChannel other = (StockChannel) obj;
        String id = this.channelId;
        // A null channelId on either side makes the objects unequal, even when both ids are null.
        if (id == null || other.channelId == null || !id.equals(other.channelId)) {
            return false;
        }
        String name = this.channelName;
        if (name == null || other.channelName == null || !name.equals(other.channelName)) {
            return false;
        }
        // Double.compare treats two NaN values as equal and 0.0 and -0.0 as different, which ==
        // would not.
        if (Double.compare(this.stockRatio, other.stockRatio) != 0) {
            return false;
        }
        if (Double.compare(this.stockRate, other.stockRate) != 0) {
            return false;
        }
        if (Double.compare(this.stockValue, other.stockValue) != 0) {
            return false;
        }
        double marketValue = this.stockMarketValue;
        // stockType, stockMarket, stockCode and channel take no part in equality, so two objects
        // that differ only in those fields are equal.
        if (Double.compare(marketValue, other.stockMarketValue) != 0 || this.stockHalt != other.stockHalt) {
            return false;
        }
        return true;
    }

    @Override
    public StockChannel clone() throws CloneNotSupportedException {
        StockChannel stockChannel = null;
        try {
            // Object.clone copies each field as is; the Channel and the strings are shared with
            // the source object.
            stockChannel = (StockChannel) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone should not throw here; if it did,
            // null would be returned.
            e.printStackTrace();
        }
        return stockChannel;
    }
}
