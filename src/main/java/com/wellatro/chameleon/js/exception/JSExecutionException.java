package com.wellatro.chameleon.js.exception;

/**
 * The error a template's JavaScript call ends with when it can't run (JsBridgeManager: no WebView
 * to run it in).
 */
public class JSExecutionException extends Exception {

    public JSExecutionException() {
        super("JS execution failed: no WebView");
    }
}
