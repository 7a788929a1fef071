/*
 * Shows, edits and creates one customer record, and runs the audit flow for a record whose status
 * marks it as pending. onCreateView reads the arguments and locks the form with setEditable(false,
 * 0). It then either switches to new-client mode or loads the record through requestClientContent.
 * Every request posts a c/a/val map to C.BaseUrl, and its reply is handled in networkSuccess under
 * the same request code. Each picker (type, area, staff, settlement, status) opens a dialog whose
 * choice returns through filterCallback, which puts the display name in the view's text and the id
 * in its tag; the save, update and audit requests later read those tags, and photos held in
 * photoBitmaps are uploaded after an add or update succeeds.
 */
package rs.dhb.manager.custom.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.me.activity.ChooseAddrActivity;
import com.rs.dhb.me.bean.MapContentModel;
import com.rs.dhb.file.FileProviderHelper;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.CityPickerDialog;
import com.rs.dhb.view.ConfirmDialog;
import com.rs.dhb.view.ImagePreviewPopup;
import com.rs.dhb.view.PictureChoiseDialog;
import com.rs.dhb.view.ResetPwdDialog;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.image.ImageUtils;
import com.zenvidex.dhbplugin.image.crop.CropHelper;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.BroadcastHelper;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import data.dhb.CartDao;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.custom.model.MAreaInfoResult;
import rs.dhb.manager.custom.model.MClearResult;
import rs.dhb.manager.custom.model.MCustomDefaultResult;
import rs.dhb.manager.custom.model.MCustomDetailResult;
import rs.dhb.manager.custom.model.MCustomResult;
import rs.dhb.manager.custom.model.MCustomScreenningResult;
import rs.dhb.manager.custom.model.MStaffResult;
import rs.dhb.manager.custom.model.PicBean;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.view.AreaFilterDialog;
import rs.dhb.manager.view.CustomFilterDialog;

/**
 * 客户详情
 */

