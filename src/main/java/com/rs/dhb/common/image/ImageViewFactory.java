package com.rs.dhb.common.image;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Builds the full-size image page of a picture pager.
 */
public class ImageViewFactory {
    /** Scale type 1 fits the whole picture into the page; any other crops it to fill the page. */
    public static final int FIT_CENTER = 1;

    /**
     * An ImageView that loads url, sized to the container. placeholderRes (a drawable id, or -1
     * for none) shows while loading and when the picture cannot be loaded.
     */
    public static ImageView createImageView(String url, Context context, ViewGroup container, int scaleType, int placeholderRes) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(scaleType == FIT_CENTER ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        RequestOptions options = new RequestOptions();
        if (placeholderRes != -1) {
            options = options.placeholder(placeholderRes).error(placeholderRes);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
        return imageView;
    }
}
