/*
 * Checked exception with only the default constructor, so it carries no message.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card.exception;

public class NeedBindMobileException extends Exception {
	public static final long serialVersionUID = 3445032882079646941L;

}
