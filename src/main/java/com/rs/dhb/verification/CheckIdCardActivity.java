/*
 * Lets the user scan both sides of a Chinese ID card with the Huawei ML Kit card capture, upload
 * each captured image, pick a relation to the legal person, then submit the scanned name and ID
 * number for real-name verification. Three flags record front captured, back captured and relation
 * chosen. Submit checks them in that order and sends the request only when all are set. A
 * successful scan fills the form, shows the card with Glide, writes the bitmap to a cache JPEG and
 * uploads it. Network results come back through the NetworkCallback methods and are told apart by
 * their tag.
 */
package com.rs.dhb.verification;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureConfig;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureFactory;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureResult;
import com.lxj.xpopup.XPopup;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CheckIdCardActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {

    /**
     * Both side flags are set when that side's capture succeeds, before and regardless of the
     * upload result, and nothing resets them.
     */
    private boolean backUploaded;
    private boolean frontUploaded;
    /**
     * Set only by onRelationSelected; the chosen text is shown but is not part of the submitted
     * request.
     */
    private boolean relationSelected;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.list_sale_title)
    TextView listSaleTitle;
    @BindView(R.id.dtl_msg_nav)
    RelativeLayout dtlMsgNav;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_id_card)
    EditText tvIdCard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_id_b)
    RelativeLayout rl_id_b;
    @BindView(R.id.rl_id_f)
    RelativeLayout rl_id_f;
    @BindView(R.id.iv_id_f)
    ImageView iv_id_f;
    @BindView(R.id.iv_id_b)
    ImageView iv_id_b;
    @BindView(R.id.iv_up_f)
    ImageView iv_up_f;
    @BindView(R.id.iv_up_b)
    ImageView iv_up_b;
    @BindView(R.id.tv_relation)
    TextView tv_relation;
    /**
     * Replaced on every startCapture; the callback asks it which side was just scanned.
     */
    private MLCnIcrCapture capture;
    /**
     * idNumber and userName come from the front scan; submitVerification sends these, so edits
     * typed into tvName or tvIdCard are not submitted.
     */
    private String idNumber;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_idcard);
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        ButterKnife.bind(this);

        //加载屏幕尺寸参数
        AppGlobals.loadScreenSize(getWindowManager());
        // The account name is shown as the phone, and the same value is sent as phone on submit.
        tvPhone.setText(DhbApplication.config.getAccounts_name());
        rl_id_f.setOnClickListener(this);
        rl_id_b.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tv_relation.setOnClickListener(this);
    }

    /**
     * A fresh config per call makes the capture match the tapped area, true for the front and
     * false for the back.
     */
    private void startCapture(MLCnIcrCapture.CallBack callBack, boolean isFront) {
        MLCnIcrCaptureConfig config = new MLCnIcrCaptureConfig.Factory().setFront(isFront).create();
        capture = MLCnIcrCaptureFactory.getInstance().getIcrCapture(config);
        capture.capture(callBack, this);
    }

    private void prepareCapture(MLCnIcrCapture.CallBack callBack, boolean isFront) {
        MLCnIcrCaptureConfig config = new MLCnIcrCaptureConfig.Factory().setFront(true).create();
        capture = MLCnIcrCaptureFactory.getInstance().getIcrCapture(config);
    }


    private MLCnIcrCapture.CallBack callback = new MLCnIcrCapture.CallBack() {
        @Override
        public void onSuccess(MLCnIcrCaptureResult icrCaptureResult) {
            // The side is read from the capture object, not from the result.
            if (capture.isFront()) {// True stands for front side.
                frontUploaded = true;
                userName = icrCaptureResult.name;
                idNumber = icrCaptureResult.idNum;
                tvName.setText(icrCaptureResult.name);
                tvName.setFocusable(true);
                tvName.setFocusableInTouchMode(true);
                // Both fields request focus in turn, so focus ends on the ID number field.
                tvName.requestFocus();

                tvIdCard.setText(icrCaptureResult.idNum);
                tvIdCard.setFocusable(true);
                tvIdCard.setFocusableInTouchMode(true);
                tvIdCard.requestFocus();
                iv_up_f.setVisibility(View.GONE);
                // When cardBitmap is null the side still counts as captured, but no preview is
                // shown and nothing is uploaded.
                if(icrCaptureResult.cardBitmap != null){
                    BitmapDrawable bd = new BitmapDrawable(icrCaptureResult.cardBitmap);
                    Glide.with(CheckIdCardActivity.this).load((bd)).into(iv_id_f);
                }
            } else {// False stands for back side.
                backUploaded = true;
                iv_up_b.setVisibility(View.GONE);
                if(icrCaptureResult.cardBitmap != null){
                    BitmapDrawable bd = new BitmapDrawable(icrCaptureResult.cardBitmap);
                    Glide.with(CheckIdCardActivity.this).load((bd)).into(iv_id_b);
                }
            }
            // Each successful capture of either side triggers its own upload.
            if (icrCaptureResult.cardBitmap != null) {
                uploadImage(icrCaptureResult.cardBitmap);
            }
        }

        // Cancel, failure and denial leave the flags unchanged, so the user can simply tap that
        // side again.
        @Override
        public void onCanceled() {
        }

        @Override
        public void onFailure(int retCode, Bitmap bitmap) {
        }

        @Override
        public void onDenied() {
        }
    };


    /**
     * Builds the upload request, saves the bitmap to a file and hands it to FileHelper with this
     * activity as callback. The content map is turned into a JSON string first, then placed inside
     * val, so it travels as a string within JSON. It names the account_audit table and the account
     * id.
     */
    private void uploadImage(Bitmap cardBitmap) {
        LoadingDialog.show(this, "");
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppGlobals.skey);
        Map<String, String> content = new HashMap<>();
        content.put("content_table", "account_audit");
        content.put("content_id", DhbApplication.config.getAccounts_id());
        map.put("content", JsonUtil.toJsonString(content));

        Map<String, String> header = new HashMap<>();
        header.put("c", "MyManager");
        header.put("a", "uploadAttachment");
        header.put("val", JsonUtil.toJson(map));
        String savePath = getCacheDir().getAbsolutePath() + "/DHBupload";
        File file = new File(savePath);
        if (!file.exists() && !file.isDirectory()) {
            file.mkdirs(); // 新建文件夹
        }
        try {
            // The file name is fixed, so front and back uploads write the same file, each capture
            // overwriting the last.
            File path = new File(savePath + "/01");

            //BufferedOutputStream：是缓冲输出流。
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(path));
            try {
                // JPEG at quality 80.
                cardBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
            } finally {
                // The finally block closes the stream even if compress throws, and the upload only
                // starts after the file is fully written and closed.
                bos.close();
            }
            FileHelper.uploadFile(C.BaseUrl, String.valueOf(0), path, header, this);
        } catch (IOException e) {
            e.printStackTrace();
            LoadingDialog.dismiss();
            ToastUtil.show(this, "图片上传失败，请重新扫描");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.rl_id_f:
                startCapture(callback, true);
                break;
            case R.id.rl_id_b:
                startCapture(callback, false);
                break;
            case R.id.tv_submit:
                // Only the first missing step is reported, in the order front, back, then
                // relation.
                if(!frontUploaded){
                    ToastUtil.show(this, "请上传身份证信息面");
                }else if(!backUploaded){
                    ToastUtil.show(this, "请上传身份证国徽面");
                }else if(!relationSelected){
                    ToastUtil.show(this, "请选择与法人关系");
                }else {
                    submitVerification();
                }
                break;
            case R.id.tv_relation:
                // The chosen item's text is passed to onRelationSelected; position is not used
                // there.
                new XPopup.Builder(this).b("请选择", new String[]{"本人","夫妻","子女","员工", "朋友"},
                        (position, text) -> onRelationSelected(position, text))
                        .show();
                break;

        }
    }

    private void onRelationSelected(int position, String text) {
        relationSelected = true;
        tv_relation.setText(text);
    }

    /**
     * Posts the scanned ID number and name with the account phone and skey. No loading dialog is
     * shown, and the reply returns under tag 7002.
     */
    private void submitVerification() {
        Map<String, String> map = new HashMap<>();
        String url = C.BaseUrl;
        map.put("idcard", idNumber);
        map.put("name", userName);
        map.put("phone", DhbApplication.config.getAccounts_name());
        map.put("skey", AppGlobals.skey);

        Map<String, String> header = new HashMap<>();
        header.put("c", "DingHuo");
        header.put("a", "checkAuditPhone");
        header.put("val", JsonUtil.toJson(map));

        HttpRequests.postActivity(this, this, url, 7002, header);
    }


    @Override
    public void networkSuccess(int tag, Object response) {
        // Tag 9527 closes the upload's loading dialog. A 7002 success leaves the screen, and any
        // other tag is ignored.
        switch (tag){
            case 9527:
                LoadingDialog.dismiss();
                ToastUtil.show(this, "图片上传成功");
                break;
            case 7002:
                ToastUtil.show(this, "实名认证成功");
                onBackPressed();
                break;
        }
    }

    @Override
    public void networkFailure(int tag, Object response) {
        switch (tag){
            case 9527:
                LoadingDialog.dismiss();
                ToastUtil.show(this, "图片上传失败，请重新扫描");
                break;
            // A failed submit keeps the screen open, and the flags stay set so the user can submit
            // again.
            case 7002:
                ToastUtil.show(this, "提交失败，请稍后再试");
                break;
        }
    }
}
