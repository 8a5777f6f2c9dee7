// Stand-in for the Banner 1.4 library (com.youth.banner), not served by the registry: click callback of a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index of the tapped page in the list given to setImages. */
    void OnBannerClick(int position);
}
