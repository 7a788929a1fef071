/*
 * Searches places with AMap POI search as the user types, and hands the chosen place back through
 * AppGlobals. Each text change starts two asynchronous searches: one with no city, and one limited
 * to the city stored by SpUtils under "city". Both overwrite the shared query field, and
 * onPoiSearched keeps only results whose query equals the current field. Accepted results are
 * mapped into AddressModel rows for SearchMapAdapter. Tapping a row stores its POI, its city code
 * and the reordered list in AppGlobals, sets RESULT_OK and finishes; the caller reads the globals
 * rather than intent data.
 */
package com.rs.dhb.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.SearchMapAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.me.bean.AddressModel;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址
 */
public class SearchAddrActivity extends DHBActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.edt_keyWord)
    ClearEditText edtKeyWord;
    @BindView(R.id.search_goods_right)
    TextView tvBack;
    @BindView(R.id.ll_no_result)
    LinearLayout llNoResult;



    /**
     * One list instance is shared with the adapter. It is cleared and refilled in place for each
     * accepted result.
     */
    private List<AddressModel> addressList;

    /**
     * Stays null until the first non-empty result set.
     */
    private SearchMapAdapter adapter;


    // 页面名称(用于友盟统计)
    private static final String PAGE_NAME = "SearchAddrActivity";

    /**
     * Trimmed text from the last edit, reused when the keyboard search key is pressed.
     */
    private String keyword;

    // 推荐给服务器的查询
    private PoiSearch.Query query;
    // 开始搜索
    private PoiSearch poiSearch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_addr);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvBack.setOnClickListener(this);
        lv.setOnItemClickListener(this);

        // 输入框内容改变
        edtKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Leading and trailing spaces are dropped, so "  shop " searches for "shop".
                keyword = s.toString().trim();
                searchByKeyword(keyword);
                // This search starts second, so its query replaces the one set just before.
                // onPoiSearched then compares incoming results against this city-limited query.
                searchByKeywordAndCity(keyword, SpUtils.get(SearchAddrActivity.this, "city"));
            }
        });

        // 带有唯一按钮的EditText
        edtKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key re-runs only the city-less search with the last keyword,
                // which makes that query the current one.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchByKeyword(keyword);
                    return true;
                }
                return false;
            }
        });

        // 数据源
        addressList = new ArrayList<AddressModel>();
    }

    @Override
    protected void onResume() {
        // onPageStart and onPageEnd form a pair keyed by PAGE_NAME, covering the time the screen
        // is in the foreground.
        super.onResume();
        // 友盟统计APP时长
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计APP时长
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_goods_right:
                finish();
                break;
        }
    }



    // 通过关键字搜索
    private void searchByKeyword(String keyword) {
        // 开始搜索的函数
        query = new PoiSearch.Query(keyword, "", "");
        // Requests at most 20 items from the first page, which is page 0.
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查询页码
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    // 通过关键字和City搜索
    private void searchByKeywordAndCity(String keyword, String city) {
        // The third Query argument is the city; searchByKeyword passes an empty string there.
        query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查询页码
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    // 必须实现的接口
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 返回成功或无结果
        if (rCode == 0) {
            // 无结果
            if (result == null || result.getQuery() == null) {
                // rCode 0 counts as success. A null result or a null query means nothing can be
                // matched, so the no-result panel is shown.
                llNoResult.setVisibility(View.VISIBLE);
                return;
            }
            // 只处理当前查询的结果
            if (result.getQuery().equals(query)) {
                // 先清空上一次的结果
                if (addressList != null && addressList.size() > 0) {
                    // Old rows are cleared and the adapter notified before refilling, so stale
                    // entries vanish even when the new set turns out to be empty.
                    addressList.clear();
                    adapter.notifyDataSetChanged();
                }
                List<PoiItem> items = result.getPois();
                if (items != null && items.size() > 0) {
                    for (PoiItem item :
                            items) {
                        AddressModel addressModel = new AddressModel();
                        // Province, city, district and snippet are joined with no separators.
                        addressModel.setDetailAddr(item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
                        addressModel.setSimpleAddr(item.getTitle());
                        addressModel.setPoiItem(item);
                        // The POI's city code goes into city_id, which onItemClick later copies
                        // into AppGlobals.currentCity.
                        addressModel.setCity_id(item.getCityCode());
                        addressList.add(addressModel);
                    }
                    llNoResult.setVisibility(View.GONE);
                    if (adapter == null) {
                        adapter = new SearchMapAdapter(addressList, getApplicationContext());
                        lv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // The result matched but held no items. The list was already cleared above, so
                    // only the panel is shown.
                    llNoResult.setVisibility(View.VISIBLE);
                }
            }
        }
        // 搜索失败
        else {
            // Any non-zero rCode is treated as a failed search.
            llNoResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    // Item的点击事件
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (adapterView == lv) {
            AppGlobals.currentPoi = addressList.get(i).getPoiItem();
            AppGlobals.currentCity = addressList.get(i).getCity_id();
            // 把点击的地址移到列表最前面
            addressList.add(0, addressList.get(i));
            addressList.remove(i + 1);
            // AppGlobals receives this same list instance, with the chosen entry first.
            AppGlobals.addressList = addressList;
            // 返回结果，让调用者调用onActivityResult()
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
