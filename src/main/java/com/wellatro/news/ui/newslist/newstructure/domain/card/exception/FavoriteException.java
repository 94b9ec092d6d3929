package com.wellatro.news.ui.newslist.newstructure.domain.card.exception;

/**
 * Adding or removing a favourite failed with a server error code (for example a full favourites
 * list); the screens hand getErrorCode to ErrorHandler to show the matching message.
 */
public class FavoriteException extends DocException {

	public static final long serialVersionUID = 1L;

	public final int errorCode;

	public FavoriteException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
