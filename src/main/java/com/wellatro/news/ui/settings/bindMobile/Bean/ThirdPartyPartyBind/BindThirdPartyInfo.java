/*
 * Mutable Serializable carrier for a third-party token, the name of another account bound to it,
 * and an error code. BindWechatActivity receives it through WeChatBindFragment's onInfo and passes
 * it to ThirdPartyBindFragment.newInstance.
 */
package com.wellatro.news.ui.settings.bindMobile.Bean.ThirdPartyPartyBind;

import com.wellatro.news.data.HipuAccount;

import java.io.Serializable;

public class BindThirdPartyInfo implements Serializable {
    public HipuAccount.ThirdPartyToken thirdPartyToken;
    public String otherBindAccName;
    /**
     * Stays 0 until setErrcode is called.
     */
    public int errcode;

    public int getErrcode() {
        return errcode;
    }

    public String getOtherBindAccName() {
        return otherBindAccName;
    }

    public HipuAccount.ThirdPartyToken getThirdPartyToken() {
        return thirdPartyToken;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setOtherBindAccName(String otherBindAccName) {
        this.otherBindAccName = otherBindAccName;
    }

    public void setThirdPartyToken(HipuAccount.ThirdPartyToken thirdPartyToken) {
        this.thirdPartyToken = thirdPartyToken;
    }
}
