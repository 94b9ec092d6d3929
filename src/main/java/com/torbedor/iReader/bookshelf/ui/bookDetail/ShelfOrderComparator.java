/*
 * Orders shelf books ascending by minSize and breaks ties by maxSize. A null on either side
 * returns -1, whichever side it is on.
 */
package com.torbedor.iReader.bookshelf.ui.bookDetail;

import java.util.Comparator;

import unnamed.BookInfo2;

public class ShelfOrderComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareShelfOrder((BookInfo2) arg0, (BookInfo2) arg1);
	}

	public int compareShelfOrder(BookInfo2 left, BookInfo2 right) {
		if (left == null || right == null) {
			return -1;
		}
		int result;
		if (left.minSize < right.minSize) {
			result = -1;
		} else if (left.minSize > right.minSize) {
			result = 1;
		} else {
			result = 0;
		}
		// When minSize is equal the comparison falls back to maxSize, and books equal in both
		// compare as 0.
		if (result == 0) {
			if (left.maxSize < right.maxSize) {
				result = -1;
			} else if (left.maxSize > right.maxSize) {
				result = 1;
			}
		}
		return result;
	}
}
