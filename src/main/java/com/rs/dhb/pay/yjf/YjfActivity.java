/*
 * Runs an HTML5 payment page in a WebView and turns the page's result into a jump to
 * PayFinishActivity. onCreate reads the order number, amount and combined-payment flag from the
 * launching Intent. It builds a URL that carries them in a val parameter and loads it only when
 * the amount is non-empty. The page reports back through the "backapp" JavaScript object, whose
 * calls are posted to the shared Handler before they touch the activity. File pickers that the
 * page opens all use one request code and are answered in onActivityResult through whichever
 * pending callback field is set.
 */
package com.rs.dhb.pay.yjf;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.pay.activity.PayFinishActivity;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class YjfActivity extends DHBActivity{

	private static final String TAG = "YjfActivity";

	@BindView(R.id.yjf_pay_web)
	WebView webView; //加载支付h5页面的webView

	private String orderNum; //订单号
	private String amount; //金额
	/**
	 * Read from the "combinePay" extra; buildPayUrl writes it into the is_combined field as "T" or
	 * "F".
	 */
	private boolean combinePay = false; //合并支付

	/**
	 * Created when the activity is constructed, so it is bound to that thread's looper; Runnables
	 * posted from the JavaScript bridge run there, where finish() and startActivity are called.
	 */
	private Handler handler = new Handler(); //处理任务的拟行与加入队列

	/**
	 * Pending callback from the single-Uri openFileChooser overloads; it is set to null after one
	 * delivery, so each picker result is answered once.
	 */
	private ValueCallback<Uri> uploadMessage;
	/**
	 * Pending callback from onShowFileChooser, which takes a Uri array; onActivityResult checks it
	 * before uploadMessage.
	 */
	private ValueCallback<Uri[]> uploadMessageArray;
	/**
	 * Shared by all four picker entry points; onActivityResult uses it to tell picker results
	 * apart from others.
	 */
	private final static int FILE_CHOOSER_REQUEST_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yjf_pay_h5);
		ButterKnife.bind(this);

		orderNum = getIntent().getStringExtra("ordersNum");
		amount = getIntent().getStringExtra("amount");
		combinePay = getIntent().getBooleanExtra("combinePay", false);

		// Without an amount no URL is loaded. An empty orderNum is still allowed and becomes an
		// empty orders_num in buildPayUrl.
		if (!StringUtils.isEmptyString(amount)) {
			loadPayPage(buildPayUrl(orderNum, amount));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
			// A result that arrives with no pending callback is ignored.
			if (uploadMessage == null && uploadMessageArray == null) return;
			//上传图片 intent不为空，未取消
			Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
			// When the array callback is pending, the Intent is parsed again in
			// handleFileChooserResult, and this single result is not used.
			if(uploadMessageArray != null) {
				handleFileChooserResult(requestCode, resultCode, intent);
			}else if (uploadMessage != null) {
				uploadMessage.onReceiveValue(result);
				uploadMessage = null;
			}
		}
	}

	/**
	 * Builds the Uri array from the picker Intent. A ClipData with 3 items fills 3 entries, but if
	 * the Intent also has a data string, that one Uri replaces the array. A cancel or a null
	 * Intent leaves results null, and null is still passed to the callback. The first line repeats
	 * the request-code and pending-callback checks as a guard.
	 */
	@TargetApi(16)
	private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode != FILE_CHOOSER_REQUEST_CODE || uploadMessageArray == null) return;
		Uri[] results = null;
		if (resultCode == RESULT_OK) {
			if (intent != null) {
				String dataString = intent.getDataString();
				ClipData clipData = intent.getClipData();
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}
				if(dataString != null) {
					results = new Uri[]{Uri.parse(dataString)};
				}
			}
		}

		//intent有值  intent没值，未取消，取消返回null，表示成功返回了
		uploadMessageArray.onReceiveValue(results);
		// Cleared so a later picker request must set it again; a stray result then stops at the
		// early return in onActivityResult.
		uploadMessageArray = null;
	}

	/**
	 * Enables JavaScript, starts the load, then registers the "backapp" bridge and both clients.
	 * The plain WebViewClient keeps link navigation inside this WebView instead of handing it to
	 * another app.
	 */
	private void loadPayPage(String url) {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.loadUrl(url);
		webView.addJavascriptInterface(new BackApp(), "backapp");
		webView.setWebViewClient(new WebViewClient());
		// The three openFileChooser overloads have no @Override because they are not part of the
		// public WebChromeClient API; onShowFileChooser is. All four ignore the accept type and
		// capture arguments and request images only.
		webView.setWebChromeClient(new WebChromeClient() {
			public void openFileChooser(ValueCallback<Uri> uploadMsg){
				Logger.d("NotifyQuikPayActivity", "openFileChoose(ValueCallback<Uri> uploadMsg)");
				uploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_REQUEST_CODE);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
				Logger.d("NotifyQuikPayActivity", "openFileChoose( ValueCallback uploadMsg, String acceptType )");
				uploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, getString(R.string.tupianxuanze_yby)), FILE_CHOOSER_REQUEST_CODE);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				Logger.d("NotifyQuikPayActivity", "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
				uploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, getString(R.string.tupianxuanze_yby)), FILE_CHOOSER_REQUEST_CODE);
			}

			@Override
			public boolean onShowFileChooser(
					WebView webView, ValueCallback<Uri[]> filePathCallback,
					FileChooserParams fileChooserParams) {
				Logger.d("NotifyQuikPayActivity", "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
				uploadMessageArray = filePathCallback;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, getString(R.string.tupianxuanze_yby)), FILE_CHOOSER_REQUEST_CODE);
				// Returning true tells the WebView that filePathCallback will be called later,
				// which handleFileChooserResult does.
				return true;
			}
		});
	}

	/**
	 * Example: orderNum "A1", amount "10.00" and combinePay false give a val of
	 * {"skey":…,"orders_num":"A1","amount":"10.00","is_combined":"F","source_device":"android"}
	 * after the fixed from, c and a parameters. Values are inserted into the URL as given.
	 */
	private String buildPayUrl(String orderNum, String amount) {
		String isUnion = combinePay ? "T" : "F";
		String url = C.H5Url+ "/html/common/yijifu.html";
		StringBuilder sb = new StringBuilder();
		sb.append(url);
		sb.append("?from=android");
		sb.append("&c=QuickApi&a=quickPay");
		sb.append("&val={");
		sb.append("\"skey\":\"" + AppGlobals.skey + "\",");
		sb.append("\"orders_num\":\"" + (StringUtils.isEmptyString(orderNum) ? "" : orderNum) + "\",");
		sb.append("\"amount\":\"" + amount + "\",");
		sb.append("\"is_combined\":\"" + isUnion + "\",");
		sb.append("\"source_device\":\"android\"}");
		return sb.toString();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd and onPause below so that analytics times each visible period of
		// this page.
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.removeAllViews();
		webView.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView's own history. Only when no history is left does it
		// fall through to the default handling, which ends in onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// Leaving through Back is reported as unpaid (pay_status false). type is "cz" when no
		// order number was passed and "pay" otherwise.
		Intent intent = new Intent(YjfActivity.this, PayFinishActivity.class);
		intent.putExtra("type", StringUtils.isEmptyString(orderNum) ? "cz" : "pay");
		intent.putExtra("paymoney", amount);
		intent.putExtra("method","quick");
		intent.putExtra("orderNum", orderNum);
		intent.putExtra("pay_status", false);
		AppGlobals.startActivityWithSlideIn(intent, YjfActivity.this);
		finish();
	}

	/**
	 * Page JavaScript calls these as backapp.back() and backapp.finishReg(value). WebView runs
	 * them on a background thread, so each posts its work to handler.
	 */
	private class BackApp{

		@JavascriptInterface
		public void back() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
		}

		/**
		 * A null or empty value does nothing. "true" reports success; any other non-empty string,
		 * such as "false", reports failure. Both branches send the same extras except pay_status,
		 * and both close this page.
		 */
		@JavascriptInterface
		public void finishReg(final String value){
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (!StringUtils.isEmptyString(value)) {
						Intent intent = new Intent(YjfActivity.this, PayFinishActivity.class);
						String type = StringUtils.isEmptyString(orderNum) ? "cz" : "pay";
						if ("true".equals(value)) {
							//账号充值与订单支付都要用到
							intent.putExtra("type", type);
							intent.putExtra("paymoney", amount);
							intent.putExtra("method", "quick");
							intent.putExtra("orderNum", orderNum);
							intent.putExtra("pay_status", true);
							AppGlobals.startActivityWithSlideIn(intent, YjfActivity.this);
							finish();
						} else {
							intent.putExtra("type", type);
							intent.putExtra("paymoney", amount);
							intent.putExtra("method", "quick");
							intent.putExtra("orderNum", orderNum);
							intent.putExtra("pay_status", false);
							AppGlobals.startActivityWithSlideIn(intent, YjfActivity.this);
							finish();
						}
					}
				}
			});
		}

	}

}
