/*
 * LitePal-mapped row pairing an article id with a string payload. DataSupport supplies saving and
 * querying; the payload's format is left to the callers.
 */
package com.solmelio.studio.newmedia.cache;

import org.litepal.crud.DataSupport;

public class DoaddTB extends DataSupport {
    private String articleId;
    private String object;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
