/*
 * Stand-in for Baidu OCR (com.baidu.ocr.sdk), which no registry here serves: the result callback
 * of an OCR call.
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
