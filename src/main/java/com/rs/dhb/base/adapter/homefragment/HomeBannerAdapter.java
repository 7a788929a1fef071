/*
 * Creates a new image view for a page when the pager asks for one and removes it when the pager
 * drops that page. The view itself serves as the page's key object. getCount follows the length of
 * the images array, and a null entry still counts as a page.
 */
package com.rs.dhb.base.adapter.homefragment;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Banner pages: one picture per URL; a tap reports the page position.
 */
public class HomeBannerAdapter extends PagerAdapter {

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    private final Context context;
    private final OnBannerClickListener listener;
    private final String[] images;

    public HomeBannerAdapter(Context context, OnBannerClickListener listener, String[] images) {
        this.context = context;
        this.listener = listener;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    /**
     * instantiateItem returns the view itself, so a page matches its key only when both are the
     * same object.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A null URL leaves the picture empty, but the page is still shown and still reacts to
        // taps.
        if (images[position] != null) {
            imageView.setImageURI(Uri.parse(images[position]));
        }
        // The position is captured when the page is created. When the listener is null, taps do
        // nothing.
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClick(position);
            }
        });
        // The pager expects instantiateItem to add the view to the container itself.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned.
        container.removeView((View) object);
    }
}
