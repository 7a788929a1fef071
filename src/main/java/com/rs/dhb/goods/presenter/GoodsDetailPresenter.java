/*
 * Presenter for the goods detail screen that sends every request through a GoodsDetailModel and
 * routes every reply to one shared callback. The callback picks the reply type by request code,
 * parses the JSON result and calls the matching method on the GoodsDetailView. The public load
 * methods only pass the context and arguments to the model together with that callback, so what
 * comes back depends on the request code the model attaches to each reply. Unknown codes and all
 * failures produce no view update.
 */
package com.rs.dhb.goods.presenter;

import android.app.Activity;

import com.rs.dhb.goods.model.ChatInfoResult;
import com.rs.dhb.goods.model.GetOrderReceive;
import com.rs.dhb.goods.model.GoodsDetailModel;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.view.GoodsDetailView;
import com.rs.dhb.me.bean.AddressModel;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情P
 *
 */
public class GoodsDetailPresenter {

    /**
     * Created by the constructor and never replaced; all requests go through it.
     */
    private GoodsDetailModel model;
    private GoodsDetailView view;
    /**
     * Replies are told apart only by requestCode, so each request type must use a distinct code
     * for its reply to reach the right case.
     */
    private NetworkCallback networkCallback = new NetworkCallback() {
        @Override
        public void networkSuccess(int requestCode, Object result) {
            switch (requestCode) {
                case 405:
                    // A parsed result reaches the view only when both the wrapper and its data are
                    // non-null; otherwise the reply is dropped without any view call.
                    NGoodsDetailResult detailResult = JsonUtil.fromJson(result.toString(), NGoodsDetailResult.class);
                    if (detailResult != null && detailResult.getData() != null) {
                        view.showGoodsDetail(detailResult.getData());
                    }
                    break;
                case 404:
                    NOptionsResult optionsResult = JsonUtil.fromJson(result.toString(), NOptionsResult.class);
                    if (optionsResult != null && optionsResult.getData() != null) {
                        view.showOptions(optionsResult.getData());
                    }
                    break;
                case 426:
                    GoodsResult goodsResult = JsonUtil.fromJson(result.toString(), GoodsResult.class);
                    if (goodsResult != null && goodsResult.getData() != null) {
                        // Only the list inside data is handed to the view, not the rest of the
                        // result.
                        view.showGoodsItems(goodsResult.getData().getList());
                    }
                    break;
                case 507:
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        // Addresses are read from data.address. If data or address is missing,
                        // getJSONObject or getJSONArray throws JSONException, the trace is printed
                        // and showAddresses is not called.
                        JSONArray array = jsonObject.getJSONObject("data").getJSONArray("address");
                        List<AddressModel> models = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // Each array entry is taken as its string form and parsed on its own
                            // into an AddressModel, keeping the server order. An empty array still
                            // calls showAddresses, with an empty list.
                            String str = array.optString(i);
                            AddressModel addressModel = JsonUtil.fromJson(str, AddressModel.class);
                            models.add(addressModel);
                        }
                        view.showAddresses(models);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5001:
                    GetOrderReceive receive = JsonUtil.fromJson(result.toString(), GetOrderReceive.class);
                    if (receive != null && receive.getData() != null) {
                        view.showOrderReceive(receive);
                    }
                    break;
                case 458:
                    // Every getValue call is given the whole result string. Missing fields become
                    // empty strings below, so the map passed to showParams holds all ten share
                    // keys.
                    Object title = JsonUtil.getValue(result.toString(), "data", "title");
                    Object subTitle = JsonUtil.getValue(result.toString(), "data", "subtitle");
                    Object share_link = JsonUtil.getValue(result.toString(), "data", "share_link");
                    Object picture = JsonUtil.getValue(result.toString(), "data", "picture");
                    Object end_date = JsonUtil.getValue(result.toString(), "data", "end_date");
                    Object store_name = JsonUtil.getValue(result.toString(), "data", "store_name");
                    Object contact = JsonUtil.getValue(result.toString(), "data", "contact");
                    Object phone = JsonUtil.getValue(result.toString(), "data", "phone");
                    Object base_units = JsonUtil.getValue(result.toString(), "data", "base_units");
                    Object price = JsonUtil.getValue(result.toString(), "data", "price");
                    Map<String, String> params = new HashMap<>();
                    params.put("share_title", title != null ? title.toString() : "");
                    params.put("share_content", subTitle != null ? subTitle.toString() : "");
                    params.put("share_url", share_link != null ? share_link.toString() : "");
                    params.put("share_img", picture != null ? picture.toString() : "");
                    params.put("share_end_date", end_date != null ? end_date.toString() : "");
                    params.put("share_store_name", store_name != null ? store_name.toString() : "");
                    params.put("share_contact", contact != null ? contact.toString() : "");
                    params.put("share_phone", phone != null ? phone.toString() : "");
                    params.put("share_base_units", base_units != null ? base_units.toString() : "");
                    params.put("share_price", price != null ? price.toString() : "");
                    view.showParams(params);
                    break;

                case 465:
                    // Unlike the share case, these values have no null fallback, so this case
                    // expects is_diy, share_title and price all to be present under data.
                    String is_diy = JsonUtil.getValue(result.toString(), "data", "is_diy").toString();
                    String share_title = JsonUtil.getValue(result.toString(), "data", "share_title").toString();
                    String diy_price = JsonUtil.getValue(result.toString(), "data", "price").toString();
                    view.showPriceInfo(is_diy, share_title, diy_price);
                    break;

                case 460:
                    final ChatInfoResult chatInfoResult = JsonUtil.fromJson(result.toString(), ChatInfoResult.class);
                    if (chatInfoResult != null && chatInfoResult.data != null) {
                        // Passes the three account fields straight from the parsed data object to
                        // the view.
                        view.showCartStatus(chatInfoResult.data.im_account, chatInfoResult.data.im_password, chatInfoResult.data.im_staff_account);
                    }
                    break;
                case 420:
                    // This code only switches the view to its loading state; the reply body is not
                    // read.
                    view.showLoading();
                    break;
            }
        }

