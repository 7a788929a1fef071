/*
 * Shows one picture full screen. newInstance stores its address, and onCreateView builds a bare
 * ImageView on black, scaled to fit whole, and hands the address to HttpRequests.loadImageView.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.net.HttpRequests;

/**
 * 图片详情：一张凭证图片，整页显示。
 */
public class BudgetPictureDetailFragment extends DHBFragment {

    /**
     * The address goes in the arguments bundle rather than a field, so it survives the fragment
     * being recreated. onCreateView reads it back from there, so the fragment must be made through
     * this method.
     */
    public static BudgetPictureDetailFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        BudgetPictureDetailFragment fragment = new BudgetPictureDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView image = new ImageView(getContext());
        image.setBackgroundColor(0xFF000000);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        HttpRequests.loadImageView(getArguments().getString("url"), image);
        return image;
    }
}
