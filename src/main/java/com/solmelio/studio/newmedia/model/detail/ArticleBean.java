/*
 * Base bean for every article kind, holding the head fields fastjson maps from the article JSON.
 * Each subclass adds only its kind's content field, so code that needs just the head data can take
 * any of them as ArticleBean.
 */
package com.solmelio.studio.newmedia.model.detail;

/**
 * Head fields every article kind has; ShareUtils shares any of them through this type.
 */
public class ArticleBean {
    private String articleId;
    private String title;
    private String summary;
    /**
     * shareLink and shareImage are what sharing reads; either stays null when the reply omits it.
     */
    private String shareLink;
    private String shareImage;
    /**
     * Kept as the reply's text; no date parsing happens here.
     */
    private String publishTime;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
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

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
