package com.solmelio.studio.newmedia.event;

import com.solmelio.studio.newmedia.ui.features.BaseNewslistEntity;

/**
 * The list item of the article being shown.
 */
public class NewsEntityEventBus {
    public BaseNewslistEntity detail;

    public NewsEntityEventBus(BaseNewslistEntity detail) {
        this.detail = detail;
    }
}
