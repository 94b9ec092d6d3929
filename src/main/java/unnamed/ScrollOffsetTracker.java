package unnamed;

/**
 * Where the refresh layout's footer (load more) stands: the pull position comes from the layout's
 * PositionTracker (negative while the footer is pulled up), the range is the footer height and
 * the threshold the pull that triggers loading. The counterpart of the header's CounterState.
 */
public class ScrollOffsetTracker {
	public PositionTracker range;
	public int maxOffset;
	public int threshold = 0;
	public int offset;

	public ScrollOffsetTracker(PositionTracker range) {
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
		return maxOffset;
	}

	/** The footer height. */
	public void setRange(int maxOffset) {
		this.maxOffset = maxOffset;
	}

	/** The footer is hidden (position 0). */
	public boolean isEmpty() {
		return getOffset() == 0;
	}

	public boolean hasOffset() {
		return getOffset() != 0;
	}

	/** The footer has just come back: now at 0, before elsewhere. */
	public boolean isBackToStart() {
		return getOffset() == 0 && range.getLastPosition() != 0;
	}

	/**
	 * 是否完全展开吸顶状态
	 */
	public boolean isPinned() {
		// A zero max offset means nothing can collapse, so that state never counts as pinned.
		return getMaxOffset() != 0 && isAtTop();
	}

	public final int getOffset() {
		return range.getCurrentPosition();
	}
}
