/*
 * Base checked exception that keeps its reason in its own field.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card.exception;

public class DocException extends Exception {

	public static final long serialVersionUID = 4958760731479073462L;

	public final String message;
	public DocException(String message) {
		// Throwable gets no detail message here, so getMessage returns null; read the reason
		// through getMsg.
		super();
		this.message = message;
	}

	/**
	 * 获取错误原因.
	 */
	public String getMsg() {
		return message;
	}

}
