/*
 * Plain data holder for one news list item, filled by fastjson through its getters and setters. It
 * holds no logic: fields the reply omits stay null, or 0 for displayType, so readers must check
 * the lists before indexing them.
 */
package com.solmelio.studio.newmedia.ui.features;

import java.util.List;

/**
 * One news item of a list, as fastjson fills it. contentType picks the detail screen (A01, B01,
 * C01, ...), displayType the cell layout; articleTag holds tag codes 1-4, the first is shown.
 */
public class BaseNewslistEntity {
    private String articleId;
    private String title;
    private String articleLink;
    private String contentType;
    /**
     * Primitive, so a missing key reads as 0 rather than null.
     */
    private int displayType;
    /**
     * May be null or empty when the reply has no images, so readers should check before get(0).
     */
    private List<String> imageUrls;
    private List<Integer> articleTag;
    private String source;
    private String author;
    /**
     * Kept as the raw string from the reply; no parsing happens here.
     */
    private String publishTime;
    /**
     * Its class declares no fields, so the nested object's contents are dropped on parse and only
     * whether it is null remains.
     */
    private Publish publish;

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

    public String getArticleLink() {
        return articleLink;
    }

    public void setArticleLink(String articleLink) {
        this.articleLink = articleLink;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public List<Integer> getArticleTag() {
        return articleTag;
    }

    public void setArticleTag(List<Integer> articleTag) {
        this.articleTag = articleTag;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public Publish getPublish() {
        return publish;
    }

    public void setPublish(Publish publish) {
        this.publish = publish;
    }
}
