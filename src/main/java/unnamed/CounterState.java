package unnamed;

public class CounterState {
	public int value = 0;
	/** The pull position comes from the layout's tracker; range is the header height. */
	public PositionTracker config;
	public int range;
	public CounterState(PositionTracker config) {
		this.config = config;
	}
	public void setRange(int range) {
		this.range = range;
	}
	/** The header is pulled out by its whole height (or more). */
	public boolean isBeyondThreshold() {
		return range > 0 && getCount() >= range;
	}
	/** The header has just come back to the start: now at 0, before elsewhere. */
	public boolean isBackToStart() {
		return getCount() == 0 && config.getLastPosition() != 0;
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
		return config.getCurrentPosition();
	}
	public final int getThreshold() {
		return range;
	}
}
