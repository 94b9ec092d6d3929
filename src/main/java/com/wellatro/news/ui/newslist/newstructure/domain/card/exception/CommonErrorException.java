/*
 * DocException with an empty reason string, for errors that carry no specific cause.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card.exception;

public class CommonErrorException extends DocException {

	public static final long serialVersionUID = 2817271888395547392L;

	public CommonErrorException() {
		super("");
	}

}
