/*
 * Presents an iterator as a List by buffering its elements into a backing list on demand. get
 * pulls elements only as far as the requested index. Iterators read the buffer by index and pull
 * one element at a time once they pass its end. size drains the whole source first. All of them
 * append to the same backing list, so elements pulled by one path are seen by the others in the
 * same order.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class LazyList<E> extends AbstractList<E> {
	public static final TagLogger log = TagLogger.create(LazyList.class);

	public List<E> list;
	public Iterator<E> source;

	public LazyList(List<E> list, Iterator<E> source) {
		this.list = list;
		this.source = source;
	}

	/**
	 * Drains every remaining element from the source into the buffer.
	 */
	public final void loadAll() {
		log.log("blowup running");
		while (source.hasNext()) {
			list.add(source.next());
		}
	}

	@Override
	public E get(int i) {
		// For example, with two buffered elements, get(4) pulls until five are buffered or the
		// source runs out. If the source runs out first, the recursive call throws
		// NoSuchElementException.
		if (list.size() > i) {
			return list.get(i);
		} else if (source.hasNext()) {
			// Pulls items until index i is buffered or the source runs out, then recurses once.
			while (list.size() <= i && source.hasNext()) {
				list.add(source.next());
			}
			return get(i);
		} else {
			throw new NoSuchElementException();
		}
	}

	@Override
	public Iterator<E> iterator() {
		return new Iterator<E>() {
			public int index = 0;

			@Override
			public boolean hasNext() {
				return index < list.size() || source.hasNext();
			}

			// Past the buffer, this appends one element from source.next(), which fails when the
			// source is exhausted, and then returns it through the recursive call.
			@Override
			public E next() {
				if (index < list.size()) {
					return list.get(index++);
				} else {
					list.add(source.next());
					return next();
				}
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}

	/**
	 * The first call forces the whole source to be read, so it costs as much as the remaining
	 * iteration.
	 */
	@Override
	public int size() {
		log.log("potentially expensive size() call");
		loadAll();
		return list.size();
	}
}
