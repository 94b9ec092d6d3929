package com.torbedor.iReader.app;

/**
 * Toasts of the SMS sign-in.
 */
public class Tips {

    public static final String LOGIN_FAILED = "登录失败，请重试";
    public static final String LOGIN_SUCCESS = "登录成功";
}
