/*
 * Stand-in for Baidu OCR (com.baidu.ocr.sdk). No OCR service, and so no access token, can be had
 * here: each token or recognition request keeps what it is given and answers through the error
 * callback, on the main thread.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

public class OCR {
    private static OCR instance;
    private String apiKey;
    private String secretKey;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context,
                                        String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        refuse(listener);
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        refuse(listener);
    }

    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        refuse(listener);
    }

    public void release() {
        apiKey = null;
        secretKey = null;
    }

    private void refuse(final OnResultListener<?> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError("no OCR service is available"));
            }
        });
    }
}
