package com.wellatro.account.api.response;

import android.support.annotation.Keep;

import com.wellatro.apidatasource.api.EmptyBean;

/**
 * Answer of user/get-captcha: the URL of the image captcha to show (image). Gson fills it; the
 * status fields come from EmptyBean, so an error code reaches the caller as an ApiException.
 */
@Keep
public class GetCaptchaResponse extends EmptyBean {
    public String image;
}