        // Left empty: a failed request leaves the view as it was, including any loading state.
        @Override
        public void networkFailure(int requestCode, Object error) {

        }
    };

    /**
     * Each presenter owns a new model, and the view reference is kept for the callback to use.
     */
    public GoodsDetailPresenter(GoodsDetailView view) {
        this.view = view;
        this.model = new GoodsDetailModel();
    }

    /**
     * loadData
     */
    public void loadDetailData(Activity context, String goodsId, String fullGiftId) {
        // Replies come back through networkCallback. Which switch case handles them depends on the
        // code the model assigns.
        model.loadDetailData(context, goodsId, fullGiftId, networkCallback);
    }

    /**
     * 获取地址
     *
     * @param context
     */
    public void loadAddressList(Activity context) {
        model.loadAddressList(context, networkCallback);
    }

    /**
     * 关联商品
     *
     * @param context
     */
    public void loadRelationGoods(Activity context, String goodsId) {
        model.loadRelationGoods(context, goodsId, networkCallback);
    }

    /**
     * 获取下单送达时间
     *
     * @param context
     */
    public void getOrderReceivedTime(Activity context, String addressId) {
        model.getOrderReceivedTime(context, addressId, networkCallback);
    }

    /**
     * 加载分享数据
     *
     * @param context
     * @param goodsId
     * @param shareTitle
     * @param sharePrice
     */
    public void loadShareData(Activity context, String goodsId, String shareTitle, String sharePrice) {
        model.loadShareData(context, goodsId, shareTitle, sharePrice, networkCallback);
    }

    /**
     * 获取im 账号
     *
     * @param context
     * @param goodsId
     */
    public void getImAccount(Activity context, String goodsId) {
        model.getImAccount(context, goodsId, networkCallback);
    }


    /**
     * 获取规格列表
     *
     * @param context
     * @param goodsId
     */
    public void loadOptionsData(Activity context, String goodsId) {
        model.loadOptionsData(context, goodsId, networkCallback);
    }

    /**
     * 获取分享链接
     *
     * @param context
     * @param goodsId
     */
    public void loadShareInfo(Activity context, String goodsId) {
        model.loadShareInfo(context, goodsId, networkCallback);
    }

    /**
     * 猜你喜欢
     *
     * @param context
     * @param goodsId
     */
    public void likeGoods(Activity context, String goodsId) {
        model.likeGoods(context, goodsId, networkCallback);
    }

    /**
     * Calls the view directly, independent of any request.
     */
    public void hideLoading() {
        view.hideLoading();
    }
}
