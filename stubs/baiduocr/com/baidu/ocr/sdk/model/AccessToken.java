/*
 * Stand-in for Baidu OCR (com.baidu.ocr.sdk): the access token the OCR service grants. No service
 * here grants one, so none is ever made.
 */
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
