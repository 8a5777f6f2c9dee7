/*
 * Event that carries the two column lists out of the column editor, holding the same list objects
 * it is given rather than copies.
 */
package com.solmelio.studio.newmedia.event;

import com.solmelio.studio.newmedia.app.VersionBean;

import java.util.List;

/**
 * The columns after an edit: selectedList in tab order, optionalList the rest.
 */
public class RefreshColumnEventBus {
    public List<VersionBean.TabsEntity.ColumnListEntity> selectedList;
    public List<VersionBean.TabsEntity.ColumnListEntity> optionalList;

    /**
     * The editor posts it sticky, so a subscriber that registers later still receives the latest
     * lists.
     */
    public RefreshColumnEventBus(List<VersionBean.TabsEntity.ColumnListEntity> selectedList,
                                 List<VersionBean.TabsEntity.ColumnListEntity> optionalList) {
        this.selectedList = selectedList;
        this.optionalList = optionalList;
    }
}
