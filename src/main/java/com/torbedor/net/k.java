package com.torbedor.net;

/**
 * Short-named request used by old callers: a(listener) sets the listener, a(url, body) posts the
 * bytes, b() cancels.
 */
public class k extends NetRequest {

    public void a(HttpEventListener listener) {
        setListener(listener);
    }

    public void a(String url, byte[] body) {
        postBytes(url, body);
    }

    public void b() {
        cancel();
    }
}
