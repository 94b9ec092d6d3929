package com.wellatro.news.api;

import com.wellatro.news.tasks.TaskException;

/**
 * A task's API call failed: the answer could not be read (4), was not valid JSON, or the server
 * refused it. The error code picks the message from TaskErrorMessages.
 */
public class APIException extends TaskException {

    public APIException(int errorCode) {
        super(errorCode);
    }

    public APIException(String detailMessage, int errorCode) {
        super(detailMessage, errorCode);
    }
}
