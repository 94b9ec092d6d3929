package com.nearme.common.http;

import org.apache.http.HttpEntity;

/*
 * Stand-in for the vendor common library's RequestParams (com.nearme.common, not served): the body
 * of one request, read by HttpManager.
 */
public class RequestParams {
    private HttpEntity bodyEntity;

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public HttpEntity getBodyEntity() {
        return bodyEntity;
    }
}
