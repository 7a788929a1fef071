/*
 * Fetches the list of collaborating companies with a form POST, shows them in a RecyclerView, and
 * on a tap records the chosen company, then finishes with RESULT_OK. The "fragmentPosition" intent
 * extra is read into selectMode when the response arrives, and it decides where the choice goes.
 * Mode 0 writes the union company into the shared MHomeActivity.systemInfo, mode 1 writes the
 * union goods company there, and mode -1 returns it as extras in the result intent. The adapter
 * reads the same selectMode and systemInfo (or the incoming "company_id" extra) to decide which
 * row shows the check mark.
 */
package rs.dhb.manager.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.home.model.UnionCompaniesBean;

public class MChooseCompanyActivity extends DHBActivity implements NetworkCallback {


    /**
     * Back button; its click is handled by onViewClicked, which closes the screen without setting
     * a result.
     */
    @BindView(R.id.choise_p_back)
    ImageButton mChoisePBack;
    /**
     * Gets its layout manager and adapter only after a non-empty response arrives, so it stays
     * blank until then.
     */
    @BindView(R.id.choise_p_lv)
    RecyclerView mChoiseLv;

    // -1: return the choice in the result intent, 0: union company, 1: union goods company
    private int selectMode;

    /**
     * ButterKnife.bind must follow setContentView so the bound views exist before the request is
     * started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_choise_p);
        ButterKnife.bind(this);
        loadCompanies();
    }

    /**
     * Session key goes into a JSON string sent as "val", while "c" and "a" name the server handler
     * and action. Tag 2017 is passed to HttpRequests, and this activity receives the reply as the
     * NetworkCallback.
     */
    private void loadCompanies() {
        LoadingDialog.show(this, "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppGlobals.skey);
        Map<String, String> nMap = new HashMap<>();
        nMap.put("c", "ClientManager");
        nMap.put("a", "getCollaborateList");
        nMap.put("val", JsonUtil.toJson(map));
        HttpRequests.postForm(this, url, 2017, nMap);
    }

    /**
     * Tag is not checked, so any success reply is parsed as a company list. A null result, a null
     * list or an empty list returns early and leaves the screen empty.
     */
    @Override
    public void networkSuccess(int tag, Object obj) {
        Gson gson = new Gson();
        final UnionCompaniesBean companies= gson.fromJson(obj.toString(),UnionCompaniesBean.class);

        if(companies==null||companies.getCompany_info()==null||companies.getCompany_info().size()<=0){
            return;
        }

        // Mode is read before the adapter and click listener are built, because both of them use
        // it. A missing extra gives -1.
        selectMode = getIntent().getIntExtra("fragmentPosition", -1);
        // Mode 1 inserts an extra row at index 0 that has a string-resource name and a null id.
        // Three companies then become four rows, and the real companies move to positions 1 to 3.
        if (selectMode == 1) {
            UnionCompaniesBean.companyInfo removeInfo = new UnionCompaniesBean.companyInfo();
            removeInfo.setCompany_name(getString(R.string.quanbushangpin_s02));
            companies.getCompany_info().add(0, removeInfo);
        }


        mChoiseLv.setLayoutManager(new LinearLayoutManager(this));
        CompanyAdapter adapter = new CompanyAdapter(R.layout.item_m_choose_company, companies.getCompany_info());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Row 0 in mode 1 clears the goods id to null but still stores that row's name.
                // Any other mode value sets nothing and returns an empty intent.
                if (selectMode == 0) {
                    MHomeActivity.systemInfo.setCompany_union_id(companies.getCompany_info().get(position).getCompany_id());
                    MHomeActivity.systemInfo.setCompany_union_name(companies.getCompany_info().get(position).getCompany_name());
                } else if (selectMode == 1) {
                    if (position == 0) {
                        MHomeActivity.systemInfo.setCompany_union_goods_id(null);
                    } else {
                        MHomeActivity.systemInfo.setCompany_union_goods_id(companies.getCompany_info().get(position).getCompany_id());
                    }
                    MHomeActivity.systemInfo.setCompany_union_goods_name(companies.getCompany_info().get(position).getCompany_name());
                } else if (selectMode == -1) {
                    intent.putExtra("company_id", companies.getCompany_info().get(position).getCompany_id());
                    intent.putExtra("company_name" ,companies.getCompany_info().get(position).getCompany_name());
                }
                // Result is always RESULT_OK, even when the intent carries no extras.
                MChooseCompanyActivity.this.setResult(Activity.RESULT_OK, intent);
                MChooseCompanyActivity.this.finish();
            }
        });

        mChoiseLv.setAdapter(adapter);
    }


    /**
     * Failures are ignored, and the list stays empty.
     */
    @Override
    public void networkFailure(int tag, Object obj) {

    }

    @OnClick(R.id.choise_p_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Wraps the same list object the click listener indexes, so adapter positions match list
     * indexes, including the inserted row.
     */
    private class CompanyAdapter extends BaseQuickAdapter<UnionCompaniesBean.companyInfo, BaseViewHolder> {

        private CompanyAdapter(int layoutResId, List<UnionCompaniesBean.companyInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UnionCompaniesBean.companyInfo item) {
            bindCompany(helper, item);
        }

        /**
         * A row with a null id is checked only when no goods id is selected. Any other row is
         * compared with the "company_id" extra (mode -1), the union id (mode 0) or the goods id
         * (mode 1). equals is called on the row's id, so a null selected id just leaves the mark
         * invisible.
         */
        protected void bindCompany(BaseViewHolder holder, final UnionCompaniesBean.companyInfo mInfo) {
            holder.setText(R.id.tv_company, mInfo.getCompany_name());
            if (mInfo.getCompany_id() == null) {
                holder.getView(R.id.iv_select).setVisibility(MHomeActivity.systemInfo.getCompany_union_goods_id() != null ? View.INVISIBLE : View.VISIBLE);
            } else {
                if (selectMode == -1) {
                    holder.getView(R.id.iv_select).setVisibility( !mInfo.getCompany_id().equals(getIntent().getStringExtra("company_id")) ? View.INVISIBLE : View.VISIBLE);

                } else {
                    if (selectMode == 0) {
                        holder.getView(R.id.iv_select).setVisibility(!mInfo.getCompany_id().equals(MHomeActivity.systemInfo.getCompany_union_id()) ? View.INVISIBLE : View.VISIBLE);
                    } else if (selectMode == 1) {
                        holder.getView(R.id.iv_select).setVisibility(!mInfo.getCompany_id().equals(MHomeActivity.systemInfo.getCompany_union_goods_id()) ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            }
        }
    }

}
