/*
 * Holds a user list for display; only the nested row type has fields, and the outer class declares
 * none of its own.
 */
package com.solmelio.studio.newmedia.model;

/**
 * User list; FollowAdapter shows its Data rows.
 */
public class UserListBean {

    /**
     * One user row: name, summary and pic, each read and written through plain getters and
     * setters.
     */
    public static class Data {
        private String name;
        private String summary;
        private String pic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
