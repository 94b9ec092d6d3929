package unnamed;

public class CounterState {
	public int value = 0;
	public CounterConfig config;
	public CounterState(CounterConfig config) {
		this.config = config;
	}
	/**
	 * 0 means unset, so after setValue(0) a later call can overwrite again.
	 */
	public void setIfUnset(int value) {
		if (this.value == 0) {
			this.value = value;
		}
	}
	public void setValue(int value) {
		this.value = value;
	}
	public boolean hasItems() {
		return getCount() > 0;
	}
	public boolean isEmpty() {
		return getCount() == 0;
	}
	/**
	 * With value still 0, any positive count is beyond the limit.
	 */
	public boolean isBeyondLimit() {
		return getCount() > value;
	}
	/**
	 * True only for a nonzero threshold and a count of exactly 0.
	 */
	public boolean isReady() {
		boolean hasThreshold = getThreshold() != 0;
		return hasThreshold && isEmpty();
	}
	public boolean isNegative(int n) {
		return n < 0;
	}
	public final int getCount() {
		return config.count;
	}
	public final int getThreshold() {
		return config.threshold;
	}
}
