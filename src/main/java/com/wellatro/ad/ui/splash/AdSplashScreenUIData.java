/*
 * Serializable holder of two resource ids used to style the splash header, the skip button border
 * colour and the logo, with defaults set in the constructor and setters that return this for
 * chaining.
 */
package com.wellatro.ad.ui.splash;

import com.wellatro.ad.R;

import java.io.Serializable;

public class AdSplashScreenUIData implements Serializable {

    public static final long serialVersionUID = 4212273578012769078L;

    /**
     * A colour resource id, not a colour value; NormalSplashHeader converts it through
     * ResourceUtil.resolveColor.
     */
    public int mSkipBtnBorderColor;

    public int mSplashLogo;

    /**
     * Defaults are applied through the chaining setters.
     */
    public AdSplashScreenUIData() {
        setSkipBtnBorderColor(R.color.ad_splash_skip_bg)
                .setSplashLogo(R.drawable.ad_splash_logo_default);
    }

    public int getSkipBtnBorderColor() {
        return mSkipBtnBorderColor;
    }

    public int getSplashLogo() {
        return mSplashLogo;
    }

    public AdSplashScreenUIData setSkipBtnBorderColor(int skipBtnBorderColor) {
        mSkipBtnBorderColor = skipBtnBorderColor;
        return this;
    }

    public AdSplashScreenUIData setSplashLogo(int splashLogo) {
        mSplashLogo = splashLogo;
        return this;
    }
}
