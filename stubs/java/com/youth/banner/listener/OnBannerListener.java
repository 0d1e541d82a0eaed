// Stand-in for Banner 1.x's OnBannerListener (com.youth.banner); only 2.x is served: hears a tap on
// the image at a position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
