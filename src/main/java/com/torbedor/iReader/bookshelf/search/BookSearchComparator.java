/*
 * Orders shelf-search results so that books whose keyword match starts earliest come first.
 * compare casts both arguments to BookInfo2 and passes them to compareMatchScore. That method
 * reduces each book to one position score and returns their difference.
 */
package com.torbedor.iReader.bookshelf.search;

import java.util.Comparator;

import unnamed.BookInfo2;

public class BookSearchComparator implements Comparator {
    public final SearchBookManager manager;
    public final String keyword;

    public BookSearchComparator(SearchBookManager manager, String keyword) {
        this.manager = manager;
        this.keyword = keyword;
    }

    /**
     * Each book's score is the smallest non-negative index among its name, its pinYinTitle
     * (searched with the keyword upper-cased) and its pinYinSearch. It is -1 when none contains
     * the keyword or the field is null. With keyword "ab", a name "xxab" gives 2 and a pinYinTitle
     * "AB" gives 0, so the score is 0.
     */
    public int compareMatchScore(BookInfo2 lhs, BookInfo2 rhs) {
        int score1 = -1;
        int score11 = -1;
        int score12 = -1;

        {
            BookInfo2 info1 = lhs;
            score11 = lhs.bookName == null ? -1 : lhs.bookName.indexOf(keyword);
            score12 =info1.pinYinTitle == null ? -1 : info1.pinYinTitle.indexOf(keyword.toUpperCase());
            score1 = info1.pinYinSearch == null ? -1 : info1.pinYinSearch.indexOf(keyword);

            if (score11 == -1) {
                score11 = score12;
            } else if (score11 > score12 && score12 != -1) {
                score11 = score12;
            }
            if (score11 == -1) {
                score11 = score1;
            } else if (score11 > score1 && score1 != -1) {
                score11 = score1;
            }
        }

        int score21 = -1;
        int score22 = -1;
        int score2 = -1;

        {
            BookInfo2 info2 = rhs;
            score21 = info2.bookName == null ? -1 : info2.bookName.indexOf(keyword);
            score22 = info2.pinYinTitle == null ? -1 : info2.pinYinTitle.indexOf(keyword.toUpperCase());
            score2 = info2.pinYinSearch == null ? -1 : info2.pinYinSearch.indexOf(keyword);
            if (score21 == -1) {
                score21 = score22;
            } else if (score21 > score22 && score22 != -1) {
                score21 = score22;
            }
            if (score21 == -1) {
                score21 = score2;
            } else if (score21 > score2 && score2 != -1) {
                score21 = score2;
            }

        }

        // Sorting is ascending by score, so a book scoring -1 sorts before every book that has a
        // match.
        return score11 - score21;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareMatchScore((BookInfo2) lhs, (BookInfo2) rhs);
    }
}
