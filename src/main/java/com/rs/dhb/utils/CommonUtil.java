/*
 * Static helpers for formatting prices, quantities and times, for building tag prefixes in front
 * of text, for sizing and styling views, and for process, logging and update tasks. The class
 * holds no fields. It reads and writes app-wide state: DhbApplication.config and
 * MHomeActivity.systemInfo supply decimal accuracies, AppGlobals.skey holds the session key, and
 * SpUtils stores preferences. The tag builders turn comma-separated tag codes and custom tag lists
 * into GoodsNewType entries, then insert each one at index 0 of the text, so later entries appear
 * further left.
 */
package com.rs.dhb.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.push.PushManager;
import com.rs.dhb.view.FilledTagSpan;
import com.rs.dhb.view.OutlinedTagSpan;
import com.rs.dhb.view.TagTextView;
import com.rs.dhb.view.UpdateDownLoadView;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rs.dhb.manager.home.activity.MHomeActivity;

public class CommonUtil {

    // 清除当前用户的缓存和基础数据
    public static void clearUserCache(Context context, boolean isBuyer) {
        // A null context does nothing. Preferences are written through the application context, so
        // the call works from any Activity. Each stored filter and the version key are overwritten
        // with null.
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();

        PushManager.getInstance();

        // 清除本地存储
        SpUtils.put(appContext, "budgetFilter", null);
        SpUtils.put(appContext, "order_screening", null);
        SpUtils.put(appContext, "paymentrecordFilter", null);
        SpUtils.put(appContext, "newversion", null);

        // The two cases keep their key under different preference names ("p_skey" or "p_mskey"),
        // but both clear the same in-memory AppGlobals.skey.
        if (isBuyer) {
            SpUtils.put(appContext, "p_skey", null);
            AppGlobals.skey = null;
        } else {
            SpUtils.put(appContext, "p_mskey", null);
            AppGlobals.skey = null;
        }
    }

    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            // A view whose parent is not a ViewGroup, such as a window's root view, is left
            // attached.
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /**
     * These lookups go through the application's Resources, so DhbApplication must already exist
     * and no Activity theme applies. An unknown id makes Resources throw NotFoundException.
     */
    public static Drawable getDrawableById(int id) {
        return DhbApplication.getInstance().getResources().getDrawable(id);
    }

    public static String getStringById(int id) {
        return DhbApplication.getInstance().getResources().getString(id);
    }

    public static String[] getStringArrayById(int id) {
        return DhbApplication.getInstance().getResources().getStringArray(id);
    }

    public static int getColorById(int id) {
        return DhbApplication.getInstance().getResources().getColor(id);
    }


    public static int getDimenPixelSizeById(int id) {
        return DhbApplication.getInstance().getResources().getDimensionPixelSize(id);
    }

    public static String formatTimestamp(long currentTime, String pattern) {
        // currentTime is in seconds since the epoch and is scaled to milliseconds for Date, so 60
        // becomes 60000 ms. The formatter uses the device's default locale and time zone.
        Date date = new Date(currentTime * 1000);
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(date);
    }

