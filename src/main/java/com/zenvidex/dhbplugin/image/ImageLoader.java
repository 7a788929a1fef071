/*
 * Both methods pass the uri straight to the view's own setImageURI; loadUri is another name for
 * loadImage.
 */
package com.zenvidex.dhbplugin.image;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads a picture into a Fresco view.
 */
public class ImageLoader {

    public static void loadImage(SimpleDraweeView view, Uri uri) {
        view.setImageURI(uri);
    }

    public static void loadUri(SimpleDraweeView view, Uri uri) {
        loadImage(view, uri);
    }
}
