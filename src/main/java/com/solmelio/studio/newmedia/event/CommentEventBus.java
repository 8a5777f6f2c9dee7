package com.solmelio.studio.newmedia.event;

/**
 * type 1: number is the comment total of the article. type 2: topicId is its comment topic.
 */
public class CommentEventBus {
    public int type;
    public int number;
    public String topicId;

    public CommentEventBus(int number) {
        this.type = 1;
        this.number = number;
    }

    public CommentEventBus(String topicId) {
        this.type = 2;
        this.topicId = topicId;
    }
}
