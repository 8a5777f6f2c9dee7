package com.solmelio.studio.newmedia.event;

import com.solmelio.studio.newmedia.ui.comment.FansCommentBean;

/**
 * A change to the comment list. type 1: commentbackMessage is a new comment for the top of the
 * list. type 2 ("floor"): commentbackMessage is a reply just sent to a comment. type 3: the comment
 * at layout position postion (the list header is position 0) was liked; commentbackMessage
 * carries its new like count and the liked flag.
 */
public class NewsRefreshEventBus {
    public int type;
    /**
     * Layout position of the changed comment; 0 (the header, no comment) when not known, as in
     * the floor form.
     */
    public int postion;
    public FansCommentBean.DataEntityX.DataEntity commentbackMessage;

    public NewsRefreshEventBus(FansCommentBean.DataEntityX.DataEntity comment) {
        this.type = 1;
        this.commentbackMessage = comment;
    }

    /**
     * @param floor marks the floor form ("floor"); the reply carries no position of the comment
     *              it answers
     */
    public NewsRefreshEventBus(String floor, FansCommentBean.DataEntityX.DataEntity reply) {
        this.type = 2;
        this.commentbackMessage = reply;
    }

    /**
     * @param screen simple name of the activity whose list holds the comment
     */
    public NewsRefreshEventBus(String screen, int position, String liked) {
        this.type = 3;
        this.postion = position;
        this.commentbackMessage = new FansCommentBean.DataEntityX.DataEntity();
        this.commentbackMessage.setLiked(liked);
        this.commentbackMessage.setLiked(true);
    }
}
