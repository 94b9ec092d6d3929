package com.torbedor.iReader.app;

/**
 * Toast for a failed request.
 */
public class TipMessages {

    public static final String networkError = "网络异常，请检查网络后重试";
}
