/*
 * Shows a centered popup for one of three notices chosen by type: 0 for the account-safety notice,
 * 1 for a reminder to review a finished order, and any other value for identity verification.
 * onCreate fills the title, confirm label and tabs, and installs a one-page adapter whose text
 * depends on type. The confirm button dismisses the popup and, for every type but 0, opens the
 * next screen. For type 1, a five-second countdown opens the order detail on its own unless
 * userClicked was set first by a click or a dismissal.
 */
package com.rs.dhb.home.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.f;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.home.model.NotEvaluateBean;
import com.rs.dhb.order.activity.OrderDetailActivity;
import com.rs.dhb.verification.CheckIdCardActivity;
import com.rs.dhb.view.ScrollListenerWebView;
import com.rs.dhb.view.TabEntity;
import com.zenvidex.dhbplugin.utils.DensityUtil;

import java.util.ArrayList;

public class HomeCenterPopup extends CenterPopupView {

    RelativeLayout popRoot;
    TextView countDownView;
    ViewPager viewPager;
    ProgressBar loadingBar;
    ScrollListenerWebView agreementWebView;
    LinearLayout buttonContainer;//底部操作按钮容器
    CommonTabLayout tabLayout;

    /**
     * Set by a confirm click or by onDismiss. The countdown's onFinish only navigates while this
     * is still false, so a closed popup never opens the order detail later.
     */
    private boolean userClicked = false;

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * HTML or plain text shown for types other than 1.
     */
    private String content;
    private int type;
    /**
     * Type 1 reads the order id and number from this bean and uses activity, and only the first
     * constructor sets both.
     */
    private NotEvaluateBean notEvaluateBean;
    /**
     * Set only by the Context constructor, which leaves activity null.
     */
    private Context context;
    private Activity activity;

    public HomeCenterPopup(Activity activity, NotEvaluateBean notEvaluateBean, int type) {
        super(activity);
        this.activity = activity;
        this.notEvaluateBean = notEvaluateBean;
        this.type = type;
    }

    public HomeCenterPopup(Activity activity, String content, int type) {
        super(activity);
        this.activity = activity;
        this.content = content;
        this.type = type;
    }

    public HomeCenterPopup(Context context, String content, int type) {
        super(context);
        this.context = context;
        this.content = content;
        this.type = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new PopupPagerAdapter());
        TextView agree = findViewById(R.id.tv_agreement);
        TextView title = findViewById(R.id.tv_title);
        popRoot = findViewById(R.id.rl_pop);
        buttonContainer = findViewById(R.id.ll_bt_content);
        loadingBar = findViewById(R.id.pb_loading);
        agreementWebView = findViewById(R.id.wv_agreement);
        tabLayout = findViewById(R.id.tab_layout);
        countDownView = findViewById(R.id.tv_count_down);
        // Any value other than 0 or 1 falls into the verification branch here, though the page
        // text below treats 2 and higher values differently.
        if (type == 0) {
            title.setText("账号安全须知");
            agree.setText("我知道了");
        } else if (type == 1) {
            // This uses activity for the dp conversion, so type 1 needs an Activity constructor.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) popRoot.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(activity, 280);
            popRoot.setLayoutParams(layoutParams);
            title.setText("评价提醒");
            agree.setText("马上评价");
            countDownView.setVisibility(View.VISIBLE);
            setTimeDown(countDownView);
        } else {
            title.setText("实名认证");
            agree.setText("立刻认证");
        }
        // The two tab labels are fixed and shown for every type.
        tabEntities.add(new TabEntity("平台安全须知", R.drawable.bg_null, R.drawable.bg_null));
        tabEntities.add(new TabEntity("特别提示", R.drawable.bg_null, R.drawable.bg_null));
        tabTitles.add(getResources().getString(R.string.system_notice_1));
        tabTitles.add(getResources().getString(R.string.system_notice_2));

        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(0);
        // The pager has a single page, so every tab selection just returns it to item 0.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(0);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        agree.setOnClickListener(view -> onConfirmClick(view));

    }

    /**
     * userClicked is set before dismissing, so a pending countdown does not open the order detail
     * a second time.
     */
    private void onConfirmClick(View view) {
        userClicked = true;
        if (type == 0) {
            dismiss();
        } else if (type == 1) {
            dismiss();
            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
            intent.putExtra("orderid", notEvaluateBean.getData().getOrders_id());
            AppGlobals.startActivityWithSlideIn(intent, activity);
        } else {
            dismiss();
            AppGlobals.startActivityWithSlideIn(new Intent(getContext(), CheckIdCardActivity.class), activity);
        }
    }

    private void setTimeDown(TextView textView) {
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates; for example, 3999 ms remaining shows 3.
                textView.setText(millisUntilFinished / 1000 + "秒后跳转");
            }

            @Override
            public void onFinish() {
                // This can run after the popup is gone, so this flag is what stops a second or
                // late navigation.
                if (!userClicked) {
                    dismiss();
                    Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                    intent.putExtra("orderid", notEvaluateBean.getData().getOrders_id());
                    AppGlobals.startActivityWithSlideIn(intent, activity);
                }
            }
        }.start();
    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        userClicked = true;
    }

    @Override
    protected int getMaxHeight() {
        // Scaled by 0.85 and truncated to int.
        return (int) (f.a(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_system_notice;
    }

    class PopupPagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            // There is one page only, so the tab bar does not switch content.
            return 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            // instantiateItem returns the scroll view itself as the page key, so an identity
            // comparison is enough.
            return arg0 == arg1;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            NestedScrollView scrollView = new NestedScrollView(container.getContext());
            LinearLayout linearLayout = new LinearLayout(container.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            scrollView.addView(linearLayout);
            TextView textView = new TextView(container.getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextSize(13f);
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            if (type == 0 || type == 2) {
                textView.setText(Html.fromHtml(content));
            } else if (type == 1) {
                SpannableString s = new SpannableString("您有一个已完成订单：" + notEvaluateBean.getData().getOrders_num()
                        + "尚未评价，现为您跳转。\n\n" + getResources().getString(R.string.order_not_evaluate));
                // The fixed prefix 您有一个已完成订单： is 10 characters, so a span from 10 to 10 plus the
                // order number's length colors exactly the order number.
                s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.new_logo_text_color)),
                        10, 10 + notEvaluateBean.getData().getOrders_num().length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(s);
            } else {
                // Types above 2 show content as plain, centered text instead of HTML.
                textView.setText(content);
                textView.setGravity(Gravity.CENTER);
            }
            linearLayout.addView(textView);
            // The page view must be added to the container before it is returned.
            container.addView(scrollView);
            return scrollView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same scroll view that instantiateItem added.
            container.removeView((View) object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are just the position as text, e.g. "0" for the only page.
            return String.valueOf(position);
        }
    }


}
