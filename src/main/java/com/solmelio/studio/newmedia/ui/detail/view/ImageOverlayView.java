/*
 * Overlay laid over an image viewer: a bottom layout shows the current image's title, summary and
 * page counter, and a second bottom view receives the whole article plus its properties. Every
 * constructor runs init, which inflates the overlay layout and binds the view fields, so they can
 * be used right after construction. Only the three-argument constructor stores the article and
 * properties; the two XML constructors leave both null. The page button needs setImageViewer to
 * have been called first, since it dismisses that viewer.
 */
package com.solmelio.studio.newmedia.ui.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.model.detail.ArticleImageListBean;
import com.solmelio.studio.newmedia.utils.ShareUtils;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.Properties;

import org.litepal.util.LogUtil;

public class ImageOverlayView extends RelativeLayout {
    private static final String TAG = "ImageOverlayView";
    @BindView(R.id.bottom_layout)
    ImageBottomLayout mBottomLayout;
    @BindView(R.id.bottom_view)
    BottomView bottomView;

    ArticleImageListBean content;
    private Properties prop;
    ImageViewer imageViewer;

    /**
     * Sets content and prop before init, so the share click and onBottomChanged have data to pass
     * on.
     */
    public ImageOverlayView(Context context, ArticleImageListBean content, Properties prop) {
        super(context);
        this.content = content;
        this.prop = prop;
        init();
    }

    public ImageOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void setImageViewer(ImageViewer imageViewer) {
        this.imageViewer = imageViewer;
    }


    private void init() {
        View view = inflate(getContext(), R.layout.view_image_overlay, this);
        ButterKnife.bind(this, view);
    }


    /**
     * Position is zero-based, so position 0 with count 5 shows "1" and "/5".
     */
    public void onPageChanged(ArticleImageListBean.ImageListBean bean, int position, int count) {

        mBottomLayout.setTitle(bean.getTitle());
        mBottomLayout.setContent(bean.getSummary());
        mBottomLayout.setPage(String.valueOf(position + 1), "/" + count);
        mBottomLayout.invalidate();
    }

    public void onBottomChanged(ArticleImageListBean bean) {
        bottomView.getNewslistEntity(bean);
        // The bottom view gets the article first and the properties second.
        bottomView.setProp(prop);
    }

    @OnClick({R.id.tv_photo_detail_page, R.id.tv_photo_detail_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_photo_detail_page:
                // Input is hidden before the viewer is dismissed, so the bottom view's input is
                // closed along with the overlay.
                bottomView.hideInput();
                imageViewer.onDismiss();
                break;
            case R.id.tv_photo_detail_comment:
                LogUtil.d(TAG, "ShareUtils ");
                // Shares the article given to the constructor, not the bean of the current page.
                ShareUtils.showShareApp(content, prop);

                break;
        }
    }
}
