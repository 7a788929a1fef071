/*
 * Adapts a list of cart orders to an expandable list: each group row is one order (plain goods,
 * goods with options, or a package) and each child row is one option of that order. initQuantities
 * seeds position-keyed maps of typed numbers, plus priceQuantities and priceSelected, which are
 * snapshots keyed by price id or package key. The input, selection and refresh paths compare new
 * values with these snapshots, update them, and report only the differences to the
 * ItemActionListener through the CODE_ constants. Per-collaborator subtotals are recomputed from
 * the snapshots and written into the title view on each collaborator's first row.
 * setOnCartListener must be called before the list is drawn.
 */
package com.rs.dhb.base.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.NOptionsResult.NumberPrice;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.promotion.activity.ComboDetailActivity;
import com.rs.dhb.requirement.model.TransformPlanBean;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.rs.dhb.shoppingcar.model.OCartResult;
import com.rs.dhb.shoppingcar.model.OCartResult.OCartoption;
import com.rs.dhb.shoppingcar.model.OOptionsResult;
import com.rs.dhb.shoppingcar.model.OOptionsResult.CartPromotion;
import com.rs.dhb.shoppingcar.model.OOptionsResult.GoodsOrder;
import com.rs.dhb.shoppingcar.model.OOptionsResult.PackageGoods;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.RemarkDialog;
import com.rs.dhb.view.SwipeListLayout;
import com.zenvidex.dhbplugin.collection.CollectionUtil;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows of one collaborator are expected to sit next to each other in orders. Title display,
 * subtotal collection and group selection all scan for a contiguous run of the same collaborator
 * id.
 */
public class CartNewAdapter extends BaseExpandableListAdapter{
	/**
	 * Action codes sent as the first argument of onItemAction. In this class 100 and 200 carry a
	 * params map, a list of params maps or a remark map. 300 carries {goodsId, priceId}. 500
	 * carries {collaboratorId, collaboratorName} and the clicked view. 601 and 602 carry the
	 * collaborator subtotal text.
	 */
	public static final int CODE_UPDATE_GOODS = 100;
	public static final int CODE_UPDATE_OPTION = 200;
	public static final int CODE_DELETE = 300;
	public static final int CODE_EXTRA = 400;
	public static final int CODE_GROUP_CLICK = 500;
	public static final int CODE_INIT_TOTAL = 601;
	public static final int CODE_REFRESH_TOTAL = 602;
	public static final int CODE_TOTAL_EXTRA = 603;
	/**
	 * The shared list of cart orders. Selection flags and package stock flags are written straight
	 * into these objects, so the caller's list reflects every change.
	 */
	private List<OOptionsResult.GoodsOrder> orders;
	private Context context;
	/**
	 * Receives every change report; most call sites invoke it without a null check.
	 */
	private GoodsListBigImgAdapter.ItemActionListener cartListener;
	/**
	 * When true, the quantity inputs are disabled, some hint texts are blanked, and the edit items
	 * take their limits from transformPlans instead of stock.
	 */
	private boolean readOnly = false;
	/** key->group position, value->group item number; 存放商品主项的数量 */
	private Map<Integer, String> goodsNumbers = new HashMap<>();
	/** key->group position, value(key->child position,value->child numbers); 存放具体规格的数量 */
	private Map<Integer, Map<Integer, String>> optionNumbers = new HashMap<>();
	/** 存放各价格ID对应的数量，包括package、当无规格时的价格ID以及具体规格的各价格ID */
	private Map<String, Double> priceQuantities = new HashMap<>();
	/** 存放选中/未选中状态，包括package、当无规格时的价格ID以及具体规格的各价格ID */
	private Map<String, Boolean> priceSelected = new HashMap<>();
	/** key-collaborator id, value-collaborator total text */
	private Map<String, String> collaboratorTotals = new HashMap<>();
	/** price ids of the goods contained in packages */
	private Map<String, Boolean> priceRemarked = new HashMap<>();
	/** key->package key, true if any goods of the package is out of stock */
	private Map<String, Boolean> packageOutOfStock = new HashMap<>();
	/** 存放商品id对应的item position */
	private Map<String, Integer> goodsPositions = new HashMap<>();
	/**存放已添加促销的组标*/
	private ArrayList<Integer> addedPromotionPositions = new ArrayList<>();
	/** 限购数 */
	private ArrayList<TransformPlanBean> transformPlans;

	/**
	 * Stays 0 until the first group view is bound and sends CODE_INIT_TOTAL. It is 1 afterwards,
	 * which lets updateTotalView also push CODE_REFRESH_TOTAL.
	 */
	private int totalsState = 0;
	/**
	 * Maps a collaborator id to the subtotal TextView last bound by bindGroupTitle.
	 * updateTotalView falls back to it when no view is passed.
	 */
	private Map<String, TextView> priceViews = new HashMap<>();

	/**
	 * 购物车
	 */
	public CartNewAdapter(ArrayList<TransformPlanBean> transformPlans, boolean readOnly, List<OOptionsResult.GoodsOrder> orders, Context context){
		// transformPlans is only read when readOnly is true.
		this.orders = orders;
		this.context = context;
		this.readOnly = readOnly;
		this.transformPlans = transformPlans;
		initQuantities();
	}

	/**
	 * Leaves readOnly false and transformPlans null; the edit-item builders read transformPlans
	 * only in read-only mode.
	 */
	public CartNewAdapter(List<OOptionsResult.GoodsOrder> orders, Context context){
		this.orders = orders;
		this.context = context;
		initQuantities();
	}

	/**
	 * Runs once per constructor and fills the per-position and per-price maps that the bind code
	 * later reads without null checks. Each order falls into one branch: goods with options (no
	 * single_data and not a package), a package, or single goods (everything else, which needs
	 * single_data). When a goods id repeats, goodsPositions keeps the last index.
	 */
	private void initQuantities(){
		for(int size = 0; size < orders.size(); size++){
			OOptionsResult.GoodsOrder order = orders.get(size);
			goodsPositions.put(order.getGoods_id(), size);
			// Group selection starts as a copy of each order's own selection flag.
			syncGroupSelection(order, null, 0, size);
			
			OCartResult.OCartoption cartoption = order.getSingle_data();
		
			//初次将每个商品的数量放入HashMap，其中包括具体规格/单品和package
			if(cartoption == null && !"package".equals(order.getType())){
				// 有具体规格
				//put child
				Map<Integer, String> numbers = new HashMap<>();
				// Option goods must carry a non-null option_data here.
				for(int j = 0; j < order.getOption_data().size(); j++){
					cartoption = order.getOption_data().get(j);
					// The typed text keeps its original form for the input view, while
					// priceQuantities holds the parsed value, with 0 for non-numeric text. For
					// example, "2.5" stores 2.5 and "" stores 0.
					numbers.put(j, cartoption.getNumber());// item--position-number
					//赋初值
					priceQuantities.put(
							cartoption.getPrice_id(),
							StringUtils.isNumeric(cartoption.getNumber())? Double.parseDouble(cartoption.getNumber()) : 0);
					// Anything other than exactly "F" counts as selected, so "T" and "" both give
					// true.
					priceSelected.put(cartoption.getPrice_id(), !cartoption.getIs_selected().equals("F"));
				}
				optionNumbers.put(size, numbers);
			}else if("package".equals(order.getType())){
				// package
				//put group
				goodsNumbers.put(size, order.getNumber());
				// A package's key serves as its price id in both snapshot maps, so package keys
				// share one key space with real price ids.
				priceQuantities.put(order.getPackage_key(), StringUtils.isNumeric(order.getNumber())? Double.valueOf(order.getNumber()) : 0);
				priceSelected.put(order.getPackage_key(), !order.getIs_selected().equals("F"));
				//是否有超过库存的
				boolean outvoft = false;
				// priceRemarked marks each price id that appears inside any package. A later
				// decrease of that price id's quantity restores the matching package stock flags.
				for(OOptionsResult.PackageGoods pckgs : order.getPackage_goods()){
					priceRemarked.put(pckgs.getPrice_id(), true);
					if("true".equals(pckgs.getIs_out_of_stock())){
						outvoft = true;
					}
				}
				// Computed only here, so the collapsed row's out-of-stock tip reflects the flags
				// at construction time.
				packageOutOfStock.put(order.getPackage_key(), outvoft);
			}else{
				// 无具体规格
				//put group
				goodsNumbers.put(size, order.getSingle_data().getNumber());
				priceQuantities.put(order.getSingle_data().getPrice_id(),
						StringUtils.isNumeric(order.getSingle_data().getNumber())? Double.valueOf(order.getSingle_data().getNumber()) : 0);
				priceSelected.put(order.getSingle_data().getPrice_id(), !order.getSingle_data().getIs_selected().equals("F"));
			}
		}
	}

	/**
	 * Copies an order's selection into its group-selection flag: "F" stays "F" and any other value
	 * becomes "T". Both callers pass a null specialKey, so with a non-null collaborator id the
	 * first branch always runs. The second branch would instead clear the flag of the order at
	 * specialValue.
	 */
	private void syncGroupSelection(GoodsOrder order, String specialKey, int specialValue, int size){
		// sync group selected
		if(!order.getCollaborator_id().equals(specialKey)){
			order.getCollaborator_id();
			if("F".equals(order.getIs_selected())){
				orders.get(size).setIs_group_selected("F");
			}else{
				orders.get(size).setIs_group_selected("T");
			}
		}else if("F".equals(order.getIs_selected())){
			orders.get(specialValue).setIs_group_selected("F");
		}
	}
	
	/**
	 * Must be set before the list first draws, because getGroupView and the delete and title
	 * handlers call the listener without a null check.
	 */
	public void setOnCartListener(GoodsListBigImgAdapter.ItemActionListener mListener){
		this.cartListener = mListener;
	}

	@Override
	public int getGroupCount(){   
		return orders.size();
	}

	@Override
	public int getChildrenCount(int groupPosition){   
		// Packages may have a null option_data and get no children. Non-package rows with an empty
		// option list are shown as single goods and also get none.
		return orders.get(groupPosition).getOption_data() == null? 0 : orders.get(groupPosition).getOption_data().size();
	}   

	@Override
	public Object getGroup(int groupPosition){   
		return orders.get(groupPosition);
	}   

	@Override
	public Object getChild(int groupPosition, int childPosition){   
		return orders.get(groupPosition).getOption_data().get(childPosition);
	}   

	@Override
	public long getGroupId(int groupPosition){   
		// Ids are the positions themselves, matching hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition){   
		return childPosition;
	}

	@Override
	public boolean hasStableIds(){   
		return false;
	}   

