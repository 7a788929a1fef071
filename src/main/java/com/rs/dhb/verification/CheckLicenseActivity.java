/*
 * Lets the user photograph a business licence, reads three fields from it by OCR, shows them, and
 * submits them for audit before uploading the photo. initView starts an OCR token request, and
 * only after that request succeeds does a tap on the photo area open the camera, which writes to
 * photoFile. onActivityResult passes that file to OcrService, and parseOcrResult fills ocrWords
 * and decodes bitmap. Submit posts the three values with tag 7003. On 7003 success, networkSuccess
 * calls uploadImage, and the 9527 branch of networkSuccess and networkFailure closes the loading
 * dialog. tokenReady, ocrWords and bitmap carry state between these steps, so their order matters.
 */
package com.rs.dhb.verification;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.service.OcrService;
import com.rs.dhb.file.FileProviderHelper;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.image.ImageUtils;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Gets the results of its own form posts through NetworkCallback, told apart by the integer tag
 * passed with each request.
 */
public class CheckLicenseActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.list_sale_title)
    TextView listSaleTitle;
    @BindView(R.id.dtl_msg_nav)
    RelativeLayout dtlMsgNav;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_tex)
    TextView tvCompanyTex;
    @BindView(R.id.tv_hold)
    TextView tvHold;

    @BindView(R.id.iv_business_f)
    ImageView ivBusinessF;
    @BindView(R.id.iv_up_f)
    ImageView ivUpF;
    @BindView(R.id.rl_business_f)
    RelativeLayout rlBusinessF;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_catch)
    TextView tv_catch;

    /**
     * The camera app writes the full-size capture to this path through EXTRA_OUTPUT, and both the
     * OCR call and decodeBitmap read from the same path.
     */
    private File photoFile;
    private File cutPhotoFile;
    /**
     * Set only after a successful recognition and read by uploadImage after the audit succeeds, so
     * the upload uses the photo of the most recent good scan.
     */
    private Bitmap bitmap;
    private static final String PHOTO_FILE_NAME = "dhb_photo.jpg";
    private static final String CUT_PHOTO_FILE_NAME = "t_dhb_photo.jpg";
    /**
     * Becomes true in either token callback and is never reset; until then, taps on the photo area
     * return early.
     */
    private boolean tokenReady;
    private static final int REQUEST_IMAGE_CAPTURE = 123;
    /**
     * Null until the first OCR result, then either empty or exactly three words in the order
     * owner, name, code.
     */
    private List<OcrWord> ocrWords;
    /**
     * Evaluated once, when the class is loaded, so the folder path on external storage is fixed
     * for the life of the process.
     */
    private static final String SAVE_DIR = FileHelper.createDir(Environment.getExternalStorageDirectory().getPath() + "/DHBCutPicture");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_license);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it registers listeners on the bound views.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared OCR instance together with this screen; a later visit requests a new
        // token in initView.
        OCR.getInstance(this).release();
    }

    private void initView() {
        AppGlobals.loadScreenSize(getWindowManager());
        // Started before any listener is set, so the token request is already in progress by the
        // time a tap can reach the camera branch.
        initOcrWithAkSk();
        photoFile = FileHelper.createFile(SAVE_DIR + "/" + PHOTO_FILE_NAME);
        cutPhotoFile = FileHelper.createFile(SAVE_DIR + "/" + CUT_PHOTO_FILE_NAME);
        rlBusinessF.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;

            case R.id.rl_business_f:
                // 拍摄营业执照，需先获取到OCR token
                if (!tokenReady) {
                    return;
                }
                // With no SD card the tap does nothing, since the capture needs photoFile on
                // external storage.
                if (FileHelper.hasSdcard()) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // A FileProvider Uri lets the external camera app write into this app's file.
                    Uri uri = FileProviderHelper.getUriForFile(CheckLicenseActivity.this, photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
                break;

            case R.id.tv_submit:
                // The size check makes the fixed indexes 0 to 2 used by submitAudit safe, and it
                // blocks submission after a failed or partial scan.
                if (ocrWords != null && ocrWords.size() == 3) {
                    submitAudit(ocrWords);
                } else {
                    ToastUtil.show(this, "照片不够清晰，请重新拍照识别");
                }
                break;

            default:
                break;
        }
    }

    /**
     * 提交审核
     */
    private void submitAudit(List<OcrWord> ocrWords) {
        // Reads the words by position (2 code, 1 name, 0 owner) and sends them as JSON inside the
        // val form field; the tag 7003 comes back in networkSuccess.
        String url = C.BaseUrl;
        Map<String, String> contentParams = new HashMap<>();
        contentParams.put("company_code", ocrWords.get(2).getText());
        contentParams.put("company_name", ocrWords.get(1).getText());
        contentParams.put("owner", ocrWords.get(0).getText());
        contentParams.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "checkAuditCompany");
        params.put("val", JsonUtil.toJson(contentParams));
        HttpRequests.postForm(this, url, 7003, params);
    }

    @Override
    public void networkSuccess(int what, Object object) {
        switch (what) {
            case 7003:
                // The image upload starts only after the audit post succeeds and uses the bitmap
                // decoded in parseOcrResult.
                uploadImage(bitmap);
                ToastUtil.show(this, "企业认证成功");
                break;
            case 9527:
                LoadingDialog.dismiss();
                ToastUtil.show(this, "图片上传成功");
                onBackPressed();
                break;
        }
    }

    @Override
    public void networkFailure(int what, Object object) {
        // Only the 9527 path has a loading dialog to close, so only that tag is handled on
        // failure.
        if (what == 9527) {
            LoadingDialog.dismiss();
            ToastUtil.show(this, "网络请求失败，请重试");
        }
    }

    /**
     * Requests the OCR token with key and secret; on error a toast shows and tokenReady stays
     * false, so the camera cannot be opened.
     */
    private void initOcrWithAkSk() {
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                handleAccessToken(result);
            }

            public void handleAccessToken(AccessToken result) {
                // The returned token string is dropped; this class only relies on the tokenReady
                // flag.
                result.getAccessToken();
                tokenReady = true;
                Log.e("AccessToken", "AccessToken-----ok!");
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                ToastUtil.show(CheckLicenseActivity.this, error.getMessage());
            }
        }, getApplicationContext(), "YOUR_API_KEY", "YOUR_SECRET_KEY");
    }

    /**
     * Licence-based token request, reached only from onRequestPermissionsResult when the first
     * permission is granted.
     */
    private void initOcrWithLicence() {
        // 用licence授权初始化
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象
                handleAccessToken(result);
            }

            public void handleAccessToken(AccessToken result) {
                result.getAccessToken();
                tokenReady = true;
                Log.e("AccessToken", "AccessToken-----ok!");

            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                Log.e("licence方式获取token失败", error.getMessage());
            }
        }, getApplicationContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the permission request is interrupted, so the length check
        // routes that case to the toast.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initOcrWithLicence();
        } else {
            Toast.makeText(getApplicationContext(), "需要android.permission.READ_PHONE_STATE", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture leaves ocrWords and the displayed values as they were.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            OcrService.recognizeBusinessLicense(this, photoFile.getPath(), this::parseOcrResult);
        }
    }

    private void parseOcrResult(String result) {
        // Reset first, so a failed or partial parse leaves an empty list and Submit is refused.
        ocrWords = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject wordsResult = jsonObject.optJSONObject("words_result");
            // If words_result is missing, keys() throws, the catch leaves the list empty and the
            // "not clear enough" toast is shown.
            Iterator iterator = wordsResult.keys();
            Map<String, OcrWord> found = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                // Only these three keys are kept. They are added below as owner, name, code,
                // which is what submitAudit and the text views index by position.
                if (key.equals("法人") || key.equals("单位名称") || key.equals("社会信用代码")) {
                    String json = wordsResult.optString(key);
                    OcrWord word = JsonUtil.fromJson(json, OcrWord.class);
                    found.put(key, word);
                }
            }
            // All three keys must be present: if only 法人 and 单位名称 come back, found.size() is 2,
            // nothing is added and the user is asked to retake the photo.
            if (found.size() == 3) {
                ocrWords.add(found.get("法人"));
                ocrWords.add(found.get("单位名称"));
                ocrWords.add(found.get("社会信用代码"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ocrWords != null && ocrWords.size() == 3) {
            // Index 1 is the company name, 2 the credit code and 0 the legal representative,
            // matching the insertion order above.
            setTextAndColor(tvCompanyName, ocrWords.get(1).getText());
            setTextAndColor(tvCompanyTex, ocrWords.get(2).getText());
            setTextAndColor(tvHold, ocrWords.get(0).getText());
            bitmap = ImageUtils.decodeBitmap(this, photoFile);
            ivBusinessF.setImageBitmap(bitmap);
            // The preview is shown rotated by 180 degrees; the saved file and the uploaded bitmap
            // are not rotated.
            ivBusinessF.setRotation(180);
            ivUpF.setVisibility(View.GONE);
        } else {
            ToastUtil.show(this, "照片不够清晰，请重新拍照识别");
        }
    }


    /**
     * Recognised values are shown in R.color.blue to set them apart from the default text colour.
     */
    private void setTextAndColor(TextView textView, String text) {
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.blue));
    }

    /**
     * 上传图片
     */
    private void uploadImage(Bitmap myBitmap) {
        // This dialog is closed in the 9527 success and failure branches, or in the IOException
        // branch below.
        LoadingDialog.show(this, "");
        Map<String, String> supplementParams = new HashMap<String, String>();
        supplementParams.put("skey", AppGlobals.skey);

        Map<String, String> uploadAttatchment = new HashMap<String, String>();
        uploadAttatchment.put("content_table", "account_company_audit");
        uploadAttatchment.put("content_id", DhbApplication.config.getAccounts_id());
        // The inner map is serialised to a string and nested inside supplementParams, which is
        // serialised again as val.
        supplementParams.put("content", JsonUtil.toJsonString(uploadAttatchment));
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "MyManager");
        params.put("a", "uploadAttachment");
        params.put("val", JsonUtil.toJson(supplementParams));

        String fileDir = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/DHBupload";
        // The fixed file name means each upload overwrites the previous file in DHBupload.
        String auditFileName = "01";
        String url = C.BaseUrl;
        File cacheDir = new File(fileDir);
        // mkdirs runs only when the path neither exists nor is a directory.
        if (!cacheDir.exists() && !cacheDir.isDirectory()) {
            cacheDir.mkdirs();

        }

        try {
            File file = new File(fileDir + "/" + auditFileName);
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            try {
                // JPEG at quality 80 shrinks the camera photo before upload.
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
            } finally {
                // The finally block closes the stream even when compress or flush throws, and the
                // IOException is then handled by the outer catch.
                bos.close();
            }
            // The upload starts only after the stream is closed, so the file on disk is complete.
            FileHelper.uploadFile(url, String.valueOf(0), file, params, this);
        } catch (IOException e) {
            e.printStackTrace();
            // No network callback will arrive after a write failure, so the dialog must be closed
            // here.
            LoadingDialog.dismiss();
            ToastUtil.show(this, "图片保存失败，请重试");
        }
    }
}
