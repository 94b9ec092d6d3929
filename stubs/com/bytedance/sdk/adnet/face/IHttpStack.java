package com.bytedance.sdk.adnet.face;

/*
 * Stand-in for Pangle's IHttpStack (the Pangle ad SDK is not served): the HTTP stack an app may
 * give the SDK for its requests. The stand-in SDK loads no ads and sends no request, so it asks
 * the stack for nothing.
 */
public interface IHttpStack {
}
