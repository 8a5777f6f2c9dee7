package com.solmelio.studio.newmedia.ui.features;

import java.util.List;

/**
 * Video of an item or article: thumbnail and the playable links, the first one is played.
 */
public class VideoLinkEntity {
    private String thumb;
    private List<LinkEntity> link;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public List<LinkEntity> getLink() {
        return link;
    }

    public void setLink(List<LinkEntity> link) {
        this.link = link;
    }

    public static class LinkEntity {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
