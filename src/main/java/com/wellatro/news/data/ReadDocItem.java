package com.wellatro.news.data;

import java.io.Serializable;

/**
 * A document the user has read (kept per docid in the visited-docs store): the channel it was
 * read in and how far the page was scrolled.
 */
public class ReadDocItem implements Serializable {
    public static final long serialVersionUID = 1L;

    public String docChannel;
    public int scrollTop;
}
