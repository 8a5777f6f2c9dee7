/*
 * Data classes for feature columns and their entries. The activity in this package parses them
 * from JSON through their getters and setters. A column holds its name, link, id, a more flag, an
 * item type and a list of entries. Both classes implement MultiItemEntity, so a multi-type list
 * adapter picks each row's layout from getItemType. An entry adds live, video, publish and
 * introduction data to the fields it inherits from BaseNewslistEntity.
 */
package com.solmelio.studio.newmedia.ui.features;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FeaturesBean {



    public static class ColumnsEntity implements MultiItemEntity {

        /**
         * Public fields with no accessors, read and written directly.
         */
        public int total;
        public int number;
        private String columnName;
        private String columnLink;
        private String columnId;
        private boolean ismore;
        /**
         * Defaults to 0 until setItemType is called, and it decides which row layout a multi-type
         * adapter uses.
         */
        private int itemType;
        private List<NewslistEntity> newslist;

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getColumnLink() {
            return columnLink;
        }

        public void setColumnLink(String columnLink) {
            this.columnLink = columnLink;
        }

        public String getColumnId() {
            return columnId;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

        public boolean isIsmore() {
            return ismore;
        }

        public void setIsmore(boolean ismore) {
            this.ismore = ismore;
        }

        public List<NewslistEntity> getNewslist() {
            return newslist;
        }

        public void setNewslist(List<NewslistEntity> newslist) {
            this.newslist = newslist;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;

        }

        public static class NewslistEntity extends BaseNewslistEntity implements MultiItemEntity {

            /**
             * A live status and online count of 0 are the defaults when the data does not provide
             * them.
             */
            private int liveStatus = 0;
            /**
             * Starts with a non-empty default, so it is not null unless it is set that way.
             */
            private String liveStartTime = "2018-01-17 14:55:39";
            private int onlineCount = 0;
            private int itemType;
            /**
             * Shown as the description tab text by the column screen.
             */
            private String columnIntroduction;


            private VideoLinkEntity videoLink;
            private Publish publish;

            public String getLiveStartTime() {
                return liveStartTime;
            }

            public void setLiveStartTime(String liveStartTime) {
                this.liveStartTime = liveStartTime;
            }

            public int getOnlineCount() {
                return onlineCount;
            }

            public void setOnlineCount(int onlineCount) {
                this.onlineCount = onlineCount;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public void setLiveStatus(int liveStatus) {
                this.liveStatus = liveStatus;
            }

            public VideoLinkEntity getVideoLink() {
                return videoLink;
            }

            public void setVideoLink(VideoLinkEntity videoLink) {
                this.videoLink = videoLink;
            }

            /**
             * Overrides an inherited getter, so code using the base type gets this class's publish
             * field.
             */
            @Override
            public Publish getPublish() {
                return publish;
            }

            public void setPublish(Publish publish) {
                this.publish = publish;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }


            public String getColumnIntroduction() {
                return columnIntroduction;
            }

            public void setColumnIntroduction(String columnIntroduction) {
                this.columnIntroduction = columnIntroduction;
            }
        }
    }
}
