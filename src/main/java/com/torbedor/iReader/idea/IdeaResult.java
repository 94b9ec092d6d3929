package com.torbedor.iReader.idea;

/**
 * A parsed response of a {@link HttpJsonChannel}: the envelope's code and msg, and the body
 * parsed into data.
 */
public class IdeaResult<T> {
    public int code;
    public String msg;
    public T data;

    public IdeaResult() {
    }
}
