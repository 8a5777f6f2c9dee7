/*
 * Maps a video article as the shared head fields plus one video link object.
 */
package com.solmelio.studio.newmedia.model.detail;

import com.solmelio.studio.newmedia.ui.features.VideoLinkEntity;

/**
 * Video article (C01).
 */
public class ArticleVideoBean extends ArticleBean {
    /**
     * Null when the reply has no videoLink.
     */
    private VideoLinkEntity videoLink;

    public VideoLinkEntity getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(VideoLinkEntity videoLink) {
        this.videoLink = videoLink;
    }
}
