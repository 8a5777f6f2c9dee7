/*
 * Shows an article's image gallery. initView parses the detail JSON, parses its article field
 * again into an ArticleImageListBean and builds tracking properties. It then opens a full-screen
 * ImageViewer over the images and records a browse event through ShareUtils with the same
 * properties. The ImageOverlayView created in showPicker is kept in a field that
 * ImageChangeListener reads, so each page change updates the overlay with the current image and
 * its position.
 */
package com.solmelio.studio.newmedia.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.model.detail.ArticleImageListBean;
import com.solmelio.studio.newmedia.model.detail.NewsDetailBean;
import com.solmelio.studio.newmedia.ui.detail.view.ImageOverlayView;
import com.solmelio.studio.newmedia.ui.features.FeaturesBean;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.ShareUtils;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.List;
import java.util.Properties;

public class PhotoDetailPresenter extends BaseDetailPresenter {

    private static final String TAG = "PhotoDetailPresenter";
    private ImageOverlayView overlayView;

    public PhotoDetailPresenter(AppCompatActivity activity,
                                FeaturesBean.ColumnsEntity.NewslistEntity newslistEntity) {

        super(activity, newslistEntity);
    }

    @Override
    public void initView(String object) {

        NewsDetailBean articleDetailBean = JSON.parseObject(object, NewsDetailBean.class);

        // The article field holds JSON text, so it is parsed a second time into the image list
        // bean.
        ArticleImageListBean picimages = JSON.parseObject(articleDetailBean.getData().getArticle(),
                ArticleImageListBean.class);

        LogUtils.d(TAG, "response : " + JSON.toJSONString(picimages));

        // 埋点数据
        Properties mapValue = new Properties();
        // Properties is a Hashtable, so setProperty throws NullPointerException on a null value;
        // every field used here must be present in the reply.
        mapValue.setProperty("articleid", picimages.getArticleId());
        mapValue.setProperty("title", picimages.getTitle());
        mapValue.setProperty("column", articleDetailBean.getData().getColumnTitle());
        mapValue.setProperty("columnid", articleDetailBean.getData().getColumnId());
        mapValue.setProperty("url", picimages.getShareLink());
        mapValue.setProperty("publishdate", picimages.getPublishTime());
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        String loginString = sharedPreferences.getString("statue", "Dont");
        // phoneno is added only when the stored "statue" value is exactly "OK". A missing key
        // defaults to "Dont", so users who are not logged in add nothing.
        if (loginString.equals("OK")) {
            String phoneno = sharedPreferences.getString("loginkey", "");
            mapValue.setProperty("phoneno", phoneno);
        }

        showPicker(picimages, mapValue);

        // The same Properties object, including phoneno when logged in, goes to both the overlay
        // and the browse event.
        ShareUtils.onBrowseBtnClick(mapValue);
    }

    @Override
    public void initErroView(String error) {

    }

    /**
     * 显示图片浏览器
     */
    private void showPicker(ArticleImageListBean picimages, Properties mapValue) {

        // The overlay is created first because the builder takes it. After show(), the viewer is
        // handed back to the overlay and the bottom area is filled for this article.
        overlayView = new ImageOverlayView(mContext, picimages, mapValue);

        ImageViewer viewer = new ImageViewer.Builder<>(mContext, picimages.getImageList())
                .hideStatusBar(false)
                .setBackgroundColorRes(R.color.colorPrimaryDark)
                .setFormatter(getCustomFormatter())
                .setImageChangeListener(new ImageChangeListener(picimages.getImageList()))
                .setOverlayView(overlayView)
                .show();

        overlayView.setImageViewer(viewer);
        overlayView.onBottomChanged(picimages);
    }

    class ImageChangeListener implements ImageViewer.OnImageChangeListener {

        private List<ArticleImageListBean.ImageListBean> imageList;

        public ImageChangeListener(List<ArticleImageListBean.ImageListBean> imageList) {
            this.imageList = imageList;
        }

        @Override
        public void onImageChange(int position) {
            // position indexes the same list given to the viewer, e.g. the third of five images
            // gives position 2 and size 5.
            overlayView.onPageChanged(imageList.get(position), position, imageList.size());
        }
    }

    private ImageViewer.Formatter<ArticleImageListBean.ImageListBean> getCustomFormatter() {
        return new ImageViewer.Formatter<ArticleImageListBean.ImageListBean>() {
            @Override
            public String format(ArticleImageListBean.ImageListBean customImage) {
                // The viewer loads each image from the string returned here, its image file.
                return customImage.getImageFile();
            }
        };
    }

}
