/*
 * Stand-in for Baidu OCR (com.baidu.ocr.sdk): the JSON text a recognition request answers with.
 * No service here answers, so none is ever made.
 */
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private final String jsonRes;

    public OcrResponseResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
