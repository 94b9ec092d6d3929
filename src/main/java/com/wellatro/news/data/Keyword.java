package com.wellatro.news.data;

import java.io.Serializable;

/**
 * A keyword the user follows or searched (kept in the user data store's keyword list).
 */
public class Keyword implements Serializable {
    public static final long serialVersionUID = 1L;

    public String id;
    public String name;
}
