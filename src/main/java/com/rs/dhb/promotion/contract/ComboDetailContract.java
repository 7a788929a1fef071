/*
 * Declares the interfaces that link the combo detail screen to its logic: the view that
 * ComboDetailActivity implements, a presenter for loading and submitting, and a callback for
 * editing package items.
 */
package com.rs.dhb.promotion.contract;

import com.rs.dhb.promotion.activity.ComboDetailFragment;
import com.rs.dhb.promotion.model.ComboDetailResult;
import com.rs.dhb.promotion.model.ComboSubmitItem;

import java.util.List;

public interface ComboDetailContract {
	/**
	 * The activity's showPages reads packageList by index, so setPackageList has to be called
	 * before showPages.
	 */
	interface ComboDetailView {
		//展示ViewPager页面
		void showPages(int index, String[] titles, List<ComboDetailFragment> fragments);

		//设置提交按钮
		void setSubmitButton(boolean isModify, String count);

		//展示toast
		void showToast(String msg);

		//本地购物车数目
		void showCartCount(int cartCount);


		//添加成功提示
		void onSubmitSuccess();

		//显示填写数量弹出框
		void showAddDialog();

		//数量弹出框提示语
		void showDialogMessage(String msg);

		//设置当前的套餐列表
		void setPackageList(List<ComboDetailResult.DataBean.ListBean> list);
	}

	interface ComboDetailPresenter {
		void loadDetailData(String packageIds, String goodsId);

		void submitPackage(List<ComboSubmitItem> cartList);
	}

	interface PackageAddCallback{
		void onSelect(int posi);

		void onAdd(String itemId, String itemName, int count);

		void onUpdate(int count);

		void onRemove(int posi);

		void onConfirm();
	}
}
