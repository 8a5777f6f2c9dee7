// Stand-in for the Banner 1.4 library (com.youth.banner), not served by the registry: makes and fills the page views.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the image at path (one entry of the list given to Banner.setImages) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view of one page; override to use another ImageView type. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
