// Stand-in for the FrescoImageViewer library (com.stfalcon.frescoimageviewer), not served by the registry: a
// full-screen dialog paging through images in SimpleDraweeViews, with an optional overlay view on top.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ImageViewer {
    private final Dialog dialog;

    private ImageViewer(final Builder<?> builder) {
        dialog = new Dialog(builder.context, builder.hideStatusBar
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar);
        FrameLayout root = new FrameLayout(builder.context);
        if (builder.backgroundColorRes != 0) {
            root.setBackgroundColor(ContextCompat.getColor(builder.context, builder.backgroundColorRes));
        }
        ViewPager pager = new ViewPager(builder.context);
        pager.setAdapter(new ImagesAdapter(builder));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (builder.imageChangeListener != null) {
                    builder.imageChangeListener.onImageChange(position);
                }
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        final View overlay = builder.overlayView;
        if (overlay != null) {
            if (overlay.getParent() != null) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
            root.addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Frees the overlay so it can be shown by another viewer.
                if (overlay != null && overlay.getParent() != null) {
                    ((ViewGroup) overlay.getParent()).removeView(overlay);
                }
            }
        });
    }

    private void show(Builder<?> builder) {
        dialog.show();
        // The viewer always opens on page 0 here, and the listener is told so once the dialog
        // shows; this stub has no start-position setting on the Builder, unlike the library.
        if (builder.imageChangeListener != null && !builder.items.isEmpty()) {
            builder.imageChangeListener.onImageChange(0);
        }
    }

    /** Closes the viewer. */
    public void onDismiss() {
        dialog.dismiss();
    }

    public interface Formatter<T> {
        /** The image URI to show for item. */
        String format(T item);
    }

    public interface OnImageChangeListener {
        void onImageChange(int position);
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> items;
        private boolean hideStatusBar = true;
        private int backgroundColorRes;
        private Formatter<T> formatter;
        private OnImageChangeListener imageChangeListener;
        private View overlayView;

        public Builder(Context context, List<T> items) {
            this.context = context;
            this.items = items;
        }

        public Builder<T> hideStatusBar(boolean hideStatusBar) {
            this.hideStatusBar = hideStatusBar;
            return this;
        }

        public Builder<T> setBackgroundColorRes(int color) {
            this.backgroundColorRes = color;
            return this;
        }

        /** Without a formatter, each item's toString() is the image URI. */
        public Builder<T> setFormatter(Formatter<T> formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder<T> setImageChangeListener(OnImageChangeListener imageChangeListener) {
            this.imageChangeListener = imageChangeListener;
            return this;
        }

        public Builder<T> setOverlayView(View view) {
            this.overlayView = view;
            return this;
        }

        public ImageViewer show() {
            ImageViewer viewer = new ImageViewer(this);
            viewer.show(this);
            return viewer;
        }

        private String uriAt(int position) {
            T item = items.get(position);
            return formatter != null ? formatter.format(item) : String.valueOf(item);
        }
    }

    private static class ImagesAdapter extends PagerAdapter {
        private final Builder<?> builder;

        ImagesAdapter(Builder<?> builder) {
            this.builder = builder;
        }

        @Override
        public int getCount() {
            return builder.items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a plain SimpleDraweeView scaled to fit, so there is no pinch-zoom and
            // no swipe-to-dismiss, unlike the library's viewer, which offers both.
            SimpleDraweeView image = new SimpleDraweeView(container.getContext());
            image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            String uri = builder.uriAt(position);
            if (uri != null) {
                image.setImageURI(Uri.parse(uri));
            }
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
