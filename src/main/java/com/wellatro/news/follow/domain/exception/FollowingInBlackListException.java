/*
 * Checked exception type signalling a blacklist conflict, with fixed serialization version.
 */
package com.wellatro.news.follow.domain.exception;

public class FollowingInBlackListException extends Exception {
    public static final long serialVersionUID = -552190989853904108L;
}
