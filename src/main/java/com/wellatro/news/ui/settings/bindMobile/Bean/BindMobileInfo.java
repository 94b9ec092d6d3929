/*
 * Immutable value holding a mobile number, an image captcha, a user-confirmation flag and the name
 * of another account bound to the number. It is assembled through the nested builder: set fields
 * in any order, then call build(), which copies them once. Later builder changes never affect an
 * object already built. The class is Serializable so it can travel as an Intent extra, as
 * LightJGBindActivity does under "bind_mobile_info".
 */
package com.wellatro.news.ui.settings.bindMobile.Bean;

import java.io.Serializable;

public class BindMobileInfo implements Serializable{
    /**
     * With a fixed UID, Java serialization does not compute one from the class shape, so keep it
     * unchanged for existing serialized data to still deserialize.
     */
    public static final long serialVersionUID = -2976244768081723861L;

    public final String mobileNumber;
    public final String imageCaptcha;
    public final boolean userConfirm;
    public final String otherBindAccName;

    /**
     * Copies every builder field without checks, so unset strings stay null and userConfirm stays
     * false.
     */
    public BindMobileInfo(BindMobileInfoBuilder builder) {
        mobileNumber = builder.mobileNumber;
        imageCaptcha = builder.imageCaptcha;
        userConfirm = builder.userConfirm;
        otherBindAccName = builder.otherBindAccName;
    }

    public String getImageCaptcha() {
        return imageCaptcha;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOtherBindAccName() {
        return otherBindAccName;
    }

    public boolean isUserConfirm() {
        return userConfirm;
    }

    /**
     * Each setter returns the builder for chaining. build() may be called more than once, and each
     * call gives a new instance holding the current values.
     */
    public final static class BindMobileInfoBuilder {
        public String mobileNumber;
        public String imageCaptcha;
        public boolean userConfirm;
        public String otherBindAccName;

        public BindMobileInfoBuilder setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            return this;
        }

        public BindMobileInfoBuilder setImageCaptcha(String imageCaptcha) {
            this.imageCaptcha = imageCaptcha;
            return this;
        }

        public BindMobileInfoBuilder setUserConfirm(boolean userConfirm) {
            this.userConfirm = userConfirm;
            return this;
        }

        public BindMobileInfoBuilder setOtherBindAccName(String otherBindAccName) {
            this.otherBindAccName = otherBindAccName;
            return this;
        }

        public BindMobileInfo build() {
            return new BindMobileInfo(this);
        }
    }
}
