/*
 * Event that hands a parsed article detail reply to subscribers by reference.
 */
package com.solmelio.studio.newmedia.event;

import com.solmelio.studio.newmedia.model.detail.NewsDetailBean;

/**
 * The loaded article detail.
 */
public class NewsDetailEventBus {
    public NewsDetailBean detail;

    public NewsDetailEventBus(NewsDetailBean detail) {
        this.detail = detail;
    }
}
