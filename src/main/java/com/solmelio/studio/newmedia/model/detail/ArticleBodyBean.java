/*
 * Adds the body, holding the HTML and its inset photos, to the shared head fields.
 */
package com.solmelio.studio.newmedia.model.detail;

/**
 * Text article (A01).
 */
public class ArticleBodyBean extends ArticleBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }
}
