/*
 * Builds and posts the category, goods list, option, screening, cart submit and coupon requests,
 * and keeps an in-memory cart map keyed by price id in step with the local CartDao store. Every
 * request method shows a LoadingDialog, puts the session skey from AppGlobals into a val map,
 * serializes that map to JSON as the single "val" parameter next to a controller and an action,
 * and passes it to HttpRequests with its own request code and the caller's NetworkCallback. The
 * cart helpers work in order: getDBCart loads the map, add2IMData merges records into it, the
 * query helpers read it, and save2DB or save2DBAndSetSelected write entries with an empty isSubmit
 * flag back to the database.
 */
package com.rs.dhb.categry.model;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.config.C;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.CartDao;
import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryModel {

    /**
     * Fragment variant: the dialog uses the fragment's context and the request goes through
     * postFragment; the parameters match the Activity overload below.
     */
    public void loadCategory(Fragment fragment, NetworkCallback response){
        LoadingDialog.show(fragment.getContext(),"");
        String url= C.BaseUrl;
        Map<String,String> val=new HashMap<>();
        val.put("skey", AppGlobals.skey);

        Map<String,String> params=new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, "goodsNewCategory");
        params.put("val",JsonUtil.toJson(val));

        HttpRequests.postFragment(fragment,response,url,303,params);
    }

    /**
     * Activity variant of the category request, sent through postActivity with the same code 303
     * and the same parameters.
     */
    public void loadCategory(Activity activity, NetworkCallback response){
        LoadingDialog.show(activity,"");
        String url= C.BaseUrl;
        Map<String,String> val=new HashMap<>();
        val.put("skey", AppGlobals.skey);

        Map<String,String> params=new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, "goodsNewCategory");
        params.put("val",JsonUtil.toJson(val));

        HttpRequests.postActivity(activity,response,url,303,params);
    }

    /**
     * Each optional filter goes into val only when StringUtils.isEmptyString rejects it, so empty
     * filters are left out of the request rather than sent blank; skey, page and step are always
     * sent. With isShowLoadingDialog false the request is sent without showing the dialog.
     */
    public void loadData(boolean isShowLoadingDialog,Fragment fragment, String search_content,String barcode, String sort, String goodsType, String minPrice, String maxPrice, String brandId,
                         String collaborator_id, String category_id,int page,int step, NetworkCallback response){

        if(isShowLoadingDialog){
            LoadingDialog.show(fragment.getContext(),"");
        }
        String url=C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        if(!StringUtils.isEmptyString(sort)){//排序
            val.put("sort", sort);
        }
        if(!StringUtils.isEmptyString(search_content)){//搜索
            val.put("search_content", search_content);
        }
        if(!StringUtils.isEmptyString(barcode)){//条形码搜索
            val.put("barcode", barcode);
        }
        if(!StringUtils.isEmptyString(goodsType)){//商品类型
            val.put("goods_type", goodsType);
        }
        if(!StringUtils.isEmptyString(minPrice)){//最小价格
            val.put("min_price", minPrice);
        }
        if(!StringUtils.isEmptyString(maxPrice)){//最大价格
            val.put("max_price", maxPrice);
        }
        if(!StringUtils.isEmptyString(brandId)){//品牌
            val.put("brand_id", brandId);
        }
        if(!StringUtils.isEmptyString(collaborator_id)){//分销商id
            val.put("collaborator_id", collaborator_id);
        }
        if(!StringUtils.isEmptyString(category_id)){//分类id
            val.put("category_id", category_id);
        }
        val.put("skey", AppGlobals.skey);
        // page and step go out as decimal strings, so page 2 and step 20 become "2" and "20".
        val.put("page",String.valueOf(page));
        val.put("step",String.valueOf(step));

        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, "goodsList");
        // The filters travel as one JSON string inside the form parameters, not as separate
        // parameters.
        params.put("val", JsonUtil.toJson(val));
        HttpRequests.postFragment(fragment, response, url, 400, params);
    }

    /**
     * Requests the options of one goods; goods_id is put into val as given, with no empty check.
     */
    public void loadMultOptions(Fragment fragment,String goods_id, NetworkCallback response){
        LoadingDialog.show(fragment.getContext(),"");
        String url=C.BaseUrl;
        Map<String, String> val = new HashMap<>();

        val.put("skey", AppGlobals.skey);
        val.put("goods_id",goods_id);

        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, "goodsMultiOptions");
        params.put("val", JsonUtil.toJson(val));
        HttpRequests.postFragment(fragment, response, url, 404, params);
    }


    /**
     * Applies the same optional-field rule as loadData, but only to the search text and the
     * collaborator id.
     */
    public void loadScreeningData(Fragment fragment, String search_content, String collaborator_id, NetworkCallback response) {
        LoadingDialog.show(fragment.getContext(),"");
        String url=C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        if(!StringUtils.isEmptyString(search_content)){//搜索
            val.put("search_content", search_content);
        }
        if(!StringUtils.isEmptyString(collaborator_id)){//分销商id
            val.put("collaborator_id", collaborator_id);
        }

        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, "goodsScreening");
        params.put("val", JsonUtil.toJson(val));
        HttpRequests.postFragment(fragment, response, url, 406, params);
    }

    public void submit2Cart(Fragment fragment, List<Map<String,String>> records, NetworkCallback response){
        LoadingDialog.show(fragment.getContext(), AppGlobals.appContext.getString(R.string.jiazaizhong_kh6));//加载中
        String url= C.BaseUrl;
        Map<String,String> val=new HashMap<>();
        val.put("skey", AppGlobals.skey);
        // records is serialized with Gson into a string, and that string is serialized again as a
        // value inside val, so the cart reaches the server as JSON text nested within the val
        // JSON.
        val.put("cart",new Gson().toJson(records));
        Map<String,String> params=new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, "cartSubmit");
        params.put("val",JsonUtil.toJson(val));

        HttpRequests.postFragment(fragment,response,url,424,params);
    }

    /**
     * Rebuilds the in-memory cart for the current AppGlobals.accountId, keyed by price id; if two
     * stored items share a price id, the later one in the list replaces the earlier one. A null
     * list from CartDao yields an empty map, never null.
     */
    public Map<String,SimpleCartItem> getDBCart(){
        List<SimpleCartItem> list= CartDao.getCartItems(AppGlobals.accountId);
        Map<String,SimpleCartItem> dbCart=new HashMap<>();
        if(list==null)return dbCart;
        for(SimpleCartItem item:list){
            dbCart.put(item.getPriceId(),item);
        }
        return dbCart;
    }

    /**
     * Writes back only entries whose isSubmit is empty, stamping each with the current account id
     * first; entries with any other isSubmit value are not saved.
     */
    public void save2DB(Map<String,SimpleCartItem> dbCart){
        for(String key:dbCart.keySet()){
            SimpleCartItem item=dbCart.get(key);
            if(item.getIsSubmit().equals("")){
                item.setAccountId(AppGlobals.accountId);
                CartDao.saveCartItem(item, 2);
            }
        }
    }

    /**
     * Merges cart records into dbCart, one new SimpleCartItem per record, stored under its price
     * id, so a record replaces any existing entry with the same price id. sourceType chooses which
     * record key names are read, and opType can adjust the quantity before the item is stored.
     */
    public void add2IMData(Map<String,SimpleCartItem> dbCart, List<Map<String,String>> records, int sourceType, int opType){
        // With sourceType 1 the map is emptied first, so after the call it holds only the given
        // records.
        if(sourceType==1)dbCart.clear();
        for(Map<String,String> record:records){
            SimpleCartItem newItem=new SimpleCartItem();

            // sourceType 1 records supply whole_price, conversion_number and stage_price;
            // sourceType 2 records supply price, cvsNumber and stgPrice for the same fields. Any
            // other sourceType fills no fields.
            if(sourceType==1) {
                newItem.setPriceId(record.get("price_id"));
                newItem.setGoodsId(record.get("goods_id"));
                newItem.setNumber( record.get("number") );
                newItem.setUnits( record.get("units") );
                newItem.setOptionsId( record.get("options_id") );
                newItem.setWholePrice( record.get("whole_price") );
                newItem.setConversionNumber( record.get("conversion_number") );
                newItem.setHasStagePrice( record.get("hasStgPrice") );
                newItem.setStgPrice( record.get("stage_price") );
            }else if(sourceType==2){
                newItem.setPriceId(record.get("price_id"));
                newItem.setGoodsId(record.get("goods_id"));
                newItem.setNumber( record.get("number") );
                newItem.setUnits( record.get("units") );
                newItem.setOptionsId( record.get("options_id") );
                newItem.setWholePrice( record.get("price") );
                newItem.setConversionNumber( record.get("cvsNumber") );
                newItem.setHasStagePrice( record.get("hasStgPrice") );
                newItem.setStgPrice( record.get("stgPrice") );
            }
            // opType 1 adds one and treats a non-numeric number as 0: "3" becomes
            // NumberFormatUtil's format of 4.0, and an empty number becomes the format of 1.0.
            if(opType==1){
                double number = 0;
                if (StringUtils.isNumeric(newItem.getNumber()))
                    number = Double.valueOf(newItem.getNumber());
                newItem.setNumber(NumberFormatUtil.format(number + 1));
            }else if(opType==3){
                if (StringUtils.isNumeric(newItem.getNumber())) {
                    double number = Double.valueOf(newItem.getNumber());
                    if (number >= 1) {
                        newItem.setNumber(NumberFormatUtil.format(number - 1));
                    }else if (number > 0) {
                        newItem.setNumber("0");
                    } else {
                        newItem.setNumber("0");
                    }
                }
            }

            // Looks up the entry already stored under the record's price_id before it is replaced
            // below; for sourceType 1 this can only find an item added earlier in this same call.
            SimpleCartItem simpleCartItem=dbCart.get( record.get("price_id"));

            if(simpleCartItem==null){
                newItem.setIsSubmit("");
            }else if(StringUtils.isNumeric(simpleCartItem.getNumber()) && StringUtils.isNumeric( record.get("number") )
                    && Double.valueOf(simpleCartItem.getNumber())==Double.valueOf( record.get("number") )){
                newItem.setIsSubmit("");
            }else {
                newItem.setIsSubmit("");
            }
            // The key is the new item's price id, which for sourceType 1 and 2 is the record's
            // price_id.
            dbCart.put(newItem.getPriceId(), newItem);
        }
    }

    /**
     * Returns null when priceId is not in the map.
     */
    public SimpleCartItem getOneGoodsSingle(String priceId,Map<String,SimpleCartItem> dbCart){
        return dbCart.get(priceId);
    }

    /**
     * Scans every entry and returns those whose goods id equals goodsId, which gives all price
     * variants of one goods. The order follows HashMap iteration, and an empty list means nothing
     * matched.
     */
    public List<SimpleCartItem> getOneGoods(String goodsId,Map<String,SimpleCartItem> dbCart){
        List<SimpleCartItem> items=new ArrayList<>();
        for(String key:dbCart.keySet()){
            SimpleCartItem item=dbCart.get(key);
            if(item.getGoodsId().equals(goodsId)){
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Precondition: priceId must be in dbCart, because the result of get is dereferenced directly.
     */
    public String getOneGoodsCount(String priceId,Map<String,SimpleCartItem> dbCart){
        return dbCart.get(priceId).getNumber();
    }

    /**
     * Counts only entries whose number is numeric and not zero, so blank, non-numeric and zero
     * quantities are left out.
     */
    public int getIMOptionsCount(Map<String,SimpleCartItem> dbCart){
        int count = 0;
        for(String key:dbCart.keySet()){
            SimpleCartItem item=dbCart.get(key);

            if (StringUtils.isNumeric(item.getNumber()) && Double.valueOf(item.getNumber()) != 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns null for a null or empty map; otherwise it returns a list, possibly empty, of
     * entries with an empty isSubmit flag. Each map carries price_id, goods_id, number, units,
     * options_id and is_selected, and the price and conversion fields are left out.
     */
    public List<Map<String,String>> getAllItemsNoSubmit(Map<String,SimpleCartItem> dbCart){
        if(dbCart==null||dbCart.size()==0)return null;
        List<Map<String,String>>items=new ArrayList<>();
        for(String key:dbCart.keySet()){
            SimpleCartItem item=dbCart.get(key);
            if(item.getIsSubmit().equals("")){//未提交
                Map<String,String> cartItem=new HashMap<>();
                cartItem.put("price_id",item.getPriceId());
                cartItem.put("goods_id",item.getGoodsId());
                cartItem.put("number",item.getNumber());
                cartItem.put("units",item.getUnits());
                cartItem.put("options_id",item.getOptionsId());


                cartItem.put("is_selected",item.getIsSelected());
                items.add(cartItem);
            }
        }
        return items;
    }

    /**
     * Does the same write-back as save2DB: entries with an empty isSubmit are stamped with the
     * account id and saved, and all other entries are skipped.
     */
    public void save2DBAndSetSelected(Map<String,SimpleCartItem> dbCart){
        for(String key:dbCart.keySet()){
            SimpleCartItem item=dbCart.get(key);
            if(item.getIsSubmit().equals("")){
                item.setIsSubmit("");
                item.setAccountId(AppGlobals.accountId);
                CartDao.saveCartItem(item, 2);
            }
        }
    }

    /**
     * Uses the coupon controller instead of ControllerDH and asks couponHome for type "gift" with
     * request code 2010.
     */
    public void loadDiscounts(Fragment fragment, NetworkCallback response) {
        LoadingDialog.show(fragment.getContext(), AppGlobals.appContext.getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        val.put("type", "gift");
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerCoupon);
        params.put(C.Action, "couponHome");
        params.put("val", JsonUtil.toJson(val));
        HttpRequests.postFragment(fragment, response, url, 2010, params);

    }




}
