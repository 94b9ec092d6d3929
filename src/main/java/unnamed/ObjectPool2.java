package unnamed;

/**
 * Static pool; each Segment counts as 8192 bytes. The 64 KiB cap holds at most 8 segments.
 */
public final class ObjectPool2 {
  /** The maximum number of bytes to pool. */
  private static final long MAX_SIZE = 64 * 1024; // 64 KiB.

  /** Singly-linked list of segments. */
  public static Segment next;

  /** Total bytes in this pool. */
  public static long byteCount;

  public static Segment obtain() {
    synchronized (ObjectPool2.class) {
      if (next != null) {
        Segment result = next;
        next = result.next;
        // Detached so the segment satisfies recycle()'s unlinked precondition.
        result.next = null;
        byteCount -= 8192L;
        return result;
      }
    }
    // Allocated outside the lock.
    return new Segment(); // Pool is empty.
  }

  public static void recycle(Segment segment) {
    if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
    if (segment.shared) return; // This segment cannot be recycled.
    synchronized (ObjectPool2.class) {
      if (byteCount + 8192L > MAX_SIZE) return; // Pool is full.
      byteCount += 8192L;
      segment.next = next;
      // Resets the bounds so a reused segment starts empty.
      segment.limit = 0;
      segment.start = 0;
      next = segment;
    }
  }
}
