/*
 * Shows the details of a set of packages as one pager page per package, with a tab strip, the
 * selected package's price and savings, a cart badge and an add button. It is the view side of
 * ComboDetailContract: onCreate asks ComboDetailPresenterImpl to load by package id, goods id and
 * start index, and the presenter answers through the view methods. setPackageList must run before
 * showPages or any page change, because both read packageList by index to fill the price fields.
 * currentIndex tracks the selected page, so refreshDetail reloads at the same position.
 */
package com.rs.dhb.promotion.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.ComboPagerAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.promotion.contract.ComboDetailContract;
import com.rs.dhb.promotion.presenter.ComboDetailPresenterImpl;
import com.rs.dhb.promotion.model.ComboDetailResult;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.PackageAddDialog;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.utils.ToastUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class ComboDetailActivity extends DHBActivity implements ComboDetailContract.ComboDetailView{

	//Toolbar
	@BindView(R.id.nav_layout)
	Toolbar mNavLayout;

	//CategoryTab
	@BindView(R.id.tab)
	MagicIndicator mTab;

	//ViewPager
	@BindView(R.id.vpg)
	ViewPager mPager;

	//提交按钮
	@BindView(R.id.addBtn)
	Button mAddBtn;

	//app内购物车
	@BindView(R.id.rl_shop_car)
	RelativeLayout rl_shop_car;

	@BindView(R.id.btn_l3)
	RelativeLayout mBtnL3;

	@BindView(R.id.layout)
	RelativeLayout mLayout;

	@BindView(R.id.number)
	TextView mNumber;

	@BindView(R.id.cart)
	RelativeLayout mCart;

	@BindView(R.id.line)
	TextView mLine;

	@BindView(R.id.share_cart)
	TextView mShareCart;

	@BindView(R.id.tc_price)
	TextView tc_price;

	@BindView(R.id.tv_save_money)
	TextView tv_save_money;

	@BindView(R.id.sub_btn_layout)
	LinearLayout mSubBtnLayout;

	private ComboDetailPresenterImpl presenter;

	/**
	 * Created on the first showAddDialog call; onSubmitSuccess and showDialogMessage use it
	 * directly, so they depend on that call having run first.
	 */
	private PackageAddDialog addDialog;

	private String packageId;

	private String goodsId;

	/**
	 * Starts from the "index" extra (default 0), follows onPageSelected, and is passed to
	 * loadDetail on refresh.
	 */
	private int currentIndex;

	private Badge badgeView;

	private List<ComboDetailResult.DataBean.ListBean> packageList;

	/**
	 * Created once in initView; showPages gives it an adapter only when there are titles.
	 */
	private CommonNavigator navigator;

	private CommonNavigatorAdapter navigatorAdapter;

	/**
	 * Counts onResume calls so that the first one, right after onCreate, skips the cart badge
	 * refresh.
	 */
	private int resumeCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_combo_detail_layout);
		ButterKnife.bind(this);

		presenter = new ComboDetailPresenterImpl(this);
		packageId = getIntent().getStringExtra("package_id");
		goodsId = getIntent().getStringExtra("goods_id");
		currentIndex = getIntent().getIntExtra("index",0);

		presenter.loadDetail(packageId, goodsId, currentIndex);

		badgeView=new QBadgeView(this).bindTarget(rl_shop_car);
		badgeView.setBadgeGravity(Gravity.TOP|Gravity.END);
		badgeView.setBadgeTextSize(12,true);
		badgeView.setBadgeBackgroundColor(Color.parseColor("#FF3333"));
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//首次显示时不刷新购物车数字
		if(resumeCount>0) {
			// On later resumes, for example after returning from CartActivity, the count is reread
			// from the app config and passed through showCartCount.
			int bandge = NumberFormatUtil.toInteger(DhbApplication.config.getCart_count()).intValue();
			showCartCount(bandge);
		}
		resumeCount++;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initView() {

		mNavLayout.setNavigationOnClickListener(this::back);

		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Keeps currentIndex in step, tells the presenter, and reloads price and savings.
				// Position 2 reads packageList.get(2), so the list needs at least as many entries
				// as there are pages.
				currentIndex = position;
				presenter.selectPackage(position);

				tc_price.setText(CommonUtil.makeDecimalSizeSpan("$"+packageList.get(position).getPackage_amount(),R.dimen.dimen_25_dip));
                 tv_save_money.setText("$"+packageList.get(position).getSave_money());
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		mTab.setBackgroundColor(Color.WHITE);

		// 添加CommonNavigator
		navigator = new CommonNavigator(this);
		mTab.setNavigator(navigator);

		// 加入ViewPager联动设置
		ViewPagerHelper.bind(mTab, mPager);
	}

	/**
	 * Installs a new pager adapter on every call, then fills price and savings from
	 * packageList.get(index) before any title handling.
	 */
	@Override
	public void showPages(int index, String[] titles,List<ComboDetailFragment> list) {

		//装载适配器
		mPager.setAdapter(new ComboPagerAdapter(titles, list, getSupportFragmentManager()));

		tc_price.setText(CommonUtil.makeDecimalSizeSpan("$"+packageList.get(index).getPackage_amount(),R.dimen.dimen_25_dip));
		tv_save_money.setText("$"+packageList.get(index).getSave_money());

		// This returns before any navigator setup, so navigatorAdapter stays null and a later call
		// that has titles still builds it.
		if(titles == null || titles.length == 0){
			mTab.setVisibility(View.GONE);
			mLine.setVisibility(View.GONE);

			//没有分类不展示标题栏了，要调用一次选择
			presenter.selectPackage(index);
			return;
		}

		// The adapter is built once and captures this call's titles array, so getCount and the
		// labels keep the first titles; later calls take the else branch. More than 5 titles lets
		// the strip follow touch scrolling; 5 or fewer use adjust mode.
		if(navigatorAdapter ==null){
			//当分类数较多时，设置为可以滑动
			if(titles.length>5){
				navigator.setFollowTouch(true);
			}else{
				navigator.setAdjustMode(true);
			}

			navigatorAdapter = new CommonNavigatorAdapter() {
				@Override
				public int getCount() {
					return titles.length;
				}

				@Override
				public IPagerIndicator getIndicator(Context context) {

					LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
					linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
					linePagerIndicator.setLineWidth(getResources().getDimensionPixelSize(R.dimen.dimen_36_dip));
					linePagerIndicator.setColors(getResources().getColor(R.color.bg_logo));
					return linePagerIndicator;
				}

				@Override
				public IPagerTitleView getTitleView(Context context, final int position) {
					ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
					simplePagerTitleView.setNormalColor(Color.parseColor("#4C4C4C"));
					simplePagerTitleView.setSelectedColor(Color.parseColor("#FF6645"));
					simplePagerTitleView.setText(titles[position]);
					simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_26_dip));
					simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Changing the pager page fires onPageSelected, which updates the
							// presenter, currentIndex and the price fields.
							mPager.setCurrentItem(position);
						}
					});

					return simplePagerTitleView;
				}
			};
			navigator.setAdapter(navigatorAdapter);
		}else{
			navigatorAdapter.b();
		}

		// The pager already starts on page 0, so only other indexes need moving; page 0 is selected directly.
		if(index!=0){
			mTab.a(index);
			mPager.setCurrentItem(index);
		}else{
			presenter.selectPackage(index);
		}
	}

	@Override
	public void showCartCount(int count) {
		// The displayed total adds AppGlobals.packageNum to the given count. For example, 3 plus 2
		// locally shows 5.
		int cartCount = count +AppGlobals.packageNum;
		if(cartCount==0){
			badgeView.setBadgeNumber(0);
		}else{
			badgeView.setBadgeNumber(cartCount);
		}
	}

	/**
	 * isModify sets both the enabled state and the background (orange gradient or gray); count is
	 * shown as the button text unchanged.
	 */
	@Override
	public void setSubmitButton(boolean isModify, String count) {
		mAddBtn.setEnabled(isModify);
		mAddBtn.setBackgroundResource(isModify ? R.drawable.button_p_gradient_bg_orange : R.color.wwt_unable_gray);

		//提交按钮文字
		mAddBtn.setText(count);
	}

	@Override
	public void showToast(String msg) {
		ToastUtil.show(this,msg);
	}

	/**
	 * Shows the success toast, asks the presenter to refresh, then dismisses addDialog. addDialog
	 * exists only if showAddDialog created it.
	 */
	@Override
	public void onSubmitSuccess() {
		ToastUtil.show(this,getString(R.string.tijiaochenggong_csk));

		presenter.refresh();
		addDialog.dismiss();
	}

	@Override
	public void showAddDialog() {
		// The dialog and its callback are built once and reused. The callback turns the entered
		// result into an int (for example "3" becomes 3) and passes it to submitCount.
		if(addDialog==null) {
			addDialog = new PackageAddDialog(this);
			addDialog.setResultCallback(new ResultCallback() {
				@Override
				public void callBack(int posi, Object result) {
					presenter.submitCount(NumberFormatUtil.toInteger(result.toString()).intValue());
				}
			});
		}
		addDialog.show();
	}

	@Override
	public void showDialogMessage(String msg) {
		addDialog.showMessage(msg);
	}

	@Override
	public void setPackageList(List<ComboDetailResult.DataBean.ListBean> list) {
		packageList = list;
	}

	@OnClick({R.id.addBtn, R.id.btn_l3})
	public void onViewClicked(View view) {
		switch (view.getId()){
			case R.id.addBtn://加入购物车
				// Uses the pager's current item at click time, which matches currentIndex once a
				// page has been selected.
				presenter.addToCart(mPager.getCurrentItem());
				break;

			case R.id.btn_l3://购物车

				Intent intent = new Intent(ComboDetailActivity.this, CartActivity.class);
				AppGlobals.startActivityWithSlideIn(intent, this);

				break;
		}
	}

	/**
	 * 重新加载套餐详情
	 */
	public void refreshDetail() {
		// Reuses currentIndex so the reload opens on the page last selected.
		presenter.loadDetail(packageId, goodsId, currentIndex);

	}
}
