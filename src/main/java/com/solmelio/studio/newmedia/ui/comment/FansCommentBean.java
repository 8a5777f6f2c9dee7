/*
 * Generic envelope for comment-server replies, filled by fastjson through its setters, with T
 * bound per request: DataEntityX for a page of comments, DataEntityY for a topic lookup, or
 * Integer in CommentListActivity.GoodbackMessage. A page holds DataEntity comments, and each
 * comment nests its replies as further DataEntity objects in reply_list, so a comment and its
 * replies share one type. CommentListActivity and CommentTotalActivity pass DataEntity objects
 * between screens as JSON strings and patch reply_list and the two like fields in place.
 */
package com.solmelio.studio.newmedia.ui.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Reply of the comment server: ret 0 means success, data depends on the request.
 */
public class FansCommentBean<T> {
    private int ret;
    /**
     * Its runtime type comes from the class the reply is parsed into; a subclass such as
     * GoodbackMessage fixes T so the parser knows to build an Integer here rather than a generic
     * object.
     */
    private T data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * One page of the comment list.
     */
    public static class DataEntityX {
        private int total;
        private int pages;
        /**
         * Comments of this page only; stays null when the reply carries no data key.
         */
        private List<DataEntity> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<DataEntity> getData() {
            return data;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        /**
         * One comment. liked is the like count as text; isLiked tells whether this user has liked
         * it, under the JSON key "isLiked" so the two setLiked overloads do not share a key.
         */
        public static class DataEntity {
            private String id;
            private String user_name;
            private String portrait_url;
            private String content;
            private String ctime;
            /**
             * Replies are the same class, so a reply could carry its own reply_list;
             * CommentListActivity replaces this whole list on a type-2 event rather than appending
             * to it.
             */
            private List<DataEntity> reply_list;
            /**
             * Kept as the text received; CommentTotalActivity copies it across unchanged when a
             * like event arrives.
             */
            private String liked;
            private boolean isLiked;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getPortrait_url() {
                return portrait_url;
            }

            public void setPortrait_url(String portrait_url) {
                this.portrait_url = portrait_url;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public List<DataEntity> getReply_list() {
                return reply_list;
            }

            public void setReply_list(List<DataEntity> reply_list) {
                this.reply_list = reply_list;
            }

            public String getLiked() {
                return liked;
            }

            public void setLiked(String liked) {
                this.liked = liked;
            }

            @JSONField(name = "isLiked")
            public boolean isLiked() {
                return isLiked;
            }

            /**
             * Overloads setLiked(String) by parameter type alone: a boolean argument sets the
             * flag, a String the count, and CommentTotalActivity calls both on one like event.
             */
            @JSONField(name = "isLiked")
            public void setLiked(boolean isLiked) {
                this.isLiked = isLiked;
            }
        }
    }

    /**
     * Reply of the comment-topic request.
     */
    public static class DataEntityY {
        private String topic_id;

        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }
    }
}
