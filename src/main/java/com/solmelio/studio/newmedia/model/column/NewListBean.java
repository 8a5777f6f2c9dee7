/*
 * Carries one page of a column's article list as fastjson maps it, with the paging fields and the
 * list itself left as raw JSON text. Because the shape of newsList depends on columnType, a reader
 * checks columnType first and then parses newsList either into NewTab (type 1) or as an array of
 * items. The paging values stay strings, so any arithmetic on them needs parsing first.
 */
package com.solmelio.studio.newmedia.model.column;

import com.solmelio.studio.newmedia.ui.features.FeaturesBean;

import java.util.List;

/**
 * One page of a column list. newsList is kept as JSON text: an array of items, or a NewTab object
 * when columnType is 1.
 */
public class NewListBean {
    /**
     * Decides how newsList is read: 1 selects the NewTab object, and any other value means a plain
     * item array.
     */
    private int columnType;
    private String columnId;
    private String columnName;
    /**
     * pageIndex, pageTotal and nextPage are text as the reply sends them; compare them as numbers
     * only after parsing.
     */
    private String pageIndex;
    private String pageTotal;
    private String nextPage;
    private boolean more;
    /**
     * Kept as a String so one bean type serves both shapes; fastjson leaves the second parse to
     * whoever reads it.
     */
    private String newsList;

    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(String pageTotal) {
        this.pageTotal = pageTotal;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public String getNewsList() {
        return newsList;
    }

    public void setNewsList(String newsList) {
        this.newsList = newsList;
    }

    /**
     * newsList of columnType 1: indexTab feeds the banner, listTab the list below it.
     */
    public static class NewTab {
        /**
         * Either list stays null when the JSON object omits it, so check before iterating.
         */
        private List<FeaturesBean.ColumnsEntity.NewslistEntity> indexTab;
        private List<FeaturesBean.ColumnsEntity.NewslistEntity> listTab;

        public List<FeaturesBean.ColumnsEntity.NewslistEntity> getIndexTab() {
            return indexTab;
        }

        public void setIndexTab(List<FeaturesBean.ColumnsEntity.NewslistEntity> indexTab) {
            this.indexTab = indexTab;
        }

        public List<FeaturesBean.ColumnsEntity.NewslistEntity> getListTab() {
            return listTab;
        }

        public void setListTab(List<FeaturesBean.ColumnsEntity.NewslistEntity> listTab) {
            this.listTab = listTab;
        }
    }
}
