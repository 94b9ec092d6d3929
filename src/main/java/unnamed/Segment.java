package unnamed;

/**
 * A segment of a buffer
 * <p>
 * Each segment in a buffer is a circularly-linked list node
 * referencing the following and preceding segments in the buffer.
 * SEGMENT大小8KB
 */
public final class Segment {

	/**
	 * Always 8192 bytes. The readable bytes are data[start, limit).
	 */
	final byte[] data;

	/**
	 * shared means another Segment may hold the same array. owner means this Segment may write
	 * into it.
	 */
	boolean shared;

	boolean owner;

	Segment next;

	Segment prev;

	//指向data中可以读取数据的初始位置
	int start;

	//指向data中可以写入数据的初始位置
	int limit;

	public Segment() {
		data = new byte[8192];
		owner = true;
		shared = false;
	}

	Segment(byte[] data, int start, int limit, boolean shared, boolean owner) {
		this.data = data;
		this.start = start;
		this.limit = limit;
		this.shared = shared;
		this.owner = owner;
	}

	/**
	 * 创建一个分享数据的Segment
	 * @return 相同数据的Segment
	 */
	final Segment share() {
		// This Segment is marked shared too, so writeTo will not shift the common array under
		// either copy.
		shared = true;
		return new Segment(data, start, limit, true, false);
	}

	final Segment pop() {
		//只剩自身时返回空
		Segment result = next != this ? next : null;
		prev.next = next;
		next.prev = prev;
		//去除头尾引用
		next = null;
		prev = null;
		return result;
	}

	//重要：Segment压缩
	final void compact() {
		if (prev == this) throw new IllegalStateException();
		//前Segment不拥有数据时无法写入
		if (!prev.owner) return;

		int byteCount = limit - start;
		//前Segment能提供的空间
		int availableByteCount = 8192 - prev.limit + (prev.shared ? 0 : prev.start);
		if (byteCount > availableByteCount) return; // Cannot compact: not enough writable space in prev.
		//把数据写入前Segment
		writeTo(prev, byteCount);
		//把Segment直接从环状链表脱离
		pop();
		//把脱离的Segment放入对象池中
		ObjectPool2.recycle(this);
	}

	//segment插入环状链表
	final Segment insertAfter(Segment segment) {
		segment.prev = this;
		segment.next = next;
		next.prev = segment;
		next = segment;
		return segment;
	}

	//重要：segment分割及复制策略
	final Segment split(int byteCount) {
		if (byteCount <= 0 || byteCount > limit - start) throw new IllegalArgumentException();

		Segment prefix;
		//不小于1024字节时共享数据，否则复制
		if (byteCount >= 1024) {
			prefix = share();
		} else {
			//从ObjectPool对象池获取
			prefix = ObjectPool2.obtain();
			System.arraycopy(data, start, prefix.data, 0, byteCount);
		}

		prefix.limit = prefix.start + byteCount;
		start += byteCount;
		// The prefix goes just before this Segment, so its bytes are read first.
		prev.insertAfter(prefix);
		return prefix;
	}

	//重要：写入数据
	final void writeTo(Segment sink, int byteCount) {
		if (!sink.owner) throw new IllegalArgumentException();

		if (sink.limit + byteCount > 8192) {
			// We can't fit byteCount bytes at the sink's current position. Shift sink first.
			if (sink.shared) throw new IllegalArgumentException();
			// Example: start 3000, limit 8000, plus 2000 bytes gives 7000, which fits after
			// shifting the data down to 0.
			if (sink.limit + byteCount - sink.start > 8192) throw new IllegalArgumentException();
			System.arraycopy(sink.data, sink.start, sink.data, 0, sink.limit - sink.start);
			sink.limit -= sink.start;
			sink.start = 0;
		}
		//写入sink以后,Segment头指针向后移，而不是重新new一个出来，可利用空间
		System.arraycopy(data, start, sink.data, sink.limit, byteCount);
		sink.limit += byteCount;
		start += byteCount;
	}
}
