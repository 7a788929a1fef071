/*
 * Supplies the pages of a rolling goods image pager from one of three sources. An empty source
 * gives one placeholder page. Local or video mode reads the images list, and in video mode
 * position 0 becomes a video player. Otherwise pages come from the images list when it has
 * entries, or from the imageUrls array. getCount and getView check these cases in the same order,
 * so the count always matches the view chosen for each position.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.adapter.DynamicPagerAdapter;
import com.rs.dhb.R;
import com.rs.dhb.common.image.ImageViewFactory;

import java.util.ArrayList;
import java.util.List;

public class GoodsBigImgAdapter extends DynamicPagerAdapter {

    /**
     * The array constructor leaves this list empty, and that empty list is how getView and
     * getCount fall back to imageUrls.
     */
    private List<String> images=new ArrayList<>();
    /**
     * Only the list constructor sets this, and it is used just for the video player and for Glide.
     */
    private Context     context;
    private boolean local;
    private boolean hasVideo;
    /**
     * When the source is empty its length is the page count, so only position 0 reaches the
     * placeholder lookup.
     */
    private int[] placeholders={R.drawable.invaild_good_detail};

    private boolean isEmpty;
    private String[] imageUrls;

    public GoodsBigImgAdapter(Context context, List<String> images, boolean local,boolean hasVideo) {
        this.context = context;
        this.local = local;
        this.hasVideo=hasVideo;
        this.images=images;
        if(images.size()==0){
            isEmpty=true;
        }
    }

    public GoodsBigImgAdapter(String[] imgArr, boolean local) {
        this.local=local;
        this.imageUrls=imgArr;
        if(imgArr.length==0){
            isEmpty=true;
        }
    }

    @Override
    public View getView(ViewGroup container, int position) {
        if(isEmpty){
            ImageView imageView=new ImageView(container.getContext());
            imageView.setImageResource(placeholders[position]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            return imageView;
        }else if(local||hasVideo){
            // Pages after the first are still plain images taken from the same list, so the list
            // holds the video URL at index 0 followed by the image URLs.
            if(hasVideo){
                // the first entry is the video, shown with its thumbnail
                if(position==0){
                    JzvdStd videoplayer=new JzvdStd(context);
                    String url=images.get(0);
                    videoplayer.setUp(url,"",0);
                    // The video URL itself is given to Glide as the source for the player's
                    // thumbnail view, so the player shows a preview before playback.
                    Glide.with(context)
                            .load(url)
                            .into(videoplayer.thumbImageView);

                    return videoplayer;
                }
                return ImageViewFactory.createImageView(images.get(position),container.getContext(),container,1,R.drawable.invaild_good_detail);
            }
            return ImageViewFactory.createImageView(images.get(position),container.getContext(),container,1,R.drawable.invaild_good_detail);
        }else{
            // Passes -1 where the other branches give the placeholder drawable id.
            return ImageViewFactory.createImageView(images.size()!=0?images.get(position):imageUrls[position],container.getContext(),container,1,-1);
        }

    }


    @Override
    public int getCount() {
        if(isEmpty){
            return placeholders.length;
        }else if(images.size()!=0){
            return images.size();
        }else{
            return imageUrls.length;
        }
    }
}
