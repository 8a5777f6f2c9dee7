package com.solmelio.studio.newmedia.event;

import com.solmelio.studio.newmedia.model.detail.ADBean;

/**
 * The advert block of the loaded article.
 */
public class DetailExtraEventBus {
    public ADBean ad;

    public DetailExtraEventBus(ADBean ad) {
        this.ad = ad;
    }
}
