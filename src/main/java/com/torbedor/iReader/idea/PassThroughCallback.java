/*
 * Base IdeaCallback whose process step returns each result unchanged and which ignores raw HTTP
 * events; subclasses supply onSuccess and onError.
 */
package com.torbedor.iReader.idea;

import com.torbedor.net.HttpRequest;

public abstract class PassThroughCallback<T> implements IdeaCallback<T> {
    @Override
    public IdeaResult process(IdeaResult<T> result) {
        return result;
    }

    @Override
    public void onHttpEvent(HttpRequest req, int eventType, Object param) {

    }
}
