/*
 * Integer ids for list row types, all from 0 to 11 with no value used twice. HEADER_VIEW and
 * TYPE_HEADER are both header types but have different values, so they are told apart.
 */
package com.solmelio.studio.newmedia.ui.features;

public class NEWS_ITEM_TYPE {

    /**
     * 仅有标题
     */
    public static final int NO_PIC = 0;

    /**
     * 左1图 右标题
     */
    public static final int ONE_PIC_LEFT = 1;

    /**
     * 左标题 右1图
     */
    public static final int ONE_PIC_RIGHT = 2;

    /**
     * 上1大图 下标题
     */
    public static final int BIG_ONE_PIC_TOP = 3;
    /**
     * 下1大图 上标题
     */
    public static final int BIG_ONE_PIC_BOTTOM = 4;

    /**
     * 头部
     */
    public static final int HEADER_VIEW = 5;

    /**
     * 多张图
     */
    public static final int MORE_PIC = 6;
    /**
     * 视频
     */
    public static final int VIDEO_PIC = 7;
    /**
     * 广告
     */
    public static final int TYPE_AD = 8;

    /**
     * 直播
     */
    public static final int TYPE_LIVE = 9;

    /**
     * 直播视频
     */
    public static final int TYPE_LIVE_PEOPLE = 10;


    /**
     * 头部
     */
    public static final int TYPE_HEADER = 11;

}
