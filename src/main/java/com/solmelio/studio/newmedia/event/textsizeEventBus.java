package com.solmelio.studio.newmedia.event;

/**
 * Either a code (resh: 0/1/2 font size, 4 logout, 7 close the comment dialog, 22 logged in,
 * 25 profile saved) or a message (msg: the comment id a reply goes to). A message event has resh
 * -1, which matches no code.
 */
public class textsizeEventBus {
    private int resh = -1;
    private String msg;

    public textsizeEventBus(int resh) {
        this.resh = resh;
    }

    public textsizeEventBus(String msg) {
        this.msg = msg;
    }

    public int getResh() {
        return resh;
    }

    public String getMsg() {
        return msg;
    }
}
