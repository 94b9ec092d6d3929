/*
 * Checked exception type signalling a following limit, with fixed serialization version.
 */
package com.wellatro.news.follow.domain.exception;

public class FollowingExceedMaximumLimitException extends Exception {
    public static final long serialVersionUID = -8215115062353500102L;
}
