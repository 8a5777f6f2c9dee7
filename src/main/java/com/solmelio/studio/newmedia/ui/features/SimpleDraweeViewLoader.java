/*
 * Banner image loader that shows images through a SimpleDraweeView. Every path must be a String,
 * since displayImage casts it before parsing it as a URI.
 */
package com.solmelio.studio.newmedia.ui.features;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

public class SimpleDraweeViewLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A path that is not a String throws ClassCastException here.
        imageView.setImageURI(Uri.parse((String) path));
    }

    @Override
    public ImageView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