    /**
     * 将时间格式字符串转换为时间秒
     *
     * @param timeStr
     * @return String
     */
    public static String parseTimeToSeconds(String timeStr, String timeFormat) {
        // Returns epoch seconds as text, with any fraction of a second dropped by the division. It
        // returns an empty string when parsing fails for any reason, including a null timeStr or
        // text that does not fit the pattern.
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
            Date date = sdf.parse(timeStr);
            long time = date.getTime();
            result = String.valueOf(time / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    public static String formatHours(long seconds) {

        // Gives total whole hours, not hours within a day: 90061 seconds gives 3600-second steps
        // of 25.
        return seconds / (60 * 60) + "";
    }

    /**
     * 格式化分钟
     *
     * @param seconds
     * @return
     */
    public static String formatMinutes(long seconds) {
        // Gives minutes within the hour: 90061 / 60 = 1501, and 1501 % 60 = 1.
        return seconds / 60 % 60 + "";
    }

    /**
     * 计算两个时间之间的间隔
     *
     * @param begin
     * @param end
     * @return
     */
    public static String formatDateDifference(Date begin, Date end) {
        // The difference is end minus begin in milliseconds. If end is earlier, each part of the
        // result is zero or negative, because integer division truncates toward zero.
        long betweenDate = end.getTime() - begin.getTime();
        return formatDuration(betweenDate);
    }

    private static String formatDuration(long ms) {
        // Each unit is taken from what the larger units leave over. 90061000 ms gives 1 day, 1
        // hour, 1 minute and 1 second, and any leftover milliseconds are dropped.
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;

        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        return day + " days " + hour + " hours " + minute + " minutes " + second + " seconds ";
    }

    public static String formatPrice(double price) {
        // Accuracy defaults to 2 decimals. DhbApplication.config takes precedence, and
        // MHomeActivity.systemInfo is read only when config is null. Any failure in that lookup,
        // such as a null systemInfo or goods set or a non-numeric accuracy, is caught and keeps
        // the default of 2.
        int priceAccuracy = 2;
        try {
            if (DhbApplication.config != null) {
                priceAccuracy = Integer.valueOf(DhbApplication.config.getGoods_set().getPrice_accuracy());
            } else {
                priceAccuracy = Integer.valueOf(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NumberFormatUtil.format(price, priceAccuracy);
    }

    /**
     * 格式化商品数量，默认保留0位小数
     *
     * @param quantity
     * @return
     */
    public static String formatQuantity(String quantity) {


        // Type 0 selects the quantitative accuracy. See formatDecimal for how it picks between the
        // rounded text and the trimmed input.
        return formatDecimal(quantity, 0);
    }


    /**
     * @param decimal 需要处理的字符串
     * @param type    精确度 0 数量  1 金额
     * @return
     */
    public static String formatDecimal(String decimal, int type) {
        String str = "0";
        // Input that StringUtils.isNumeric rejects yields an empty string rather than "0".
        if (!StringUtils.isNumeric(decimal)) {
            return "";
        }

        // Accuracy starts at 2. It stays at 2 for a type other than 0 or 1, and when the relevant
        // setting cannot be read or parsed.
        int accuracyInt = 2;
        try {
            if (DhbApplication.config != null) {
                try {
                    if (type == 0) {
                        String accuracy = DhbApplication.config.getGoods_set().getQuantitative_accuracy();
                        accuracyInt = Integer.parseInt(accuracy);
                    } else if (type == 1) {
                        String accuracy = DhbApplication.config.getGoods_set().getPrice_accuracy();
                        accuracyInt = Integer.parseInt(accuracy);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    if (type == 0) {
                        String accuracy = MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy();
                        accuracyInt = Integer.parseInt(accuracy);
                    } else if (type == 1) {
                        String accuracy = MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy();
                        accuracyInt = Integer.parseInt(accuracy);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A rounded form and a trimmed form of the input are both built, and the shorter one is
        // returned, with ties going to the rounded form. For example, "3.000" trims to "3"; if the
        // rounded text is "3.00", "3" is returned because it is shorter.
        str = NumberFormatUtil.format(Double.parseDouble(decimal), accuracyInt);
        // Trimming runs only when a dot appears after the first character, so an integer such as
        // "100" is not cut to "1". The anchored "0+?$" removes the whole run of trailing zeros:
        // "12.500" becomes "12.5", and "5.0" becomes "5." and then "5".
        if (decimal.indexOf(".") > 0) {
            decimal = decimal.replaceAll("0+?$", "");//去掉多余的0
            decimal = decimal.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        if (decimal.length() >= str.length()) {
            return str;
        } else {
            return decimal;
        }
    }

    /**
     * size is a dimension resource id. Numeric text is first reformatted to price accuracy. The
     * span then runs from the decimal point to the end, so in "12.50" the ".50" is drawn at that
     * size. With no dot, start equals the length and the span is empty.
     */
    public static SpannableString makeDecimalSizeSpan(String str, int size) {
        if (str == null) {
            return new SpannableString("");
        }
        if (StringUtils.isNumeric(str)) {
            str = formatPriceText(str);
        }

        SpannableString spannableString = new SpannableString(str);
        int start = str.contains(".") ? str.indexOf(".") : str.length();
        spannableString.setSpan(new AbsoluteSizeSpan(DhbApplication.getInstance().getResources().getDimensionPixelSize(size)), start, str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public static String formatPriceText(String price) {
        int priceAccuracy = 2;
        // Empty input returns "0.00" whatever the configured accuracy. Otherwise accuracy follows
        // the same config-then-systemInfo lookup as formatPrice and defaults to 2.
        if (StringUtils.isEmptyString(price)) {
            return "0.00";
        }
        try {
            if (DhbApplication.config != null) {
                priceAccuracy = Integer.valueOf(DhbApplication.config.getGoods_set().getPrice_accuracy());
            } else {
                priceAccuracy = Integer.valueOf(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return NumberFormatUtil.format(price, priceAccuracy);

    }

    /**
     * colorId and sizeId are resource ids, and 0 skips that span. start and end must lie within
     * text, or setSpan throws.
     */
    public static SpannableString applyStyleSpan(String text, int start, int end, int colorId, int sizeId) {
        SpannableString span = new SpannableString(text);
        if (sizeId != 0) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DhbApplication.getInstance().getResources().getDimensionPixelSize(sizeId));
            span.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        if (colorId != 0) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(DhbApplication.getInstance().getResources().getColor(colorId));
            span.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }


        return span;
    }

    /**
     * 改变窗口透明度
     */
    public static void animateWindowAlpha(Context context, float fromAlpha, float toAlpha) {
        // The cast needs an Activity context. Animating the decor view's alpha over 200 ms fades
        // the whole window content, for example from 1f to 0.5f.
        final View view = ((Activity) context).getWindow().getDecorView();
        ValueAnimator animator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * 获取当前进程名
     *
     * @param context
     * @return 进程名称
     */
    public static String getProcessName(Context context) {
        // Matches this process's pid against the running processes that ActivityManager reports.
        // Returns null when no entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 根据准确度设置金额精度
     *
     * @param editText
     */

    public static void setPriceInputFilter(EditText editText) {

        // Unlike formatPrice, the default here is 0. MHomeActivity.systemInfo is checked after
        // config, so its accuracy wins when both are present. A non-empty accuracy that is not an
        // integer makes parseInt throw, and nothing here catches it.
        int priceAccuracy = 0;
        if (DhbApplication.config != null) {
            if (DhbApplication.config.getGoods_set() != null && !StringUtils.isEmptyString(DhbApplication.config.getGoods_set().getPrice_accuracy())) {
                priceAccuracy = Integer.parseInt(DhbApplication.config.getGoods_set().getPrice_accuracy());
            }

        }
        if (MHomeActivity.systemInfo != null) {
            if (MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isEmptyString(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy())) {
                priceAccuracy = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
            }

        }

        // Zero decimals means integer-only input limited to 6 characters. Otherwise the filter
        // array is replaced by a single DecimalInputFilter for that many decimals, which also
        // removes any length filter set earlier.
        if (priceAccuracy == 0) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } else {
            editText.setFilters(new InputFilter[]{new DecimalInputFilter(priceAccuracy)});
        }

    }

    /**
     * 根据准确度设置数量的精度
     *
     * @param editText
     */

    public static void setQuantityInputFilter(EditText editText) {

        // Uses the same lookup, precedence and default of 0 as setPriceInputFilter, but reads the
        // quantitative accuracy.
        int quantityAccuracy = 0;
        if (DhbApplication.config != null) {
            if (DhbApplication.config.getGoods_set() != null && !StringUtils.isEmptyString(DhbApplication.config.getGoods_set().getQuantitative_accuracy())) {
                quantityAccuracy = Integer.parseInt(DhbApplication.config.getGoods_set().getQuantitative_accuracy());
            }

        }
        if (MHomeActivity.systemInfo != null) {
            if (MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isEmptyString(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy())) {
                quantityAccuracy = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());
            }

        }

        if (quantityAccuracy == 0) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } else {
            editText.isTextSelectable();
            editText.setFilters(new InputFilter[]{new DecimalInputFilter(quantityAccuracy)});
        }

    }

    public static String formatQuantityText(String amount) {
        // Defaults to 0 decimals. systemInfo overrides config when both carry a non-empty
        // quantitative accuracy, and a non-integer value throws from parseInt.
        int quantityAccuracy = 0;
        if (DhbApplication.config != null) {
            if (DhbApplication.config.getGoods_set() != null && !StringUtils.isEmptyString(DhbApplication.config.getGoods_set().getQuantitative_accuracy())) {
                quantityAccuracy = Integer.parseInt(DhbApplication.config.getGoods_set().getQuantitative_accuracy());
            }

        }
        if (MHomeActivity.systemInfo != null) {
            if (MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isEmptyString(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy())) {
                quantityAccuracy = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());
            }

        }

        return NumberFormatUtil.format(amount, quantityAccuracy);
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        // Returns the pixel height from this context's display metrics, with no density
        // conversion.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density; // 屏幕密度
        int height = dm.heightPixels; // 屏幕高度
        return height;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density; // 屏幕密度
        int width = dm.widthPixels; // 屏幕宽度
        return width;
    }

    /**
     * 视图状态
     *
     * @param visibility
     * @param views
     */
    public static void setViewsVisibility(int visibility, View... views) {
        // Every entry must be non-null. visibility is one of View.VISIBLE, View.INVISIBLE or
        // View.GONE.
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(visibility);
        }
    }

    public static void setLeftDrawable(TextView view, Drawable drawable) {
        // setCompoundDrawables 不会自动计算 Drawable 的大小，必须先设置 bounds
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Codes 1, 2, 3 and 100 map to a string resource and a colour. Any other code still adds an
     * entry, with no name or colour set. Custom tags go in first and code tags after them. Because
     * insertTagSpans puts each entry at the front, the final order is the code tags reversed, then
     * the custom tags reversed, then the text.
     */
    public static SpannableStringBuilder buildTagSpans(Context context, StringBuilder sb, String tags, List<GoodsItem.GoodsNewType> mTagList) {
        if (sb == null) {
            sb = new StringBuilder("");
        }
        SpannableStringBuilder styled = new SpannableStringBuilder(sb.toString());
        // The caller's list is copied, so mTagList itself is never modified.
        List<GoodsItem.GoodsNewType> tagList = new ArrayList<>();
        if (mTagList != null && mTagList.size() > 0) {
            tagList.addAll(mTagList);
        }
        //如果标签为空 直接返回
        if (StringUtils.isEmptyString(tags) && tagList.size() == 0) {
            return styled;
        }
        //不为空则进行标签转化
        if (!StringUtils.isEmptyString(tags)) {
            String[] tagsArray = tags.split(",");
            for (int i = 0; i < tagsArray.length; i++) {
                GoodsItem.GoodsNewType newType = new GoodsItem.GoodsNewType();
                switch (tagsArray[i]) {
                    case "1":
                        newType.setTags_name(AppGlobals.appContext.getString(R.string.xin_mwn));
                        newType.setTags_color("8cde56");
                        break;
                    case "2":
                        newType.setTags_name(AppGlobals.appContext.getString(R.string.jian_ia8));
                        newType.setTags_color("81c9fe");
                        break;
                    case "3":
                        newType.setTags_name(AppGlobals.appContext.getString(R.string.re_hpx));
                        newType.setTags_color("ff8e77");
                        break;
                    case "100":
                        newType.setTags_name(AppGlobals.appContext.getString(R.string.cu_ia0));
                        newType.setTags_color("fcc727");
                        break;
                }
                tagList.add(newType);
            }
        }

        insertTagSpans(context, styled, tagList);
        return styled;
    }

    public static SpannableStringBuilder buildTagSpansDefault(Context context, StringBuilder sb, String tags, List<GoodsItem.GoodsNewType> mTagList) {
        return buildTagSpansWithSize(context, sb, tags, mTagList, 0);
    }

    /**
     * height is a dimension resource id handed to each tag span; buildTagSpansDefault passes 0.
     */
    public static SpannableStringBuilder buildTagSpansWithSize(Context context, StringBuilder sb, String tags, List<GoodsItem.GoodsNewType> mTagList, @DimenRes int height) {
        if (sb == null) {
            sb = new StringBuilder("");
        }
        SpannableStringBuilder styled = new SpannableStringBuilder(sb.toString());
        List<GoodsItem.GoodsNewType> tagList = new ArrayList<>();
        if (mTagList != null && mTagList.size() > 0) {
            tagList.addAll(mTagList);
        }

        // Reversing the custom tags before front insertion makes them come out in their given
        // order. For custom [A, B] and codes "1,2" the list becomes [B, A, T1, T2], and the text
        // reads T2 T1 A B followed by sb.
        Collections.reverse(tagList);

        //如果标签为空 直接返回
        if (StringUtils.isEmptyString(tags) && tagList.size() == 0) {
            return styled;
        }
        //不为空则进行标签转化
        if (!StringUtils.isEmptyString(tags)) {
            String[] tagsArray = tags.split(",");
            for (int i = 0; i < tagsArray.length; i++) {
                GoodsItem.GoodsNewType newType = new GoodsItem.GoodsNewType();
                // Only the name is set here, not a colour. Unknown codes still add an unnamed
                // entry.
                switch (tagsArray[i]) {
                    case "1":
                        newType.setTags_name(AppGlobals.appContext.getString(R.string.xin_mwn));
                        break;
                    case "2":
                        newType.setTags_name(AppGlobals.appContext.getString(R.string.jian_ia8));
                        break;
                    case "3":
                        newType.setTags_name(AppGlobals.appContext.getString(R.string.re_hpx));
                        break;
                    case "100":
                        newType.setTags_name(AppGlobals.appContext.getString(R.string.cu_ia0));
                        break;

                }
                tagList.add(newType);
            }
        }

        insertTagSpansWithSize(context, styled, tagList, height);
        return styled;
    }

    private static void insertTagSpans(Context context, SpannableStringBuilder styled, List<GoodsItem.GoodsNewType> aTagList) {
        insertTagSpansWithSize(context, styled, aTagList, 0);
    }

    /**
     * 在文本前插入空心标签
     *
     * @param context
     * @param styled
     * @param aTagList
     * @param height   标签的大小 height 必须dimens下拿
     */
    private static void insertTagSpansWithSize(Context context, SpannableStringBuilder styled, List<GoodsItem.GoodsNewType> aTagList, @DimenRes int height) {

        // Each pass builds an outlined span from the same fixed colour value twice and styles the
        // prefix at 0.9 relative size with white text. For a name "AB" the inserted text is " AB "
        // and the spans cover indices 0 to 3. If setHeightRes or the span fails, the exception is
        // caught and the tag keeps only its text styling.
        if (aTagList.size() > 0) {
            for (int i = 0; i < aTagList.size(); i++) {
                OutlinedTagSpan tagSpan = new OutlinedTagSpan(Color.parseColor("#F2260B"), Color.parseColor("#F2260B"));
                // Each name is padded with a space on both sides and inserted in front of
                // everything built so far. The spans below cover the leading space and the name.
                String tag = " " + aTagList.get(i).getTags_name() + " ";
                styled.insert(0, tag);
                styled.setSpan(new RelativeSizeSpan((float) 0.9), 0, tag.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styled.setSpan(new ForegroundColorSpan(Color.WHITE), 0, tag.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                try {
                    tagSpan.setHeightRes(height);
                    styled.setSpan(tagSpan, 0, tag.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 在文本前插入实心标签
     *
     * @param originalTxt  原始文本标签
     * @param tagsArray    标签集合
     * @param textColor    文字颜色
     * @param staticsColor 标签背景颜色
     * @return
     */
    public static Spanned buildTextTags(String originalTxt, List<String> tagsArray, int textColor, int staticsColor, @DimenRes int imgHeight) {
        // Because each tag is inserted at index 0, the last entry of tagsArray ends up leftmost.
        SpannableStringBuilder styled = new SpannableStringBuilder(originalTxt);
        insertTextTags(styled, tagsArray, textColor, staticsColor, imgHeight);
        return styled;
    }


    private static void insertTextTags(SpannableStringBuilder styled, List<String> statics, int textColor, int staticsColor, @DimenRes int imgHeight) {
        if (statics.size() > 0) {
            for (int i = 0; i < statics.size(); i++) {
                // Each tag is inserted as a space, the name and two spaces. The size, colour and
                // filled-tag spans cover only the first three characters: for a two-character name
                // "AB" that is " AB", leaving two plain spaces before the earlier text. Spans set
                // on earlier passes move right along with their text.
                FilledTagSpan tagSpan = new FilledTagSpan(staticsColor, textColor);
                styled.insert(0, " " + statics.get(i) + "  ");
                styled.setSpan(new RelativeSizeSpan((float) 0.8), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styled.setSpan(new ForegroundColorSpan(textColor), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                try {
                    tagSpan.setHeightRes(imgHeight);
                    styled.setSpan(tagSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * 设置商品分类及标签
     *
     * @param tagsString：tags
     * @param mTagList：自定义tags
     * @param contentText：内容
     */
    public static void setTagsText(Context context, String tagsString, List<GoodsItem.GoodsNewType> mTagList, String contentText, TagTextView content_tag) {
        // Tag codes are mapped to names and unknown codes are dropped, and custom names are
        // appended after them. When tagsString is empty, the custom list is ignored and only the
        // plain text is shown. When it is not empty, mTagList must be non-null.
        List<String> tagsList = new ArrayList<>();

        if (!StringUtils.isEmptyString(tagsString)) {
            //不为空则进行标签转化
            String[] tagsArray = tagsString.split(",");
            for (int i = 0; i < tagsArray.length; i++) {
                String tags = "";
                switch (tagsArray[i]) {
                    case "1":
                        tags = context.getString(R.string.xin_mwn);
                        tagsList.add(tags);
                        break;
                    case "2":
                        tags = context.getString(R.string.jian_ia8);
                        tagsList.add(tags);
                        break;
                    case "3":
                        tags = context.getString(R.string.re_hpx);
                        tagsList.add(tags);
                        break;
                    case "100":
                        tags = context.getString(R.string.cu_ia0);
                        tagsList.add(tags);
                        break;
                }
            }

            for (GoodsItem.GoodsNewType newType : mTagList) {
                tagsList.add(newType.getTags_name());
            }

            content_tag.setTextWithTags(contentText, tagsList);

        } else {

            content_tag.setText(contentText);
        }


    }


    /**
     * 是否开启IM
     *
     * @return
     */
    public static boolean isImOpen() {

        // Returns true only when the IM settings exist and their open flag is exactly "T".
        return DhbApplication.config != null && DhbApplication.config.getIm_set() != null && ("T").equals(DhbApplication.config.getIm_set().getIm_open());
    }

    public static Bitmap captureView(View v) {
        // A view that has not been laid out yet has zero size, so it yields null rather than an
        // empty bitmap.
        if (v == null || v.getWidth() == 0 || v.getHeight() == 0) {
            return null;
        }

        // The bitmap matches the view's current size at 4 bytes per pixel, so 1080×1920 takes
        // about 8.3 MB. It belongs to the caller.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        v.draw(c);

        return bitmap;
    }

    /**
     * 获取进程名。
     *
     * @return 如果成功获取到，则返回当前进程名{@link String}；
     * 否则返回null。
     */
    public static String getProcessCmdline() {
        // Reads this pid's command line from the kernel. Arguments there are separated by NUL
        // characters, and trim() removes trailing ones because it strips every character at or
        // below U+0020. Any failure returns null, and the reader is closed in finally whether
        // reading succeeded or not.
        String cmdline = null;
        BufferedReader reader = null;
        int pid = android.os.Process.myPid();
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid
                    + "/cmdline"));
            cmdline = reader.readLine();
            if (!TextUtils.isEmpty(cmdline)) {
                cmdline = cmdline.trim();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cmdline;
    }

    /**
     * Each item gets an equal share of the screen width, and its height follows the ratio,
     * truncated: 1080 px with 4 items and ratio 1.5 gives 270 × 405. Only the left margin is set,
     * to the value returned for margin_right, and the item is centred horizontally.
     */
    public static RelativeLayout.LayoutParams createRelativeLayoutParams(Context context, int items, double hori2verticalRatio, int margin_right) {

        //程序中对控件设置高宽，可以在程序中设置LayoutParams来实现
        int width = context.getResources().getDisplayMetrics().widthPixels / items;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, (int) (width * hori2verticalRatio));
        layoutParams.setMargins(com.lcodecore.tkrefreshlayout.b.a_2.a(context, margin_right), 0, 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        return layoutParams;
    }

    /**
     * The gap is taken off the screen width before dividing: (1080 − 40) / 4 = 260, which gives a
     * height of 390 with ratio 1.5. Only the left margin is set, and the item is centred
     * vertically.
     */
    public static LinearLayout.LayoutParams createLinearLayoutParams(Context context, int items, double hori2verticalRatio, int margin_right, int gap) {

        //程序中对控件设置高宽，可以在程序中设置LayoutParams来实现
        int width = (context.getResources().getDisplayMetrics().widthPixels - gap) / items;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, (int) (width * hori2verticalRatio));
        layoutParams.setMargins(com.lcodecore.tkrefreshlayout.b.a_2.a(context, margin_right), 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        return layoutParams;
    }

    /**
     * Pass 0 to set the drawable on the top, or 1 for bottom, 2 for left, or 3 for right.
     * All other integers will be ignored.
     *
     * @param context
     * @param view
     * @param drawableRes
     * @param where       the index of where to put the drawable: top(0), bottom(1), left(2), right(3)
     */
    public static void setDrawableAt(Context context, TextView view, int drawableRes, int where) {
        // An index outside 0 to 3 leaves the view unchanged. Each valid call also clears the other
        // three positions, because it passes null for them.
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (where) {
            case 0: //上
                view.setCompoundDrawables(null, drawable, null, null);
                break;
            case 1: //下
                view.setCompoundDrawables(null, null, null, drawable);
                break;
            case 2: //左
                view.setCompoundDrawables(drawable, null, null, null);
                break;
            case 3: //右
                view.setCompoundDrawables(null, null, drawable, null);
                break;
            default:
                break;
        }
    }


    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // The tint is applied to the wrapped drawable, so callers must use the returned object.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * Keys are sorted, so the output does not depend on the map's order. Entries whose trimmed
     * value is empty are skipped, and values are trimmed but not URL-encoded. For example, {b=" 2
     * ", a="1", c=" "} gives "a=1&b=2". A null value throws NullPointerException.
     */
    public static String buildQueryString(Map<String, String> params) {
        Set<String> keySet = params.keySet();
        String[] keys = keySet.toArray(new String[keySet.size()]);
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            if (params.get(key).trim().length() > 0) {
                if (sb.length() > 0)
                    sb.append("&");
                sb.append(key).append("=").append(params.get(key).trim());
            }
        }
        return sb.toString();
    }

    public static void logLong(String tag, String string) {
        // A null or empty tag or message logs nothing.
        if (tag == null || tag.length() == 0
                || string == null || string.length() == 0)
            return;

        // Long text is split into 3072-character chunks, all at error level. A 7000-character
        // string logs as 3072, 3072 and 856 characters.
        int segmentSize = 3 * 1024;
        long length = string.length();
        if (length <= segmentSize) {
            Log.e(tag, string);
        } else {

            while (string.length() > segmentSize) {
                String logContent = string.substring(0, segmentSize);
                string = string.substring(segmentSize);

                Log.e(tag, logContent);
            }
            Log.e(tag, string);
        }
    }

    // 判断当前公司是否属于指定的几个公司
    public static boolean isSpecialCompany(Context context) {
        // The stored company id is compared with a fixed set of four ids, and any other value
        // returns false.
        String id = SpUtils.getString(context, "companyid");
        switch (id) {
            case "139825":
                return true;
            case "139827":
                return true;
            case "139829":
                return true;
            case "139834":
                return true;
            default:
                return false;
        }
    }
    // 返回true表示当前公司不允许执行该操作
    public static boolean rejectIfInvalidCustomer(Context context, boolean isDetail) {
        // The toast appears only when isDetail is true, but the result is true for these companies
        // either way.
        if (CommonUtil.isSpecialCompany(context)) {
            if (isDetail) {
                Toast.makeText(context, "客户类型不符，无法操作", Toast.LENGTH_LONG).show();
            }
            return true;
        }
        return false;
    }


    /**
     * 给指定的日期，加上N天，返回计算后的日期
     *
     * @param time &needDays
     * @return
     */
    public static String addDaysToDate(String time, int needDays) {
        String str = "";
        // The format is fixed to yyyy-MM-dd, and an empty string returns empty. Days are added as
        // whole 86400-second steps, and 24L makes the product a long so large counts cannot
        // overflow int. The result is formatted back, so months and years roll over: 3 days after
        // the 30th of a 31-day month is the 2nd of the next. needDays may be negative.
        if (!time.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = null;
            try {
                d = sdf.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long myTime = (d.getTime() / 1000) + needDays * 24L * 60 * 60;
            d.setTime(myTime * 1000);
            str = sdf.format(d);
        }
        return str;
    }

    /**
     * 预计交货规则
     *
     * @param list
     * @return
     */
    public static String computeDeliveryDate(List<String> list) {
        // Entries are day-of-month numbers, expected in ascending order. The first entry on or
        // after today's day gives a date in this month. When only the last entry is reached and
        // today is past it, the first entry is used in the next month, which from December is
        // January of the next year. "#00" pads
        // to two digits, so 5 becomes "05". With "5","15","25", the 20th gives this month's 25th,
        // and the 28th gives the 5th of the next month.
        DecimalFormat df = new DecimalFormat("#00");
        String result = "";
        Calendar calendar = null;

        calendar = Calendar.getInstance();


        // A null or empty list returns "". A single-entry list goes straight to the last-entry
        // branch.
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {

                // On the last entry, an empty first entry leaves the result empty. Only the
                // next-month case runs the first entry through trimTrailingZeros, so a value like
                // "5.0" parses there. The other branches need plain integers, or parseInt throws.
                if (i == list.size() - 1) {
                    if (!list.get(0).isEmpty()) {
                        // The condition reads: not December, or today is not past the last entry.
                        // Only December with today past the last entry reaches the next-year
                        // branch.
                        if (calendar.get(Calendar.MONTH) + 1 < 12 || calendar.get(Calendar.DATE) <= Integer.parseInt(list.get(i))) {
                            if (calendar.get(Calendar.DATE) <= Integer.parseInt(list.get(i)))
                                result = calendar.get(Calendar.YEAR) + "-" + df.format(calendar.get(Calendar.MONTH) + 1) + "-" + df.format(Integer.parseInt(list.get(i)));
                            else {
                                // The 0-based month plus 2 is the next month in 1-based form, so
                                // today in March (index 2) gives "04".
                                result = calendar.get(Calendar.YEAR) + "-" + df.format(calendar.get(Calendar.MONTH) + 1 + 1) + "-" + df.format(Integer.parseInt(CommonUtil.trimTrailingZeros(list.get(0))));
                            }
                        } else {
                            result = (calendar.get(Calendar.YEAR) + 1) + "-" + "01-" + df.format(Integer.parseInt(list.get(0)));
                        }


                    }
                    break;
                } else if (calendar.get(Calendar.DATE) <= Integer.parseInt(list.get(i))) {
                    result = calendar.get(Calendar.YEAR) + "-" + df.format(calendar.get(Calendar.MONTH) + 1) + "-" + df.format(Integer.parseInt(list.get(i)));

                    break;
                }
            }
        }
        return result;
    }

    /**
     * 去掉小数字符串后无意义的0
     *
     * @param s
     * @return
     */
    public static String trimTrailingZeros(String s) {

        // The value goes through double, so "12.500" becomes "12.5". toPlainString keeps "100"
        // from printing as "1E+2" after stripTrailingZeros. Non-numeric input throws
        // NumberFormatException.
        double value = Double.parseDouble(s);

        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }


    /**
     * model 之间的转换
     *
     * @param a
     * @param b
     */
    public static <B> B convertModel(Object a, Class<B> b) {
        // The object is round-tripped through JSON, so fields are matched by their serialized
        // names. Fields of a with no counterpart in B are dropped. Any exception during conversion
        // returns null.
        try {
            Gson gson = new Gson();
            String json = gson.toJson(a); // 将a对象转为Json
            B a2B = gson.fromJson(json, b); // 从Json转为b对象
            Log.d("CommonUtil", "modelA2B A=" + a.getClass() + " B=" + b + " 转换后=" + a2B);
            return a2B;
        } catch (Exception e) {
            Log.e("CommonUtil", "modelA2B Exception=" + a.getClass() + " " + b + " " + e.getMessage());
            return null;
        }
    }

    /**
     * 测量view的高度
     *
     * @param view
     * @return
     */
    public static int measureHeight(View view) {
        // Both specs are UNSPECIFIED, so the view reports its natural height with no limit from a
        // parent. For wrapping text this is the height at unlimited width.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }


    /**
     * 动画时长可控制
     *
     * @param animator
     * @param duration 时长
     */
    public static void runAnimatorWithDuration(ObjectAnimator animator, long duration) {
        // The duration is in milliseconds and replaces any duration set earlier, just before the
        // animator starts.
        animator.setDuration(duration);
        animator.start();
    }


    /**
     * 检测应用更新
     *
     * @param context
     */
    public static void checkAppUpdate(final Context context) {
        // Registers an update check that forces the update, lets the user retry and keeps
        // previously downloaded packages. When an update is found, a popup with UpdateDownLoadView
        // is shown for it. A finished download is passed to installApk, and a failed one shows a
        // toast saying the update will continue on the next launch.
        new com.pgyersdk.update.PgyUpdateManager.Builder().setForced(true).setUserCanRetry(true).setDeleteHistroyApk(false).setUpdateManagerListener(new com.pgyersdk.update.UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(com.pgyersdk.update.javabean.AppBean appBean) {
                new XPopup.Builder(context)
                        .asCustom(new UpdateDownLoadView(context, appBean))
                        .show();

                Log.e("pgyer", "there is new version can updatenew versionCode is " + appBean.getVersionCode() + appBean.getVersionName());

            }

            @Override
            public void onNoUpdateAvailable() {
                Log.e("pgyer", "there is no new version");
            }

            @Override
            public void checkUpdateFailed(Exception e) {
                Log.e("pgyer", "check update failed ", e);
            }
        }).setDownloadFileListener(new com.pgyersdk.update.DownloadFileListener() {
            @Override
            public void onProgressUpdate(Integer... integers) {
                Log.e("pgyer", "update download apk progress" + integers);
            }

            @Override
            public void downloadSuccessful(File file) {
                Log.e("pgyer", "download apk failed");
                com.pgyersdk.update.PgyUpdateManager.installApk(file);
            }

            @Override
            public void downloadFailed() {
                ToastUtil.show(context, "新版本下载失败，下次启动将继续更新");
            }
        }).register();
    }

    /**
     * 列表中根据某个属性（自己定义）去重
     *
     * @param field 属性自定义变量名后缀
     * @param list  需要去重的列表
     * @return
     */
    public static <T> List<T> removeDuplicatesBy(String field, List<T> list) {

        // Keeps the first element for each distinct field value, in list order, comparing values
        // with equals and hashCode. Elements with no matching field all map to "" and so collapse
        // to one. For example, ids [1, 2, 1, 3] keep the items at positions 0, 1 and 3.
        List<T> result = new ArrayList<T>();
        Set<Object> seenValues = new HashSet<>();
        for (T t : list) {
            Object value = getFieldBySuffix(t, field);
            if (!seenValues.contains(value)) {
                seenValues.add(value);
                result.add(t);
            }
        }
        return result;
    }

    /**
     * 反射根据对象和字段后缀获取相关字段值
     *
     * @param t     对象
     * @param field 字段后缀
     * @return
     */
    public static Object getFieldBySuffix(Object t, String field) {
        // Only fields declared on the object's own class are searched, not inherited ones, and the
        // first name ending with the suffix wins. getDeclaredFields has no guaranteed order, so a
        // suffix that matches two fields can pick either one. setAccessible lets private fields be
        // read, and "" is returned when nothing matches.
        Field[] fields = t.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field f = fields[i];
            f.setAccessible(true);
            try {
                if (f.getName().endsWith(field)) {
                    return f.get(t);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static int parseHexColor(String indexItemColor) {
        // Parsing as a long accepts 8-digit strings that include alpha. The cast and masks keep
        // only the low 24 bits, and Color.rgb makes the result fully opaque, so "#80FF0000" gives
        // red 255, green 0, blue 0. Input without '#' works too.
        int hex = (int) Long.parseLong(indexItemColor.replace("#", ""), 16);
        int colorRed = (hex >> 16) & 0xFF;
        int colorGreen = (hex >> 8) & 0xFF;
        int colorBlue = (hex >> 0) & 0xFF;
        return Color.rgb(colorRed, colorGreen, colorBlue);
    }

    // 给标题栏设置顶部外边距
    public static void applyStatusBarMargin(Activity mActivity, View titleBar) {
        // A view without layout params gets MATCH_PARENT params. Existing params must be
        // MarginLayoutParams, or the cast throws. Left, right and bottom margins are reset to 0,
        // and the top margin is set from ImmersionBar.g for this activity.
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) (layoutParams == null
                ? new ViewGroup.MarginLayoutParams(-1, -1) : layoutParams);
        params.setMargins(0, com.gyf.immersionbar.ImmersionBar.g(mActivity), 0, 0);
        titleBar.setLayoutParams(params);
    }

}
