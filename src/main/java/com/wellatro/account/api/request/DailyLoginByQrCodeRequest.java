package com.wellatro.account.api.request;

/**
 * Confirms a login on the web by the QR code the user scanned (daily_produce/login-by-qrcode).
 */
public class DailyLoginByQrCodeRequest extends AccountRequest {

    public DailyLoginByQrCodeRequest(String key) {
        putEncoded("key", key);
    }
}
