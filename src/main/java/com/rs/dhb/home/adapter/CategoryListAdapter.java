/*
 * Binds category items into rows that show the category name with " >", a rounded image fetched by
 * category number, and a tap that opens the goods list for that category. Glide loads the row
 * image straight from the network. A separate path downloads an image file with OkHttpUtils:
 * loadImageToCache checks that external storage is mounted, downloadImage saves the response under
 * apkCacheDir, and the callback's onAfter shows the saved file in the given ImageView. The
 * constructor's context is used for Glide, intents and toasts.
 */
package com.rs.dhb.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CategoryListAdapter extends BaseQuickAdapter<CategoryResult.CategoryItem, BaseViewHolder> {
    private Context context;
    /**
     * Built once when the class loads, from the external storage root; it ends in "/", so
     * downloadImage and onAfter append the file name directly.
     */
    public static final String apkCacheDir = Environment.getExternalStorageDirectory() + "/DHBApkCache/";
    /**
     * The context is used with startActivity without FLAG_ACTIVITY_NEW_TASK, so it should be an
     * Activity.
     */
    public CategoryListAdapter(Context context, List<CategoryResult.CategoryItem> items) {
        super(R.layout.item_category,items);
        this.context = context;
    }
    @Override
    protected void convert(@NotNull BaseViewHolder helper, @Nullable CategoryResult.CategoryItem item) {
        // bindItem is protected, so a subclass can change the binding while convert stays the
        // adapter's entry point.
        bindItem(helper, item);
    }
    protected void bindItem(@NotNull BaseViewHolder helper, @Nullable CategoryResult.CategoryItem item) {
        // The item is dereferenced directly, so a null item throws NullPointerException.
        helper.setText(R.id.tv_category, item.category_name + " >");
        ImageView ivCate = helper.getView(R.id.iv_category);
        // The URL is built from the category number alone; for example, category_num 12 ends in
        // "/category/12.jpg".
        String imgUrl = "https://img2.catalog.example/category/" + item.category_num + ".jpg";

        // RoundedCorners takes its radius in pixels, so corners are 25 px whatever the screen
        // density.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(25));
        // DiskCacheStrategy.NONE keeps nothing on disk, so each new load goes back to the network;
        // the placeholder shows until the image arrives.
        Glide.with(context).load(imgUrl).apply(requestOptions)
                .placeholder(R.drawable.invalid)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivCate);

        // The listener is set again on every bind, so a recycled row opens the item it now shows.
        helper.getView(R.id.rl_category).setOnClickListener(v -> openCategoryGoods(item, v));
    }
    private void openCategoryGoods(CategoryResult.CategoryItem item, View v) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        // GoodsListActivity must read the same "category_id" and "title" keys.
        intent.putExtra("category_id", item.category_id);
        intent.putExtra("title",item.category_name);

        context.startActivity(intent);
    }

    /**
     * 显示图片，uri
     */
    @SuppressLint("CheckResult")
    private void showImageUri(final ImageView view, Uri uri) {
        view.setImageURI(uri);
    }

    /**
     * 判断URL是否有效
     */
    private boolean isValidUrl(String url) {
        Pattern WEB_URL_PATTERN = Patterns.WEB_URL;
        // matches() needs the whole string to fit Patterns.WEB_URL, not only part of it.
        Matcher m = WEB_URL_PATTERN.matcher(url);
        return m.matches();
    }

    /**
     * 缓存下载图片
     */
    private void loadImageToCache(final ImageView view, String url, final String fileName) {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED continues; any other state, read-only included, shows the storage
        // toast.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 判断外部存储设备是否可用
            downloadImage(view, url, apkCacheDir, fileName);
        } else {
            // 没有存储设备，Toast提示
            ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.neicunqia_neg));
        }
    }

    private void downloadImage(final ImageView view, String url, final String apkCacheDir, final String fileName) {

        // FileCallBack writes the response body to apkCacheDir plus fileName.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(apkCacheDir, fileName) {
            @Override
            public void onResponse(File response, int id) {
                onDownloaded(response, id);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
            }

            /**
             * 下载图片完成后的回调
             */
            public void onDownloaded(File response, int id) {
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onAfter(int id) {
                super.onAfter(id);
                // The URI is "file:" plus the absolute path, e.g.
                // "file:/storage/.../DHBApkCache/a.jpg".
                showImageUri(view, Uri.parse("file:" + apkCacheDir + fileName));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.jiazaishibai_gds));
                e.printStackTrace();
            }
        });
    }
}
