package unnamed;

public class ScrollOffsetTracker {
	public ScrollRange range;
	public int threshold = 0;
	public int offset;

	public ScrollOffsetTracker(ScrollRange range) {
		this.range = range;
	}

	public void setOffset(int offset) {
		this.offset = offset;
		// Zero means unset, so the first nonzero offset becomes the threshold. A zero offset
		// leaves it unset for the next call.
		if (threshold == 0) {
			threshold = this.offset;
		}
	}

	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	public boolean isPositive(int position) {
		return position > 0;
	}

	public boolean isCollapsed() {
		return getOffset() < 0;
	}

	public boolean isAtTop() {
		return getOffset() == 0;
	}

	public boolean isBeyondThreshold() {
		// Offsets go negative while collapsing; with threshold 50 this is true from -51 down.
		return getOffset() < -threshold;
	}

	public final int getMaxOffset() {
		return range.maxOffset;
	}

	/**
	 * 是否完全展开吸顶状态
	 */
	public boolean isPinned() {
		// A zero max offset means nothing can collapse, so that state never counts as pinned.
		return getMaxOffset() != 0 && isAtTop();
	}

	public final int getOffset() {
		return range.currentOffset;
	}
}
