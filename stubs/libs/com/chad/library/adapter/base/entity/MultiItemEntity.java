// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not served by the registry: an item that
// names its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
