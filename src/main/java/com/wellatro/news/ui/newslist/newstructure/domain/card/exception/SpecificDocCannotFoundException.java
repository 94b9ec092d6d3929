/*
 * DocException with a fixed reason, readable through getMsg, for when a specific document is not
 * found in the repository.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card.exception;

public class SpecificDocCannotFoundException extends DocException {

	public static final long serialVersionUID = -5464052439979753864L;
	public SpecificDocCannotFoundException() {
		super("Cannot find specific doc in repository at top of the stack");
	}

}