	/**
	 * Binds one order row. Package rows show the package layout and a package quantity input.
	 * Single goods show price, unit and a quantity input. Option goods show only the title part
	 * and, when collapsed, reconcile the typed option numbers with the snapshots and report any
	 * changes.
	 */
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent){   
		GroupHolder holder;
		View view = convertView;
		// A fresh view gets its holder built by ButterKnife. A recycled view reuses its holder and
		// has its position tags rewritten, because the listeners read the current position from
		// the tags.
		if(view == null){
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_group_layout, null, true);
			holder = new GroupHolder(view);
			view.setTag(holder);
		}else {
			holder = (GroupHolder) view.getTag();
			holder.inputV.setTag(groupPosition);
			holder.contentLayout.setTag(groupPosition);
		}
		
		// Read-only carts keep the input visible but disabled.
		if(readOnly)
		{
			holder.inputV.setEnabled(false);
		}else
		{
			holder.inputV.setEnabled(true);
		}

		if(orders != null && orders.size() > groupPosition){
			final GoodsOrder order = orders.get(groupPosition);
			//包
			if("package".equals(order.getType())){//包
				//包布局显示
				bindPackageVisibility(holder, true);
				
				holder.mPckageNameV.setText(order.getPackage_name());
				//显示包内商品
				holder.mPackageGoodsLV.setAdapter(new PackageGoodsAdapter(order.getPackage_goods()));
				holder.mPackagePrice.setText(order.getPackage_amount());
				// The saving line shows the saved amount wrapped between two resource strings.
				holder.mPackageSalePrice.setText(AppGlobals.appContext.getString(R.string.youhui_uue) +
								order.getSave_money() + AppGlobals.appContext.getString(R.string.tao_h51));

				holder.orderUnitV.setText(AppGlobals.appContext.getString(R.string.tao_o0c));
				holder.inputV.setTag(groupPosition);
				// The input shows the typed value kept in goodsNumbers, which survives view
				// recycling, rather than the model's number.
				holder.inputV.setNum(goodsNumbers.get(groupPosition));
				// The edit item is built lazily when the input view calls back, so it uses the
				// number shown in the input at that moment.
				holder.inputV.setLoadCallback(new InputView.InputLoadCallback() {
					@Override
					public void onLoad(){
						holder.inputV.bindEditItem(createGroupEditItemForPackage(groupPosition, order, holder));
					}
				});
				holder.inputV.setValueChanged(new InputView.InputValueListener() {
					@Override
					public void onValueChanged(String value){
						// Empty input is refused: a toast is shown, and the order's minimum order
						// quantity is put back both in the view and as the value used below.
						if(StringUtils.isEmptyString(value)){
							// number can not be null
							ToastUtil.show(context, "数量不能为零");
							holder.inputV.setNum(order.getMin_order());
							value = order.getMin_order();
						}
						// The typed value is stored under the position read from the tag, which
						// bind sets to the current group.
						goodsNumbers.put((Integer) holder.inputV.getTag(), value);
						
						int group_position = (Integer) holder.inputV.getTag();
						// A change is reported only when a listener exists and the order now at
						// the tagged position has the same package key as the order this listener
						// captured.
						if(cartListener != null && orders.get(group_position).getPackage_key().equals(order.getPackage_key())){
							// The package id goes in as goodsId and the package key as priceId, so
							// the snapshot lookups below use the package key.
							Map<String, String> params = buildPackageParams(String.valueOf(groupPosition), value, order.getPackage_id(), order.getPackage_key(), order.getPackage_amount(), order.getIs_selected());
							double currentNumber = StringUtils.isNumeric(params.get("number"))? Double.parseDouble(params.get("number")) : 0;
							boolean currentSelected = !params.get("selected").equals("F");
							// Only a real change is sent. With a snapshot of 3, typing 3 does
							// nothing, while typing 2 updates the snapshot and reports. Both map
							// lookups unbox, so the key must already exist; initQuantities stores
							// one for every package.
							if(priceQuantities.get(params.get("priceId")) != currentNumber
									|| priceSelected.get(params.get("priceId")) != currentSelected){
								// 数量或是选中有变化
								if(priceQuantities.get(params.get("priceId")) > currentNumber)
								{
									//当前编辑的数量减少
									//恢复库存limitOk
									resetPackageStock(order.getPackage_goods());
								}
								// The snapshot is updated before the subtotal is computed, because
								// computeOptionsTotal reads quantities from priceQuantities.
								priceQuantities.put(params.get("priceId"), currentNumber);
								priceSelected.put(params.get("priceId"), currentSelected);
								
								// update total data view
								updateTotalView(groupPosition, order.getCollaborator_id(), order.getCollaborator_money(), params.get("priceId"), null);
								
								cartListener.onItemAction(CODE_UPDATE_GOODS, group_position, params, null);
							}
						}
					}
				});
			}else{//普通商品
				//无包布局隐藏
				bindPackageVisibility(holder, false);
				// Non-package orders with no options are bound as single goods from single_data.
				if(order.getOption_data().isEmpty()){ 
					//无具体规格
					String[] goodsPrices = getPriceInfo(order, order.getSingle_data(), goodsNumbers.get(groupPosition));
					holder.priceV.setText(CommonUtil.makeDecimalSizeSpan(goodsPrices[0], R.dimen.dimen_22_dip));
					if(StringUtils.isEmptyString(order.getSingle_data().getGoods_price()))
					{
						holder.oldPriceV.setVisibility(View.GONE);
					}else
					{
						holder.oldPriceV.setVisibility(View.VISIBLE);
						// The strike-through bit is OR-ed into the existing paint flags, so the
						// other flags stay set.
						holder.oldPriceV.getPaint().setFlags(holder.oldPriceV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
						holder.oldPriceV.setText(getPriceInfo(order, order.getSingle_data(), goodsNumbers.get(groupPosition))[2]);
					}
					holder.unitV.setText(" /" + getPriceInfo(order, order.getSingle_data(), goodsNumbers.get(groupPosition))[1]);
					
					//当前输入框只针对group position里的单品录入
					updateInputHints(holder.inputV, holder.tipsV, order, -1);
					holder.inputV.setTag(groupPosition);
					holder.inputV.setNum(goodsNumbers.get(groupPosition));
					holder.inputV.setLoadCallback(new InputView.InputLoadCallback() {
						@Override
						public void onLoad(){
							holder.inputV.bindEditItem(createGroupEditItem(groupPosition, order, holder));
						}
					});
					holder.inputV.setValueChanged(new InputView.InputValueListener() {
						@Override
						public void onValueChanged(String value){
							if(StringUtils.isEmptyString(value)){
								// number can not be null
								ToastUtil.show(context, "数量不能为零");
								holder.inputV.setNum(order.getMin_order());
								value = order.getMin_order();
							}
							goodsNumbers.put((Integer) holder.inputV.getTag(), value);
							
							int group_position = (Integer) holder.inputV.getTag();
							// 更新数量
							if(cartListener != null && orders.get(group_position).getGoods_id().equals(order.getGoods_id())){
								// The hint reads the model's stored number, stock and flags, not
								// the value just typed.
								updateInputHints(holder.inputV, holder.tipsV, order, -1);

								// Single goods use option-shaped params built from single_data.
								Map<String, String> params = buildOptionParams(String.valueOf(groupPosition), 
										value, order.getConversion_number(), order.getSingle_data());
								
								double currentNumber = StringUtils.isNumeric(params.get("number"))? Double.valueOf(params.get("number")) : 0;
								boolean currentSelected = !params.get("selected").equals("F");
								if(priceQuantities.get(params.get("priceId")) != currentNumber
										|| priceSelected.get(params.get("priceId")) != currentSelected){
									// 数量或是选中有变化
									//当前编辑的数量减少，且此规格在package中
									boolean isRemarked = priceRemarked.get(order.getSingle_data().getPrice_id()) == null? false : priceRemarked.get(order.getSingle_data().getPrice_id());
									// When the quantity goes down and this price id also sits in a
									// package, the single goods' available flag and the package
									// goods' out-of-stock flags are set back to their in-stock
									// values.
									if(priceQuantities.get(params.get("priceId")) > currentNumber && isRemarked){
										//恢复库存limitOk
										restorePackageStock(order.getSingle_data(), orders, order.getSingle_data().getPrice_id());
									}
									priceQuantities.put(params.get("priceId"), currentNumber);
									priceSelected.put(params.get("priceId"), currentSelected);
									updateTotalView(groupPosition, order.getCollaborator_id(), order.getCollaborator_money(), params.get("priceId"), null);
									
									cartListener.onItemAction(CODE_UPDATE_GOODS, group_position, params, null);
								}
							}
						}
					});
					
					
					//单位显示
					if(order.getSingle_data().getUnits().equals("base_units")){
						// 底单位
						holder.orderUnitV.setVisibility(View.VISIBLE); // show general unit
						holder.orderUnitV.setText(order.getBase_units());
					}else{
						// 充装单位
						holder.orderUnitV.setVisibility(View.VISIBLE);
						holder.orderUnitV.setText(order.getContainer_units());
					}
				}else{
					// 有具体规格
					//group布局只显示title和group checkbox，具体信息查看child
					holder.inputLayout.setVisibility(View.GONE);
					// The group-level purchase-limit notice appears in the tips view whenever
					// limit_ok is false.
					if(!order.getLimit_ok()){
						// 超过限购数
						holder.tipsV.setVisibility(View.VISIBLE);
						holder.tipsV.setText(order.getLimit_notice());
					}else{
						holder.tipsV.setVisibility(View.GONE);
					}
					
					// Child rows are not shown while the group is collapsed, so every option's
					// typed number is reconciled with the snapshots here instead. rightCount
					// starts at the option count and drops by one for each changed option. For
					// three options with one change it ends at 2, so a list holding that one
					// params map is sent with CODE_UPDATE_GOODS.
					if(!isExpanded){
						//只有在isExpanded = false时才判断具体规格控件数量
						int rightCount = order.getOption_data().size();
						List<Map<String, String>> group_changeds = new ArrayList<>();
						// optionNumbers has an entry for every option-goods group, created by
						// initQuantities and keyed by child index.
						Map<Integer, String> options_number = optionNumbers.get(groupPosition);
						for(int position = 0; position < order.getOption_data().size(); position++){
							OCartoption opt = order.getOption_data().get(position);
							Map<String, String> params = buildOptionParams(String.valueOf(groupPosition), 
									options_number.get(position), order.getConversion_number(), opt);
							double currentNumber = StringUtils.isNumeric(params.get("number"))? Double.valueOf(params.get("number")) : 0;
							boolean currentSelected = !params.get("selected").equals("F");
							if(priceQuantities.get(params.get("priceId")) != currentNumber
									|| priceSelected.get(params.get("priceId")) != currentSelected){
								// 数量或是选中有变化
								group_changeds.add(params);
								
								priceQuantities.put(params.get("priceId"), currentNumber);
								priceSelected.put(params.get("priceId"), currentSelected);
								rightCount--;
							}
						}
						if(rightCount != order.getOption_data().size())
						{
							cartListener.onItemAction(CODE_UPDATE_GOODS, groupPosition, group_changeds, null);
						}
					}
				}
			}
			// swiping only for expanded single goods that are not being edited
			if(order.isEidt()){
				holder.swplLayout.setScroll(false);
			}else{
				if("package".equals(order.getType()) || !order.getOption_data().isEmpty() || !isExpanded){
					holder.swplLayout.setScroll(false);
				}else{
					holder.swplLayout.setScroll(true);
				}
			}
			// Expanded rows show the conversion info and place the tips bottom-right. Collapsed
			// rows hide the inputs, show the summary strip and place the tips bottom-left.
			if(isExpanded){
				// expanded
				if(!"package".equals(order.getType()) && !order.getOption_data().isEmpty()){
					// 对于有具体规格的，隐藏主数量输入项
					holder.inputLayout.setVisibility(View.GONE);
				}else{
					holder.inputLayout.setVisibility(View.VISIBLE);
				}
				holder.cvsInfoV.setVisibility(View.VISIBLE);
				// Fresh layout params on each bind drop whichever alignment rule a recycled view
				// carried over from its other state.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				holder.tipsV.setLayoutParams(params);
				holder.hidLayout.setVisibility(View.GONE);
				
				//包内商品显示
				if("package".equals(order.getType())){
					holder.mPackageGoodsLV.setVisibility(View.VISIBLE);
					holder.notExpandLayout.setVisibility(View.GONE);
				}else{
					holder.mPackageGoodsLV.setVisibility(View.GONE);
					holder.notExpandLayout.setVisibility(View.GONE);
				}
			}else{
				// not expanded
				holder.inputLayout.setVisibility(View.GONE);
				holder.cvsInfoV.setVisibility(View.GONE);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				holder.tipsV.setLayoutParams(params);
				holder.hidLayout.setVisibility(View.VISIBLE);

				// This is the collapsed summary quantity; getDisplayNumber decides how each order
				// type is counted.
				holder.hNumV.setText(getDisplayNumber(order) + "");
				holder.hPriceV.setVisibility(View.GONE);
				
				//包内商品隐藏
				if("package".equals(order.getType())){
					holder.mPackageGoodsLV.setVisibility(View.GONE);
					//显示包内商品数
					holder.notExpandLayout.setVisibility(View.VISIBLE);
					// Unboxing relies on initQuantities having stored a flag for every package
					// key.
					if(packageOutOfStock.get(order.getPackage_key())){
						holder.notExpandTips.setVisibility(View.VISIBLE);
					}else{
						holder.notExpandTips.setVisibility(View.GONE);
					}
					holder.notExpandInfo.setText(order.getGoods_number() + AppGlobals.appContext.getString(R.string.zhongshangpin_n8d));
					// The snapshot Double is printed as it is, so a quantity of 2 shows as "2.0".
					holder.notExpandNum.setText(priceQuantities.get(order.getPackage_key()) + "");
				}else{
					holder.mPackageGoodsLV.setVisibility(View.GONE);
					holder.notExpandLayout.setVisibility(View.GONE);
				}
			}

			if("package".equals(order.getType())){//
				holder.packageBtn.setOnClickListener(new OnClickListener() {
					public void onClick(View v){
						// package
						if(!order.isEidt()){
							Intent intent = new Intent(context,ComboDetailActivity.class);
							intent.putExtra("package_id", order.getPackage_id());
							// The context is cast to Activity, so this adapter must be created
							// with an Activity context.
							AppGlobals.startActivityWithSlideIn(intent, (Activity) context);
						}
					}
				});
				holder.mPackageGoodsLV.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
						// 包内商品
						if(!order.isEidt())
						{
							// The clicked index is used directly on package_goods, which is the
							// same list the inner adapter shows.
							PackageGoods goods = order.getPackage_goods().get(i);
							Intent intent = new Intent(context,NewGoodsDetailActivity.class);
							intent.putExtra("name", goods.getGoods_name());
							intent.putExtra("goodsItemId", goods.getGoods_id());

							AppGlobals.startActivityWithSlideIn(intent, (Activity) context);
						}
					}
				});
			}else{
				//单品
				if(order.getGoods_picture() != null){
					holder.imgV.setImageURI(Uri.parse(order.getGoods_picture()));
				}
				
				//商品名
				holder.nameV.setText(order.getGoods_name());
				if(hasRemark(order))
				{
					holder.ivNote.setVisibility(View.VISIBLE);
				}else
				{
					holder.ivNote.setVisibility(View.INVISIBLE);
				}
				//起订量和装量
				String units;
				// The minimum-order unit follows order_units, not the unit chosen on single_data.
				if(order.getOrder_units().equals("base_units")){
					units = order.getBase_units();
				}else{
					units = order.getContainer_units();
				}
				String cvsInfoStr;
				// With no conversion, or a conversion of "1", only the minimum and unit are shown.
				// Otherwise the container-to-base ratio is added. For example, min 2, container
				// unit "box", conversion 12 and base unit "pc" give 2box, a resource string, then
				// box=12pc.
				if(StringUtils.isEmptyString(order.getConversion_number()) || order.getConversion_number().equals("1")){
					cvsInfoStr = order.getMin_order() + units + AppGlobals.appContext.getString(R.string.qiding_zli);//起订 

				}else{
					// 显示换算比例
					cvsInfoStr = order.getMin_order() + units + AppGlobals.appContext.getString(R.string.qiding_x2r)
							+ order.getContainer_units() + "="+ order.getConversion_number()
							+ order.getBase_units();//起订 x规格=xkg
				}
				// The origin type name is appended unless the type is empty or "0".
				if(!(StringUtils.isEmptyString(order.getOrigin_type()) || "0".equals(order.getOrigin_type()))){
					cvsInfoStr += "   " + order.getOrigin_type_name();
				}
				
				holder.cvsInfoV.setText(cvsInfoStr);
				
				// 单品的点击事件 > goods
				holder.nameV.setOnClickListener(new OnClickListener() {
					public void onClick(View view){
						if(!order.isEidt()){
							Intent intent = new Intent(context, NewGoodsDetailActivity.class);
							intent.putExtra("name", order.getGoods_name());

							// Enabling the drawing cache lets getDrawingCache return the current
							// image, which is stored in AppGlobals.splashBitmap before the detail
							// screen starts.
							holder.imgV.setDrawingCacheEnabled(true);

							AppGlobals.splashBitmap = holder.imgV.getDrawingCache();
							intent.putExtra("goodsItemId", order.getGoods_id());
							AppGlobals.startActivityWithSlideIn(intent, (Activity) context);
						}
					}
				});
				holder.imgV.setOnClickListener(new OnClickListener() {
					public void onClick(View v){
						if(!order.isEidt()){
							Intent intent = new Intent(context,NewGoodsDetailActivity.class);
							intent.putExtra("name", order.getGoods_name());
							holder.imgV.setDrawingCacheEnabled(true);

							AppGlobals.splashBitmap = holder.imgV.getDrawingCache();
							intent.putExtra("goodsItemId", order.getGoods_id());
							AppGlobals.startActivityWithSlideIn(intent, (Activity) context);
						}
					}
				});
			}


			//组标
			bindGroupTitle(groupPosition, order.isEidt(), order, holder.groupLayout);

			//促销
			bindPromotions(groupPosition, order.isEidt(), order.getPromotion(), holder.promotionLayout);

			// 设置group select
			if(order.getIs_selected().equals("T")){
				holder.selBtn.setSelected(true);
			}else{
				holder.selBtn.setSelected(false);
			}

			//商品选择键 > goods
			holder.selBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v){
					// The new state is the opposite of the button's current state.
					// setOrdersSelected then updates the button, the models, the snapshots and the
					// totals.
					setOrdersSelected(groupPosition, !holder.selBtn.isSelected(), holder.selBtn, order);
				}
			});

			//删除 > goods
			holder.delBtn.setTag(groupPosition);
			// The position comes from the tag, so a recycled row deletes the order it shows now.
			// The goods id and price id are taken from single_data.
			holder.delBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					int group_position = (Integer) v.getTag();
					final GoodsOrder sub_order = orders.get(group_position);
					cartListener.onItemAction(CODE_DELETE, group_position,
							new String[] { sub_order.getSingle_data().getGoods_id(), sub_order.getSingle_data().getPrice_id() }
							, null);
				}
			});
			
			//备注
			holder.tvNote.setTag(groupPosition);
			holder.tvNote.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// CODE_UPDATE_GOODS tells showRemarkDialog to read the plain tag and
					// single_data's price id.
					showRemarkDialog(v,CODE_UPDATE_GOODS );
				}
			});
		}
		// 更新总价
		if(totalsState == 0){
			// Only the first bind after construction sends the initial total, for the collaborator
			// of the first order. collaboratorTotals holds text for that collaborator only if
			// updateTotalView has already run for it; otherwise null is sent.
			totalsState = 1;
			cartListener.onItemAction(CODE_INIT_TOTAL, groupPosition, collaboratorTotals.get(orders.get(0).getCollaborator_id()), null);
		}
		// With a single order, a layout request is posted so that it runs after this bind has
		// finished.
		if(orders != null && orders.size() == 1){
			final View finalV = view;
			view.post(new Runnable() {
				@Override
				public void run(){
					finalV.requestLayout();
				}
			});
		}
		return view;
	}

	/**
	 * Binds one option row of an option-goods order. It reads and writes optionNumbers for the
	 * typed number, compares against the snapshots to detect changes, and reports changes with
	 * CODE_UPDATE_OPTION.
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
	                         View convertView, ViewGroup parent){   
		ChildHolder holder;

		View view = convertView;
		if(view == null){
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_child1_layout, null, true);
			holder = new ChildHolder(view);
			view.setTag(holder);
		}else {
			holder = (ChildHolder) view.getTag();
			// Child rows keep the group and child positions under two tag keys, which the value
			// and delete listeners read back.
			holder.inputV.setTag(R.id.tag_group, groupPosition);
			holder.inputV.setTag(R.id.tag_child, childPosition);
		}

		if(orders != null && orders.size() > groupPosition){
			final GoodsOrder order = orders.get(groupPosition);
			final OCartoption option = order.getOption_data().get(childPosition);
			updateInputHints(holder.inputV, holder.tipsV, order, childPosition);
			holder.nameV.setText(option.getOptions_name());
			// Truncation waits for a layout pass, so it is only started when the name view is
			// visible.
			if(holder.nameV.getVisibility() == View.VISIBLE){
				setEllipsizedText(holder, holder.nameV, 2, holder.nameV.getText().toString());
			}

			if(readOnly)
			{
				holder.inputV.setEnabled(false);
			}else
			{
				holder.inputV.setEnabled(true);
			}
			//增减数量回调
			holder.inputV.setTag(R.id.tag_group, groupPosition);
			holder.inputV.setTag(R.id.tag_child, childPosition);
			// The input shows the typed number from optionNumbers, not the option model's number.
			holder.inputV.setNum(optionNumbers.get(groupPosition).get(childPosition));
			holder.inputV.setLoadCallback(new InputView.InputLoadCallback() {
				@Override
				public void onLoad(){
					holder.inputV.bindEditItem(createOptionEditItem(childPosition, order, option, holder), R.id.tag_group, R.id.tag_child);
				}
			});
			holder.inputV.setValueChanged(new InputView.InputValueListener() {
				@Override
				public void onValueChanged(String number){
					if(StringUtils.isEmptyString(number)){
						// number can not be null
						ToastUtil.show(context, "数量不能为零");
						holder.inputV.setNum(order.getMin_order());
						number = order.getMin_order();
					}
					// The typed number is stored under the positions held in the tags, which bind
					// rewrites on every reuse.
					optionNumbers.get((Integer) holder.inputV.getTag(R.id.tag_group)).put((Integer) holder.inputV.getTag(R.id.tag_child), number);

					int g_position = (Integer) holder.inputV.getTag(R.id.tag_group);
					int c_position = (Integer) holder.inputV.getTag(R.id.tag_child);
					// 更新数量
					if(cartListener != null && option.getPrice_id().equals(orders.get(g_position).getOption_data().get(c_position).getPrice_id())){
						updateInputHints(holder.inputV, holder.tipsV, order, childPosition);
						// The hint's visibility may have changed, so the row height is recomputed
						// after layout.
						scheduleLayoutAdjust(holder);

						//return data -> parameters
						Map<String, String> params = buildOptionParams(String.valueOf(groupPosition), number, order.getConversion_number(), option);
						// Logs the option name and the typed number under one tag.
						com.orhanobut.logger.d.b("CartNewAdapter.GROUP", new Object[]{option.getOptions_name() +" , "+params.get("number")});
						double currentNumber = StringUtils.isNumeric(params.get("number"))? Double.valueOf(params.get("number")) : 0;
						boolean currentSelected = !params.get("selected").equals("F");
						if(priceQuantities.get(params.get("priceId")) != currentNumber
								|| priceSelected.get(params.get("priceId")) != currentSelected){
							// 数量或是选中有变化
							//当前编辑的数量减少，且此规格在package中
							boolean isRemarked = priceRemarked.get(option.getPrice_id()) == null? false : priceRemarked.get(option.getPrice_id());
							// Uses the same package stock restore as single goods, keyed by this
							// option's price id.
							if(priceQuantities.get(params.get("priceId")) > currentNumber && isRemarked){
								//恢复库存limitOk
								restorePackageStock(option, orders, option.getPrice_id());
							}
							priceQuantities.put(params.get("priceId"), currentNumber);
							priceSelected.put(params.get("priceId"), currentSelected);
							updateTotalView(groupPosition, order.getCollaborator_id(), order.getCollaborator_money(), params.get("priceId"), null);
							
							// The report carries the bound groupPosition, while the stored number
							// used the tagged position.
							cartListener.onItemAction(CODE_UPDATE_OPTION, groupPosition, params, null);
						}
					}
				}
			});

			//获取并更新价格同数量
			String[] priceData = getPriceInfo(order, option, 
					optionNumbers.get(groupPosition).get(childPosition));
			// Price, old price and unit come from getPriceInfo using the typed number, so step
			// prices follow the input.
			holder.priceV.setText(CommonUtil.makeDecimalSizeSpan(priceData[0], R.dimen.dimen_22_dip));
			if(StringUtils.isEmptyString(option.getGoods_price()))
			{
				holder.oldPriceV.setVisibility(View.GONE);
			}else
			{
				holder.oldPriceV.setVisibility(View.VISIBLE);
				holder.oldPriceV.getPaint().setFlags(holder.oldPriceV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				holder.oldPriceV.setText(getPriceInfo(
						order, option, optionNumbers.get(groupPosition).get(childPosition))[2]);
			}
			holder.unitV.setText(" /" + getPriceInfo(
					order, option, optionNumbers.get(groupPosition).get(childPosition))[1]);

			//option
			if(option.getIs_selected().equals("T")){
				holder.selBtn.setSelected(true);
			}else{
				holder.selBtn.setSelected(false);
			}

			// 商品选择键 > option
			holder.selBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v){
					// setOptionSelected recomputes the order's and the collaborator's selection
					// from this toggle.
					setOptionSelected(groupPosition, !holder.selBtn.isSelected(), order, option, holder.selBtn);
				}
			});

			//option
			if(option.getUnits().equals("base_units")){
				// 底单位
				holder.orderUnitV.setVisibility(View.VISIBLE);
				holder.orderUnitV.setText(order.getBase_units());
			}else{
				// 充装单位
				holder.orderUnitV.setVisibility(View.VISIBLE);
				holder.orderUnitV.setText(order.getContainer_units());
			}

			// Child rows can swipe to delete unless the order is in edit state.
			if(order.isEidt()){
				holder.swplLayout.setScroll(false);
			}else{
				holder.swplLayout.setScroll(true);
			}
			//删除 > option
			holder.delBtn.setTag(R.id.tag_group, groupPosition);
			holder.delBtn.setTag(R.id.tag_child, childPosition);
			// The option is looked up from the tags at click time, so the ids match the row now
			// shown.
			holder.delBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					int group_position = (Integer) v.getTag(R.id.tag_group);
					int child_position = (Integer) v.getTag(R.id.tag_child);
					OCartoption opt = orders.get(group_position).getOption_data().get(child_position);
					cartListener.onItemAction(CODE_DELETE, group_position,
						new String[]{opt.getGoods_id(), opt.getPrice_id()}, null);
				}
			});
			//option
			//备注
			holder.tvNote.setTag(R.id.tag_group, groupPosition);
			holder.tvNote.setTag(R.id.tag_child, childPosition);
			holder.tvNote.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showRemarkDialog(v, CODE_UPDATE_OPTION);
				}
			});
		}
		return view;
	}
	
	// adjust the child row height once the layout pass is done
	private void scheduleLayoutAdjust(final ChildHolder holder){
		// Posting to the container defers the height change until after the pending layout, when
		// the name's line count is known.
		holder.containerInner.post(new Runnable() {
			@Override
			public void run() {
				adjustChildLayout(holder);
			}
		});
	}
	
	/**
	 * Sets the row height from the name's line count. One line without a tip gives the
	 * dimen_100_dip height and no name margin. One line with a tip gives dimen_122_dip and a
	 * dimen_20_dip top margin. Two lines give dimen_140_dip. Other line counts leave the height
	 * alone. The height is written into the existing layout params object.
	 */
	private void adjustChildLayout(final ChildHolder holder){
		if(holder.nameV.getLineCount() == 1){
			if(holder.tipsV.getVisibility() != View.VISIBLE){
				ViewGroup.LayoutParams params = holder.containerInner.getLayoutParams();
				params.height = context.getResources().getDimensionPixelOffset(R.dimen.dimen_100_dip);
				setNameMargins(holder, 0, 0, 0, 0);
			}else if(holder.tipsV.getVisibility() == View.VISIBLE){
				ViewGroup.LayoutParams params = holder.containerInner.getLayoutParams();
				params.height = context.getResources().getDimensionPixelOffset(R.dimen.dimen_122_dip);
				setNameMargins(holder, 0, context.getResources().getDimensionPixelOffset(R.dimen.dimen_20_dip), 0, 0);
			}
		}else if(holder.nameV.getLineCount() == 2){
			ViewGroup.LayoutParams params = holder.containerInner.getLayoutParams();
			params.height = context.getResources().getDimensionPixelOffset(R.dimen.dimen_140_dip);
			setNameMargins(holder, 0, 0, 0, 0);
		}
	}
	
	private void setNameMargins(final ChildHolder holder, int left, int top, int right, int bottom){
		// The cast requires the name view's parent to use margin-capable layout params.
		MarginLayoutParams params = (MarginLayoutParams) holder.nameV.getLayoutParams();
		// left top right bottom
		params.setMargins(left, top, right, bottom);
		holder.nameV.setLayoutParams(params);
	}
	
	private void bindPackageVisibility(final GroupHolder holder, boolean type){
		// Passing true shows the package views and hides the goods image and price; false does the
		// reverse.
		int gone = type ? View.GONE : View.VISIBLE;
		int visible = type ? View.VISIBLE : View.GONE;
		
		holder.imgV.setVisibility(gone);
		holder.mGoodsPriceLayout.setVisibility(gone);
		holder.mPackageLayout.setVisibility(visible);
		holder.mPackageGoodsLV.setVisibility(visible);
		holder.mPckagePriceLayout.setVisibility(visible);
	}

	/** 分为有SubGoods和无SubGoods的Group */
	private void updateInputHints(InputView minus_plus, TextView tip, OOptionsResult.GoodsOrder ordersInGroup, int childPos){
		// Single goods (childPos below 0) use the order's own limit flag. Option rows pass true,
		// so the group purchase-limit notice never shows for them in the last case.
		if(childPos < 0){
			applyLimitHint(minus_plus, tip,
					ordersInGroup.getSingle_data().getPromotion_note(),
					ordersInGroup.getMin_order(),
					ordersInGroup.getConversion_number(),
					ordersInGroup.getSingle_data().getStock(),
					ordersInGroup.getSingle_data().getUnits(),
					ordersInGroup.getOrder_units(),
					ordersInGroup.getSingle_data().getNumber(),
					ordersInGroup.getSingle_data().getAvailable_ok(),
					ordersInGroup.getLimit_ok(),
					ordersInGroup.getLimit_notice());
		}else{
			OCartoption opt = ordersInGroup.getOption_data().get(childPos);
			applyLimitHint(minus_plus, tip,
					opt.getPromotion_note(),
					ordersInGroup.getMin_order(),
					ordersInGroup.getConversion_number(),
					opt.getStock(),
					opt.getUnits(),
					ordersInGroup.getOrder_units(),
					opt.getNumber(),
					opt.getAvailable_ok(),
					true,
					ordersInGroup.getLimit_notice());
		}
	}

	/** 设置输入框提示信息 */
	private void applyLimitHint(InputView minus_plus, TextView tipV,
								String remark,
								String minOrder,
								String cvsNum,
								String stock,
								String opUnit,
								String orderUnit,
								String inputNum,
								String available_ok, 
								boolean limitOk,
								String limitNotice){
		// Minimum, stock and input are converted to numbers, then brought to a common unit. If
		// ordering is in containers while the option uses base units, the minimum is multiplied by
		// the conversion. If ordering is in base units while the option uses containers, the input
		// is. For example, min 2, conversion 12, option in base units and order in containers give
		// a minimum of 24, so an input of 10 falls below it.
		double reserveLimit = NumberFormatUtil.toDouble(minOrder);
		double limitNum = NumberFormatUtil.toDouble(stock);
		double inputedNum = NumberFormatUtil.toDouble(inputNum);

		double cvsNumD = NumberFormatUtil.toDouble(cvsNum);
		if(!orderUnit.equals("base_units") && "base_units".equals(opUnit)){
			//充订 base
			reserveLimit *= cvsNumD;
		}
		if(!"base_units".equals(opUnit) && orderUnit.equals("base_units")){
			// 底订 充
			inputedNum *= cvsNumD;
		}

		// The cases run in priority order: a promotion note first, then an input below the
		// minimum, then an input over stock or an unavailable flag, and finally the purchase-limit
		// notice. A zero input never triggers the below-minimum case.
		if(!StringUtils.isEmptyString(remark)){
			// 1
			tipV.setText(remark);
			tipV.setVisibility(View.VISIBLE);
		}else if(inputedNum != 0 && inputedNum < reserveLimit){
			// 2
			tipV.setVisibility(View.VISIBLE);
			if(!readOnly){
				tipV.setText(AppGlobals.appContext.getString(R.string.qidingliang_nzs));
			}else{
				tipV.setText("");
			}
		}else if(inputedNum > limitNum || "F".equals(available_ok)){
			// 3
			tipV.setVisibility(View.VISIBLE);
			if(!readOnly){
				tipV.setText(AppGlobals.appContext.getString(R.string.qidingliang_nzs));
			}else{
				tipV.setText("");
			}
			// Zero or negative stock disables the whole input; positive stock disables only the
			// plus button.
			if(limitNum <= 0){
				minus_plus.setDisabled(R.drawable.bg_add_new_gray);
			}else{
				minus_plus.setPlusEnableF(R.drawable.bg_add_new_gray);
			}
		}else{
			// 4
			if(!limitOk){
				tipV.setVisibility(View.VISIBLE);
				tipV.setText(limitNotice);
			}else{
				tipV.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * Set the TextView end ellipsized
	 */
	public void setEllipsizedText(final ChildHolder holder, final TextView tv, final int maxLine, final String text){
		// Empty text leaves the view unchanged and registers no listener.
		if(TextUtils.isEmpty(text)){
			return;
		}
		// The cut needs the text layout, so it runs in a one-shot global layout listener.
		ViewTreeObserver vto = tv.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout(){
				tv.setText(text);
				if(tv.getLineCount() > maxLine){
					// Keeps the text up to one character before the end of line maxLine, then
					// appends "...". If that line ends at offset 30, characters 0 to 28 are kept.
					int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
					String newText = text.subSequence(0, lineEndIndex - 1) + "...";
					tv.setText(newText);
				}
				// The listener removes itself, so the setText calls above do not make it run again
				// on the next layout.
				removeLayoutListener(tv.getViewTreeObserver(), this);
				
				scheduleLayoutAdjust(holder);
			}
		});
	}

	private void removeLayoutListener(ViewTreeObserver vto, OnGlobalLayoutListener listener){
		if(vto == null){
			return;
		}
		// Before JELLY_BEAN only the older removeGlobalOnLayoutListener name exists.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
			vto.removeGlobalOnLayoutListener(listener);
		}else{
			vto.removeOnGlobalLayoutListener(listener);
		}
	}
	
	private SimpleEditItem createOptionEditItem(int child_pos, 
			final GoodsOrder order, final OCartoption opt, final ChildHolder holder){
		// This stock ceiling is used unless inventory control is "Y". In that case the option's
		// stock text is parsed, and a non-numeric stock throws NumberFormatException.
		double maxStockNumber = 9.9999999E07;
		if("Y".equals(order.getInventory_control())){
			maxStockNumber = Double.parseDouble(opt.getStock());
		}else if("N".equals(order.getInventory_control())){
		}

		// The minimum defaults to 1 when min_order is not numeric.
		double orderMinimum = 1;
		if(StringUtils.isNumeric(order.getMin_order())){
			orderMinimum = Double.parseDouble(order.getMin_order());
		}
		// The display unit follows the option's chosen unit.
		String choosedBaseUnits = opt.getUnits();
		if("base_units".equals(choosedBaseUnits)){
			choosedBaseUnits = order.getBase_units();
		}else{
			choosedBaseUnits = order.getContainer_units();
		}

		// The info line is the min order and order unit, then the conversion ratio when it is
		// numeric and not 1, then the available number when present.
		String optionLimit = order.getMin_order() 
				+ (order.getOrder_units().equals("base_units") ? order.getBase_units() 
						: order.getContainer_units()) 
				+ AppGlobals.appContext.getString(R.string.qiding_zli);
		if(StringUtils.isNumeric(order.getConversion_number()) && Double.parseDouble(order.getConversion_number()) != 1){
			optionLimit += "        1" + order.getContainer_units() + "=" + order.getConversion_number() + order.getBase_units();
		}
		if(!StringUtils.isEmptyString(opt.getAvailable_number())){
			optionLimit += AppGlobals.appContext.getString(R.string._rwh) + opt.getAvailable_number();
		}

		SimpleEditItem data = new SimpleEditItem();
		data.minOrder = orderMinimum;

		// In read-only mode the limits come from the first transform plan with this option's price
		// id. With no match, these two fields are not set here.
		if(readOnly){
			for(TransformPlanBean item : transformPlans){
				if(item.getPrice_id().equals(opt.getPrice_id())){
					data.maxStock = item.getMaxNum();
					data.limitNumber = item.getMaxNum();
					break;
				}
			}
		}else{
			data.maxStock = maxStockNumber;
			data.limitNumber = maxStockNumber;
		}

		// A non-numeric conversion counts as 1.
		data.cvsNumber = StringUtils.isNumeric(order.getConversion_number()) ? Double.parseDouble(order.getConversion_number()) : 1;
		data.orderUnit = order.getOrder_units();
		data.chosenUnit = opt.getUnits(); // "" or "base_units"
		data.baseUnit = order.getBase_units();
		data.info = optionLimit;//限订
		data.inputNumber = holder.inputV.getNum();
		data.unit = choosedBaseUnits; // base unit/container unit
		data.is_double_sell = order.getIs_double_sell();
		return data;
	}
	
	/**
	 * Builds the change report for one price id. Callers read priceId, number and selected back
	 * for the snapshot comparison, so those keys must be present. optionsId falls back to "0", and
	 * hasStgPrice is "T" only when step prices exist.
	 */
	private Map<String, String> buildOptionParams(String group_position, String number, String cvsNumber, OCartoption option){
		String optionsId = !StringUtils.isEmptyString(option.getOptions_id()) ? option.getOptions_id() : "0";
		Map<String, String> param = new HashMap<>();
		param.put("goodsId", option.getGoods_id());
		param.put("priceId", option.getPrice_id());
		param.put("optionsId", optionsId);
		param.put("units", option.getUnits());
		param.put("number", number);
		param.put("price", option.getWhole_price()); // original price
		param.put("cvsNumber", cvsNumber);
		param.put("selected", option.getIs_selected());
		param.put("hasStgPrice", option.getNumber_price() != null && option.getNumber_price().size() != 0? "T" : "F");
		param.put("group_position", group_position);

		param.put("is_remark",option.getIs_remark()?"T":"F");
		
		// If serialising the step prices throws IOException, the stgPrice key is left out.
		try{
			param.put("stgPrice", StringUtils.serializeToString(option.getNumber_price()));
		}catch(IOException e){
			e.printStackTrace();
		}
		return param;
	}
	
	/**
	 * Maps package fields onto the same keys as option params, so callers compare and report
	 * packages the same way. package_key repeats the price id to mark the entry as a package.
	 */
	private Map<String, String> buildPackageParams(String group_position, String number, String goods_id, String price_id, String package_amount, String selected){
		Map<String, String> param = new HashMap<>();
		param.put("goodsId", goods_id);
		param.put("priceId", price_id);
		param.put("optionsId", "0");
		param.put("units", null);
		param.put("number", number);
		param.put("price", package_amount); // original price
		param.put("cvsNumber", "0");
		param.put("selected", selected);
		param.put("hasStgPrice", "F");
		param.put("group_position", group_position);
		param.put("is_remark","F");
		//package标志
		param.put("package_key", price_id);
		return param;
	}
	
	/** 计算每个供应商总价 */
	private void updateTotalView(int postion, String collaborator_id, String collaborator_money, String price_id, TextView tvCollaboratorTotalMoney){
		// Computes the collaborator's subtotal from the selected options and their snapshot
		// quantities, and writes it as HTML into the title view. With a total of 0 the full amount
		// is shown as remaining. Otherwise the remaining is max(amount - total, 0), so amount 100
		// with total 30 shows 70, and total 120 shows 0.
		boolean initView = tvCollaboratorTotalMoney != null;
		// without a view, use the one cached for this collaborator
		if(!initView){
			tvCollaboratorTotalMoney = priceViews.get(collaborator_id);
		}else{
			priceViews.put(collaborator_id, tvCollaboratorTotalMoney);
		}
		// If no view was passed and none is cached yet, nothing is computed or stored.
		if(tvCollaboratorTotalMoney == null){
			return;
		}
		double totalData = computeOptionsTotal(getCollaboratorOptions(collaborator_id));
		if(totalData == 0){
			tvCollaboratorTotalMoney.setText(Html.fromHtml("Staring<font color='#ff6645'>$"
					+ collaborator_money + "</font>，less<font color='#ff6645'>$"
					+ collaborator_money + "</font>"));
		}else{
		    // collaborator_money must be numeric here, or Double.valueOf throws.
		    double collaborator_data_money = Double.valueOf(collaborator_money);
            String collaborator_real_money = CommonUtil.formatPrice(collaborator_data_money - totalData > 0
                    ? collaborator_data_money - totalData : 0);
            tvCollaboratorTotalMoney.setText(Html.fromHtml("Staring<font color='#ff6645'>$"
					+ collaborator_money + "</font>，less<font color='#ff6645'>$"
					+ collaborator_real_money + "</font>"));
		}
		// The plain text of the view is cached for the total reports sent to the listener.
		collaboratorTotals.put(collaborator_id, tvCollaboratorTotalMoney.getText().toString());
		// After the first bind, every recompute is also pushed to the listener.
		if(totalsState == 1){
			//更新group底部 > activity 
			cartListener.onItemAction(CODE_REFRESH_TOTAL, postion, collaboratorTotals.get(collaborator_id), null);
		}
	}
	
	/** 从各个组别中获取option list */
	private List<OCartoption> getCollaboratorOptions(String collaborator_id){
		//遍历group，找到对应组标 收集需计算价格的option
		List<OCartoption> options_list = new ArrayList<>();
		// Walks the list until this collaborator's run ends, collecting selected options:
		// single_data when present, otherwise each selected option. The order's conversion number
		// is copied onto each collected option so computeOptionsTotal can read it. Orders with
		// neither single_data nor options contribute nothing.
		for(int i = 0; i < orders.size(); i ++){
			OOptionsResult.GoodsOrder order = orders.get(i);
			if(order.getCollaborator_id().equals(collaborator_id)){
				OCartoption option = null;
				if(order.getSingle_data() != null){
					option = order.getSingle_data();
					if("T".equals(option.getIs_selected())){
						option.setConversion_number(order.getConversion_number());
						options_list.add(option);
					}
				}else if(order.getOption_data() != null && order.getOption_data().size() != 0){
					for(int j = 0; j < order.getOption_data().size(); j ++){
						option = order.getOption_data().get(j);
						if("T".equals(option.getIs_selected())){
							option.setConversion_number(order.getConversion_number());
							options_list.add(option);
						}
					}
				}
			}else if(!options_list.isEmpty()){//集合不为空，则说明已经找到目标的 break for
				return options_list;
			}
		}
		return options_list;
	}
	
	/** 根据供应商列表计算组标小计价 */
	private double computeOptionsTotal(List<OCartoption> options){
		double total = 0;
		for(OCartoption option : options){
			// The snapshot must hold this price id; otherwise unboxing fails.
			double optionQuantity = priceQuantities.get(option.getPrice_id());
			List<NumberPrice> numberPrices = option.getNumber_price();
			double conversion = StringUtils.isNumeric(option.getConversion_number()) ? Double.parseDouble(option.getConversion_number()) : 1;
			// Non-base quantities are converted to base units, so 2 containers at conversion 12
			// count as 24.
			if(!option.getUnits().equals("base_units")){
				// 转换为基本单位下的数量
				optionQuantity *= conversion;
			}
			// find original price and the multiple price
			if(numberPrices == null || numberPrices.isEmpty()){
				
				// With an offer price, each full container's worth of base units is charged the
				// offer price and the rest the whole price. For example, 30 base units at
				// conversion 12 give 2 at the offer price plus 6 at the whole price.
				if(StringUtils.isNumeric(option.getOffer_whole_price())){
					//赠品数量按规订单位数量
					int offSet = (int) (optionQuantity/conversion);
					double currentSet = optionQuantity%conversion;
					total+=offSet * Double.parseDouble(option.getOffer_whole_price()) +
							currentSet * Double.parseDouble(option.getWhole_price());
				}else {				
					total += Double.parseDouble(option.getWhole_price()) * optionQuantity;
				}
			}else{
				// With step prices, the first tier whose end is at least the quantity, or the
				// first tier with no numeric end, prices the whole quantity. If no tier matches,
				// nothing is added.
				for(NumberPrice numberPrice : numberPrices){
					if(StringUtils.isNumeric(numberPrice.getEnd())){
						if(optionQuantity <= Double.parseDouble(numberPrice.getEnd())){
							total += Double.parseDouble(numberPrice.getPrice()) * optionQuantity;
							break;
						}
					}else{
						total += Double.parseDouble(numberPrice.getPrice()) * optionQuantity;
						break;
					}
				}
			}
		}
		return total;
	}
	
	/** 根据特定供应商id获取调出当前供应商订单 */
	private List<GoodsOrder> getCollaboratorOrders(String collaboratorId, boolean selectGroupIfNeed){
		List<GoodsOrder> goodsOrders= new ArrayList<>();
		String unselected = null;
		int position = -1;
		for(int i = 0; i < orders.size(); i ++){
			OOptionsResult.GoodsOrder order = orders.get(i);
			if(order.getCollaborator_id().equals(collaboratorId)){
				// 不做选中筛选
				goodsOrders.add(order);
				if(unselected != null){
					continue;
				}
				if("F".equals(order.getIs_selected())){
					unselected = "";
				}
				if(position == -1){
					position = i;// 记录起始groupposition
				}
			}else if(!goodsOrders.isEmpty()){//集合不为空，则说明已经找到目标的 break for
				break;
			}
		}
		if(selectGroupIfNeed){
			// 判断此groupposition是否选中
			if(unselected == null){
				orders.get(position).setIs_group_selected("T");
			}else{
				orders.get(position).setIs_group_selected("F");
			}
		}
		return goodsOrders;
	}
	
	/**
	 * Compares each price id of an order with the snapshots, returns the params of those that
	 * changed, and updates the snapshots, so an immediate second call returns an empty list. With
	 * notify, the list is sent right away with CODE_UPDATE_GOODS, even when it is empty.
	 */
	private List<Map<String, String>> buildParamsList(boolean notify, GoodsOrder order, int group_position){
		List<Map<String, String>> params = new ArrayList<>();
		Map<Integer, String> optionsNumber = optionNumbers.get(group_position);
		if(!"package".equals(order.getType())){
			// not package
			if(order.getOption_data().size() != 0){
				for(int position = 0; position < order.getOption_data().size(); position ++){
					OCartoption opt = order.getOption_data().get(position);
					Map<String, String> param = buildOptionParams(String.valueOf(group_position), 
							optionsNumber.get(position), order.getConversion_number(), opt);
					double quantity = StringUtils.isNumeric(param.get("number"))? Double.parseDouble(param.get("number")) : 0;
					boolean selected = !param.get("selected").equals("F");

					if(priceQuantities.get(param.get("priceId")) != quantity
							|| priceSelected.get(param.get("priceId")) != selected){
						// donot report non-changed data
						params.add(param);
						
						priceQuantities.put(param.get("priceId"), quantity);
						priceSelected.put(param.get("priceId"), selected);
					}
				}
			}else{
				OCartoption opt = order.getSingle_data();
				Map<String, String> param = buildOptionParams(String.valueOf(group_position), 
						goodsNumbers.get(group_position), order.getConversion_number(), opt);
				double quantity = StringUtils.isNumeric(param.get("number"))? Double.parseDouble(param.get("number")) : 0;
				boolean selected = !param.get("selected").equals("F");
				if(priceQuantities.get(param.get("priceId")) != quantity
						|| priceSelected.get(param.get("priceId")) != selected){
					// donot report non-changed data
					params.add(param);
					priceQuantities.put(param.get("priceId"), quantity);
					priceSelected.put(param.get("priceId"), selected);
				}
			}
		}else{
			// package
			Map<String, String> param = new HashMap<>();
			param.put("package_key", order.getPackage_key());
			param.put("number", goodsNumbers.get(group_position));
			param.put("selected", order.getIs_selected());
			double quantity = StringUtils.isNumeric(goodsNumbers.get(group_position))? Double.parseDouble(goodsNumbers.get(group_position)) : 0;
			boolean selected = !order.getIs_selected().equals("F");
			if(priceQuantities.get(order.getPackage_key()) != quantity
					|| priceSelected.get(order.getPackage_key()) != selected){
				// donot report non-changed data
				params.add(param);

				priceQuantities.put(order.getPackage_key(), quantity);
				priceSelected.put(order.getPackage_key(), selected);
			}
		}
		if(notify){
			cartListener.onItemAction(CODE_UPDATE_GOODS, group_position, params, null);
		}
		return params;
	}
	
	/**
	 * 根据条件计算价格
	 */
	private String[] getPriceInfo(GoodsOrder order, OCartoption opt, String number){
		String originPrice = order.getBase_units();
		String price = opt.getWhole_price();
		String oldPrice = opt.getGoods_price();
		if(!opt.getUnits().equals("base_units")){
			originPrice = order.getContainer_units();
			if(CollectionUtil.isEmpty(opt.getNumber_price())){
				// 无区间价格
			}else if(StringUtils.isNumeric(opt.getOffer_whole_price())){
				//赠品
			}else{
				if(StringUtils.isNumeric(number) && StringUtils.isNumeric(price)){
					price = resolveStepPrice(price, String.valueOf(NumberFormatUtil.toDouble(number)*Double.parseDouble(opt.getConversion_number())), opt.getNumber_price());
				}
			}
			if(StringUtils.isNumeric(price)){
				if(StringUtils.isNumeric(opt.getOffer_whole_price())){
					price = CommonUtil.formatPrice(Double.parseDouble(opt.getOffer_whole_price()));//reset data
				}else {				
					price = CommonUtil.formatPrice(Double.parseDouble(price) * Double.parseDouble(order.getConversion_number()));// reset data
				}
			}
			if(StringUtils.isNumeric(oldPrice)){
				if(StringUtils.isNumeric(opt.getOffer_whole_price())){
					oldPrice= CommonUtil.formatPrice(Double.parseDouble(opt.getOffer_whole_price()));//reset data
				}else { 			
					oldPrice = CommonUtil.formatPrice(Double.parseDouble(oldPrice) * Double.parseDouble(order.getConversion_number()));// reset data
				}
			}
		}else{
			// find original price and the multiple price
			price = resolveStepPrice(price, number, opt.getNumber_price());
		}
		
		return new String[]{ price, originPrice ,oldPrice};
	}
	
	/**
	 * Keeps the default price for a zero number, for no tiers, or when the lookup returns 0.
	 */
	private String resolveStepPrice(String defaultPrice, String number, List<NumberPrice> stepPrices){
		String price = defaultPrice;
		if(NumberFormatUtil.toDouble(number) != 0 && !CollectionUtil.isEmpty(stepPrices)){
			double data = findStepPrice(stepPrices, NumberFormatUtil.toDouble(number));
			if(data != 0){
				price = CommonUtil.formatPrice(data);
			}
		}
		return price;
	}
	
	/**
	 * A tier with a numeric end matches when start <= number <= end, and the search stops there. A
	 * tier without a numeric end records its price, but the loop goes on, so a later bounded match
	 * wins. With tiers 1-9 at 5 and 10-open at 4, a number of 12 gives 4 and a number of 3 gives
	 * 5.
	 */
	private double findStepPrice(List<NumberPrice> stepPrices, double number){
		double price = 0;
		for(NumberPrice curPrice : stepPrices){
			if(!StringUtils.isNumeric(curPrice.getEnd())){
				price = NumberFormatUtil.toDouble(curPrice.getPrice());
			}else{
				if(number >= NumberFormatUtil.toDouble(curPrice.getStart()) 
						&& number <= NumberFormatUtil.toDouble(curPrice.getEnd())){
					price = NumberFormatUtil.toDouble(curPrice.getPrice());
					break;
				}
			}
		}
		return price;
	}

	private void loadRemark(String priceId,NetworkCallback callback) {
		// Shows a loading dialog, then posts the read-remark action with the price id and session
		// key as JSON; the result goes to callback.
		LoadingDialog.show(context, "");
		String path = C.BaseUrl;
		Map<String, String> parameter = new HashMap<>();
		parameter.put("price_id", priceId);
		parameter.put("skey", AppGlobals.skey);
		Map<String, String> val = new HashMap<>();
		val.put(C.Controller, C.ControllerDH);
		val.put(C.Action, "cartReadMark");
		val.put("val", JsonUtil.toJson(parameter));
		HttpRequests.postActivity((Activity)context, callback, path, 0, val);
	}

	/**
	 * Toggles one option, then sets the order to selected only if every option is "T". Afterwards
	 * the collaborator's group flag, the snapshots, the listener and the subtotal are brought in
	 * line, and the list is redrawn.
	 */
	private void setOptionSelected(int group_position, boolean selected, GoodsOrder order, OCartoption opt, ImageButton btn){
		if(btn != null){
			btn.setSelected(selected);
		}
		
		if(selected){
			opt.setIs_selected("T");
		}else{
			opt.setIs_selected("F");
		}
		// count the leading options in the same state
		int selectedDataStates = 0;
		for(OCartoption subOpt : order.getOption_data()){
			if(!subOpt.getIs_selected().equals("T")){
				break;
			}
			selectedDataStates ++;
		}
		// For options T, F, T the count stops at 1, so the order becomes "F".
		if(selectedDataStates == order.getOption_data().size()){
			order.setIs_selected("T");
		}else{
			order.setIs_selected("F");
		}
		getCollaboratorOrders(order.getCollaborator_id(), true);

		buildParamsList(true, order, group_position);
		
		updateTotalView(group_position, order.getCollaborator_id(), order.getCollaborator_money(),null, null);
		cartListener.onItemAction(CODE_REFRESH_TOTAL, group_position, collaboratorTotals.get(order.getCollaborator_id()), null);
		notifyDataSetChanged();
	}

	/**
	 * 加载备注并显示备注弹出框
	 * @param type
	 */
	private void showRemarkDialog(View v, final int type){
		// A one-element array, so the anonymous callbacks can read the flag set here.
		final boolean[] hasRemark = new boolean[1];

		int position = 0;


		// Goods rows keep their position in the plain tag, and option rows keep it under
		// tag_group.
		if(type == CODE_UPDATE_GOODS){
			position = (Integer) v.getTag();
		}else{
			position = (Integer)v.getTag(R.id.tag_group);
		}
		GoodsOrder order = orders.get(position);
		final String finalPriceId;
		if(type == CODE_UPDATE_GOODS){
			finalPriceId = order.getSingle_data().getPrice_id();
		}else{
			List<OCartoption> options = order.getOption_data();
			finalPriceId = options.get((Integer)v.getTag(R.id.tag_child)).getPrice_id();
			hasRemark[0] = false;
			// another option of this goods already has a remark
			for(OCartoption cartoption : options) {
				if(cartoption.getPrice_id().equals(finalPriceId)) continue;
				if(cartoption.getIs_remark()) {
					hasRemark[0] = true;
					break;
				}
			}
		}

		final int finalPosition = position;
		loadRemark(finalPriceId, new NetworkCallback() {
			@Override
			public void networkSuccess(int tag, Object object) {
				//获取备注信息，显示弹出框
				String remark = null;
				// If the response lacks data or remark, the JSONException is printed and the
				// dialog opens with a null remark.
				try {
					JSONObject jsonObject = new JSONObject(object.toString());
					JSONObject data_object = jsonObject.getJSONObject("data");
					remark = data_object.getString("remark");

				} catch (JSONException e) {
					e.printStackTrace();
				}

				RemarkDialog dialog = new RemarkDialog(context, R.style.Translucent_NoTitle, AppGlobals.appContext.getString(R.string.quxiao_yiv), AppGlobals.appContext.getString(R.string.queding_mqj), remark, new RemarkDialog.RemarkDialogListener() {
					@Override
					public void onCancel(Dialog dialog) {
						dialog.dismiss();
					}

					@Override
					public void onConfirm(final Dialog dialog, String msg) {
						final Map<String, String> remarkParams = new HashMap<String,String>();
						// is_remark is "T" only for a non-empty message when no other option of
						// this goods already has a remark; an empty message sends "F".
						if(!StringUtils.isEmptyString(msg) && !hasRemark[0]) {
							remarkParams.put("is_remark", "T");
						}else{
							remarkParams.put("is_remark", "F");
						}
						remarkParams.put("priceId", finalPriceId);
						remarkParams.put("remark", msg);

						// The listener is told about the remark, with the same type code and
						// position, and the dialog closes only after the save succeeds.
						saveRemark(finalPriceId, msg, new NetworkCallback() {
							@Override
							public void networkSuccess(int tag, Object object) {
								//后台保存备注信息
								cartListener.onItemAction(type, finalPosition, remarkParams, null);
								dialog.dismiss();
							}

							@Override
							public void networkFailure(int tag, Object error) {

							}
						});
					}
				});
				dialog.show();
			}

			@Override
			public void networkFailure(int tag, Object error) {

			}
		});

	}

	private void saveRemark(String priceId,String remark, NetworkCallback callback) {
		// Same request shape as loadRemark, with the save action and the remark text added.
		LoadingDialog.show(context, "");
		String path = C.BaseUrl;
		Map<String, String> parameter = new HashMap<>();
		parameter.put("skey", AppGlobals.skey);
		parameter.put("price_id", priceId);
		parameter.put("remark", remark);
		Map<String, String> val = new HashMap<>();
		val.put(C.Controller, C.ControllerDH);
		val.put(C.Action, "cartSaveMark");
		val.put("val", JsonUtil.toJson(parameter));
		HttpRequests.postActivity((Activity)context, callback, path, 0, val);
	}

	private boolean hasRemark(GoodsOrder order){

		// Returns true when single_data or any option carries a remark flag; both parts are
		// null-checked.
		if(order.getSingle_data() != null){
			if(order.getSingle_data().getIs_remark()){
				return true;
			}
		}
		if(order.getOption_data() != null){
			for(int i = 0;i<order.getOption_data().size();i++){
				if(order.getOption_data().get(i).getIs_remark()){
					return true;
				}
			}
		}
		return false;
	}


    private SimpleEditItem createGroupEditItem(final int group_position, final GoodsOrder order, final GroupHolder holder){
        // Single-goods counterpart of createOptionEditItem, taking stock, units, available number
        // and price id from single_data.
        double maxStock = 9.9999999E07;
        if("Y".equals(order.getInventory_control())){
            maxStock = Double.parseDouble(order.getSingle_data().getStock());
        }else if("N".equals(order.getInventory_control())){
        }

        double orderQuantityLimit = 1;
        if(StringUtils.isNumeric(order.getMin_order())){
            orderQuantityLimit = Double.parseDouble(order.getMin_order());
        }
        String baseUnit = order.getSingle_data().getUnits();
        if("base_units".equals(baseUnit)){
            baseUnit = order.getBase_units();
        }else{
            baseUnit = order.getContainer_units();
        }
        String group_limit = order.getMin_order()
                + (order.getOrder_units().equals("base_units")
                ? order.getBase_units()
                : order.getContainer_units())
                + AppGlobals.appContext.getString(R.string.qiding_zli);
        if(StringUtils.isNumeric(order.getConversion_number()) && Double.parseDouble(order.getConversion_number()) != 1){
            group_limit += "        1" + order.getContainer_units() + "=" + order.getConversion_number() + order.getBase_units();
        }
        if(!StringUtils.isEmptyString(order.getSingle_data().getAvailable_number())){
            group_limit += AppGlobals.appContext.getString(R.string._rwh) + order.getSingle_data().getAvailable_number();
        }

        SimpleEditItem data = new SimpleEditItem();
        data.minOrder = orderQuantityLimit;
        if(readOnly){
            for(TransformPlanBean item : transformPlans){
                if(item.getPrice_id().equals(order.getSingle_data().getPrice_id())){
                    data.maxStock = item.getMaxNum();
                    data.limitNumber = item.getMaxNum();
                    break;
                }
            }
        }else{
            data.maxStock = maxStock;
            data.limitNumber = maxStock;
        }

        data.cvsNumber = StringUtils.isNumeric(order.getConversion_number()) ? Double.parseDouble(order.getConversion_number()) : 1;
        data.orderUnit = order.getOrder_units();
        data.chosenUnit = order.getSingle_data().getUnits(); // "" or "base_units"
        data.baseUnit = order.getBase_units();
        data.info = group_limit;//限订
        data.inputNumber = holder.inputV.getNum();
        data.unit = baseUnit; // base unit or container unit
        data.is_double_sell = order.getIs_double_sell();
        return data;
    }

    private SimpleEditItem createGroupEditItemForPackage(final int group_position, final GoodsOrder order, final GroupHolder holder){
        // Packages are edited in whole sets, with minimum 1 and conversion 1. In read-only mode
        // each transform plan is checked against the package goods; the break leaves only the
        // inner loop, so the last plan matching any good sets the limits.
        String baseUnit = AppGlobals.appContext.getString(R.string.tao_o0c);
        String group_limit = AppGlobals.appContext.getString(R.string.taoqiding_ftr);
        SimpleEditItem data = new SimpleEditItem();
        data.minOrder = 1;
        if(readOnly){
            for(TransformPlanBean item : transformPlans){
                for(PackageGoods goods : order.getPackage_goods()){
                    if(item.getPrice_id().equals(goods.getPrice_id())){
                        data.maxStock = item.getMaxNum();
                        data.limitNumber = item.getMaxNum();
                        break;
                    }
                }
            }
        }else{
            data.maxStock = 9.9999999E07;
            data.limitNumber = 9.9999999E07;
        }
        data.cvsNumber = 1;
        data.orderUnit = "base_units";
        data.chosenUnit = "base_units";
        data.baseUnit = baseUnit;
        data.info = group_limit;//限订
        data.inputNumber = holder.inputV.getNum();
        data.unit =  baseUnit;
        data.is_double_sell = order.getIs_double_sell();
        return data;
    }

	/** 全选/全不选 */
	private void setOrdersSelected(int group_position, boolean selected, ImageButton btn, GoodsOrder... orders){
		// Applies one selection state to each given order and to its options or single_data, then
		// reports changes and refreshes the subtotal per order. The collaborator's group flag is
		// recomputed only when a single order is passed; the title button passes the whole run and
		// sets its own flag. Positions come from goodsPositions, which was filled at construction
		// with the last index per goods id.
		if(btn != null){
			btn.setSelected(selected);
		}
		for(GoodsOrder order : orders){
			String is_group_selected;
			if(selected){
				order.setIs_selected("T");
				is_group_selected = "T";
			}else{
				order.setIs_selected("F");
				is_group_selected = "F";
			}
			// Packages carry selection only on the order itself.
			if("package".equals(order.getType())){
				order.setIs_selected(is_group_selected);
			}else{
				if(order.getOption_data() != null && !order.getOption_data().isEmpty()){
					for(OCartoption opt : order.getOption_data()){
						opt.setIs_selected(is_group_selected);
					}
				}else{
					order.getSingle_data().setIs_selected(is_group_selected);
				}
			}
			// group state
			if(orders.length == 1){
				// update parameters if only one
				getCollaboratorOrders(orders[0].getCollaborator_id(), true);
			}
			
			buildParamsList(true, order, goodsPositions.get(order.getGoods_id()));
			updateTotalView(goodsPositions.get(order.getGoods_id()), order.getCollaborator_id(), order.getCollaborator_money(),null, null);
			cartListener.onItemAction(CODE_REFRESH_TOTAL, goodsPositions.get(order.getGoods_id()), collaboratorTotals.get(order.getCollaborator_id()), null);
		}
		notifyDataSetChanged();
	}
	
	/**组标 > group title*/
	private void bindGroupTitle(final int groupPosition, boolean isEditState, final GoodsOrder order, LinearLayout group_layout){
		//consider the first item position is 0
		if(groupPosition == 0 || !orders.get(groupPosition - 1).getCollaborator_id().equals(order.getCollaborator_id())){
			order.setGroupTitleShown(true);
			group_layout.setVisibility(View.VISIBLE);

			final RelativeLayout ll_group_layout = (RelativeLayout) group_layout.findViewById(R.id.btn_layout);
			final RelativeLayout price_layout = (RelativeLayout) group_layout.findViewById(R.id.price_layout);

			final ImageButton button = (ImageButton) group_layout.findViewById(R.id.g_select);
			TextView c_title = (TextView) group_layout.findViewById(R.id.group_title);
			TextView price_info = (TextView) group_layout.findViewById(R.id.price_info);
			TextView list = (TextView) group_layout.findViewById(R.id.list_button);

			//供应商 > group title
			c_title.setText(order.getCollaborator_name());
			c_title.setTag(order.getCollaborator_id());
			// collaborator_money must be numeric; a value of 0 hides the price area.
			if(Double.parseDouble(order.getCollaborator_money()) == 0){
				price_layout.setVisibility(View.GONE);
			}else{
				price_layout.setVisibility(View.VISIBLE);
			}
			
			// 更新价格
			updateTotalView(groupPosition, order.getCollaborator_id(), order.getCollaborator_money(), null, price_info);

			//group点击
			ll_group_layout.setOnClickListener(new OnClickListener() {
				public void onClick(View v){
					cartListener.onItemAction(CODE_GROUP_CLICK, groupPosition, new String[]{order.getCollaborator_id(), order.getCollaborator_name()}, v);
				}
			});
			button.setOnClickListener(new OnClickListener() {
				public void onClick(View v){
					// The button is flipped first, and its new state drives both the first order's
					// group flag and the selection of the whole run.
					button.setSelected(!button.isSelected());
					order.setIs_group_selected(button.isSelected()? "T" : "F");
					
					// 获取调出所有同标orders
					String collaboratorId = order.getCollaborator_id();
					// 同时操作多个
					setOrdersSelected(groupPosition, 
							button.isSelected(), 
							null, 
							getCollaboratorOrders(collaboratorId, false).toArray(new GoodsOrder[]{}));
					setButtonSelected(button, groupPosition, "T".equals(order.getIs_group_selected()));
				}
			});
			list.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					cartListener.onItemAction(CODE_GROUP_CLICK, groupPosition, new String[]{order.getCollaborator_id(), order.getCollaborator_name()}, v);
				}
			});
			setButtonSelected(button, groupPosition, "T".equals(order.getIs_group_selected()));
		 }else{
			//同标不显示
			order.setGroupTitleShown(false);
			group_layout.setVisibility(View.GONE);
		 }
	}

	/** 设置group选中键 */
	private void setButtonSelected(ImageButton button, int position, boolean select) {
		// The position is not used; only the selected state is applied.
		button.setSelected(select);
	}
	
	private void bindPromotions(final int groupPosition, boolean isEditState, List<CartPromotion> promotions, LinearLayout promotionLayout) {
		 // Old promotion views are removed first, because a recycled row still holds those of its
		 // previous order.
		 promotionLayout.removeAllViews();
		
		if(promotions != null && !promotions.isEmpty()){
			promotionLayout.setVisibility(View.VISIBLE);
			for(CartPromotion item : promotions){
				RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context)
                        .inflate(R.layout.item_cpromot_layout, null, true);
				//已经被添加
				layout.setTag("HASADD");
				addedPromotionPositions.add(groupPosition);//添加groupholder标识
				//促销标签
		        TextView tag = (TextView) layout.findViewById(R.id.tag);
				
				//促销名字
		        TextView tag_Text = (TextView) layout.findViewById(R.id.promt_name);
				
				// promotion_id
		        TextView aw = (TextView) layout.findViewById(R.id.aw);

				// Type "special" picks one label resource, and any other type picks the other.
				tag.setText(item.getPromotion_type().equals("special") ? AppGlobals.appContext.getString(R.string.tejia_kpm) : AppGlobals.appContext.getString(R.string.maizeng_z2u));
				tag_Text.setText(item.getPromotion_name());
		        // The promotion id is kept in the tag for openPromotion to read.
		        aw.setTag(item.getPromotion_id());
				aw.setOnClickListener(v -> openPromotion(isEditState, v));
				promotionLayout.addView(layout);
			}
		}else{
			promotionLayout.setVisibility(View.GONE);
		}
	}

	/** 打开促销  */
	private void openPromotion(boolean isEditState, View v){
		// Nothing opens while the order is in edit state.
		if(!isEditState) {
			Intent intent = new Intent(context, SaleDetailActivity.class);
			intent.putExtra("promotion_id", v.getTag().toString());
			AppGlobals.startActivityWithSlideIn(intent, (Activity) context);
		}
	}

	/** 收起时显示的数量 */
	private String getDisplayNumber(GoodsOrder order){
		// Packages show the model's number text, and single goods show their snapshot quantity.
		// Goods with options show the sum of the option snapshots as stored, with no unit
		// conversion, so options of 2 and 3.5 give 5.5 before formatting.
		if("package".equals(order.getType())){
			return order.getNumber();
		}else{
			if(order.getOption_data().isEmpty()){
				OCartoption option = order.getSingle_data();
				return CommonUtil.formatQuantity(String.valueOf(priceQuantities.get(option.getPrice_id()).doubleValue()));
			}else{
				double groupNumber = 0;
				for(OCartoption option : order.getOption_data()){
					groupNumber += priceQuantities.get(option.getPrice_id());
				}
				return CommonUtil.formatQuantity(String.valueOf(groupNumber));
			}
		}
	}
	
	private String getTotalQuantity(GoodsOrder order){
		// Sums the model numbers in base units: non-base numbers are multiplied by the order's
		// conversion, and non-numeric numbers count as 0. For example, 2 containers at 12 plus 5
		// base units give "29.0".
		if(order.getOption_data().isEmpty()){ 
			//无具体规格
			OCartoption sub_opt = order.getSingle_data();
			double number = StringUtils.isNumeric(sub_opt.getNumber())? Double.parseDouble(sub_opt.getNumber()) : 0;
			if(!sub_opt.getUnits().equals("base_units")){
				number *= Double.parseDouble(order.getConversion_number());
			}
			return String.valueOf(number);
		}else{
			// 有具体规格
			double number = 0;
			for(OCartoption opt : order.getOption_data()){
				double option_number = StringUtils.isNumeric(opt.getNumber())? Double.parseDouble(opt.getNumber()) : 0;
				if(!opt.getUnits().equals("base_units")){
					option_number *= Double.parseDouble(order.getConversion_number());
				}
				number += option_number;
			}
			return String.valueOf(number);
		}
	}
	
	@SuppressWarnings("unused")
	private double getOrderAmount(GoodsOrder order){
		// Prices an order from its model numbers in base units, using the same tier rule as
		// computeOptionsTotal but without offer prices. Single goods assign the result, and option
		// goods add one term per option.
		double price = 0;
		if(order.getOption_data().isEmpty()){
			// 无具体规格
			OCartoption sub_opt = order.getSingle_data();
			List<NumberPrice> number_price = sub_opt.getNumber_price();
			double data = StringUtils.isNumeric(sub_opt.getNumber())
                    ? Double.parseDouble(sub_opt.getNumber()) : 0;
			if(!sub_opt.getUnits().equals("base_units")){
				data *= Double.parseDouble(order.getConversion_number());
			}
			if(number_price == null || number_price.isEmpty()){

				//无区间价
				price = Double.parseDouble(sub_opt.getWhole_price()) * data;
			}else{
				for(NumberPrice number_price_opt : number_price){
					if(StringUtils.isNumeric(number_price_opt.getEnd())){
						if(data <= Double.parseDouble(number_price_opt.getEnd())){
							price = (Double.parseDouble(number_price_opt.getPrice()) * data);
							break;
						}
					}else{
						price = (Double.parseDouble(number_price_opt.getPrice()) * data);
						break;
					}
				}
			}
		}else{
			//有具体规格
			for(OCartoption opt : order.getOption_data()){
				List<NumberPrice> number_price = opt.getNumber_price();
				double data = StringUtils.isNumeric(opt.getNumber())
                        ? Double.parseDouble(opt.getNumber()) : 0;
				if(!opt.getUnits().equals("base_units")){
					data *= Double.parseDouble(order.getConversion_number());
				}
				if(number_price == null || number_price.isEmpty()){
					price += Double.parseDouble(opt.getWhole_price()) * data;
				}else{
					for(NumberPrice number_price_opt : number_price){
						if(StringUtils.isNumeric(number_price_opt.getEnd())){
							if(data <= Double.parseDouble(number_price_opt.getEnd())){
								price += (Double.parseDouble(number_price_opt.getPrice()) * data);
								break;
							}
						}else{
							price += (Double.parseDouble(number_price_opt.getPrice()) * data);
							break;
						}
					}
				}
			}
		}
		return price;
	}

    /**
     * 设置滑动项右侧删除区域的显示
     * @param childView
     * @param gone
     */
    public void setDeleteVisibility(View childView, int gone){
        // Expects a SwipeListLayout whose second child is a LinearLayout, whose own second child
        // is the right-side delete area.
        SwipeListLayout swipeBody = (SwipeListLayout)childView;
        LinearLayout mMainLayout = (LinearLayout) swipeBody.getChildAt(1);
        RelativeLayout mRightLayout = (RelativeLayout) mMainLayout.getChildAt(1);
        mRightLayout.setVisibility(gone);
    }

	/**上报所有变化的参数并刷新适配器 */
	public void refresh(){
		dispatchAllParams();//手动传递参数
		notifyDataSetChanged();//手动刷新适配器
	}

	/**
	 * Gathers the changed params of all orders without sending them one by one, and re-syncs each
	 * group flag from the order's selection. It then sends one CODE_UPDATE_GOODS with position -1,
	 * even if no order changed. Nothing is sent for an empty list.
	 */
	private void dispatchAllParams() {
		if(!CollectionUtil.isEmpty(orders)){
			List<Map<String,String>> paramMaps = new ArrayList<>();
			for(int i = 0; i < orders.size(); i++){
				GoodsOrder order = orders.get(i);
				paramMaps.addAll(buildParamsList(false, order, i));
				
				syncGroupSelection(order, null, 0, i);

			}
			cartListener.onItemAction(CODE_UPDATE_GOODS, -1, paramMaps, null);
		}
	}
	
	/**重置库存标志true表示超过库存，false表示未超过*/
	private void resetPackageStock(List<PackageGoods> goods){
		for(PackageGoods data : goods){
			// The flag is kept as the text "false", matching the "true" test in initQuantities.
			data.setIs_out_of_stock("false");
		}
	}

	/**重新赋值库存标志*/
	private void restorePackageStock(OCartoption currentData, List<GoodsOrder> data, String price_id){
		// The edited option is marked available again; then, in each package, the first good with
		// this price id loses its out-of-stock flag.
		currentData.setAvailable_ok("T");
		//恢复package库存标志
		for(int i = 0; i < data.size(); i ++){
			GoodsOrder order = data.get(i);
			if("package".equals(order.getType())){
				for(PackageGoods goods : order.getPackage_goods()){
					if(price_id.equals(goods.getPrice_id())){
						goods.setIs_out_of_stock("false");
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Views of one option row, bound by ButterKnife from item_cart_child1_layout.
	 */
	class ChildHolder{
		@BindView(R.id.name_v)
		TextView nameV;
		@BindView(R.id.priceV)
		TextView priceV;
		@BindView(R.id.oldpriceV)
		TextView oldPriceV;
		@BindView(R.id.unitV)
		TextView unitV;
		@BindView(R.id.order_unit)
		TextView orderUnitV;
		@BindView(R.id.select)
		ImageButton selBtn;
		@BindView(R.id.iv_delete)
		FrameLayout delBtn;
		@BindView(R.id.input)
		InputView inputV;
		@BindView(R.id.container_inner)
		ViewGroup containerInner;
		@BindView(R.id.tips)
		TextView tipsV;
		@BindView(R.id.sll_main)
		SwipeListLayout swplLayout;
		@BindView(R.id.tv_note)
		TextView tvNote;

		public ChildHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * One holder serves both goods and package rows of item_cart_group_layout;
	 * bindPackageVisibility chooses which parts show.
	 */
	class GroupHolder{

		@BindView(R.id.h_num)
		TextView hNumV;
		@BindView(R.id.h_price)
		TextView hPriceV;
		@BindView(R.id.h_layout)
		LinearLayout hidLayout;
		/**商品主项/包主项*/
		@BindView(R.id.content)
		LinearLayout contentLayout;

		@BindView(R.id.sll_main)
		SwipeListLayout swplLayout;
		
		@BindView(R.id.my_image_view)
		SimpleDraweeView imgV;
		@BindView(R.id.iv_note)
		ImageView ivNote;
		@BindView(R.id.gds_name)
		TextView nameV;
		@BindView(R.id.priceV)
		TextView priceV;
		@BindView(R.id.oldpriceV)
		TextView oldPriceV;
		@BindView(R.id.unitV)
		TextView unitV;
		@BindView(R.id.order_unit)
		TextView orderUnitV;
		@BindView(R.id.tips)
		TextView tipsV;
		@BindView(R.id.sub_info)
		TextView cvsInfoV;
		@BindView(R.id.select)
		ImageButton selBtn;
		@BindView(R.id.iv_delete)
		FrameLayout delBtn;
		@BindView(R.id.input_layout)
		RelativeLayout inputLayout;
		@BindView(R.id.input)
		InputView inputV;
		@BindView(R.id.group_layout)
		LinearLayout groupLayout;
		@BindView(R.id.promotion_layout)
		LinearLayout promotionLayout;
		@BindView(R.id.tv_note)
		TextView tvNote;
		/**包主项*/
		@BindView(R.id.package_layout)
		RelativeLayout mPackageLayout;
		@BindView(R.id.name_layout)
		RelativeLayout mGoodsNameLayout;
		@BindView(R.id.package_goods)
		RealHeightListView mPackageGoodsLV;
		@BindView(R.id.package_name)
		TextView mPckageNameV;
		@BindView(R.id.package_aw)
		TextView packageBtn;
		@BindView(R.id.package_priceV)
		TextView mPackagePrice;
		@BindView(R.id.package_sale)
		TextView mPackageSalePrice;
		@BindView(R.id.goods_price_layout)
		LinearLayout mGoodsPriceLayout;
		@BindView(R.id.package_price_layout)
		ConstraintLayout mPckagePriceLayout;
		/**有包主项收缩条*/
		@BindView(R.id.expand_layout)
		ConstraintLayout notExpandLayout;
		@BindView(R.id.expland_tips)
		TextView notExpandTips;
		@BindView(R.id.expland_info)
		TextView notExpandInfo;
		@BindView(R.id.expland_num)
		TextView notExpandNum;
		public GroupHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		//child不可点击
		return false;
	}
}
