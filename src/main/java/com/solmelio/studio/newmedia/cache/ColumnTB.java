/*
 * LitePal-mapped row that stores a selected and an optional column list as strings, tagged with a
 * version code that reads 0 until set. DataSupport supplies saving and querying; the strings'
 * format is left to the callers.
 */
package com.solmelio.studio.newmedia.cache;

import org.litepal.crud.DataSupport;

public class ColumnTB extends DataSupport {
    private String selectedList;
    private String optionalList;
    //版本id
    private int versionCode = 0;

    public String getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(String selectedList) {
        this.selectedList = selectedList;
    }

    public String getOptionalList() {
        return optionalList;
    }

    public void setOptionalList(String optionalList) {
        this.optionalList = optionalList;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
