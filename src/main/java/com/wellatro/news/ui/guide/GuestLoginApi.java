package com.wellatro.news.ui.guide;

/**
 * Which API created a guest account; getApiName is reported with the first-entry reason
 * (GuestEnterReporter) so the statistics tell the guest login call apart from other ways in.
 */
public enum GuestLoginApi {
    LOGIN_AS_GUEST("user/login-as-guest"),
    OTHER("other");

    private final String apiName;

    GuestLoginApi(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }
}
