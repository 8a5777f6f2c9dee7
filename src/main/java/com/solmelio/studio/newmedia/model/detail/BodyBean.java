/*
 * Holds an article body as fastjson maps it: HTML text plus the photos inset into it. To place a
 * photo, its ref is the marker text to find in newstext, url gives the image location, and pixel
 * gives its width and height.
 */
package com.solmelio.studio.newmedia.model.detail;

import java.util.List;

/**
 * Article body: newstext is HTML in which each inset photo stands as its ref marker.
 */
public class BodyBean {
    private String newstext;
    /**
     * Null when the reply sends no allphoto.
     */
    private List<InsetPhotoBean> allphoto;

    public String getNewstext() {
        return newstext;
    }

    public void setNewstext(String newstext) {
        this.newstext = newstext;
    }

    public List<InsetPhotoBean> getAllphoto() {
        return allphoto;
    }

    public void setAllphoto(List<InsetPhotoBean> allphoto) {
        this.allphoto = allphoto;
    }

    /**
     * One inset photo, tied to newstext only through the ref string.
     */
    public static class InsetPhotoBean {
        private String ref;
        private String url;
        private PixelBean pixel;

        public String getRef() {
            return ref;
        }

        public void setRef(String ref) {
            this.ref = ref;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public PixelBean getPixel() {
            return pixel;
        }

        public void setPixel(PixelBean pixel) {
            this.pixel = pixel;
        }

        /**
         * Pixel size from the reply; both stay 0 when the reply omits them, so a ratio taken from
         * them needs a zero check first, e.g. width 640 and height 480 give a height ratio of 480
         * / 640 = 0.75.
         */
        public static class PixelBean {
            private int width;
            private int height;

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }
}
