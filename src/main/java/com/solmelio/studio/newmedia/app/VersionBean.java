/*
 * Holds the app configuration that fastjson fills from the server's version data: a version
 * string, one colour and structure config, and a list of tabs, each with its own list of columns.
 * Every property is a plain getter and setter pair, which fastjson uses to bind JSON keys. A key
 * missing from the JSON leaves its field at the Java default or its initializer. App keeps the
 * parsed instance in a static field for the rest of the app to read.
 */
package com.solmelio.studio.newmedia.app;

import java.io.Serializable;
import java.util.List;

public class VersionBean {

    /**
     * Kept as an opaque label; nothing here compares or parses it.
     */
    private String version;
    private ConfigEntity config;
    /**
     * Null, not empty, when the JSON has no tabs key, so check it before iterating.
     */
    private List<TabsEntity> tabs;

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ConfigEntity getConfig() {
        return this.config;
    }

    public void setConfig(ConfigEntity config) {
        this.config = config;
    }

    public List<TabsEntity> getTabs() {
        return this.tabs;
    }

    public void setTabs(List<TabsEntity> tabs) {
        this.tabs = tabs;
    }

    /**
     * Colours are kept as text in the six-hex-digit form without a leading # shown in the sample
     * above. They must be converted before they can be used as colour values.
     */
    public static class ConfigEntity {
        /**
         * skinColor : 54A834
         * tabBackgroundColor : FF0000
         * tabTitleColor : FF00FF
         * tabTitleSelectColor : 918CFF
         * columnBackgroundColor : FFFF00
         * columnTitleColor : 808080
         * columnTitleSelectColor : 000000
         */

        private String appStructure;
        private String skinColor;
        /**
         * The only field with an initializer. If the JSON omits tabBackgroundColor it stays
         * 333333, while the other colours stay null.
         */
        private String tabBackgroundColor = "333333";
        private String tabTitleColor;
        private String tabTitleSelectColor;
        private String columnBackgroundColor;
        private String columnTitleColor;
        private String columnTitleSelectColor;

        public String getAppStructure() {
            return appStructure;
        }

        public void setAppStructure(String appStructure) {
            this.appStructure = appStructure;
        }

        public String getSkinColor() {
            return this.skinColor;
        }

        public void setSkinColor(String skinColor) {
            this.skinColor = skinColor;
        }

        public String getTabBackgroundColor() {
            return this.tabBackgroundColor;
        }

        public void setTabBackgroundColor(String tabBackgroundColor) {
            this.tabBackgroundColor = tabBackgroundColor;
        }

        public String getTabTitleColor() {
            return this.tabTitleColor;
        }

        public void setTabTitleColor(String tabTitleColor) {
            this.tabTitleColor = tabTitleColor;
        }

        public String getTabTitleSelectColor() {
            return this.tabTitleSelectColor;
        }

        public void setTabTitleSelectColor(String tabTitleSelectColor) {
            this.tabTitleSelectColor = tabTitleSelectColor;
        }

        public String getColumnBackgroundColor() {
            return this.columnBackgroundColor;
        }

        public void setColumnBackgroundColor(String columnBackgroundColor) {
            this.columnBackgroundColor = columnBackgroundColor;
        }

        public String getColumnTitleColor() {
            return this.columnTitleColor;
        }

        public void setColumnTitleColor(String columnTitleColor) {
            this.columnTitleColor = columnTitleColor;
        }

        public String getColumnTitleSelectColor() {
            return this.columnTitleSelectColor;
        }

        public void setColumnTitleSelectColor(String columnTitleSelectColor) {
            this.columnTitleSelectColor = columnTitleSelectColor;
        }
    }

    /**
     * One tab entry. pageStyle and tabLink are free strings, while navigationStyle and
     * columnNavType are ints that read 0 when absent from the JSON.
     */
    public static class TabsEntity {

        private String tabId;
        private String pageStyle;
        private int navigationStyle;
        private int columnNavType;
        private String tabTitle;
        private String tabImage;
        private String selectImage;
        /**
         * Defaults to false when the key is missing; fastjson binds it through isSearch and
         * setSearch.
         */
        private boolean search;
        private String tabLink;
        /**
         * The columns listed under this tab; null rather than empty when absent.
         */
        private List<ColumnListEntity> columnList;

        public String getTabId() {
            return this.tabId;
        }

        public void setTabId(String tabId) {
            this.tabId = tabId;
        }

        public String getPageStyle() {
            return this.pageStyle;
        }

        public void setPageStyle(String pageStyle) {
            this.pageStyle = pageStyle;
        }

        public int getNavigationStyle() {
            return this.navigationStyle;
        }

        public void setNavigationStyle(int navigationStyle) {
            this.navigationStyle = navigationStyle;
        }

        public int getColumnNavType() {
            return this.columnNavType;
        }

        public void setColumnNavType(int columnNavType) {
            this.columnNavType = columnNavType;
        }

        public String getTabTitle() {
            return this.tabTitle;
        }

        public void setTabTitle(String tabTitle) {
            this.tabTitle = tabTitle;
        }

        public String getTabImage() {
            return this.tabImage;
        }

        public void setTabImage(String tabImage) {
            this.tabImage = tabImage;
        }

        public String getSelectImage() {
            return this.selectImage;
        }

        public void setSelectImage(String selectImage) {
            this.selectImage = selectImage;
        }

        public boolean isSearch() {
            return this.search;
        }

        public void setSearch(boolean search) {
            this.search = search;
        }

        public String getTabLink() {
            return this.tabLink;
        }

        public void setTabLink(String tabLink) {
            this.tabLink = tabLink;
        }

        public List<ColumnListEntity> getColumnList() {
            return this.columnList;
        }

        public void setColumnList(List<ColumnListEntity> columnList) {
            this.columnList = columnList;
        }

        /**
         * Serializable, so a column can go through Java serialization, unlike the enclosing tab
         * and config classes.
         */
        public static class ColumnListEntity implements Serializable {
            /**
             * Selection state kept on the bean itself, false by default. As a non-transient public
             * field it is also carried by Java serialization and by fastjson.
             */
            public boolean Selected = false;
            private String columnId;
            private String columnTitle;
            private String columnLink;
            private String columnStyle;

            public String getColumnId() {
                return this.columnId;
            }

            public void setColumnId(String columnId) {
                this.columnId = columnId;
            }

            public String getColumnTitle() {
                return this.columnTitle;
            }

            public void setColumnTitle(String columnTitle) {
                this.columnTitle = columnTitle;
            }

            public String getColumnLink() {
                return this.columnLink;
            }

            public void setColumnLink(String columnLink) {
                this.columnLink = columnLink;
            }

            public String getColumnStyle() {
                return this.columnStyle;
            }

            public void setColumnStyle(String columnStyle) {
                this.columnStyle = columnStyle;
            }
        }
    }
}
