/*
 * Enum of login methods with an integer mapping: fromCode maps 0 to 11 onto the constants in
 * declaration order.
 */
package com.torbedor.iReader.account;

/**
 * 登录方式
 *
 */
public enum LoginType {
    Unkonw,
    Phone,
    TorbedorId,
    Forget,
    AuthCode,
    ThirdPlatformWeixin,
    ThirdPlatformQQ,
    ThirdPlatformWeibo,
    ChangePwd,
    BundPhone,
    NeedBindPhone,
    NeedVerify;

    //按数值转换登录方式，未知数值返回Unkonw
    public static LoginType fromCode(int code) {
        // Example: fromCode(7) returns ThirdPlatformWeibo, while -1 or 12 falls through to the
        // final return. A new constant needs its own case here, or no code can ever produce it.
        switch (code) {
            case 0:
                return Unkonw;
            case 1:
                return Phone;
            case 2:
                return TorbedorId;
            case 3:
                return Forget;
            case 4:
                return AuthCode;
            case 5:
                return ThirdPlatformWeixin;
            case 6:
                return ThirdPlatformQQ;
            case 7:
                return ThirdPlatformWeibo;
            case 8:
                return ChangePwd;
            case 9:
                return BundPhone;
            case 10:
                return NeedBindPhone;
            case 11:
                return NeedVerify;
        }

        return Unkonw;
    }
}