public class MCustomDetailFragment extends DHBFragment implements NetworkCallback {
    /**
     * Page name passed to MobclickAgent in both onResume and onPause; the two calls must use the
     * same string so each start is paired with its end.
     */
    private static final String PAGE_NAME = "MCustomDetailFragment";
    /**
     * Replaced by every newInstance call; networkSuccess calls setEditable through this reference
     * after an update succeeds, so it points at the most recently created fragment.
     */
    private static MCustomDetailFragment instance;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.send_msg_btn)
    TextView sendMsgBtn;
    @BindView(R.id.account_status_layout)
    RelativeLayout accountStatusLayout;
    @BindView(R.id.account_status_t)
    TextView accountStatusV;
    @BindView(R.id.account_name_e)
    EditText accountNameV;
    @BindView(R.id.account_login_e)
    EditText accountLoginV;
    @BindView(R.id.account_num_e)
    EditText accountNumV;
    @BindView(R.id.account_type_t)
    TextView accountTypeV;
    @BindView(R.id.account_type_layout)
    RelativeLayout accountTypeLayout;
    @BindView(R.id.account_area_layout)
    RelativeLayout accountAreaLayout;
    @BindView(R.id.account_area_t)
    TextView accountAreaV;
    @BindView(R.id.account_mark_e)
    EditText accountRemarkV;
    @BindView(R.id.account_pay_m_t)
    TextView accountPayV;
    @BindView(R.id.account_pay_layout)
    RelativeLayout accountPayLayout;
    @BindView(R.id.account_contact_e)
    EditText accountContactV;
    @BindView(R.id.account_phone_e)
    EditText accountPhoneV;
    @BindView(R.id.account_email_e)
    EditText accountEmailV;
    @BindView(R.id.account_addr_layout)
    RelativeLayout accountAddrLayout;
    @BindView(R.id.account_addr_t)
    TextView accountAddrV;
    @BindView(R.id.account_addr_detail_e)
    EditText accountDetailAddrV;
    @BindView(R.id.account_ywy_layout)
    RelativeLayout accountywyLayout;
    @BindView(R.id.account_ywy_t)
    TextView accountywyV;
    @BindView(R.id.account_pwd_layout)
    RelativeLayout accountPwdLayout;
    @BindView(R.id.account_pwd_e)
    EditText pwdEditText;
    @BindView(R.id.ic_tips)
    TextView pwdTipsV;
    @BindView(R.id.reset_pwd)
    TextView resetPwdTextView;
    @BindView(R.id.custom_btn_layout)
    LinearLayout btnLayout;
    @BindView(R.id.x_order_btn)
    Button stdOrderBtn;
    @BindView(R.id.f_order_btn)
    Button fdOrderBtn;
    @BindView(R.id.account_bj)
    TextView bj1V;
    @BindView(R.id.account_bj2)
    TextView bj2V;
    @BindView(R.id.account_bj3)
    TextView bj3V;
    @BindView(R.id.account_bj4)
    TextView bj4V;
    @BindView(R.id.account_bj5)
    TextView bj5V;
    @BindView(R.id.account_bj6)
    TextView bj6V;
    @BindView(R.id.account_bj7)
    TextView bj7V;
    @BindView(R.id.account_bj8)
    TextView bj8V;
    @BindView(R.id.account_bj9)
    TextView bj9V;
    @BindView(R.id.account_bj10)
    TextView bj10V;
    @BindView(R.id.account_bj11)
    TextView bj11V;
    @BindView(R.id.account_bj12)
    TextView bj12V;
    @BindView(R.id.account_bj13)
    TextView bj13V;
    @BindView(R.id.account_bj16)
    TextView bj16V;
    @BindView(R.id.order_time_e)
    EditText mOrderTimeE;
    @BindView(R.id.rl_order_time)
    RelativeLayout rlOrderTime;
    @BindView(R.id.account_time_e)
    EditText mAccountTimeE;
    @BindView(R.id.rl_login_time)
    RelativeLayout rlLoginTime;
    /**
     * Receives the ConfirmDialog result for the audit buttons. ClickHandler builds the reject
     * dialog with 1 and the pass dialog with 2, and that number is matched here under request code
     * 1. 1 leads to requestAuditFail and 2 to requestAuditPass; any other value does nothing. obj
     * is unboxed to int, so it must be an Integer.
     */
    private ResultCallback networkCallback = new ResultCallback() {
        @Override
        public void callBack(int requestCode, Object obj) {
            switch (requestCode) {
                case 1://提示框取消或确定回调
                    int type = (int) obj;
                    if (type == 1) {
                        requestAuditFail();
                    } else if (type == 2) {
                        requestAuditPass();
                    }
                    break;
            }
        }
    };
    @BindView(R.id.remark_line)
    TextView remarkLine;
    @BindView(R.id.remark_layout)
    RelativeLayout remarkLayout;
    /**
     * Record from the latest getClientContent reply. It stays null in new-client mode and until
     * that reply arrives, which is why the order buttons and updateResetPwdWidth check it before
     * use.
     */
    private MCustomDetailResult.MCustomDetailData detailData;
    /**
     * Comes from the "type" argument. When true, setEditable hides btnLayout on every call; only
     * the audit-mode block, which runs later in setEditable, can show it again.
     */
    private boolean readOnly;
    /**
     * Set only by the bj3V click and never cleared. Once on, setEditable turns the two order
     * buttons into the reject and pass controls, and ClickHandler routes those buttons to
     * confirmation dialogs.
     */
    private boolean auditMode;
    /**
     * Shared by every picker dialog. The request code names the field: 0 status, 1 type, 2 area, 3
     * city, 4 staff, 5 settlement. For the single-choice pickers obj is an MNameValue; its name
     * becomes the visible text and its value becomes the tag that addClient, updateClient and
     * requestAuditPass read as the id.
     */
    private ResultCallback filterCallback = new ResultCallback() {
        @Override
        public void callBack(int requestCode, Object obj) {
            switch (requestCode) {
                case 0:
                    MCustomScreenningResult.MNameValue value = (MCustomScreenningResult.MNameValue) obj;
                    accountStatusV.setText(value.getName());
                    accountStatusV.setTag(value.getValue());
                    break;
                case 1:
                    value = (MCustomScreenningResult.MNameValue) obj;
                    accountTypeV.setText(value.getName());
                    accountTypeV.setTag(value.getValue());
                    break;
                case 2:
                    // The area dialog returns a three-item array of id, name and area number. The
                    // number is kept in areaNum, which is handed to AreaFilterDialog when that
                    // dialog is first created.
                    String area[] = (String[]) obj;
                    String id = area[0];
                    String name = area[1];
                    accountAreaV.setText(name);
                    accountAreaV.setTag(id);
                    areaNum = area[2];
                    break;
                case 3:
                    // The city picker returns a single "name_id" string. For example "A_12" gives
                    // the text A and the tag 12.
                    String nameStr = obj.toString().split("_")[0];
                    String idStr = obj.toString().split("_")[1];
                    accountAddrV.setText(nameStr);
                    accountAddrV.setTag(idStr);
                    break;
                case 4:
                    value = (MCustomScreenningResult.MNameValue) obj;
                    accountywyV.setText(value.getName());
                    accountywyV.setTag(value.getValue());
                    break;
                case 5:
                    value = (MCustomScreenningResult.MNameValue) obj;
                    accountPayV.setText(value.getName());
                    accountPayV.setTag(value.getValue());
                    break;
                // Code 9000 sets the hosting MCustomActivity title back to the add-client string;
                // showAreaDialog changes that title while the area dialog is open.
                case 9000:
                    ((MCustomActivity) getActivity()).setTitleText(getString(R.string.kehuxinzeng_ryl));
                    break;
            }
        }
    };
    @BindView(R.id.tv_ex_name)
    TextView tv_ex_name;
    @BindView(R.id.rv_ex_image)
    RecyclerView rv_ex_image;
    /**
     * Record id from the "id" argument. Empty means new-client mode, and otherwise it is the
     * base_client_id sent to getClientContent and the id broadcast after audit or update.
     */
    private String clientId;
    /**
     * Taken from the "client_id" argument. The photo upload after an update and ResetPwdDialog
     * both use it.
     */
    private String baseClientId;
    /**
     * Remembers which pick started the crop, 9162 or REQUEST_CAMERA. handlePictureResult uses it
     * to read the file that crop wrote into: photoFile for 9162, thumbFile otherwise.
     */
    private int requestCode;
    /**
     * City list handed to CityPickerDialog. It is either the fresh response object or the JSON
     * string cached under city_result.
     */
    private Object cityResult;
    /**
     * Version read from SpUtils by requestCityInfo just before it sends. Null means nothing was
     * cached, and the 1006 reply then stores the fresh data.
     */
    private String cityVersion;
    /**
     * File URLs of the attachments from the detail reply, in list order, so a RecyclerView
     * position is also an index into this list for showImagePreview.
     */
    private List<String> cardImageUrls;
    /**
     * Created on the first area request and reused afterwards, so later opens keep the data and
     * areaNum it was built with.
     */
    private AreaFilterDialog areaFilterDialog;
    /**
     * Built on the first preview with the URLs present at that moment; later previews reuse it.
     */
    private ImagePreviewPopup imagePreviewPopup;
    private static final int REQUEST_CAMERA = 1458;
    private static final String PHOTO_FILE_NAME = "dhb_photo.jpg";
    private static final String THUMB_FILE_NAME = "t_dhb_photo.jpg";
    /**
     * The camera writes the full shot here, and a gallery pick is cropped into it as well.
     */
    private File photoFile;
    /**
     * Receives the crop of a camera shot, so the crop never writes over its own source file.
     */
    private File thumbFile;
    /**
     * Directory under external storage, prepared through FileHelper.ensureDirectory once when the
     * class is loaded; both photo files are created inside it.
     */
    private static final String PHOTO_DIR =
            FileHelper.ensureDirectory(Environment.getExternalStorageDirectory() + "/DHBCutPicture/");
    @BindView(R.id.add_extra_remark_l)
    LinearLayout inputLayout;
    /**
     * Location values returned by ChooseAddrActivity: city_id always, plus longitude, latitude and
     * district_id after a map pick. addClient and updateClient read all four keys, so a key that
     * was never set gives null.
     */
    private Map<String, String> extraParams = new HashMap<>();
    /**
     * File URL from the latest 9527 upload reply. addClient and updateClient send it as
     * card_image, so it is null until an upload reply arrives.
     */
    private String cardImageUrl;
    /**
     * Photo buttons in list order. A tag of "F" marks an empty add button and "T" marks one that
     * shows a photo with the delete overlay.
     */
    private List<Button> photoButtons = new ArrayList<>();
    /**
     * Photo bitmaps keyed by the id of the button that shows them. uploadPhotos writes and sends
     * every entry and uses the key as the file name.
     */
    private Map<Integer, Bitmap> photoBitmaps = new HashMap<>();
    private PictureChoiseDialog pictureChoiceDialog;
    /**
     * Comma-separated area path given to AreaFilterDialog. It is derived from area_pnum in
     * fillClientDetail and fillDefaultData, and replaced by the area dialog's own choice.
     */
    private String areaNum;
    @BindView(R.id.ll_ec)
    LinearLayout ll_ec;

    /** 创建页面  */
    public static MCustomDetailFragment newInstance(String id, String clientId, boolean type) {
        // Packs the record id, client_id and read-only flag into the arguments read by
        // onCreateView. It also replaces the static instance.
        instance = new MCustomDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("client_id", clientId);
        bundle.putBoolean("type", type);
        instance.setArguments(bundle);

        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        @SuppressLint("InflateParams") View rootView = inflater.inflate(R.layout.fgm_m_custom_detail, null);

        ButterKnife.bind(this, rootView);

        // "type" defaults to false, so a missing flag leaves the order buttons available.
        readOnly = getArguments().getBoolean("type", false);
        clientId = getArguments().getString("id");
        baseClientId = getArguments().getString("client_id");
        // Starts in the view state. New-client mode unlocks the form right after, while an
        // existing record stays read-only until setEditable(true, ...) is called.
        setEditable(false, 0);
        // Both files must exist before the camera or a crop writes to them; they are reused for
        // every capture.
        photoFile = FileHelper.getOrCreateFile(PHOTO_DIR + "/" + PHOTO_FILE_NAME);
        thumbFile = FileHelper.getOrCreateFile(PHOTO_DIR + "/" + THUMB_FILE_NAME);


        // Must follow ButterKnife.bind, because the listeners are attached to the bound views.
        bindClickListeners();

        // An empty id means a new client: there is nothing to load, so the form is opened for
        // input straight away.
        if (StringUtils.isEmptyString(clientId)) {
            setupNewClientMode();
        } else {
            requestClientContent(clientId);
        }

        return rootView;
    }

    /**
     * Unlocks the form and shows the parts used only for creation: save button, SMS toggle,
     * password row and bj2V. It must run after setEditable(true, 0), because setEditable ends by
     * hiding saveBtn, sendMsgBtn and accountPwdLayout.
     */
    private void setupNewClientMode() {
        setEditable(true, 0);
        saveBtn.setVisibility(View.VISIBLE);
        accountStatusLayout.setVisibility(View.GONE);
        sendMsgBtn.setVisibility(View.VISIBLE);
        accountPwdLayout.setVisibility(View.VISIBLE);
        bj2V.setVisibility(View.VISIBLE);
        // alignWithParent makes RelativeLayout fall back to the parent edge when a view that bj2V
        // is anchored to is gone.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bj2V.getLayoutParams();
        layoutParams.alignWithParent = true;
        bj2V.setLayoutParams(layoutParams);
        resetPwdTextView.setVisibility(View.GONE);

        ll_ec.setVisibility(View.VISIBLE);
        // Settlement defaults to the postpaid entry only when nothing is chosen yet. The tag
        // "postpaid" is what addClient sends as clearing_form.
        if (StringUtils.isEmptyString(accountPayV.getText().toString())) {
            accountPayV.setText(getString(R.string.houfu_szf));
            accountPayV.setTag("postpaid");
        }
    }

    /**
     * Switches the form between edit (yes) and view states. Editing enables the inputs and picker
     * rows, shows the bj edit markers and hides the order buttons. Viewing disables them, shows
     * the call markers and the order buttons. type 1 keeps the login field locked while editing.
     * Every call ends with saveBtn, sendMsgBtn and accountPwdLayout hidden, so a caller that needs
     * them must show them afterwards.
     */
    public void setEditable(boolean yes, int type) {
        accountNameV.setEnabled(yes);//客户名
        accountLoginV.setEnabled(yes);//登录账号
        accountNumV.setEnabled(yes);//客户编码
        accountRemarkV.setEnabled(yes);//备注
        accountContactV.setEnabled(yes);//联系人
        accountPhoneV.setEnabled(yes);//手机
        accountEmailV.setEnabled(yes);//电子邮箱
        accountDetailAddrV.setEnabled(yes);//详细地址
        // The last-login and last-order rows are shown only in the view state.
        rlLoginTime.setVisibility(yes ? View.GONE : View.VISIBLE);
        rlOrderTime.setVisibility(yes ? View.GONE : View.VISIBLE);

        accountStatusLayout.setEnabled(yes);//客户状态
        accountTypeLayout.setEnabled(yes);//客户分类
        accountAreaLayout.setEnabled(yes);//归属地
        accountAddrLayout.setEnabled(yes);//省份
        accountywyLayout.setEnabled(yes);//业务员
        accountPayLayout.setEnabled(yes);//结算方式

        // The hint is restored here because fillClientDetail clears it for an empty remark.
        accountRemarkV.setHint(getString(R.string.qingtianxie_vjb));
        int visible = View.VISIBLE;
        if (yes) {
            //可编辑
            resetPwdTextView.setVisibility(View.GONE);
            ll_ec.setVisibility(View.VISIBLE);
            bj2V.setVisibility(View.GONE);
            bj9V.setBackgroundResource(R.drawable.bianji);
            bj9V.setClickable(false);
            bj9V.setText(null);
            visible = View.VISIBLE;
            btnLayout.setVisibility(View.GONE);
            // Status is compared by its display text. While editing, bj3V is shown unless the
            // status equals one of these two strings; fillClientDetail shows bj3V as a button only
            // for the second one.
            if (accountStatusV.getText().toString().equals(getString(R.string.daijihuo_tl2))
                    || accountStatusV.getText().toString().equals(getString(R.string.daishenhe_rjk))) {
                bj3V.setVisibility(View.GONE);
            } else {
                bj3V.setVisibility(View.VISIBLE);
            }
        } else {
            //不可编辑
            resetPwdTextView.setVisibility(View.VISIBLE);
            ll_ec.setVisibility(View.GONE);
            // Applies the record's reset-password flag to the reset link, which has just been made
            // visible.
            updateResetPwdWidth();
            visible = View.GONE;
            bj2V.setVisibility(View.VISIBLE);
            bj2V.setBackgroundResource(R.drawable.dianhua);
            bj9V.setBackgroundResource(R.drawable.dianhua);
            bj9V.setClickable(true);
            bj9V.setText(R.string.client_call);
            btnLayout.setVisibility(View.VISIBLE);
            bj3V.setVisibility(View.GONE);
        }

        // Runs after both branches, so a read-only page never shows the order buttons unless the
        // audit block below shows them again.
        if (readOnly) {
            btnLayout.setVisibility(View.GONE);
        }
        bj1V.setVisibility(visible);
        bj4V.setVisibility(visible);
        bj5V.setVisibility(visible);
        bj6V.setVisibility(visible);
        bj7V.setVisibility(visible);
        bj8V.setVisibility(visible);
        bj16V.setVisibility(visible);
        bj10V.setVisibility(visible);
        bj11V.setVisibility(visible);
        bj12V.setVisibility(visible);
        bj13V.setVisibility(visible);
        pwdTipsV.setVisibility(visible);
        saveBtn.setVisibility(View.GONE);
        sendMsgBtn.setVisibility(View.GONE);
        accountPwdLayout.setVisibility(View.GONE);

        // The default data is requested on every switch into editing. Its reply always refills the
        // client code and areaNum, but fills type, area and staff only in new-client mode.
        if (yes) {
            requestDefaultClient();
            // Empties the login field when its single character is anything other than 1. For
            // example, typing 2 into an empty field clears it, while typing 1 keeps it. Together
            // with the 11-character check in validateInput, this shapes the login as a mobile
            // number.
            accountLoginV.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 1 && !s.toString().equals("1")) {
                        accountLoginV.setText("");
                    }
                }
            });
        }

        // Audit mode reuses the two order buttons as reject and pass, locks status and login, and
        // hides the remark row and the activity's btn2. It sits after the readOnly check so the
        // buttons appear even on a read-only page.
        if (yes && auditMode) {
            accountStatusLayout.setEnabled(false);
            ((MCustomActivity) getActivity()).setTitleText(getString(R.string.shenhexiangqing_r4x));
            bj3V.setVisibility(View.GONE);
            remarkLine.setVisibility(View.GONE);
            remarkLayout.setVisibility(View.GONE);
            ((MCustomActivity) getActivity()).btn2.setVisibility(View.GONE);
            btnLayout.setVisibility(View.VISIBLE);
            stdOrderBtn.setText(getString(R.string.shenhebu_vc0));
            fdOrderBtn.setText(getString(R.string.shenhetongguo_m8v));
            fdOrderBtn.setTextColor(Color.parseColor("#ffffff"));
            fdOrderBtn.setBackgroundResource(R.drawable.btn_rect_blue_bg2);
            accountLoginV.setEnabled(false);
        }

        // type 1 keeps the login locked even in edit mode.
        if (type == 1) {
            accountLoginV.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != getActivity().RESULT_OK)
            return;
        switch (requestCode) {
            case 1://地址选取回调
                // ChooseAddrActivity returns either an "addr" map for a stored address or a
                // MapContentModel for a map pick. Only the map branch fills longitude, latitude
                // and district_id.
                Map<String, String> addr = (Map<String, String>) data.getSerializableExtra("addr");
                if (addr != null && !addr.isEmpty()) {
                    extraParams.put("city_id", addr.get("city_id"));
                    accountAddrV.setText(addr.get("area_name"));
                    accountDetailAddrV.setText(addr.get("address_detail"));
                } else {
                    MapContentModel mapdata = (MapContentModel) data.getSerializableExtra("map");
                    // The area text joins province, city and district with no separator.
                    String maddr = mapdata.getProvice() + mapdata.getCity() + mapdata.getDistrict();
                    String maddrDetail = mapdata.getDetailAddr();
                    accountAddrV.setText(maddr);
                    accountDetailAddrV.setText(maddrDetail);
                    // Coordinates are sent as degrees times 1,000,000; for example, 120.15 becomes
                    // about 120150000. new BigDecimal(double) keeps the exact binary value, so the
                    // string may carry a long fraction.
                    String longitude = new BigDecimal(mapdata.getLongitude() * 1000000d).toString();
                    String latitude = new BigDecimal(mapdata.getLatitude() * 1000000d).toString();
                    // A map pick replaces any city_id set by an earlier stored-address pick.
                    extraParams.put("city_id", mapdata.getCityId());
                    extraParams.put("longitude", longitude);
                    extraParams.put("latitude", latitude);
                    extraParams.put("district_id", mapdata.getDistrictId());
                }
                break;
        }

        // The picked image URI in data.getData() is cropped into photoFile, and the code is kept
        // so handlePictureResult later reads photoFile.
        if (requestCode == 9162) {
            this.requestCode = requestCode;
            startCrop(data.getData(), Uri.fromFile(photoFile));
        } else if (requestCode == 6709) {
            handlePictureResult(resultCode, data);
        } else if (requestCode == REQUEST_CAMERA) {
            // The camera already wrote into photoFile, so the crop reads it through
            // FileProviderHelper and writes into thumbFile.
            this.requestCode = requestCode;
            startCrop(FileProviderHelper.getUriForFile(getContext(), photoFile), Uri.fromFile(thumbFile));
        }

    }

    /** 事件监听 */
    private void bindClickListeners() {
        // One ClickHandler serves every view here and dispatches on the view id; bj3V gets its own
        // ClickHandler later in fillClientDetail. addPhotoButton(false) places the first empty
        // add-photo button.
        ClickHandler handler = new ClickHandler();
        accountStatusLayout.setOnClickListener(handler);
        accountTypeLayout.setOnClickListener(handler);
        accountAreaLayout.setOnClickListener(handler);
        accountAddrLayout.setOnClickListener(handler);
        accountywyLayout.setOnClickListener(handler);
        accountPayLayout.setOnClickListener(handler);
        saveBtn.setOnClickListener(handler);
        sendMsgBtn.setOnClickListener(handler);
        bj2V.setOnClickListener(handler);
        resetPwdTextView.setOnClickListener(handler);
        bj9V.setOnClickListener(handler);
        stdOrderBtn.setOnClickListener(handler);
        fdOrderBtn.setOnClickListener(handler);
        pwdTipsV.setOnClickListener(handler);
        addPhotoButton(false);
    }

    /**
     * 保存内容输入有效性
     */
    private boolean validateInput() {
        // Checks stop at the first failure and show a toast. Order: login present, login exactly
        // 11 characters after trim, then name, code, type, area and settlement non-empty. For
        // example "13800001111" passes the length check and "1380000111" fails. Type, area and
        // settlement are checked by their visible text, not their tags.
        if (StringUtils.isEmptyString(accountLoginV.getText().toString())) {
            ToastUtil.showToast(getContext(), getString(R.string.dengluzhang_zdu));
            return false;
        }
        if (accountLoginV.getText().toString().trim().length() != 11) {
            ToastUtil.showToast(getContext(), getString(R.string.qingtianxie_bqi));
            return false;
        }

        if (StringUtils.isEmptyString(accountNameV.getText().toString())) {
            ToastUtil.showToast(getContext(), getString(R.string.kehuming_o1h));
            return false;
        }
        if (StringUtils.isEmptyString(accountNumV.getText().toString())) {
            ToastUtil.showToast(getContext(), getString(R.string.kehubian_tp5));
            return false;
        }
        if (StringUtils.isEmptyString(accountTypeV.getText().toString())) {
            ToastUtil.showToast(getContext(), getString(R.string.kehulei_el0));
            return false;
        }
        if (StringUtils.isEmptyString(accountAreaV.getText().toString())) {
            ToastUtil.showToast(getContext(), getString(R.string.guishudi_bys));
            return false;
        }
        if (StringUtils.isEmptyString(accountPayV.getText().toString())) {
            ToastUtil.showToast(getContext(), getString(R.string.jiesuanfang_i7a));
            return false;
        }
        return true;
    }

    /**
     * Posts getClientContent with the record id as base_client_id and a fixed version of "7.0".
     * The reply is handled as 1002, which fills the form and the attachment list.
     */
    private void requestClientContent(String id) {
        LoadingDialog.show(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> data = new HashMap<>();
        data.put("skey", AppGlobals.skey);
        data.put("base_client_id", id);
        data.put("version", "7.0");

        Map<String, String> param = new HashMap<>();
        param.put("c", "ClientManager");
        param.put("a", "getClientContent");
        param.put("val", JsonUtil.toJson(data));

        HttpRequests.postFragmentCallback(this, url, 1002, param);

    }

    /**
     * A reset flag of "F" sets width 0 rather than GONE, so the link stays in the layout but takes
     * no room. Any other flag, or no record yet, gives wrap-content.
     */
    private void updateResetPwdWidth() {
        ViewGroup.LayoutParams layoutParams = resetPwdTextView.getLayoutParams();
        if (null != detailData) {
            if ("F".equals(detailData.getResetPassword())) {
                layoutParams.width = 0;
            } else {
                layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
        } else {
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        resetPwdTextView.setLayoutParams(layoutParams);
    }

    /**
     * 根据area_pnum计算归属地编号并填充客户详情
     */
    private void fillClientDetail() {
        // Turns area_pnum into the comma path for areaNum. A value starting with "0" drops its
        // first two characters and the last one: "0.3.7." gives "3.7", then "3,7". Any other
        // dotted value drops only the last character: "3.7." also gives "3,7". A value without a
        // dot gives "0", and an empty value leaves areaNum unchanged.
        if (!StringUtils.isEmptyString(detailData.getArea_pnum())) {
            if (detailData.getArea_pnum().contains(".")) {
                if (detailData.getArea_pnum().substring(0, 1).equals("0")) {
                    areaNum = detailData.getArea_pnum().substring(2, detailData.getArea_pnum().length() - 1).replace(".", ",");
                } else {
                    areaNum = detailData.getArea_pnum().substring(0, detailData.getArea_pnum().length() - 1).replace
                            (".", ",");
                }
            } else {
                areaNum = "0";
            }
        }
        accountNameV.setText(detailData.getClient_name());//客户名
        accountLoginV.setText(detailData.getMobile());//登录账号
        accountStatusV.setText(detailData.getStatus_name());//客户状态
        accountStatusV.setTag(detailData.getStatus());
        // The standard order button is hidden when the status text equals this string.
        if (detailData.getStatus_name().equals(getString(R.string.yitingyong_i20))) {
            stdOrderBtn.setVisibility(View.GONE);
        }
        accountNumV.setText(detailData.getClient_num());//客户编码
        accountTypeV.setText(detailData.getType_name());//客户分类
        accountAreaV.setText(detailData.getArea_name());//归属地
        accountRemarkV.setText(detailData.getRemark());//备注
        // An empty remark gets no hint in the view state; setEditable restores the hint on its
        // next call.
        if (StringUtils.isEmptyString(detailData.getRemark())) {
            accountRemarkV.setHint("");
        }
        accountContactV.setText(detailData.getContact());//联系人
        accountPhoneV.setText(detailData.getPhone());//手机
        accountEmailV.setText(detailData.getEmail());//电子邮箱
        accountAddrV.setText(detailData.getCity_name());//省份
        accountDetailAddrV.setText(detailData.getAddress());//详细地址
        accountywyV.setText(detailData.getStaff_name());//业务员
        accountPayV.setText(detailData.getClearing_name());//结算方式
        // Tags hold the server ids behind the visible names. The save, update and audit requests
        // send these ids, not the text.
        accountAreaV.setTag(detailData.getArea_id());//归属地id
        accountTypeV.setTag(detailData.getType_id());//客户分类id
        accountAddrV.setTag(detailData.getCity_id());//城市id
        accountywyV.setTag(detailData.getStaff_id());//业务员id
        accountPayV.setTag(detailData.getClearing_form());//结算方式id

        // For this status, bj3V becomes a gray padded button with its own label, and clicking it
        // enters audit mode through ClickHandler's account_bj3 case. setEditable(false) hides
        // bj3V, but this runs after it when a record loads.
        if (accountStatusV.getText().toString().equals(getString(R.string.daishenhe_rjk))) {
            bj3V.setVisibility(View.VISIBLE);
            bj3V.setBackgroundResource(R.drawable.btn_rect_gray);
            bj3V.setText(getString(R.string.qushenhe_wte));
            bj3V.setPadding((int) getResources().getDimension(R.dimen.dimen_25_dip), (int) getResources()
                            .getDimension(R.dimen.dimen_15_dip),
                    (int) getResources().getDimension(R.dimen.dimen_25_dip),
                    (int) getResources().getDimension(R.dimen.dimen_15_dip));
            bj3V.setOnClickListener(new ClickHandler());
        }
        // Last-login and last-order dates are shown as the server sends them.
        mAccountTimeE.setText(detailData.getLast_login_date());
        mOrderTimeE.setText(detailData.getLast_order_date());
    }

    /**
     * 添加图片按钮
     */
    private void addPhotoButton(boolean atFront) {
        // Creates a 110dip square add button with fixed margins and the "F" tag. Its id comes from
        // the current minutes and seconds: at 34 minutes 5 seconds, "3405" gives id 3405. atFront
        // changes only the list position; the view is always appended to inputLayout, and
        // relayoutPhotoButtons places views by list index.
        int imgViewWidth = (int) getResources().getDimension(R.dimen.dimen_110_dip);
        int marginLeft = (int) getResources().getDimension(R.dimen.dimen_30_dip);
        int insetH = (int) getResources().getDimension(R.dimen.dimen_29_dip);

        Button photoButton = new Button(getContext());
        photoButton.setBackgroundResource(R.drawable.ic_add_photo);
        photoButton.setTag("F");
        photoButton.setId(Integer.parseInt(DateUtil.getCurrentTime("mmss")));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgViewWidth, imgViewWidth);
        layoutParams.topMargin = insetH;
        layoutParams.leftMargin = marginLeft;
        photoButton.setLayoutParams(layoutParams);
        // An empty button opens the picture dialog while photoBitmaps holds at most three photos;
        // a photo button is removed instead.
        photoButton.setOnClickListener(v -> {
            if (v.getTag().equals("F")) {
                if (photoBitmaps.size() <= 3) {
                    showPictureChoiceDialog();
                }
            } else {
                removePhotoButton(v);
            }
        });
        if (atFront) {
            photoButtons.add(0, photoButton);
        } else {
            photoButtons.add(photoButton);
        }

        inputLayout.addView(photoButton);
    }

    /**
     * 重新布局图片按钮
     */
    private void relayoutPhotoButtons() {
        // Each button's left margin grows with its list index: margin 30 plus index times (29 plus
        // 110). For index 2 that is 30 + 58 + 220 = 308dip worth of pixels.
        int imgViewWidth = (int) getResources().getDimension(R.dimen.dimen_110_dip);
        int marginLeft = (int) getResources().getDimension(R.dimen.dimen_30_dip);
        int insetH = (int) getResources().getDimension(R.dimen.dimen_29_dip);

        for (int i = 0; i < photoButtons.size(); i++) {
            View view = photoButtons.get(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = marginLeft + insetH * i + imgViewWidth * i;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 将bitmap设置在按钮上
     */
    private void setPhotoOnButton(File file) {
        // The add button stays at index 0 while photos are placed after it. With one or two
        // buttons, a new button is appended and the photo goes on that new last button. With
        // exactly three, the photo takes over the add button at index 0, leaving three photos and
        // no add button. The bitmap gets the delete overlay, the tag flips to "T", and the plain
        // bitmap is stored under the button id.
        Button btnBg = null;
        if (photoButtons.size() < 3) {
            addPhotoButton(false);
            btnBg = photoButtons.get(photoButtons.size() - 1);
        } else if (photoButtons.size() == 3) {
            btnBg = photoButtons.get(0);
        }

        Bitmap bitmap = ImageUtils.decodeBitmap(getActivity(), file);
        Bitmap overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_delete);
        btnBg.setBackgroundDrawable(new BitmapDrawable(ImageUtils.combineBitmaps(bitmap, overlayBitmap)));
        btnBg.setTag("T");
        photoBitmaps.put(btnBg.getId(), bitmap);
    }


    /**
     * 开始裁剪
     */
    private void startCrop(Uri source, Uri result) {
        // Hands the source and destination URIs and AppGlobals.screenWidth to CropHelper. The 6709
        // branch of onActivityResult then reads the destination file.
        CropHelper.startCrop(this, source, result, AppGlobals.screenWidth);
    }

    /**
     * 处理图片选择结果
     */
    private void handlePictureResult(int resultCode, Intent data) {
        // onActivityResult has already dropped non-OK results, so the check here only repeats that
        // condition. The requestCode field picks photoFile after a 9162 pick and thumbFile after a
        // camera shot.
        pictureChoiceDialog.dismiss();
        if (resultCode == Activity.RESULT_OK) {
            setPhotoOnButton(requestCode == 9162 ? photoFile
                    : thumbFile);
        }
    }

    /**
     * 弹出图片选择对话框
     */
    private void showPictureChoiceDialog() {
        // A new dialog is built on each call and kept in the field, so handlePictureResult
        // dismisses the latest one. Its callback codes are the ids of the dialog's two buttons.
        pictureChoiceDialog = new PictureChoiseDialog(getActivity(), R.style.Translucent_NoTitle,
                new ResultCallback() {

                    @Override
                    public void callBack(int requestCode, Object obj) {
                        switch (requestCode) {
                            case R.id.pic_choise_btn_xj://相机拍摄
                                openCamera();
                                break;
                            case R.id.pic_choise_btn_tk://从相册中选
                                CropHelper.pickFromGallery(MCustomDetailFragment.this);
                                break;

                        }
                    }

                });
        pictureChoiceDialog.setAnimStyle(R.style.dialog_up_anim);
        pictureChoiceDialog.show();
    }

    /** 打开相机 */
    private void openCamera() {
        // Nothing happens when FileHelper reports no SD card. EXTRA_OUTPUT makes the camera write
        // into photoFile, which the REQUEST_CAMERA branch later crops.
        if (FileHelper.isSdCardAvailable()) {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderHelper.getUriForFile(getContext(), photoFile));
            startActivityForResult(intentFromCapture, REQUEST_CAMERA);
        }
    }


    /**
     * 删除图片按钮
     */
    private void removePhotoButton(View v) {
        // Drops the bitmap, the list entry and the view. An add button comes back, at the front of
        // the list, only when exactly two photos remain, which happens only when leaving the full
        // three-photo state.
        photoBitmaps.remove(v.getId());
        photoButtons.remove(v);
        inputLayout.removeView(v);
        if (photoBitmaps.size() == 2) {
            addPhotoButton(true);
        }
        relayoutPhotoButtons();
    }

    /**
     * 填充添加客户默认所有默认信息
     */
    private void fillDefaultData(MCustomDefaultResult.MCustomDefaultData data) {
        // The client code is always overwritten. Type, area and staff are filled only in
        // new-client mode, so editing an existing record keeps its loaded values. areaNum uses the
        // same area_pnum rule as fillClientDetail.
        accountNumV.setText(data.getClient_num());//客户编码
        //客户分类
        if (StringUtils.isEmptyString(clientId)) {
            accountTypeV.setTag(data.getType_id());
            accountTypeV.setText(data.getType_name());
        }
        //归属地
        if (StringUtils.isEmptyString(clientId)) {
            accountAreaV.setTag(data.getArea_id());
            accountAreaV.setText(data.getArea_name());
        }

        if (!StringUtils.isEmptyString(data.getArea_pnum())) {
            if (data.getArea_pnum().contains(".")) {
                if (data.getArea_pnum().substring(0, 1).equals("0")) {
                    areaNum = data.getArea_pnum().substring(2, data.getArea_pnum().length() - 1).replace(".", ",");
                } else {
                    areaNum = data.getArea_pnum().substring(0, data.getArea_pnum().length() - 1).replace(".", ",");
                }
            } else {
                areaNum = "0";
            }
        }


        if (StringUtils.isEmptyString(clientId)) {//业务员
            accountywyV.setTag(data.getStaff_id());
            accountywyV.setText(data.getStaff_name());
        }


    }

    /**
     * 显示归属地选择对话框
     */
    private void showAreaDialog(String result) {
        // A reply that fails to parse, or has no data, opens nothing. The dialog is built only
        // once, so later opens show the first data and areaNum. The activity title changes while
        // it is shown.
        MAreaInfoResult areaInfoResult = (MAreaInfoResult) JsonUtil.fromJson(result, MAreaInfoResult.class);
        if (areaInfoResult != null && areaInfoResult.getData() != null) {
            if (areaFilterDialog == null) {
                areaFilterDialog = new AreaFilterDialog(getActivity(), areaInfoResult.getData(), areaNum,
                        filterCallback, 2);
            }

            areaFilterDialog.showAt(((MCustomActivity) getActivity()).navgationBar);
            ((MCustomActivity) getActivity()).setTitleText(getString(R.string.xuanzegui_icd));
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object obj) {

        // Dispatches each reply by the request code it was posted with.
        switch (requestCode) {
            case 1002:
                MCustomDetailResult detailResult =
                        (MCustomDetailResult) JsonUtil.fromJson(obj.toString(), MCustomDetailResult.class);
                if (detailResult != null && detailResult.getData() != null) {
                    detailData = detailResult.getData();
                    CommonUtil.logLong("看看详情", new Gson().toJson(detailData.getCard_image_arr()));
                    // With attachments, cardImageUrls is rebuilt and the list is shown. Without
                    // them, only the label changes and the RecyclerView is hidden.
                    if (detailData.getCard_image_arr() != null && detailData.getCard_image_arr().size() != 0) {
                        cardImageUrls = new ArrayList<>();
                        for (MCustomDetailResult.MCustomDetailData.CardImageArrBean
                                cardImageArrBean : detailData.getCard_image_arr()) {
                            cardImageUrls.add(cardImageArrBean.getFileurl());
                        }
                        tv_ex_name.setText("附件:");
                        showCardImages(detailData.getCard_image_arr());
                    } else {
                        tv_ex_name.setText("附件：无");
                        rv_ex_image.setVisibility(View.GONE);
                    }

                    // detailData must be assigned before these two calls, because both read it.
                    fillClientDetail();
                    updateResetPwdWidth();
                }
                break;
            case CUSTOM_DEFAULT_REQ:
                MCustomDefaultResult defaultResult =
                        (MCustomDefaultResult) JsonUtil.fromJson(obj.toString(), MCustomDefaultResult.class);
                if (defaultResult != null && defaultResult.getData() != null) {
                    fillDefaultData(defaultResult.getData());
                }
                break;

            case UPDATE_CLIENT_REQ:
                if (!JsonUtil.isSuccess(obj.toString())) {
                    break;
                }
                // Photos go up only when there are some and baseClientId is non-empty.
                if (!(photoBitmaps.size() == 0 || baseClientId.equals(""))) {
                    uploadPhotos(baseClientId);
                }
                // The form returns to the view state, and the activity's home_right2 label is
                // reset to its edit text.
                instance.setEditable(false, 0);
                ((TextView) getActivity().findViewById(R.id.home_right2)).setText(getString(R.string.bianji_aeh));
                // onUpdateSuccess runs 1.5 s later and reloads the record from the server.
                new Handler().postDelayed(() -> {
                    onUpdateSuccess();
                }, 1500);

                break;
            case ADD_CLIENT_REQ:

                // Photos go up only when the add succeeded, under the client_id from the response.
                // The delayed finish below is scheduled only on success as well.
                if (JsonUtil.isSuccess(obj.toString())) {//如果添加客户成功， 就上传图片
                    // The new client's id is read from data.client_id in the reply. uploadPhotos
                    // is called even with no photos; it then sends nothing but still shows the
                    // loading dialog.
                    uploadPhotos(JsonUtil.getJsonValue(obj.toString(), "data", "client_id").toString());

                    new Handler().postDelayed(() -> {
                        onAddSuccess();
                    }, 1500);
                }

                break;

            case 1005: // 归属地
                showAreaDialog(obj.toString());
                break;
            case 1004: // 分类
                MCustomResult result = (MCustomResult) JsonUtil.fromJson(obj.toString(), MCustomResult.class);
                if (result != null && result.getData() != null) {
                    CustomFilterDialog typeDialog =
                            new CustomFilterDialog(result.getData().getType(), filterCallback, 1,
                                    accountTypeV.getText().toString(), false, getString(R.string.kehulei_ao9), getActivity(),
                                    R.style.Translucent_NoTitle);
                    typeDialog.setAnimStyle(R.style.dialog_anim);
                    typeDialog.show();
                }
                break;
            case 1006: // 城市选择
                try {
                    // Caches the city list by version. A null cityVersion means nothing was
                    // stored, so this reply and its city_version are saved. A stored version equal
                    // to the reply's, ignoring case, uses the cached string; a different one
                    // replaces the cache with this reply.
                    JSONObject cityObj = new JSONObject(obj.toString());
                    JSONObject cityData = cityObj.getJSONObject("data");
                    String cityHisVersion = cityData.getString("city_version");
                    //如果本地为空 即安装时第一次使用访问网络获取city_version保存本地
                    if (cityVersion == null) {
                        SpUtils.put(getActivity(), "city_version", cityHisVersion);
                        SpUtils.put(getActivity(), "city_result", obj.toString());
                        cityResult = obj;
                    } else {
                        //安装后如果version相同 从本地取值
                        if (cityVersion.equalsIgnoreCase(cityHisVersion)) {
                            cityResult = SpUtils.get(getActivity(), "city_result");
                            //如果version不同获取网络数据为cityResult，并更新version和city_result相对应
                        } else {
                            cityResult = obj;
                            SpUtils.put(getActivity(), "city_version", cityHisVersion);
                            SpUtils.put(getActivity(), "city_result", obj.toString());
                        }

                    }
                } catch (JSONException e) {
                    // After a JSON error, cityResult keeps whatever it held before, which may be
                    // from an earlier call.
                    e.printStackTrace();
                }

                // No city data at all means no picker is shown.
                if (cityResult == null) {
                    break;
                }
                CityPickerDialog cityPickerDialog =
                        new CityPickerDialog(getActivity(), R.style.Translucent_NoTitle, filterCallback,
                                cityResult, 3);
                cityPickerDialog.setAnimStyle(R.style.dialog_up_anim);
                cityPickerDialog.show();

                break;
            case 1007: // 业务员
                MStaffResult staffResult = (MStaffResult) JsonUtil.fromJson(obj.toString(), MStaffResult.class);
                if (staffResult != null && staffResult.getData() != null) {
                    CustomFilterDialog staffDialog = new CustomFilterDialog(staffResult.getData().getStaff(),
                            filterCallback, 4, accountywyV.getText().toString(), false, getString(R.string.yewuyuan_bsj),
                            getActivity(),
                            R.style.Translucent_NoTitle);
                    staffDialog.setAnimStyle(R.style.dialog_anim);
                    staffDialog.show();
                }
                break;
            case 1008: // 结算
                MClearResult clearResult = (MClearResult) JsonUtil.fromJson(obj.toString(), MClearResult.class);
                if (clearResult != null && clearResult.getData() != null) {
                    CustomFilterDialog clearDialog = new CustomFilterDialog(clearResult.getData().getClearing(),
                            filterCallback, 5, accountPayV.getText().toString(), false, getString(R.string.jiesuanfang_lm9),
                            getActivity(),
                            R.style.Translucent_NoTitle);
                    clearDialog.setAnimStyle(R.style.dialog_anim);
                    clearDialog.show();
                }
                break;
            // obj is a String array whose second item is the upload reply JSON; its data.file_url
            // becomes cardImageUrl. Each reply under this code overwrites it, so only the latest
            // one is kept.
            case 9527:
                String arr[] = (String[]) obj;
                cardImageUrl = new Gson().fromJson(arr[1], PicBean.class).getData().getFile_url();
                LoadingDialog.dismiss();
                ToastUtil.showToast(getActivity(), getString(R.string.fujianshang_t6t));
                break;
            // A rejected audit is announced on "com.dhb.change" with "F" and the record id, and
            // the activity closes. A failed reply just stops here.
            case REQUEST_AUDIT_FAIL:
                if (!JsonUtil.isSuccess(obj.toString())) {
                    break;
                }
                ToastUtil.showToast(getContext(), getString(R.string.shenhebu_vc0));
                BroadcastHelper.send(getActivity(), new Object[]{"F", clientId}, "com.dhb.change");
                getActivity().finish();
                break;
            // A passed audit is announced with "T" and the record id before the activity closes.
            case REQUEST_AUDIT_SUCCESS:
                if (!JsonUtil.isSuccess(obj.toString())) {
                    break;
                }
                ToastUtil.showIconToast(getContext(), getString(R.string.shenhetongguo_m8v), R.drawable.succe);
                BroadcastHelper.send(getActivity(), new Object[]{"T", clientId}, "com.dhb.change");
                getActivity().finish();
                break;

            default:
                break;
        }

    }

    /**
     * 修改成功，刷新页面
     */
    private void onUpdateSuccess() {

        // Hides the attachment area. When the type tag is set, it broadcasts the status tag with
        // the record id on "com.dhb.change". It then reloads the record so the view shows the
        // saved data.
        ToastUtil.showToast(getContext(), getString(R.string.xiugaichenggong_cgx));

        ll_ec.setVisibility(View.GONE);

        if (accountTypeV.getTag() != null) {
            BroadcastHelper.send(getActivity(), new Object[]{accountStatusV.getTag(), clientId},
                    "com.dhb.change");
        }
        requestClientContent(clientId);
    }

    /**
     * 保存成功后重置内容
     */
    private void onAddSuccess() {
        // Locks the form, reports RESULT_OK to the caller and finishes the activity. The reload
        // that follows uses the clientId this fragment started with, which is empty in new-client
        // mode.
        ToastUtil.showToast(getContext(), getString(R.string.xinzengchenggong_g0y));
        setEditable(false, 0);
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
        requestClientContent(clientId);
    }

    /**
     * Failures show no message and do not close the loading dialog here.
     */
    @Override
    public void networkFailure(int requestCode, Object obj) {
    }

    /**
     * Handles every click registered in bindClickListeners, plus bj3V, by switching on the view
     * id.
     */
    private class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Left button. In audit mode it asks to confirm a rejection (dialog type 1).
                // Otherwise it opens a valet order, but only when CartDao reports the client
                // available and the system allows either orders or returns.
                case R.id.x_order_btn://审核不通过，新订单
                    if (detailData == null) return;
                    if (auditMode) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), R.style.Translucent_NoTitle,
                                networkCallback, getString(R.string.shenhebu_tyi), 1, true);
                        confirmDialog.show();
                    } else {
                        if (detailData != null && !CartDao.isClientAvailable(detailData.getClient_id())) {
                            ToastUtil.showToast(getContext(), getString(R.string.meiyougai_ihf));
                            return;
                        }

                        // Either right being "T" is enough; both being anything else blocks the
                        // order with a toast.
                        if (!("T".equals(MHomeActivity.systemInfo.getOrder_set().getOrder_rights())
                                || "T".equals(MHomeActivity.systemInfo.getOrder_set().getReturns_rights()))) {
                            ToastUtil.showToast(getContext(), getString(R.string.zanwugai_w2q));
                            return;
                        }
                        Intent intent = new Intent(getActivity(), MOrderValetActivity.class);
                        intent.putExtra("client_id", detailData.getClient_id());
                        intent.putExtra("client_name", detailData.getClient_name());
                        AppGlobals.startActivityWithSlideIn(intent, getActivity());
                    }
                    break;
                // Right button. In audit mode the form must pass validateInput before the pass
                // confirmation (dialog type 2) opens. Otherwise the client id goes to the
                // activity's actionCallback with codes 0 and 0.
                case R.id.f_order_btn:
                    if (auditMode) {
                        if (validateInput()) {
                            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), R.style.Translucent_NoTitle,
                                    networkCallback, getString(R.string.querenshen_cmi), 2, true);
                            confirmDialog.show();
                        }
                    } else {
                        if (detailData != null) {
                            ((MCustomActivity) getActivity()).actionCallback.onCallback(0, 0, detailData.getClient_id());
                        }
                    }
                    break;
                // Dials the login account, only while bj2V is visible.
                case R.id.account_bj2: //打电话
                    if (bj2V.getVisibility() == View.VISIBLE) {
                        ToastUtil.callPhone(getContext(), accountLoginV.getText().toString().trim());
                    }
                    break;
                // Needs a loaded record, since it passes the loaded name and mobile along with
                // baseClientId.
                case R.id.reset_pwd://重置密码
                    new ResetPwdDialog(getContext(), R.style.Translucent_NoTitle, baseClientId,
                            detailData.getClient_name(), detailData.getMobile()).show();
                    break;
                // Dials the phone field, which is separate from the login account.
                case R.id.account_bj9:
                    ToastUtil.callPhone(getContext(), accountPhoneV.getText().toString().trim());
                    break;
                case R.id.ic_tips: //新增客户
                    ConfirmDialog confirmDialog1 =
                            new ConfirmDialog(getActivity(), R.style.Translucent_NoTitle,
                                    getString(R.string.xinzengke_fjx), getString(R.string.wozhidaole_awj),
                                    true);
                    confirmDialog1.show();
                    break;
                // Enters audit mode and opens the form for editing; setEditable then applies the
                // audit layout because auditMode is already set.
                case R.id.account_bj3: // 取审核
                    auditMode = true;
                    setEditable(true, 0);
                    break;
                case R.id.account_pay_layout: //结算方式
                    requestClearList();
                    break;
                case R.id.account_type_layout: //客户分类
                    requestClientType();
                    break;
                case R.id.account_area_layout: //归属地
                    requestAreaInfo();
                    break;
                // Opens ChooseAddrActivity with the session key and base URL; its result comes
                // back to onActivityResult under code 1.
                case R.id.account_addr_layout: //所在城市
                    Intent intent = new Intent(getActivity(), ChooseAddrActivity.class);
                    intent.putExtra("manager_skey", AppGlobals.skey);
                    intent.putExtra("manager_url", C.BaseUrl);
                    AppGlobals.startFragmentActivityForResult(intent, MCustomDetailFragment.this, 1);

                    break;
                // The two statuses compared here cannot be changed from this row. Otherwise the
                // choices are built locally: enabled with value "T" and disabled with value "F".
                case R.id.account_status_layout://客户状态
                    if (accountStatusV.getText().toString().equals(getString(R.string.daijihuo_tl2))
                            || accountStatusV.getText().toString().equals(getString(R.string.daishenhe_rjk))) {
                        return;
                    }
                    List<MCustomScreenningResult.MNameValue> accountStatusList =
                            new ArrayList<MCustomScreenningResult.MNameValue>();
                    MCustomScreenningResult.MNameValue enabledStatus = new MCustomScreenningResult.MNameValue();
                    enabledStatus.setName(getString(R.string.yiqiyong_ac0));
                    enabledStatus.setValue("T");

                    MCustomScreenningResult.MNameValue disabledStatus = new MCustomScreenningResult.MNameValue();
                    disabledStatus.setName(getString(R.string.yitingyong_i20));
                    disabledStatus.setValue("F");

                    accountStatusList.add(enabledStatus);
                    accountStatusList.add(disabledStatus);


                    CustomFilterDialog statusDialog = new CustomFilterDialog(accountStatusList, filterCallback, 0,
                            accountStatusV.getText().toString(), false, getString(R.string.kehuzhuang_yk9),
                            getActivity(), R.style.Translucent_NoTitle);
                    statusDialog.setAnimStyle(R.style.dialog_anim);
                    statusDialog.show();
                    break;
                case R.id.account_ywy_layout://业务员
                    requestStaffList();
                    break;
                // The save button is shown only in new-client mode, so this always creates a
                // client.
                case R.id.save_btn://保存
                    if (validateInput()) {
                        addClient();//新增
                    }
                    break;
                // The selected state is the SMS flag that addClient sends as is_sms.
                case R.id.send_msg_btn:
                    sendMsgBtn.setSelected(!sendMsgBtn.isSelected());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page view started in onResume under the same name.
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    /** 客户分类 */
    private void requestClientType() {
        // Follows the envelope every request here uses: c and a select the server action, and val
        // is a JSON object that carries skey plus the action's fields. The reply opens the type
        // dialog under 1004.
        LoadingDialog.show(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> data = new HashMap<>();
        data.put("skey", AppGlobals.skey);
        Map<String, String> param = new HashMap<>();
        param.put("c", "ClientManager");
        param.put("a", "getClientType");
        param.put("val", JsonUtil.toJson(data));
        HttpRequests.postFragmentCallback(this, url, 1004, param);
    }

    /** 归属地 */
    private void requestAreaInfo() {
        // The reply is handled under 1005, where showAreaDialog parses it.
        LoadingDialog.show(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> data = new HashMap<>();
        data.put("skey", AppGlobals.skey);
        Map<String, String> param = new HashMap<>();
        param.put("c", "ClientManager");
        param.put("a", "getAreaInfo");
        param.put("val", JsonUtil.toJson(data));
        HttpRequests.postFragmentCallback(this, url, 1005, param);
    }

    /** 城市选择 */
    private void requestCityInfo() {
        // The stored version is read before sending, so the 1006 handler can compare it with the
        // reply. It is sent only when one is stored.
        cityVersion = SpUtils.get(getActivity(), "city_version");
        LoadingDialog.show(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> data = new HashMap<>();
        data.put("skey", AppGlobals.skey);
        if (!StringUtils.isEmptyString(cityVersion)) {
            data.put("city_version", cityVersion);
        }
        Map<String, String> param = new HashMap<>();
        param.put("c", "ClientManager");
        param.put("a", "getCityInfo");
        param.put("val", JsonUtil.toJson(data));
        HttpRequests.postFragmentCallback(this, url, 1006, param);
    }

    /** 业务员 */
    private void requestStaffList() {
        // The reply opens the staff dialog under 1007.
        LoadingDialog.show(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> data = new HashMap<>();
        data.put("skey", AppGlobals.skey);
        Map<String, String> param = new HashMap<>();
        param.put("c", "ClientManager");
        param.put("a", "getStaffList");
        param.put("val", JsonUtil.toJson(data));
        HttpRequests.postFragmentCallback(this, url, 1007, param);
    }

    /** 结算 */
    private void requestClearList() {
        // The reply opens the settlement dialog under 1008.
        LoadingDialog.show(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> data = new HashMap<>();
        data.put("skey", AppGlobals.skey);
        Map<String, String> param = new HashMap<>();
        param.put("c", "ClientManager");
        param.put("a", "getClearList");
        param.put("val", JsonUtil.toJson(data));
        HttpRequests.postFragmentCallback(this, url, 1008, param);
    }

    /** 保存图片到SD卡并上传附件 */
    private void uploadPhotos(String clientId) {
        // Ties each attachment to the client through content_table "base_client" and content_id.
        // Every bitmap is written as JPEG at quality 80 into DHBupload under external storage,
        // named by its button id, and sent through FileHelper.uploadFile with its id as tag.
        LoadingDialog.show(getActivity(), "");
        Map<String, String> mapData = new HashMap<>();
        mapData.put("skey", AppGlobals.skey);
        Map<String, String> contentValues = new HashMap<>();
        contentValues.put("content_table", "base_client");
        contentValues.put("content_id", clientId);
        mapData.put("content", JsonUtil.encodeMap(contentValues));
        Map<String, String> params = new HashMap<>();
        params.put("c", "MyManager");
        params.put("a", "uploadAttachment");
        params.put("val", JsonUtil.toJson(mapData));
        String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DHBupload";
        File file = new File(folder);
        // Creates the upload folder when it does not exist yet.
        if (!file.exists() && !file.isDirectory()) {
            file.mkdirs();
        }

        Iterator photos = photoBitmaps.keySet().iterator();
        while (photos.hasNext()) {
            // Keys come from a raw iterator and are unboxed to int before lookup.
            int pid = (int) photos.next();
            try {
                Bitmap bitmap = photoBitmaps.get(pid);
                String fileName = pid + "";
                File myCaptureFile = new File(folder + "/" + fileName);
                BufferedOutputStream bos = new BufferedOutputStream((new FileOutputStream(myCaptureFile)));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
                bos.close();

                FileHelper.uploadFile(C.BaseUrl, String.valueOf(pid), myCaptureFile, params,
                        this);
            } catch (IOException e) {
                // An IOException for one photo is printed and the loop moves on to the next.
                e.printStackTrace();
            }
        }

    }

    /** 添加客户 */
    private static final int ADD_CLIENT_REQ = 1010;

    /**
     * Builds the add request from the form. Ids come from the view tags, with "" when a tag is
     * missing. The password is null when left empty. Location comes from extraParams and
     * card_image from cardImageUrl, and either may be null. The reply is handled as
     * ADD_CLIENT_REQ.
     */
    private void addClient() {
        LoadingDialog.show(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> data = new HashMap<>();
        data.put("skey", AppGlobals.skey); //skey
        data.put("mobile", accountLoginV.getText().toString().trim()); //登录账号
        data.put("client_num", accountNumV.getText().toString()); //客户编码
        data.put("client_name", accountNameV.getText().toString()); //客户名称
        data.put("contact", accountContactV.getText().toString()); //联系人
        data.put("card_image", cardImageUrl); //名片图片
        data.put("type_id", accountTypeV.getTag() == null ? "" : accountTypeV.getTag().toString()); //客户分类
        data.put("area_id", accountAreaV.getTag() == null ? "" : accountAreaV.getTag().toString()); //归属地
        data.put("remark", accountRemarkV.getText().toString()); //备注
        data.put("clearing_form", accountPayV.getTag() == null ? "" : accountPayV.getTag().toString()); //结算方式
        data.put("phone", accountPhoneV.getText().toString()); //手机
        data.put("email", accountEmailV.getText().toString()); //电子邮箱
        data.put("staff_id", accountywyV.getTag() == null ? "" : accountywyV.getTag().toString()); //业务员
        data.put("is_sms", sendMsgBtn.isSelected() ? "T" : "F"); //是否发送短信
        data.put("accounts_pass", StringUtils.isEmptyString(pwdEditText.getText().toString())
                ? null
                : pwdEditText.getText().toString());//密码
        data.put("address", accountDetailAddrV.getText().toString()); //详细
        data.put("city_id", extraParams.get("city_id")); //城市id
        data.put("longitude", extraParams.get("longitude")); //经度
        data.put("latitude", extraParams.get("latitude")); //纬度
        data.put("district_id", extraParams.get("district_id")); //区县id
        Map<String, String> param = new HashMap<>();
        param.put("c", "ClientManager");
        param.put("a", "addClient");
        param.put("val", JsonUtil.toJson(data));
        HttpRequests.postFragmentCallback(this, url, ADD_CLIENT_REQ, param);
    }

    /** 获取客户默认基础信息 */
    private static final int CUSTOM_DEFAULT_REQ = 1030;

    /**
     * The reply is handled as CUSTOM_DEFAULT_REQ and fills the defaults through fillDefaultData.
     */
    private void requestDefaultClient() {

        LoadingDialog.show(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> data = new HashMap<>();
        data.put("skey", AppGlobals.skey);

        Map<String, String> param = new HashMap<>();
        param.put("c", "ClientManager");
        param.put("a", "getClientDefault");
        param.put("val", JsonUtil.toJson(data));
        HttpRequests.postFragmentCallback(this, url, CUSTOM_DEFAULT_REQ, param);
    }

    /** 审核不通过 */
    private static final int REQUEST_AUDIT_FAIL = 1032;

    /**
     * Reached only from the reject confirmation, which needs a loaded record, so detailData is set
     * by then.
     */
    private void requestAuditFail() {
        LoadingDialog.show(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> data = new HashMap<>();
        data.put("skey", AppGlobals.skey);
        data.put("client_id", detailData.getClient_id());
        Map<String, String> param = new HashMap<>();
        param.put("c", "ClientManager");
        param.put("a", "auditFail");
        param.put("val", JsonUtil.toJson(data));
        HttpRequests.postFragmentCallback(this, url, REQUEST_AUDIT_FAIL, param);
    }

    /** 审核通过 */
    private static final int REQUEST_AUDIT_SUCCESS = 1033;

    /**
     * Checks the client code again before sending, then sends the reviewed fields. city_id comes
     * from accountAddrV's tag, while updateClient reads it from extraParams. Remark and mobile are
     * not part of this request.
     */
    private void requestAuditPass() {
        String num = accountNumV.getText().toString();
        if (StringUtils.isEmptyString(num)) {
            ToastUtil.showToast(getContext(), getString(R.string.qingtianxie_mw0));
            return;
        }
        LoadingDialog.show(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> data = new HashMap<>();
        data.put("skey", AppGlobals.skey);
        data.put("client_id", detailData.getClient_id());
        data.put("client_num", num);
        data.put("client_name", accountNameV.getText().toString());
        data.put("city_id", accountAddrV.getTag() == null ? "" : accountAddrV.getTag().toString());
        data.put("contact", accountContactV.getText().toString());
        data.put("type_id", accountTypeV.getTag() == null ? "" : accountTypeV.getTag().toString());
        data.put("area_id", accountAreaV.getTag() == null ? "" : accountAreaV.getTag().toString());
        data.put("clearing_form", accountPayV.getTag() == null ? "" : accountPayV.getTag().toString());
        data.put("phone", accountPhoneV.getText().toString());
        data.put("email", accountEmailV.getText().toString());
        data.put("address", accountDetailAddrV.getText().toString());
        data.put("staff_id", accountywyV.getTag() == null ? "" : accountywyV.getTag().toString());
        Map<String, String> param = new HashMap<>();
        param.put("c", "ClientManager");
        param.put("a", "auditClient");
        param.put("val", JsonUtil.toJson(data));
        HttpRequests.postFragmentCallback(this, url, REQUEST_AUDIT_SUCCESS, param);
    }

    /** 修改客户信息 */
    private static final int UPDATE_CLIENT_REQ = 1009;

    /**
     * Validates the form, then sends the edited record. The code check repeats the one inside
     * validateInput. mobile comes from the loaded record, so edits to the login field are not
     * sent. status has no null fallback and relies on the tag set by fillClientDetail or the
     * status picker.
     */
    public void updateClient() {
        if (!validateInput()) {
            return;
        }
        String num = accountNumV.getText().toString();
        if (StringUtils.isEmptyString(num)) {
            ToastUtil.showToast(getContext(), getString(R.string.qingtianxie_mw0));
            return;
        }
        if (StringUtils.isEmptyString(num)) {
            ToastUtil.showToast(getContext(), getString(R.string.qingtianxie_mw0));
            return;
        }
        LoadingDialog.show(getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> data = new HashMap<>();
        data.put("skey", AppGlobals.skey);
        data.put("client_id", detailData.getClient_id());
        data.put("mobile", detailData.getMobile());
        data.put("status", accountStatusV.getTag().toString());
        data.put("client_num", num);
        data.put("client_name", accountNameV.getText().toString());
        data.put("contact", accountContactV.getText().toString());
        data.put("type_id", accountTypeV.getTag() == null ? "" : accountTypeV.getTag().toString());
        data.put("area_id", accountAreaV.getTag() == null ? "" : accountAreaV.getTag().toString());
        data.put("remark", accountRemarkV.getText().toString());
        data.put("clearing_form", accountPayV.getTag() == null ? "" : accountPayV.getTag().toString());
        data.put("phone", accountPhoneV.getText().toString());
        data.put("email", accountEmailV.getText().toString());
        data.put("staff_id", accountywyV.getTag() == null ? "" : accountywyV.getTag().toString());
        data.put("address", accountDetailAddrV.getText().toString());
        // These four come only from extraParams, so they are null unless an address was picked in
        // this session.
        data.put("city_id", extraParams.get("city_id")); //城市id
        data.put("longitude", extraParams.get("longitude")); //经度
        data.put("latitude", extraParams.get("latitude")); //纬度
        data.put("district_id", extraParams.get("district_id")); //区县id
        data.put("card_image", cardImageUrl);
        Map<String, String> param = new HashMap<>();
        param.put("c", "ClientManager");
        param.put("a", "updateClient");
        param.put("val", JsonUtil.toJson(data));
        HttpRequests.postFragmentCallback(this, url, UPDATE_CLIENT_REQ, param);
    }


    /**
     * 展示图片
     *
     * @param list
     */
    private void showCardImages(List<MCustomDetailResult.MCustomDetailData.CardImageArrBean> list) {
        // Shows the attachments in a horizontal list. Each item loads its fileurl into a
        // SimpleDraweeView and opens the preview at its own position, which matches the index in
        // cardImageUrls.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_ex_image.setLayoutManager(layoutManager);
        rv_ex_image.setHasFixedSize(true);
        CommonAdapter adapter = new CommonAdapter<MCustomDetailResult.MCustomDetailData.CardImageArrBean>(getActivity()
                , R.layout.item_custom_photo,
                list) {
            @Override
            protected void convert(ViewHolder holder, MCustomDetailResult.MCustomDetailData.CardImageArrBean
                    cardImageArrBean, int position) {
                bindItem(holder, cardImageArrBean, position);
            }

            protected void bindItem(ViewHolder holder, MCustomDetailResult.MCustomDetailData.CardImageArrBean
                    cardImageArrBean, int position) {


                SimpleDraweeView simpleDraweeView = holder.getView(R.id.ex_image);
                simpleDraweeView.setImageURI(Uri.parse(cardImageArrBean.getFileurl()));
                simpleDraweeView.setOnClickListener(v -> onImageClick(position, v));
            }

            private void onImageClick(int position, View v) {
                showImagePreview(position);
            }
        };

        rv_ex_image.setAdapter(adapter);
    }

    /**
     * 显示图片预览
     */
    private void showImagePreview(int position) {
        // The URL array is rebuilt on every call, but the popup is created only once and keeps the
        // array from its first use; position selects the image inside it.
        String photoUrls[] = cardImageUrls.toArray(new String[]{});
        if (imagePreviewPopup == null) {
            imagePreviewPopup = new ImagePreviewPopup(getActivity(), photoUrls);
            imagePreviewPopup.setAnimationStyle(R.style.DialogAnim);
        }
        imagePreviewPopup.showAt(rv_ex_image, position);
    }
}
