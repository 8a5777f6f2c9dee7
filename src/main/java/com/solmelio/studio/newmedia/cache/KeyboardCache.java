package com.solmelio.studio.newmedia.cache;

import org.litepal.crud.DataSupport;

/**
 * LitePal table of search history; one row per searched keyword.
 */
public class KeyboardCache extends DataSupport {
    private String keyboard;

    public String getKeyboard() {
        return keyboard;
    }

    public void setKeyboard(String keyboard) {
        this.keyboard = keyboard;
    }
}
