/*
 * The pair of tokens the cloud issues on login and on refresh: the access token that rides on
 * each request and the refresh token that renews it.
 */
package com.cyrolor.data.model;

public class AuthBean {
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
