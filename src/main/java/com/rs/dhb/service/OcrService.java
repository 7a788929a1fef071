package com.rs.dhb.service;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

/**
 * Sends a photo to the OCR service and hands on the JSON of what it read (or, on failure, the
 * error message, which holds no "words_result").
 */
public class OcrService {

    public interface ServiceListener {
        void onResult(String result);
    }

    /** Business licence: the reply's words_result holds 单位名称, 法人, 社会信用代码 ... */
    public static void recognizeBusinessLicense(Context context, String filePath, final ServiceListener listener) {
        OcrRequestParams params = new OcrRequestParams();
        params.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeBusinessLicense(params, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult(error.getMessage());
            }
        });
    }
}
