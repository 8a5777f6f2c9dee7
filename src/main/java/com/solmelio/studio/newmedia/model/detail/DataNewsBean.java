package com.solmelio.studio.newmedia.model.detail;

/**
 * data of the article detail reply. article is the JSON text of the article, parsed by the screen
 * into the bean of its content type; ad is the advert block.
 */
public class DataNewsBean<C, R, A> {
    private String columnId;
    private String columnTitle;
    private String article;
    private A ad;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public A getAd() {
        return ad;
    }

    public void setAd(A ad) {
        this.ad = ad;
    }
}
