package com.wellatro.news.ui.guide;

/**
 * The carrier behind a one-click (operator) login, by the operator key that the verification SDK's
 * pre-login reports ("CM" China Mobile, "CU" China Unicom, "CT" China Telecom): the brand line shown
 * under the masked number and the carrier's service terms that the user must accept.
 */
public enum MobileOperator {
    CHINA_MOBILE("CM", "中国移动提供认证服务", "《中国移动认证服务条款》",
            "https://wap.cmpassport.com/resources/html/contract.html"),
    CHINA_UNICOM("CU", "中国联通提供认证服务", "《联通统一认证服务条款》",
            "https://ms.zzx9.cn/html/oauth/protocol2.html"),
    CHINA_TELECOM("CT", "中国电信提供认证服务", "《天翼账号服务与隐私协议》",
            "https://e.189.cn/sdk/agreement/detail.do?hidetop=true");

    public final String key;
    public final String brandShown;
    public final String privacyDetail;
    public final String privacyUrl;

    MobileOperator(String key, String brandShown, String privacyDetail, String privacyUrl) {
        this.key = key;
        this.brandShown = brandShown;
        this.privacyDetail = privacyDetail;
        this.privacyUrl = privacyUrl;
    }

    /** The operator for the SDK's key, or null for an unknown or missing key. */
    public static MobileOperator getOperator(String key) {
        for (MobileOperator operator : values()) {
            if (operator.key.equals(key)) {
                return operator;
            }
        }
        return null;
    }
}
