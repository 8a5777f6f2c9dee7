package com.solmelio.studio.newmedia.ui.home;

/**
 * A column choice shown by RadioAdapter.
 */
public class TabColumnBean {
    private String columnTitle;

    public String getColumnTitle() {
        return columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }
}
