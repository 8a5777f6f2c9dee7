/*
 * Maps a photo-set article: the shared head fields plus a list of images.
 */
package com.solmelio.studio.newmedia.model.detail;

import java.util.List;

/**
 * Photo set (B01).
 */
public class ArticleImageListBean extends ArticleBean {
    /**
     * Keeps the order of the reply's array; null when the reply has no imageList.
     */
    private List<ImageListBean> imageList;

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageListBean> imageList) {
        this.imageList = imageList;
    }

    /**
     * Each image carries its own title and summary, separate from the article head's.
     */
    public static class ImageListBean {
        private String imageFile;
        private String title;
        private String summary;

        public String getImageFile() {
            return imageFile;
        }

        public void setImageFile(String imageFile) {
            this.imageFile = imageFile;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
