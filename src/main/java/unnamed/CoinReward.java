package unnamed;

import com.wellatro.news.profile.data.CoinItem;

/**
 * Result of binding a mobile number: the code (0 for success), the server's message, and the
 * coins the binding earned (CoinItem.EMPTY_ITEM when none).
 */
public class CoinReward {
    public final int count;
    public final String message;
    public final CoinItem coinItem;

    public CoinReward(Builder builder) {
        this.count = builder.count;
        this.message = builder.message;
        this.coinItem = builder.coinItem;
    }

    /** The result code; 0 is success. */
    public int getCount() {
        return count;
    }

    public int getCode() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public static class Builder {
        public int count;
        public String message;
        public CoinItem coinItem;

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCoinItem(CoinItem coinItem) {
            this.coinItem = coinItem;
            return this;
        }

        public CoinReward build() {
            return new CoinReward(this);
        }
    }
}
